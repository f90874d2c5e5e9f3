/*
 * Holds the back button, delete action, privacy-policy link, title and warning title of
 * activity_delete_account. getRoot returns the LinearLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

/** View binding of R.layout.activity_delete_account. */
public final class ActivityDeleteAccountBinding implements BindingRoot {
    public final LinearLayout root;
    public final AppCompatImageButton ivBack;
    public final AppCompatTextView tvDeleteAccount;
    public final TextView tvPrivacyPolicy;
    public final TextView tvTitle;
    public final TextView tvWarningTitle;

    /**
     * Stores each view unchecked; the three TextView arguments share a type, so their order must
     * be kept by hand.
     */
    public ActivityDeleteAccountBinding(LinearLayout root, AppCompatImageButton ivBack, AppCompatTextView tvDeleteAccount,
                                        TextView tvPrivacyPolicy, TextView tvTitle, TextView tvWarningTitle) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvDeleteAccount = tvDeleteAccount;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvTitle = tvTitle;
        this.tvWarningTitle = tvWarningTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
