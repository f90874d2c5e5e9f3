/*
 * Forwards each change to the observed content to the audio sink handler, on the handler given to
 * the constructor. onChange ignores selfChange and does not read the stored resolver or uri.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class SettingsObserver extends ContentObserver {
    public final AudioSinkHandler owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public SettingsObserver(AudioSinkHandler audioSinkHandler, Handler handler, ContentResolver contentResolver, Uri uri) {
        super(handler);
        this.owner = audioSinkHandler;
        this.resolver = contentResolver;
        this.uri = uri;
    }

    @Override
    public final void onChange(boolean selfChange) {
        this.owner.onSettingsChanged();
    }
}
