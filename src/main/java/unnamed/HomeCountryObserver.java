/*
 * Watches a content URI for changes. When the change is to one named secure setting, it reads that
 * setting's string and hands it, possibly null, to oi2.a(context).c. Changes to other URIs are
 * ignored.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.provider.Settings;

public final class HomeCountryObserver extends ContentObserver {

    public final Context context;

    public HomeCountryObserver(Context context) {
        super(null);
        this.context = context;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        Context context = this.context;
        super.onChange(selfChange, uri);

        // The setting's URI is rebuilt from its name on each change and compared by value.
        if (uri.equals(Settings.Secure.getUriFor("appgallery_service_homecountry"))) {
            String str = null;
            try {
                str = Settings.Secure.getString(context.getContentResolver(), "appgallery_service_homecountry");
            } catch (Exception e) {
                // an unreadable setting is passed on as null
            }
            oi2.a(context).c(str);
        }
    }
}
