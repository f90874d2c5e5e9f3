/*
 * Holds the views of the test result screen as final fields. The constructor fills them once,
 * callers read them directly, and getRoot hands out the top ConstraintLayout for BindingRoot.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of activity_test_result. */
public final class TestResultBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    /**
     * Four milestone labels, kept as separate fields instead of an array, so each is addressed by
     * its number.
     */
    public final TextView milestone1;
    public final TextView milestone2;
    public final TextView milestone3;
    public final TextView milestone4;
    public final TextView problemsHeading;
    /**
     * Three status labels, one for each result grade.
     */
    public final TextView statusGood;
    public final TextView statusNeedsImprovement;
    public final TextView statusWeak;
    public final TextView trainingHeading;
    /**
     * The two action buttons: retry the test, or open the plan.
     */
    public final AppCompatButton retryButton;
    public final TextView tvExplain;
    public final AppCompatButton openPlanButton;
    public final TextView tvResult;
    public final TextView tvResultHeading;
    public final TextView tvTitle;

    /**
     * Arguments arrive in the same order as the fields and are stored without null checks. A
     * missing view therefore fails only when a caller first uses that field, not here.
     */
    public TestResultBinding(ConstraintLayout root, AppCompatImageButton backButton, TextView milestone1,
            TextView milestone2, TextView milestone3, TextView milestone4, TextView problemsHeading,
            TextView statusGood, TextView statusNeedsImprovement, TextView statusWeak,
            TextView trainingHeading, AppCompatButton retryButton, TextView tvExplain,
            AppCompatButton openPlanButton, TextView tvResult, TextView tvResultHeading, TextView tvTitle) {
        this.root = root;
        this.backButton = backButton;
        this.milestone1 = milestone1;
        this.milestone2 = milestone2;
        this.milestone3 = milestone3;
        this.milestone4 = milestone4;
        this.problemsHeading = problemsHeading;
        this.statusGood = statusGood;
        this.statusNeedsImprovement = statusNeedsImprovement;
        this.statusWeak = statusWeak;
        this.trainingHeading = trainingHeading;
        this.retryButton = retryButton;
        this.tvExplain = tvExplain;
        this.openPlanButton = openPlanButton;
        this.tvResult = tvResult;
        this.tvResultHeading = tvResultHeading;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        // The same ConstraintLayout passed as root, so the whole screen hangs from this view.
        return root;
    }
}
