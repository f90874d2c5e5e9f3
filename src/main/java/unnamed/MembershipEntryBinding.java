/*
 * Gives the entry screen direct fields for its cancel and retry buttons and its status text, and
 * returns the LinearLayout root from getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of R.layout.activity_membership_entry. */
public final class MembershipEntryBinding implements BindingRoot {
    public final LinearLayout root;
    public final Button cancel;
    public final Button retry;
    public final TextView status;

    public MembershipEntryBinding(LinearLayout root, Button cancel, Button retry, TextView status) {
        this.root = root;
        this.cancel = cancel;
        this.retry = retry;
        this.status = status;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
