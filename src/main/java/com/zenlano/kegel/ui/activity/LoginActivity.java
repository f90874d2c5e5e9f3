/*
 * Runs a WeChat sign-in screen. onCreate picks themeType from the cached CACHE_SEX value before
 * the theme is applied. initViews creates LoginViewModel and observes its state, and initData
 * colors the texts, wires the agreement, policy and login clicks, and handles any auth result
 * already on the launching intent. startWechatLogin moves the view model from status 0 to 1, bumps
 * its generation, saves a random OAuth state in MMKV and sends a SendAuth request, followed by a
 * 3000 ms timeout task. Results arrive as intent extras in handleWechatAuthResult, which either
 * sends the code to the repository or resets the view model and shows a toast.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.zenlano.kegel.widget.flowlayout.FlowLayout;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

import unnamed.ActionParser;
import unnamed.ApiClient;
import unnamed.ApiService;
import unnamed.Failures;
import unnamed.AuthRepository;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.CallbackAdapter;
import unnamed.Cancelable;
import unnamed.ClickHandler;
import unnamed.DeferredAction2;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.IndexedText;
import unnamed.LoginBinding;
import unnamed.LoginResult;
import unnamed.LoginResultObserver;
import unnamed.LoginTask;
import unnamed.LoginViewModel;
import unnamed.PayResultViewModelFactory;
import unnamed.RequestRunner;
import unnamed.ToastUtils;
import unnamed.ViewFinder;
import unnamed.WechatAuthStore;
import unnamed.WxApiHolder;

public class LoginActivity extends BaseActivity {
    /**
     * Set in onCreate to 1 when CACHE_SEX is 1, and to 2 otherwise. Value 1 selects the
     * SampleTheme_Male style and the lighter text palette in initData.
     */
    public int themeType;
    public LoginViewModel loginViewModel;
    // 微信授权请求发出后的超时任务。
    public final LoginTask loginTask = new LoginTask(this, 0);

    // 页面恢复前台时延迟执行的检查任务。
    public final LoginTask resumeTask = new LoginTask(this, 1);

    /**
     * Because it is assigned in the static block, this is not a compile-time constant and is read
     * at run time.
     */
    public static final int DEFAULT_THEME;

    static {
        DEFAULT_THEME = 0;
    }

    @Override
    public final BindingRoot createBinding() {
        // Inflated without a parent. The root is cast to ConstraintLayout when the binding is
        // built.
        View view = getLayoutInflater().inflate(R.layout.activity_login, null, false);
        // 逐个查找布局中的必需控件，缺失时记录对应的控件 ID 并报错。
        int id;
        // id is set before each lookup, so a break leaves it at the first absent view. iv_logo,
        // layout_agreement, login_scroll and login_state_progress are checked but are not passed
        // to the binding.
        missingId: {
            id = R.id.iv_logo;
            if ((ImageView) ViewFinder.findChildView(id, view) == null) {
                break missingId;
            }
            id = R.id.iv_tick;
            AppCompatCheckBox ivTick = (AppCompatCheckBox) ViewFinder.findChildView(id, view);
            if (ivTick == null) {
                break missingId;
            }
            id = R.id.layout_agreement;
            if ((FlowLayout) ViewFinder.findChildView(id, view) == null) {
                break missingId;
            }
            id = R.id.login_navigation;
            V130NavigationView loginNavigation = (V130NavigationView) ViewFinder.findChildView(id, view);
            if (loginNavigation == null) {
                break missingId;
            }
            id = R.id.login_scroll;
            if ((NestedScrollView) ViewFinder.findChildView(id, view) == null) {
                break missingId;
            }
            id = R.id.login_state_container;
            LinearLayout loginStateContainer = (LinearLayout) ViewFinder.findChildView(id, view);
            if (loginStateContainer == null) {
                break missingId;
            }
            id = R.id.login_state_message;
            TextView loginStateMessage = (TextView) ViewFinder.findChildView(id, view);
            if (loginStateMessage == null) {
                break missingId;
            }
            id = R.id.login_state_progress;
            if ((ProgressBar) ViewFinder.findChildView(id, view) == null) {
                break missingId;
            }
            id = R.id.tv_app_name;
            TextView tvAppName = (TextView) ViewFinder.findChildView(id, view);
            if (tvAppName == null) {
                break missingId;
            }
            id = R.id.tv_app_name_s;
            TextView tvAppNameS = (TextView) ViewFinder.findChildView(id, view);
            if (tvAppNameS == null) {
                break missingId;
            }
            id = R.id.tv_login;
            AppCompatTextView tvLogin = (AppCompatTextView) ViewFinder.findChildView(id, view);
            if (tvLogin == null) {
                break missingId;
            }
            id = R.id.tv_privacy_policy;
            TextView tvPrivacyPolicy = (TextView) ViewFinder.findChildView(id, view);
            if (tvPrivacyPolicy == null) {
                break missingId;
            }
            id = R.id.tv_user_agreement;
            TextView tvUserAgreement = (TextView) ViewFinder.findChildView(id, view);
            if (tvUserAgreement == null) {
                break missingId;
            }
            id = R.id.tv_welcome;
            TextView tvWelcome = (TextView) ViewFinder.findChildView(id, view);
            if (tvWelcome == null) {
                break missingId;
            }
            // Arguments must keep LoginBinding's constructor order, because several neighbours
            // share the TextView type and a swap would still compile.
            return new LoginBinding((ConstraintLayout) view, ivTick, loginNavigation, loginStateContainer,
                    loginStateMessage, tvAppName, tvAppNameS, tvLogin, tvPrivacyPolicy, tvUserAgreement, tvWelcome);
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        // The factory receives the app container's repository, so MyApplication.instance must be
        // set before this activity builds its views.
        loginViewModel = new ViewModelProvider(
            this,
            new PayResultViewModelFactory(this, MyApplication.instance.getAppContainer().repository, 4)
        ).get(LoginViewModel.class);
        // LiveData holds values set before the activity is started and delivers the latest one to
        // this observer once it starts, so results handled at the end of initData still reach it.
        loginViewModel.state.observe(this, new LoginResultObserver(this));
    }

    @Override
    public final void initData() {
        ((LoginBinding) binding).loginNavigation.configure(getString(R.string.login_title), themeType, false, false, new ClickHandler(this, 0));
        DrawableUtils.applyWindowTheme(getWindow(), ((LoginBinding) binding).root, themeType);
        // themeType 1 gives text color #F5F7FC, and any other value gives #353B55.
        int color = Color.parseColor(themeType == 1 ? "#F5F7FC" : "#353B55");
        LoginBinding loginBinding = (LoginBinding) binding;
        TextView[] colorTvs = {
            loginBinding.tvAppName, loginBinding.tvWelcome, loginBinding.tvAppNameS,
            loginBinding.agreementCheckBox, loginBinding.loginStateMessage
        };
        for (TextView tv : colorTvs) {
            tv.setTextColor(color);
        }
        // themeType 1 gives link color #FFC252, and any other value gives #59D8C6. The tint list
        // below uses the first state set that matches, so the checked entry must come before the
        // empty set, which matches any state.
        int linkColor = Color.parseColor(themeType == 1 ? "#FFC252" : "#59D8C6");
        ((LoginBinding) binding).tvPrivacyPolicy.setTextColor(linkColor);
        ((LoginBinding) binding).tvUserAgreement.setTextColor(linkColor);
        // The check box's square follows the text color, and the link color once ticked.
        loginBinding.agreementCheckBox.setSupportButtonTintList(new ColorStateList(
                new int[][] {{android.R.attr.state_checked}, {}}, new int[] {linkColor, color}));
        // The same observer type that watches the view model state also receives the agreement
        // confirmation fragment result under this key.
        getSupportFragmentManager().setFragmentResultListener("agreement_confirmation_result", this, new LoginResultObserver(this));
        ((LoginBinding) binding).tvUserAgreement.setOnClickListener(new ClickHandler(this, 1));
        ((LoginBinding) binding).tvPrivacyPolicy.setOnClickListener(new ClickHandler(this, 2));
        ((LoginBinding) binding).loginButton.setOnClickListener(new ClickHandler(this, 3));
        // A result that arrived with the launching intent is handled last, after the observers and
        // click handlers are in place.
        handleWechatAuthResult(getIntent());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that setTheme takes effect before the base class builds
        // views. decodeInt returns 0 for a missing key, which gives themeType 2.
        this.themeType = MMKV.defaultMMKV().decodeInt("CACHE_SEX") == 1 ? 1 : 2;
        setTheme(themeType == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        // Only a finishing activity that is still waiting for WeChat clears the saved OAuth state.
        // A destroy for recreation, where isFinishing is false, keeps it.
        if (isFinishing() && loginViewModel != null && loginViewModel.isAwaitingCallback()) {
            WechatAuthStore.clearPendingState();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newer intent, whose extras handleWechatAuthResult
        // then removes.
        setIntent(intent);
        handleWechatAuthResult(intent);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 仍在等待微信回调时，延迟执行一次恢复检查。
        if (loginViewModel != null && loginViewModel.isAwaitingCallback()) {
            // Removing first keeps at most one resume check pending when onResume runs several
            // times within 350 ms.
            removeCallbacks(resumeTask);
            postDelayed(resumeTask, 350L);
        }
    }

    /**
     * 把微信回传的登录结果送入页面状态中，并按成功、取消、拒绝或失败分别刷新提示与后续流程。
     */
    public final void handleWechatAuthResult(Intent intent) {
        // An intent without the status extra is ignored, so ordinary launches do nothing, and
        // neither does a second call on an intent already handled.
        if (intent == null || !intent.hasExtra("com.zenlano.kegel.extra.WECHAT_AUTH_STATUS")) return;
        String statusName = intent.getStringExtra("com.zenlano.kegel.extra.WECHAT_AUTH_STATUS");
        String code = intent.getStringExtra("com.zenlano.kegel.extra.WECHAT_AUTH_CODE");
        // 读取后立即移除，避免同一个回调被重复处理。
        intent.removeExtra("com.zenlano.kegel.extra.WECHAT_AUTH_STATUS");
        intent.removeExtra("com.zenlano.kegel.extra.WECHAT_AUTH_CODE");

        // 把状态名解析为登录结果；状态为空或无法识别时不产生结果。
        IndexedText result = null;
        // The mapping is SUCCESS 1, CANCELLED 2, DENIED 3 and FAILED 4. Other names go through
        // Failures.illegalArgument; if that throws IllegalArgumentException, no result is produced.
        if (statusName != null && !statusName.isEmpty()) {
            int statusValue = 0;
            boolean recognized;
            try {
                if (statusName != null) {
                    if (statusName.equals("SUCCESS")) {
                        statusValue = 1;
                    } else if (statusName.equals("CANCELLED")) {
                        statusValue = 2;
                    } else if (statusName.equals("DENIED")) {
                        statusValue = 3;
                    } else if (statusName.equals("FAILED")) {
                        statusValue = 4;
                    } else {
                        Failures.illegalArgument("No enum constant com.zenlano.kegel.data.auth.WechatAuthResult.Status."
                                .concat(statusName));
                        statusValue = 0;
                    }
                } else {
                    ErrorReporter.fail("Name is null");
                    statusValue = 0;
                }
                recognized = true;
            } catch (IllegalArgumentException e) {
                recognized = false;
            }
            if (recognized) {
                // Example: SUCCESS with code "abc" yields type 1 carrying "abc". SUCCESS with a
                // null or empty code yields type 4, which is also what the final else builds for
                // any other index.
                int statusIndex = ActionParser.ordinal(statusValue);
                if (statusIndex == 0) {
                    // 授权成功但没有授权码时按失败处理。
                    if (code != null && !code.isEmpty()) {
                        result = new IndexedText(1, code);
                    } else {
                        result = new IndexedText(4, null);
                    }
                } else if (statusIndex == 1) {
                    result = new IndexedText(2, null);
                } else if (statusIndex == 2) {
                    result = new IndexedText(3, null);
                } else {
                    result = new IndexedText(4, null);
                }
            }
        }
        // Returning before removeCallbacks leaves the timeout and resume tasks pending when no
        // result could be parsed.
        if (result == null) return;

        // 先停止登录超时与恢复检查任务。
        removeCallbacks(loginTask);
        removeCallbacks(resumeTask);

        // The type is read through ActionParser.ordinal. Index 0 sends a login request, 1 and 2
        // reset with their own toasts, and anything else resets with the failure toast.
        switch (ActionParser.ordinal(result.index)) {
            case 0: { // 微信授权成功，用授权码发起登录请求。
                String authCode = result.text;
                LoginViewModel viewModel = loginViewModel;
                MutableLiveData state = viewModel.state;
                // A success is acted on only when no request is in flight and status is 0 or 1.
                // Otherwise it is dropped without a toast, even though the pending tasks were
                // already removed.
                if (!viewModel.requestInFlight) {
                    int status = viewModel.status;
                    if (status == 0 || status == 1) {
                        if (authCode != null && !authCode.trim().isEmpty()) {
                            // A code that arrives while idle still opens a round, as
                            // startWechatLogin does. For example, generation 3 becomes 4, status
                            // becomes 1, and the request is tagged with 4.
                            if (viewModel.status == 0) {
                                viewModel.generation++;
                                viewModel.status = 1;
                            }
                            int generation = viewModel.generation;
                            // Set before enqueueing, so another success that arrives meanwhile
                            // fails the requestInFlight check above and is ignored.
                            viewModel.requestInFlight = true;
                            state.setValue(new LoginResult(3, 1, 0));
                            AuthRepository repository = viewModel.repository;
                            // The code is trimmed before sending, so " abc " is sent as "abc". The
                            // blank check above also used the trimmed form.
                            String trimmedCode = authCode.trim();
                            DeferredAction2 callback = new DeferredAction2(generation, 4, viewModel);
                            // repository.source is cast to ApiClient, so the repository must hold
                            // that type or this throws ClassCastException.
                            ApiClient client = (ApiClient) repository.source;
                            CallbackAdapter adapter = new CallbackAdapter(repository, callback, 5, false);
                            ApiService service = client.service;
                            Cancelable call;
                            if (service != null) {
                                call = RequestRunner.enqueue(service.loginWithWechat(trimmedCode), adapter);
                            } else {
                                call = RequestRunner.enqueue(null, adapter);
                            }
                            // 期间已开始新一轮登录时取消这次请求。
                            if (generation == viewModel.generation) {
                                viewModel.pendingCall = call;
                            } else {
                                call.cancel();
                            }
                        } else {
                            // A blank code still bumps the generation and sets status 1. It posts
                            // a different LoginResult and sends nothing, so requestInFlight stays
                            // false.
                            viewModel.generation++;
                            viewModel.status = 1;
                            state.setValue(new LoginResult(5, 1, 2));
                        }
                    }
                }
                break;
            }
            case 1: // 用户取消了微信授权。
                // 登录过程中被中断时把状态退回到空闲，允许用户稍后重新发起操作。
                loginViewModel.reset();
                ToastUtils.show(R.string.wechat_login_cancelled);
                break;
            case 2: // 用户拒绝了微信授权。
                loginViewModel.reset();
                ToastUtils.show(R.string.wechat_login_denied);
                break;
            default: // 其他结果统一按失败处理。
                loginViewModel.reset();
                ToastUtils.show(R.string.wechat_login_failed);
                break;
        }
    }

    /**
     * GONE removes the container from layout, not just from view, so the surrounding views shift
     * when it appears or disappears.
     */
    public final void setProgressVisible(boolean visible) {
        ((LoginBinding) binding).loginStateContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 发起微信登录：检查微信是否安装，生成并保存 OAuth state，然后向微信发送授权请求。
     */
    public final void startWechatLogin() {
        // Reads loginViewModel directly, so initViews must have run before any click reaches this
        // method.
        LoginViewModel viewModel = this.loginViewModel;
        // 只有空闲且没有进行中的请求时才发起新一轮登录。
        if (viewModel.status == 0 && !viewModel.requestInFlight) {
            // The round is marked active before the install check. Every path below either posts
            // the timeout after a successful send or calls reset.
            viewModel.generation++;
            viewModel.status = 1;
            MutableLiveData state = viewModel.state;
            boolean sent = false;
            state.setValue(new LoginResult(2, 1, 0));
            IWXAPI api = WxApiHolder.getApi(this);
            boolean wxAppInstalled;
            if (api != null) {
                try {
                    // Exceptions from isWXAppInstalled count as not installed, the same as a
                    // missing API object.
                    wxAppInstalled = api.isWXAppInstalled();
                } catch (RuntimeException e) {
                    wxAppInstalled = false;
                }
            } else {
                wxAppInstalled = false;
            }
            if (!wxAppInstalled) {
                this.loginViewModel.reset();
                ToastUtils.show(R.string.not_installed_wechat);
                return;
            }

            // 平台 OAuth state 只用于识别回调归属，连同创建时间一起保存。
            String oauthState;
            // Both keys are generated and written under the WechatAuthStore class lock, so code
            // synchronized on that class sees them as a pair. A write failure clears what was
            // saved and skips the request.
            synchronized (WechatAuthStore.class) {
                try {
                    oauthState = UUID.randomUUID().toString();
                    MMKV mmkv = MMKV.defaultMMKV();
                    mmkv.encode("wechat_oauth_pending_state", oauthState);
                    mmkv.encode("wechat_oauth_pending_state_created_at", System.currentTimeMillis());
                } catch (RuntimeException e) {
                    WechatAuthStore.clearPendingState();
                    oauthState = null;
                }
            }
            if (oauthState != null) {
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = oauthState;
                IWXAPI sendApi = WxApiHolder.getApi(this);
                if (sendApi != null) {
                    try {
                        // sent stays false when the API is null, when sendReq returns false, or
                        // when it throws.
                        sent = sendApi.sendReq(req);
                    } catch (RuntimeException e) {
                        // 发送异常时按未发送处理。
                    }
                }
                // The timeout is posted only after a successful send, and handleWechatAuthResult
                // removes it when any recognized result arrives.
                if (sent) {
                    // 给微信授权加一个超时任务，避免外部一直不返回时页面卡在等待状态。
                    postDelayed(loginTask, 3000L);
                    return;
                }
                // No request carries the state saved above, so it is dropped before resetting.
                WechatAuthStore.clearPendingState();
            }
            // Reached when the state could not be saved or the request was not sent. Both cases
            // end with reset and the failure toast.
            this.loginViewModel.reset();
            ToastUtils.show(R.string.wechat_login_failed);
        }
    }

}
