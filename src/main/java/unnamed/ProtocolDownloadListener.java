/*
 * WebView download listener that ignores the URL and every other detail and only shows the
 * protocol_download_unsupported toast.
 */
package unnamed;

import android.webkit.DownloadListener;

import com.zenlano.kegel.R;

public final class ProtocolDownloadListener implements DownloadListener {
    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        ToastUtils.show(R.string.protocol_download_unsupported);
    }
}
