/*
 * Modal dialog that asks whether to leave an assessment and reports the answer once, as a fragment
 * result. The confirm button, the cancel button and a system cancel all go through confirmExit.
 * confirmExit sets resultSent, locks the buttons and outside touches via updateButtons, and sends
 * exit_confirmed to the parent fragment manager. resultSent is saved and restored, so a recreated
 * dialog cannot send a second result.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.DialogFragment;

import com.zenlano.kegel.R;

public final class ExitConfirmDialog extends DialogFragment {
    private static final String RESULT_SENT_KEY =
            "assessment_exit_dialog.result_sent";

    public AppCompatButton cancelButton;
    public AppCompatButton confirmButton;

    /**
     * True once a result has gone out; from then on confirmExit ignores calls and the dialog
     * cannot be cancelled.
     */
    public boolean resultSent;

    /**
     * allowRetakeOnCancel only decides whether to dismiss here; onCancel passes false because the
     * dialog is already closing.
     */
    public final void confirmExit(boolean leaveTest, boolean allowRetakeOnCancel) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        setCancelable(false);
        updateButtons();

        Bundle result = new Bundle();
        result.putBoolean("exit_confirmed", leaveTest);
        getParentFragmentManager().setFragmentResult("assessment_exit_confirmation_result", result);

        if (allowRetakeOnCancel) {
            dismiss();
        }
    }

    public final void updateButtons() {
        if (cancelButton != null && confirmButton != null) {
            cancelButton.setEnabled(!resultSent);
            confirmButton.setEnabled(!resultSent);
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(!resultSent);
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        confirmExit(false, false);
        super.onCancel(dialog);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultSent =
                savedInstanceState != null && savedInstanceState.getBoolean(RESULT_SENT_KEY, false);
        // Style 1 is DialogFragment.STYLE_NO_TITLE; cancelling stays off after a restore in which
        // the result was already sent.
        setStyle(1, R.style.MyDialogStyle);
        setCancelable(!resultSent);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_assessment_exit_confirmation, container, false);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(RESULT_SENT_KEY, resultSent);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Width is the screen width minus 56 dp, capped at 420 dp and never negative, then
            // converted to pixels. A 360 dp screen at density 3 gives 304 dp, or 912 px; a 600 dp
            // screen gives 420 dp, or 1260 px.
            float density = getResources().getDisplayMetrics().density;
            int screenWidth = getResources().getConfiguration().screenWidthDp;
            // Falls back to pixel width divided by density when the configuration reports no
            // width.
            if (screenWidth == 0) {
                screenWidth = Math.round(getResources().getDisplayMetrics().widthPixels / density);
            }
            int width = Math.min(420, Math.max(0, screenWidth - 56));
            window.setLayout(Math.round(width * density), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        updateButtons();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.tv_title);
        confirmButton = view.findViewById(R.id.tv_confirm);
        cancelButton = view.findViewById(R.id.tv_cancel);

        ViewAccessibility.setHeading(titleView, true);
        confirmButton.setOnClickListener(v -> confirmExit(true, true));
        cancelButton.setOnClickListener(v -> confirmExit(false, true));
        updateButtons();
    }
}
