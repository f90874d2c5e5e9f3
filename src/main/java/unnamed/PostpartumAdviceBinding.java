/*
 * Holds the views of the postpartum advice dialog, three buttons and two text lines under a
 * LinearLayout root; PostpartumAdviceDialog builds it after finding each view and clears it when
 * its view goes away.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of dialog_postpartum_advice. */
public final class PostpartumAdviceBinding implements BindingRoot {
    public final LinearLayout root;
    public final Button btnAccept;
    public final Button btnClose;
    public final Button btnDecline;
    public final TextView tvMessage;
    public final TextView tvTitle;

    /**
     * Stores the views unchecked; PostpartumAdviceDialog only calls it once all five children were
     * found.
     */
    public PostpartumAdviceBinding(LinearLayout root, Button btnAccept, Button btnClose, Button btnDecline, TextView tvMessage, TextView tvTitle) {
        this.root = root;
        this.btnAccept = btnAccept;
        this.btnClose = btnClose;
        this.btnDecline = btnDecline;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
