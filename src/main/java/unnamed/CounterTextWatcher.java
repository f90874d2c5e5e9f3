/*
 * Passes each finished edit of one text box to the feedback view model, using the content or
 * contact setter chosen by the kind given at construction. The before-change and during-change
 * callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenlano.kegel.ui.activity.FeedBackActivity;

/** Text boxes of the feedback screen: 0 content, 1 contact; each edit goes to the view model. */
public final class CounterTextWatcher implements TextWatcher {
    public final FeedBackActivity activity;
    public final int kind;

    public CounterTextWatcher(FeedBackActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any kind other than 0 is treated as the contact box.
        if (kind == 0) {
            activity.feedbackViewModel.onContentChanged(s.toString());
        } else {
            activity.feedbackViewModel.onContactChanged(s.toString());
        }
    }
}
