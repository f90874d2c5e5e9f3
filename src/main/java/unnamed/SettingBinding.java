/*
 * Holds the settings screen's root LinearLayout, its back button and five text rows as a
 * BindingRoot.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

/** View binding of activity_setting: back button and one row per settings screen. */
public final class SettingBinding implements BindingRoot {
    public final LinearLayout root;
    public final AppCompatImageButton ivBack;
    /**
     * The five TextView fields are only held here; wiring them to actions is up to the code that
     * receives this binding.
     */
    public final TextView tvChecklist;
    public final TextView tvRecommendation;
    public final TextView tvUserAgreement;
    public final TextView tvPrivacyPolicy;
    public final TextView tvDeleteAccount;

    public SettingBinding(LinearLayout root, AppCompatImageButton ivBack, TextView tvChecklist,
            TextView tvRecommendation, TextView tvUserAgreement, TextView tvPrivacyPolicy, TextView tvDeleteAccount) {
        this.root = root;
        this.ivBack = ivBack;
        this.tvChecklist = tvChecklist;
        this.tvRecommendation = tvRecommendation;
        this.tvUserAgreement = tvUserAgreement;
        this.tvPrivacyPolicy = tvPrivacyPolicy;
        this.tvDeleteAccount = tvDeleteAccount;
    }

    /**
     * Returns the same root passed to the constructor, the view a caller attaches as content.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
