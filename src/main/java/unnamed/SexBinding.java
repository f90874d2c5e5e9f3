/*
 * Holds the sex screen's root, title, the two choice labels and a confirm view.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of activity_sex. */
public final class SexBinding implements BindingRoot {
    public final LinearLayout root;
    public final TextView tvTitle;
    public final TextView tvMale;
    public final TextView tvFemale;
    /**
     * This field is typed Button although the others are TextViews.
     */
    public final Button tvConfirm;

    public SexBinding(LinearLayout root, TextView tvTitle, TextView tvMale, TextView tvFemale, Button tvConfirm) {
        this.root = root;
        this.tvTitle = tvTitle;
        this.tvMale = tvMale;
        this.tvFemale = tvFemale;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public View getRoot() {
        // Returns the constructor's root.
        return root;
    }
}
