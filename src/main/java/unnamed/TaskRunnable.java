package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.webkit.WebView;

import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;
import com.zenlano.kegel.ui.activity.StartupActivity;
import com.zenlano.kegel.ui.activity.V130TutorialActivity;
import com.zenlano.kegel.ui.activity.VideoActivity;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs one of several unrelated actions chosen by kind. The target must have the type that kind
 * expects, or the cast throws ClassCastException.
 */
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
        // Any kind outside 0 to 4 falls to the default and treats target as a VsyncRequest.
        switch (kind) {
            case 0:
                ProtocolWebViewActivity protocolWebViewActivity = (ProtocolWebViewActivity) obj;
                int protocolFlags = ProtocolWebViewActivity.NO_FLAGS;
                WebView webView = protocolWebViewActivity.webView;
                // Back steps through the WebView history while it has one. The activity closes
                // only when there is no history or no WebView.
                if (webView != null && webView.canGoBack()) {
                    protocolWebViewActivity.webView.goBack();
                    return;
                } else {
                    protocolWebViewActivity.finish();
                    return;
                }
            case 1:
                VideoSurfaceHolder videoSurfaceHolder = (VideoSurfaceHolder) obj;
                int holderFlags = VideoSurfaceHolder.DEFAULT_FLAGS;
                Surface surface = videoSurfaceHolder.surface;
                // Every player is detached from the surface before the surface is released, so
                // none keeps rendering into a released Surface.
                if (surface != null) {
                    // Iterating a CopyOnWriteArrayList tolerates handlers being added or removed
                    // during the loop.
                    for (PlayerEventHandler handler : (CopyOnWriteArrayList<PlayerEventHandler>) videoSurfaceHolder.components) {
                        handler.player.setVideoSurface(null);
                    }
                }
                SurfaceTexture surfaceTexture = videoSurfaceHolder.surfaceTexture;
                if (surfaceTexture != null) {
                    surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are cleared, so a second run finds nulls and releases nothing twice.
                videoSurfaceHolder.surfaceTexture = null;
                videoSurfaceHolder.surface = null;
                return;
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
            default:
                VsyncRequest vsyncRequest = (VsyncRequest) obj;
                // The request registers itself as the vsync callback on its own display.
                vsyncRequest.display.postVsyncCallback(vsyncRequest);
                return;
        }
    }
}
