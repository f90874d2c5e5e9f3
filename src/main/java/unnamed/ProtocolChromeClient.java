/*
 * Mirrors a web page's load progress onto the protocol screen's progress bar, hiding it once
 * progress reaches 100 and showing it again for any lower value, such as when a new page starts.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;

/**
 * Drives the page's progress bar while a protocol page loads; the bar hides at 100.
 */
public final class ProtocolChromeClient extends WebChromeClient {
    public final ProtocolWebViewActivity activity;

    public ProtocolChromeClient(ProtocolWebViewActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProtocolBinding binding = (ProtocolBinding) activity.binding;
        // Progress reported while the activity has no binding is dropped.
        if (binding == null) {
            return;
        }
        binding.progressBar.setProgress(newProgress);
        binding.progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }
}
