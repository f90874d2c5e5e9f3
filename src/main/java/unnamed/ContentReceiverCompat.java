/*
 * Hands ContentInfoCompat payloads to a View's content-receiving API, converting to the framework
 * ContentInfo and back, and reads the MIME types a view accepts.
 */
package unnamed;

import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

public abstract class ContentReceiverCompat {

    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }


    public static ContentInfoCompat receiveContent(View view, ContentInfoCompat content) {
        ContentInfo input = content.toContentInfo();
        Objects.requireNonNull(input);
        ContentInfo rtn = view.performReceiveContent(input);
        // A null result means the view consumed all of the content.
        if (rtn == null) {
            return null;
        }
        // When the view returns the same object, the caller's own wrapper is returned, which
        // avoids another conversion; any other result is wrapped again.
        return rtn == input ? content : ContentInfoCompat.toContentInfoCompat(rtn);
    }
}
