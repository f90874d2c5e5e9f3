package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zenlano.kegel.R;

/**
 * Asks the user to accept the document that the action in the argument "agreement_dialog.action"
 * (an ActionParser action name) is about: the membership agreement before a purchase, else the
 * user agreement and the privacy policy. Accepting sets the fragment result
 * "agreement_confirmation_result" {"action": that name}; declining just closes.
 */
public final class AgreementDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String action = requireArguments().getString("agreement_dialog.action");
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.agreement_dialog_title)
                .setMessage(ActionParser.parse(action) == 2
                        ? getString(R.string.agreement_dialog_message_one, getString(R.string.membership_agreement))
                        : getString(R.string.agreement_dialog_message,
                        getString(R.string.user_agreement), getString(R.string.privacy_policy)))
                .setPositiveButton(R.string.agreement_dialog_accept, (dialog, which) -> {
                    Bundle result = new Bundle();
                    result.putString("action", action);
                    getParentFragmentManager().setFragmentResult("agreement_confirmation_result", result);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
