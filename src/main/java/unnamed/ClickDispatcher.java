/*
 * A single click listener whose integer type, fixed at construction, decides how the target object
 * is cast and what the click does. Type 0 calls the target's a(). Type 1 handles dialog buttons by
 * sending stored messages. Type 2 notifies a download progress listener of a cancel, and type 3
 * collapses a toolbar's expanded action view. Any other value drives the buttons of a web view
 * client.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.huawei.hms.update.ui.DownloadProgress;

public final class ClickDispatcher implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickDispatcher(int t, Object o) { this.type = t; this.target = o; }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        switch (type) {
            case 0:
                ((v2) this.target).a();
                return;
            case 1:
                r5 dialog = (r5) this.target;

                Message m = null;

                // The clicked view is matched against three stored button views. Message.obtain
                // copies the stored message, so the stored template stays reusable for later
                // clicks.
                if (view == dialog.i && dialog.k != null) {
                    m = Message.obtain(dialog.k);
                } else if (view == dialog.l && dialog.n != null) {
                    m = Message.obtain(dialog.n);
                } else if (view == dialog.o && dialog.q != null) {
                    m = Message.obtain(dialog.q);
                }

                if (m != null) m.sendToTarget();

                // Sent after every click in this case, even when no button message matched.
                dialog.E.obtainMessage(1, dialog.b).sendToTarget();
                return;
            case 2:
                DownloadProgress df = (DownloadProgress) this.target;
                xy listener = df.g;
                if (listener != null) listener.onCancel();
                return;
            case 3:
                Toolbar tb = (Toolbar) this.target;
                iw1 menuPresenter = tb.M;
                // If there is no presenter or no item, the click does nothing.
                lx0 item = menuPresenter == null ? null : menuPresenter.b;
                if (item != null) item.collapseActionView();
                return;
            default:
                mg2 client = (mg2) this.target;
                cg2 callback = client.i;
                if (callback == null) return;
                // The view is disabled first, and the runnable is posted with a 256 ms delay. Any
                // callback already null returns before this, leaving the view enabled.
                view.setEnabled(false);
                OverrideTriggerRunnable r = new OverrideTriggerRunnable(5, view);
                mg2.k.postDelayed(r, 256L);
                if (view == client.a) {
                    tf2 session = (tf2) callback;
                    // Client view a triggers session.i(), and view c reloads the web view and
                    // hides the refresh button. Both run while holding the session's monitor.
                    synchronized (session) {
                        session.i();
                    }
                } else if (view == client.c) {
                    tf2 session = (tf2) callback;
                    synchronized (session) {
                        client.getWebView().reload();
                        client.getRefreshButton().setVisibility(View.INVISIBLE);
                    }
                }
                return;
        }
    }
}
