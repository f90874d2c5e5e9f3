package unnamed;

import android.view.ContentInfo;
import android.view.View;

import java.util.Objects;

public abstract class ContentReceiverCompat {

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }


    /**
     * Returns null when the view consumed everything. Returns the same wrapper when the view gave
     * the input back unchanged, and otherwise wraps the remainder.
     */
    public static ContentInfoWrapper receiveContent(View view, ContentInfoWrapper content) {
        ContentInfo input = content.compat.toPlatform();
        Objects.requireNonNull(input);
        ContentInfo rtn = view.performReceiveContent(input);
        if (rtn == null) {
            return null;
        }
        return rtn == input ? content : new ContentInfoWrapper(new ContentInfoCompat(rtn));
    }
}
