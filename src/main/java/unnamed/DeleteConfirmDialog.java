/*
 * Builds a two-button alert. Both buttons report back through the parent fragment manager, so the
 * listener for the result key learns of both confirm and cancel.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.zenlano.kegel.R;

/**
 * Asks once more before the account is deleted; answers with the fragment result
 * "account_delete_confirmation_result" {"confirmed": true|false}.
 */
public final class DeleteConfirmDialog extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.account_delete_confirm_title)
                .setMessage(R.string.account_delete_confirm_message)
                .setPositiveButton(R.string.account_delete_confirm, (dialog, which) -> answer(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> answer(false))
                .create();
    }

    /**
     * Puts the choice in a Bundle under "confirmed". Closing the dialog without pressing a button
     * sends no result at all, so nothing is deleted.
     */
    private void answer(boolean confirmed) {
        Bundle result = new Bundle();
        result.putBoolean("confirmed", confirmed);
        getParentFragmentManager().setFragmentResult("account_delete_confirmation_result", result);
    }
}
