/*
 * Shows a titled web page inside a WebView with JavaScript, file access, storage and third-party
 * cookies switched off. createIntent packs the "title" and "url" extras that initViews reads.
 * initData then shows the title, ties the delete-account button's visibility to login and
 * membership state, and builds the WebView. It either restores WebView state captured in onCreate
 * or loads the URL only after BaseEqualityComparator.toTrustedUrl accepts it. onSaveInstanceState
 * writes that state under the same key onCreate reads, and destroyWebView tears the view down both
 * when setup fails and in onDestroy.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenlano.kegel.R;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;

import unnamed.BaseActivity;
import unnamed.BaseEqualityComparator;
import unnamed.BindingRoot;
import unnamed.CallbackDispatcher;
import unnamed.ErrorReporter;
import unnamed.MultiModeWebViewClient;
import unnamed.ProtocolBinding;
import unnamed.ProtocolChromeClient;
import unnamed.ProtocolClickListener;
import unnamed.ProtocolDownloadListener;
import unnamed.TaskRunnable;
import unnamed.ToastUtils;
import unnamed.ViewAccessibility;
import unnamed.ViewFinder;
import unnamed.WebSecurityHelper;

public class ProtocolWebViewActivity extends BaseActivity {
    public static final int NO_FLAGS = 0;
    /**
     * Title from the "title" extra; besides being displayed, it is compared with the
     * privacy_policy string to decide whether the delete-account button may appear.
     */
    public String mTitle;
    /**
     * Raw "url" extra until initData replaces it with the value returned by toTrustedUrl.
     */
    public String mUrl;
    /**
     * Null before initData, after a failed construction and after destroyWebView; every user
     * checks for that or runs after a successful build.
     */
    public WebView mWebView;
    /**
     * WebView state bundle taken from the saved instance state; null on a fresh start or when no
     * WebView existed at the last save.
     */
    public Bundle mSavedWebViewState;

    /**
     * The extra keys here must match the ones initViews reads, or the page opens with a null title
     * and URL.
     */
    public static Intent createIntent(Context context, String title, String url) {
        return new Intent(context, ProtocolWebViewActivity.class)
                .putExtra("title", title)
                .putExtra("url", url);
    }

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_protocol_webview, null, false);
        // missingId is advanced before each lookup, so the failure message names the first view
        // that was not found: if the back button exists but delete_account_button does not, the
        // message names delete_account_button.
        int missingId = R.id.back_button;
        AppCompatImageButton backButton = (AppCompatImageButton) ViewFinder.findChildViewById(R.id.back_button, view);
        if (backButton != null) {
            missingId = R.id.delete_account_button;
            AppCompatButton deleteAccountButton = (AppCompatButton) ViewFinder.findChildViewById(
                    R.id.delete_account_button, view);
            if (deleteAccountButton != null) {
                missingId = R.id.progress_bar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(R.id.progress_bar, view);
                if (progressBar != null) {
                    missingId = R.id.protocol_app_bar;
                    // The app bar and content frames are only checked for presence and are not
                    // passed to the binding.
                    if ((AdaptiveContentFrameLayout) ViewFinder.findChildViewById(R.id.protocol_app_bar, view) != null) {
                        missingId = R.id.protocol_content;
                        if ((AdaptiveContentFrameLayout) ViewFinder.findChildViewById(R.id.protocol_content, view) != null) {
                            ConstraintLayout root = (ConstraintLayout) view;
                            missingId = R.id.title_text;
                            TextView titleText = (TextView) ViewFinder.findChildViewById(R.id.title_text, view);
                            if (titleText != null) {
                                missingId = R.id.web_view_container;
                                FrameLayout webViewContainer = (FrameLayout) ViewFinder.findChildViewById(
                                        R.id.web_view_container, view);
                                if (webViewContainer != null) {
                                    return new ProtocolBinding(root, backButton, deleteAccountButton, progressBar,
                                            titleText, webViewContainer);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the method then returns null instead of a
        // binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        Intent intent = getIntent();
        // Without an intent both fields stay null, so the title text becomes empty and
        // toTrustedUrl later receives null.
        if (intent != null) {
            mTitle = intent.getStringExtra("title");
            mUrl = intent.getStringExtra("url");
        }
    }

    @Override
    public final void initData() {
        String pageTitle = mTitle;
        ((ProtocolBinding) binding).titleText.setText(pageTitle);
        // The text view always gets the title, but the window title is set only for a non-empty
        // one.
        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }
        ViewAccessibility.setHeading(((ProtocolBinding) binding).titleText, true);

        // 订阅状态变化，并立即按当前状态刷新删除账号按钮。
        getViewModel().membership.observe(this, new CallbackDispatcher(2, this));
        // Sets the starting visibility from login state, before any membership update arrives.
        updatePrivacyButton(getViewModel().isLoggedIn());

        ((ProtocolBinding) binding).deleteAccountButton.setOnClickListener(new ProtocolClickListener(this, 0));

        ((ProtocolBinding) binding).backButton.setOnClickListener(new ProtocolClickListener(this, 1));
        // 注册系统返回回调。
        addBackCallback(new TaskRunnable(0, this));

        // Building a WebView can throw when the system WebView component cannot be loaded, which
        // is why RuntimeException and LinkageError are caught and the screen closes instead of
        // crashing.
        try {
            mWebView = new WebView(this);
            // 协议页关闭 JS、文件访问、存储与第三方 Cookie。
            mWebView.setBackgroundColor(-1);
            configureWebSettings(mWebView.getSettings());
            CookieManager cookieManager = CookieManager.getInstance();
            // Third-party cookies are refused for this WebView only; the shared CookieManager
            // keeps its other settings.
            cookieManager.setAcceptThirdPartyCookies(mWebView, false);
            mWebView.setDownloadListener(new ProtocolDownloadListener());
            mWebView.setWebViewClient(new MultiModeWebViewClient(this, 0));
            mWebView.setWebChromeClient(new ProtocolChromeClient(this, 0));
            ((ProtocolBinding) binding).webViewContainer.addView(mWebView, 0, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (RuntimeException | LinkageError e) {
            // destroyWebView returns early when mWebView is null, so this also covers a failure
            // inside the constructor.
            destroyWebView();
            ToastUtils.show(R.string.protocol_component_unavailable);
            finish();
            return;
        }

        // 有已保存的 WebView 状态时优先恢复，否则校验地址后再加载。
        if (mSavedWebViewState == null || mWebView.restoreState(mSavedWebViewState) == null) {
            // A null result means the URL was rejected; the activity closes without loading
            // anything.
            String safeUrl = BaseEqualityComparator.toTrustedUrl(mUrl);
            if (safeUrl == null) {
                ToastUtils.show(R.string.protocol_untrusted_url);
                finish();
                return;
            }
            mUrl = safeUrl;
            mWebView.loadUrl(safeUrl);
        }
    }

    /**
     * Static so the same restrictions apply to any WebSettings passed in. Images still load, the
     * cache is bypassed on every load, HTTP content is refused on HTTPS pages, and media waits for
     * a user gesture. On API 26 and later WebSecurityHelper applies further settings.
     */
    public static void configureWebSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setSupportMultipleWindows(false);
        settings.setDomStorageEnabled(false);
        settings.setDatabaseEnabled(false);
        settings.setSaveFormData(false);
        settings.setGeolocationEnabled(false);
        settings.setMediaPlaybackRequiresUserGesture(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebSecurityHelper.applyOreoSettings(settings);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the field is already set when setup run by the base class
        // reaches initData.
        mSavedWebViewState = savedInstanceState == null
                ? null
                : savedInstanceState.getBundle("protocol_web_view_state");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // With no WebView (failed build or already destroyed) no bundle is written, so the next
        // creation loads the URL from scratch.
        if (mWebView != null) {
            Bundle webViewState = new Bundle();
            mWebView.saveState(webViewState);
            outState.putBundle("protocol_web_view_state", webViewState);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        // The WebView is destroyed before the base class finishes its own teardown.
        destroyWebView();
        super.onDestroy();
    }

    /**
     * Detaches the view, then removes the download listener and both clients so no callbacks reach
     * this activity during teardown. It stops loading, blanks the page, clears history and
     * destroys the view. Clearing the field makes a second call return at once.
     */
    public final void destroyWebView() {
        WebView webView = mWebView;
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.setDownloadListener(null);
        mWebView.stopLoading();
        mWebView.setWebChromeClient(null);
        mWebView.setWebViewClient(null);
        mWebView.loadUrl("about:blank");
        mWebView.clearHistory();
        mWebView.removeAllViews();
        mWebView.destroy();
        mWebView = null;
    }

    public final void updatePrivacyButton(boolean canDelete) {
        // Both conditions must hold: a page titled other than the privacy_policy string hides the
        // button even when canDelete is true.
        boolean showButton = TextUtils.equals(getString(R.string.privacy_policy), mTitle)
                && canDelete;
        ((ProtocolBinding) binding).deleteAccountButton.setVisibility(showButton
                ? View.VISIBLE
                : View.GONE);
    }

}
