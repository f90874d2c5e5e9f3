/*
 * Runs one deferred UI action, chosen by kind, on a target activity. Kind 0 steps the web view
 * back or closes the page, 2 navigates once the startup screen is resumed, 3 scrolls the tutorial
 * to its top and 4 closes the video screen. Kind 1 and any other value do nothing. The target must
 * be the activity type its kind expects, or the cast throws ClassCastException.
 */
package unnamed;

import android.webkit.WebView;

import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;
import com.zenlano.kegel.ui.activity.StartupActivity;
import com.zenlano.kegel.ui.activity.V130TutorialActivity;
import com.zenlano.kegel.ui.activity.VideoActivity;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ProtocolWebViewActivity protocolWebViewActivity = (ProtocolWebViewActivity) obj;
                int protocolFlags = ProtocolWebViewActivity.NO_FLAGS;
                WebView webView = protocolWebViewActivity.mWebView;
                // If there is no web view or no history left, the back action closes the activity
                // instead.
                if (webView != null && webView.canGoBack()) {
                    protocolWebViewActivity.mWebView.goBack();
                    return;
                } else {
                    protocolWebViewActivity.finish();
                    return;
                }
            case 2:
                StartupActivity startupActivity = (StartupActivity) obj;
                int startupValue = StartupActivity.NO_VALUE;
                startupActivity.navigateWhenResumed();
                return;
            case 3:
                BaseActivity baseActivity = (V130TutorialActivity) obj;
                int tutorialValue = V130TutorialActivity.DEFAULT_VALUE;
                TutorialBinding tutorialBinding = (TutorialBinding) baseActivity.binding;
                tutorialBinding.scrollContainer.scrollTo(0, 0);
                return;
            case 4:
                ((VideoActivity) obj).finish();
                return;
        }
    }
}
