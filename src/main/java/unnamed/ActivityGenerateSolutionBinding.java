/*
 * Holds the typed views of one inflated solution-generation screen so the activity reads them as
 * fields instead of looking each one up by id. The constructor stores the references it is given
 * and checks none of them. Whoever builds it must pass views from the same inflated tree. getRoot
 * hands back the top ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/** View binding of activity_generate_solution_woman. */
public final class ActivityGenerateSolutionBinding implements BindingRoot {
    /**
     * Top of the inflated tree, returned by getRoot; every other field is expected to be a view
     * beneath it.
     */
    public final ConstraintLayout root;
    public final FrameLayout actionContainer;
    public final LinearLayout adviceContainer;
    public final TextView adviceHeading;
    public final LinearLayout clLoading;
    public final TextView evaluationHeading;
    public final TextView loadingHeading;
    public final TextView planHeading;
    public final ProgressBar progressBar;
    public final TextView solutionHeading;
    public final NestedScrollView solutionScroll;
    public final TextView tvAdvice;
    public final TextView tvAge;
    public final TextView tvHeight;
    public final Button tvOpenVip;
    public final TextView tvWeight;
    public final TextView vitalityHeading;

    /**
     * Arguments follow field order, seventeen in all, with long runs of TextViews. Swapping two
     * TextView arguments still compiles and binds each field to the wrong view, so match each
     * argument to its field name when editing.
     */
    public ActivityGenerateSolutionBinding(ConstraintLayout root, FrameLayout actionContainer, LinearLayout adviceContainer, TextView adviceHeading, LinearLayout clLoading, TextView evaluationHeading, TextView loadingHeading, TextView planHeading, ProgressBar progressBar, TextView solutionHeading, NestedScrollView solutionScroll, TextView tvAdvice, TextView tvAge, TextView tvHeight, Button tvOpenVip, TextView tvWeight, TextView vitalityHeading) {
        this.root = root;
        this.actionContainer = actionContainer;
        this.adviceContainer = adviceContainer;
        this.adviceHeading = adviceHeading;
        this.clLoading = clLoading;
        this.evaluationHeading = evaluationHeading;
        this.loadingHeading = loadingHeading;
        this.planHeading = planHeading;
        this.progressBar = progressBar;
        this.solutionHeading = solutionHeading;
        this.solutionScroll = solutionScroll;
        this.tvAdvice = tvAdvice;
        this.tvAge = tvAge;
        this.tvHeight = tvHeight;
        this.tvOpenVip = tvOpenVip;
        this.tvWeight = tvWeight;
        this.vitalityHeading = vitalityHeading;
    }

    /**
     * Fulfils BindingRoot by returning the stored root unchanged, the same object on every call.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
