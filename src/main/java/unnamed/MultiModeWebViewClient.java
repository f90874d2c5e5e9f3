/*
 * Routes each WebView callback through a switch on the mode given at construction. Mode 0 keeps a
 * page inside a filter: resource requests not passed by BaseEqualityComparator.isAllowed get an
 * empty body, navigations are rewritten or refused through resolveUrl, certificate errors cancel
 * the load with a toast, and a finished page sets the owner's title. The String and
 * WebResourceRequest overloads carry the same mode 0 logic, so the outcome doesn't depend on which
 * one the WebView calls. Other modes fall back to WebViewClient in every callback except
 * onPageFinished, where nothing runs for them.
 */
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
 * One client for two hosts, chosen by mode. Mode 0 needs a ProtocolWebViewActivity owner. The
 * payment mode (the Alipay SDK's H5 pay page) is left out with that SDK; other modes get the
 * default WebView handling.
 */
public final class MultiModeWebViewClient extends WebViewClient {

    /**
     * Fixed for the client's lifetime; only 0 has its own branches here.
     */
    public final int mode;
    /**
     * Typed as KeyEvent.Callback, which Activity implements; mode 0 casts it to
     * ProtocolWebViewActivity, so any other owner throws ClassCastException there.
     */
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
                // The activity's own title wins, and the page title is used only when mTitle is
                // empty; for example an empty mTitle and a page title of Terms shows Terms. The
                // header text is set even when the result is empty, the window title only when it
                // is not.
                String title = TextUtils.isEmpty(activity.mTitle) ? view.getTitle() : activity.mTitle;
                ((ProtocolBinding) activity.binding).titleText.setText(title);
                if (!TextUtils.isEmpty(title)) {
                    activity.setTitle(title);
                }
            }
            break;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (this.mode) {
            default:
                super.onPageStarted(view, url, favicon);
                break;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (this.mode) {
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                break;
        }
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        switch (this.mode) {
            case 0: {
                // cancel stops the load instead of going on past the certificate error, and the
                // toast tells the user why the page stopped.
                handler.cancel();
                ToastUtils.show(R.string.protocol_ssl_error);
            }
            break;
            default:
                super.onReceivedSslError(view, handler, error);
                break;
        }
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                WebResourceResponse response;
                // super returns null, which lets the WebView fetch the resource itself; a refused
                // URL gets an empty text/plain body instead, so nothing is fetched.
                if (BaseEqualityComparator.isAllowed(url)) {
                    response = super.shouldInterceptRequest(view, url);
                } else {
                    response = new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
                }
                return response;
            }
            default: {
                return super.shouldInterceptRequest(view, url);
            }
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (this.mode) {
            case 0: {
                boolean blocked;
                // resolveUrl decides three cases: null refuses the link with a toast, a different
                // URL is loaded in its place, and the same URL returns false so the WebView loads
                // it as usual. Returning true in the first two cases cancels the original
                // navigation.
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
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        switch (this.mode) {
            case 0: {
                String url = null;

                // A null request or URI leaves url null, and that null goes to resolveUrl as is.
                if (webResourceRequest != null) {
                    if (webResourceRequest.getUrl() != null) {
                        url = webResourceRequest.getUrl().toString();
                    }
                }
                String resolved = BaseEqualityComparator.resolveUrl(url);
                // Starts as blocked, so only the case where resolveUrl returns the URL unchanged
                // lets the navigation go ahead.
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

                // Same null handling as the navigation overload: a missing request or URI passes
                // null to isAllowed.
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
