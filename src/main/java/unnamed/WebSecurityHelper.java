package unnamed;

import android.webkit.WebSettings;

/** WebView settings that exist from API 26 on. */
public final class WebSecurityHelper {
    private WebSecurityHelper() {
    }

    public static void applyOreoSettings(WebSettings settings) {
        settings.setSafeBrowsingEnabled(true);
    }
}
