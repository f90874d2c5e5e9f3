package unnamed;

import androidx.lifecycle.Lifecycle;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.LoginActivity;

/**
 * Timers of the login screen while it waits for WeChat. Kind 0, 3 s after the request: WeChat
 * never came up (the screen stayed in front), so the round fails. Kind 1, shortly after the screen
 * is back in front without an answer: the user left WeChat, so the round is cancelled.
 */
public final class LoginTask implements Runnable {
    public final LoginActivity activity;
    public final int kind;

    public LoginTask(LoginActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        LoginViewModel viewModel = activity.loginViewModel;
        if (viewModel == null || !viewModel.isAwaitingCallback() || activity.isFinishing()) {
            return;
        }
        if (kind == 0 && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            // WeChat is in front; its answer or the return to this screen decides.
            return;
        }
        WechatAuthStore.clearPendingState();
        viewModel.reset();
        ToastUtils.show(kind == 0 ? R.string.wechat_login_failed : R.string.wechat_login_cancelled);
    }
}
