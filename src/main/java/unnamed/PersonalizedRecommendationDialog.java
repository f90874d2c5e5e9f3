package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.zenlano.kegel.R;

/**
 * Personalized recommendation dialog
 */
public final class PersonalizedRecommendationDialog extends BaseDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(requireContext());
        AlertParams alertParams = alertDialogBuilder.params;
        alertParams.title = alertParams.context.getText(R.string.personalized_recommendation_title);
        alertDialogBuilder.params.message = alertParams.context.getText(R.string.personalized_recommendation_message);
        // The button is given no listener here. onStart wires its click through ClickRouter
        // instead.
        return alertDialogBuilder.setPositiveButton(android.R.string.ok, null).create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppAlertDialog dialog = (AppAlertDialog) requireDialog();
        // There may be no title view, so the null check is required.
        TextView textView = (TextView) dialog.findViewById(R.id.alertTitle);
        if (textView != null) {
            AccessibilityUtils.setAccessibilityHeading(textView, true);
        }
        // -1 is DialogInterface.BUTTON_POSITIVE. The button exists only once the dialog is shown,
        // which is why this runs in onStart.
        Button positiveButton = dialog.getButton(-1);
        // minimum touch target of 48dp
        int round = Math.round(48.0f * getResources().getDisplayMetrics().density);
        // At density 2.75, 48 × 2.75 = 132 px.
        positiveButton.setMinWidth(round);
        positiveButton.setMinHeight(round);
        positiveButton.setOnClickListener(new ClickRouter(10, this));
    }
}
