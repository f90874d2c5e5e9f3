/*
 * Draws a SubmitState onto the feedback screen's binding. Kind 0 takes the state that was passed
 * in, and kind 1 reads the view model's current state whatever value changed. The status line
 * shows at most one message, picked by a fixed order of checks.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.FeedBackActivity;

/**
 * Observers of the feedback screen: 0 renders the form state (texts, status line, submit button);
 * 1 re-renders it when the session's membership state changes.
 */
public final class FeedbackObserver implements Observer<Object> {
    public final FeedBackActivity activity;
    public final int kind;

    public FeedbackObserver(FeedBackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // For kind 1 the value is ignored; only the fact that something changed matters.
        SubmitState state = kind == 0 ? (SubmitState) value : activity.feedbackViewModel.current();
        // Nothing is drawn until both a state and a binding exist.
        if (state == null || activity.binding == null) {
            return;
        }
        ActivityFeedbackBinding binding = (ActivityFeedbackBinding) activity.binding;
        FeedBackActivity.setTextKeepCursor(binding.etContent, state.content);
        FeedBackActivity.setTextKeepCursor(binding.etContact, state.contact);
        // Counts the untrimmed content, so "hello " shows 6 of 500.
        binding.tvLenght.setText(activity.getString(R.string.feedback_length_format,
                state.content.length(), FeedbackViewModel.MAX_CONTENT));
        // The button is disabled only while a send runs.
        binding.tvSubmit.setEnabled(state.status != SubmitStatus.SUBMITTING);
        int message;
        // Submitting and success come before any error, and validation errors before submit
        // errors, so only the first match is shown.
        if (state.status == SubmitStatus.SUBMITTING) {
            message = R.string.feedback_status_submitting;
        } else if (state.status == SubmitStatus.SUCCESS) {
            message = R.string.feedback_status_success;
        } else if (state.validationError == ValidationError.EMPTY_CONTENT) {
            message = R.string.feedback_error_empty;
        } else if (state.validationError == ValidationError.CONTENT_TOO_LONG) {
            message = R.string.feedback_error_content_too_long;
        } else if (state.validationError == ValidationError.CONTACT_TOO_LONG) {
            message = R.string.feedback_error_contact_too_long;
        } else if (state.submitError == SubmitError.NETWORK_ERROR) {
            message = R.string.feedback_error_network;
        } else if (state.submitError == SubmitError.SUBMIT_ERROR) {
            message = R.string.feedback_error_submit;
        } else {
            message = 0;
        }
        // 0 is no string resource, so the line is cleared with null instead of passing 0 to
        // setText(int).
        if (message == 0) {
            binding.tvStatus.setText(null);
        } else {
            binding.tvStatus.setText(message);
        }
    }
}
