package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

/**
 * One client for two hosts, chosen by mode. Mode 0 needs a ProtocolWebViewActivity owner. Other
 * modes need a PaymentWebView owner, or the casts throw. onPageStarted and onReceivedError treat
 * only mode 1 as the payment case.
 */
public final class MultiModeWebViewClient extends WebViewClient {

    public final int mode;
    public final KeyEvent.Callback owner;

    public MultiModeWebViewClient(KeyEvent.Callback owner, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                super.onPageFinished(view, url);
                ProtocolWebViewActivity activity = (ProtocolWebViewActivity) owner;
                // A title set on the activity wins over the page title. The window title is only
                // replaced when the result is non-empty.
                String title = TextUtils.isEmpty(activity.title) ? view.getTitle() : activity.title;
                ((ActivityProtocolWebViewBinding) activity.binding).tvTitle.setText(title);
                if (!TextUtils.isEmpty(title)) {
                    activity.setTitle(title);
                }
            }
            break;
            default: {
                PaymentWebView webView = (PaymentWebView) owner;
                WebPageController controller = (WebPageController) webView.controller;
                // Payment callbacks touch controller state only while holding the controller's own
                // lock.
                synchronized (controller) {
                    // The log value is elapsed realtime and the encoded URL, joined by "|".
                    Analytics.logEvent(controller.bizContext, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|" + ProgressEvent.encodeUrl(url));
                    controller.updateLoadingState();
                    webView.getRefreshButton().setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.mode) {
            case 1: {
                WebPageController controller = (WebPageController) ((PaymentWebView) owner).controller;
                synchronized (controller) {
                    BizContext state = controller.bizContext;
                    Analytics.logEvent(state, "biz", "h5ld", SystemClock.elapsedRealtime() + "|" + ProgressEvent.encodeUrl(url));
                    // Empty URLs and URLs ending in .apk do not update the loading state.
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                        controller.updateLoadingState();
                    }
                }
                super.onPageFinished(view, url);
            }
            break;
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            case 1: {
                PaymentWebView webView = (PaymentWebView) owner;
                WebPageController controller = (WebPageController) webView.controller;
                synchronized (controller) {
                    // Record the failure and show the refresh button before the default handling
                    // runs.
                    controller.loadFailed = true;
                    Analytics.logError(controller.bizContext, "net", "webError", "onReceivedError:" + errorCode + "|" + failingUrl);
                    webView.getRefreshButton().setVisibility(View.VISIBLE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
            break;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                break;
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (this.mode) {
            case 0: {
                // Protocol pages never proceed past an SSL error. The load is cancelled and a
                // toast is shown.
                handler.cancel();
                ToastUtils.show(R.string.protocol_ssl_error);
            }
            break;
            default: {
                WebPageController controller = (WebPageController) ((PaymentWebView) owner).controller;
                synchronized (controller) {
                    Activity activity = controller.activity;
                    // With no activity the error is neither logged nor answered.
                    if (activity == null) {
                        return;
                    }
                    Analytics.logError(controller.bizContext, "net", "SSLError", "2-" + error);
                    // The handler is handed to a task run on the UI thread, which answers it.
                    activity.runOnUiThread(new BackgroundTask(controller, activity, handler, 4));
                }
            }
            break;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                WebResourceResponse response;
                // A disallowed URL gets an empty text/plain body instead of a network load. An
                // allowed one gets the default, where null lets WebView load it normally.
                if (BaseEqualityComparator.isAllowed(url)) {
                    response = super.shouldInterceptRequest(view, url);
                } else {
                    response = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
                }
                return response;
            }
            default: {
                // Payment mode serves local copies only when enabled. A null response leaves the
                // request to the network.
                LocalWebPayResources resources = DefaultConfig.DEFAULT;
                boolean enabled = resources.isEnabled();
                WebResourceResponse response = null;
                if (enabled) {
                    String localPath = "";
                    if (resources.isEnabled()) {
                        // Look up the local copy by the URL without its query string
                        String pageUrl = url;
                        int queryIndex;
                        // 63 is '?', so "page.html?x=1" is looked up as "page.html".
                        if (!TextUtils.isEmpty(url) && (queryIndex = url.indexOf(63)) != -1) {
                            pageUrl = url.substring(0, queryIndex);
                        }

                        // fileMap gives a path relative to baseDir. A missing or empty entry
                        // leaves localPath empty.
                        if (!TextUtils.isEmpty((String) resources.fileMap.get(pageUrl))) {
                            localPath = resources.baseDir + "/" + (String) resources.fileMap.get(pageUrl);
                        } else {
                            LogUtil.log("LocalWebPayManager", "getLocalFilePath get null, url：" + url);
                        }
                    }

                    LogUtil.log("LocalWebPayManager", "getLocalFilePath result:" + localPath);

                    if (!TextUtils.isEmpty(localPath)) {
                        File file = new File(localPath);
                        if (file.exists()) {
                            try {
                                FileInputStream stream = new FileInputStream(file);
                                // The MIME type comes from the text after the last dot. An unknown
                                // extension yields null.
                                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(localPath.substring(localPath.lastIndexOf(".") + 1));
                                HashMap<String, String> headers = new HashMap<>();
                                // The wildcard CORS header lets page scripts read locally served
                                // resources from any origin.
                                headers.put("Access-Control-Allow-Origin", "*");
                                response = new WebResourceResponse(mimeType, "UTF-8", stream);
                                response.setResponseHeaders(headers);
                            } catch (Throwable e) {
                                LogUtil.logThrowable(e);
                            }
                        }
                    }

                    if (response != null) {
                        LogUtil.log("mspl", "shouldInterceptRequest return not null, url=" + url);
                    }
                }
                return response;
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                boolean blocked;
                // A null result blocks navigation with a toast. A different URL is loaded in place
                // of the original. An identical one lets WebView continue.
                String resolved = BaseEqualityComparator.resolveUrl(url);
                if (resolved == null) {
                    ToastUtils.show(R.string.protocol_blocked_navigation);
                    blocked = true;
                } else {
                    if (!resolved.equals(url)) {
                        view.loadUrl(resolved);
                        blocked = true;
                    } else {
                        blocked = false;
                    }
                }

                return blocked;
            }
            default: {
                WebPageController controller = (WebPageController) ((PaymentWebView) owner).controller;

                synchronized (controller) {
                    if (!TextUtils.isEmpty(url)) {
                        Activity activity = controller.activity;
                        if (activity == null) {
                            // With no activity every non-empty URL is swallowed.
                            return true;
                        }

                        // Scheme handling gets the first chance at the URL. If it accepts, nothing
                        // below runs.
                        if (ProgressEvent.handleScheme(activity, url, controller.bizContext)) {
                            return true;
                        }

                        if (url.startsWith("alipayjsbridge://")) {
                            // The bridge receives only the part after the scheme prefix.
                            controller.handleBridgeCall(url.substring("alipayjsbridge://".length()));
                        } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                            controller.close(false);
                        } else if (url.startsWith("http://") || url.startsWith("https://")) {
                            // http and https go to the controller's browser directly. Returning
                            // true stops WebView from loading the URL itself.
                            controller.browser.loadUrl(url);
                        } else {
                            // Any other scheme becomes an ACTION_VIEW intent. A failure, such as
                            // no matching activity, is reported rather than thrown.
                            try {
                                Intent intent = new Intent();
                                intent.setAction("android.intent.action.VIEW");
                                intent.setData(Uri.parse(url));

                                activity.startActivity(intent);
                            } catch (Throwable e) {
                                BizContext bizContext = controller.bizContext;
                                if (bizContext != null) {
                                    bizContext.reporter.addError("biz", e.getClass().getSimpleName(), ReportInfo.describe(e));
                                }
                            }
                        }

                        return true;
                    }
                }

                // Only empty URLs reach the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0: {
                // A null request or null URI passes null to resolveUrl.
                String url = null;

                if (webResourceRequest != null) {
                    if (webResourceRequest.getUrl() != null) {
                        url = webResourceRequest.getUrl().toString();
                    }
                }
                String resolved = BaseEqualityComparator.resolveUrl(url);
                // Starts blocked, so both the null and the rewritten cases return true.
                boolean blocked = true;
                if (resolved == null) {
                    ToastUtils.show(R.string.protocol_blocked_navigation);
                } else if (!resolved.equals(url)) {
                    webView.loadUrl(resolved);
                } else {
                    blocked = false;
                }
                return blocked;
            }
            default: {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0: {
                String url = null;

                if (webResourceRequest != null) {
                    if (webResourceRequest.getUrl() != null) {
                        url = webResourceRequest.getUrl().toString();
                    }
                }
                WebResourceResponse response;
                if (BaseEqualityComparator.isAllowed(url)) {
                    response = super.shouldInterceptRequest(webView, webResourceRequest);
                } else {
                    response = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
                }
                return response;
            }
            default:
                return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }
}
