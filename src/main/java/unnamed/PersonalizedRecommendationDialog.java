/*
 * Shows an alert with the personalized recommendation title, its message and a single OK button.
 * Once super.onStart() has shown the dialog, its views exist. onStart then marks the title as an
 * accessibility heading, gives the positive button a minimum touch size, and routes its clicks
 * through ClickRouter with code 10.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.view.ViewCompat;

import com.zenlano.kegel.R;

/**
 * Personalized recommendation dialog
 */
public final class PersonalizedRecommendationDialog extends AppCompatDialogFragment {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(requireContext());
        alertDialogBuilder.setTitle(R.string.personalized_recommendation_title);
        alertDialogBuilder.setMessage(R.string.personalized_recommendation_message);
        // Setting a listener directly on the button in onStart replaces the dialog's own handler,
        // so the dialog no longer dismisses itself on click.
        return alertDialogBuilder.setPositiveButton(android.R.string.ok, null).create();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog) requireDialog();
        TextView textView = (TextView) dialog.findViewById(R.id.alertTitle);
        if (textView != null) {
            ViewCompat.setAccessibilityHeading(textView, true);
        }
        // -1 is the positive-button id.
        Button positiveButton = dialog.getButton(-1);
        // minimum touch target of 48dp
        int round = Math.round(48.0f * getResources().getDisplayMetrics().density);
        positiveButton.setMinWidth(round);
        positiveButton.setMinHeight(round);
        positiveButton.setOnClickListener(new ClickRouter(10, this));
    }
}
