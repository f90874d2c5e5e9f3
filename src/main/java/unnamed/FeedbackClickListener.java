/*
 * Closes the feedback screen or submits the form, depending on the kind given at construction.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.ui.activity.FeedBackActivity;

/** Buttons of the feedback screen: 0 back, 1 submit. */
public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedBackActivity activity;
    public final int kind;

    public FeedbackClickListener(FeedBackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (kind == 0) {
            activity.finish();
        } else {
            // Any kind other than 0 submits. A tap during a running send does nothing, because
            // submit returns while loading is set.
            activity.feedbackViewModel.submit();
        }
    }
}
