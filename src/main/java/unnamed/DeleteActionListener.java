/*
 * One click handler serves three buttons of the account-deletion screen, chosen by kind. The
 * delete button only opens a dialog. DeleteAccountObserver turns the dialog's fragment result into
 * the view model's delete call.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.DeleteAccountActivity;
import com.zenlano.kegel.ui.activity.ProtocolWebViewActivity;

/**
 * Kind 0: back closes the screen. Kind 1: opens the privacy policy. Kind 2: asks for confirmation
 * before the account is deleted.
 */
public final class DeleteActionListener implements View.OnClickListener {
    public final DeleteAccountActivity activity;
    public final int kind;

    public DeleteActionListener(DeleteAccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The policy page address is the document root followed by a fixed relative path.
                activity.startActivity(ProtocolWebViewActivity.createIntent(activity, activity.getString(R.string.privacy_policy),
                        BaseEqualityComparator.documentRoot() + "privacyPolicy/app_privacyF.html"));
                return;
            default:
                // The dialog is shown only when none is open and the state is not saved. A second
                // tap would stack a duplicate, and showing after state save throws.
                if (activity.findConfirmDialog() == null && !activity.getSupportFragmentManager().isStateSaved()) {
                    new DeleteConfirmDialog().show(activity.getSupportFragmentManager(), "account_delete_confirmation");
                }
                return;
        }
    }
}
