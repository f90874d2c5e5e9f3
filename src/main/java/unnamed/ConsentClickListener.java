package unnamed;

import android.view.View;

/**
 * Agree (kind 0) and disagree (kind 1) buttons of the privacy consent dialog.
 */
public final class ConsentClickListener implements View.OnClickListener {
    public final PrivacyConsentDialog dialog;
    public final int kind;

    public ConsentClickListener(PrivacyConsentDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        dialog.dismissWithResult(kind == 0 ? "agree" : "reject");
    }
}
