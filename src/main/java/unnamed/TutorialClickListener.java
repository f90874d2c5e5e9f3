/*
 * Handles taps on the tutorial screen by moving the activity's page index and redrawing, or by
 * closing the activity; one class serves several buttons, told apart by kind.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.ui.activity.V130TutorialActivity;

/** Buttons of the tutorial screen: 0 back, 1 previous page, 2 next page (finish on the last). */
public final class TutorialClickListener implements View.OnClickListener {
    public final V130TutorialActivity activity;
    public final int kind;

    public TutorialClickListener(V130TutorialActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.pageIndex--;
                activity.showPage();
                return;
            default:
                // Any kind other than 0 and 1 lands here. With 4 steps and pageIndex 3, 3 + 1 >= 4
                // holds, so the activity finishes instead of showing page 4.
                if (activity.pageIndex + 1 >= activity.tutorial.steps.size()) {
                    activity.finish();
                    return;
                }
                activity.pageIndex++;
                activity.showPage();
        }
    }
}
