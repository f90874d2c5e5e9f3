/*
 * Holds the views of the plan-generation screen as final fields, set once by the constructor, and
 * returns the top layout through getRoot. The constructor does one thing beyond storing its
 * arguments: it also publishes the age-curve frame under a second field, container.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/**
 * View binding of activity_generate_solution. The age curve: track (iv_age_line) spans ageCurve;
 * thumb (iv_age_mark) and label (iv_age_mark_top) are placed over it.
 */
public final class GenerateSolutionBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final TextView achieveHeading;
    public final FrameLayout actionContainer;
    public final FrameLayout ageCurve;
    public final TextView archiveHeading;
    public final TextView frequencyHeading;
    /**
     * track, thumb and label are three separate ImageViews that the binding only stores. Placing
     * them over the curve happens outside this class.
     */
    public final ImageView track;
    public final ImageView thumb;
    public final ImageView label;
    public final FrameLayout loadingGroup;
    public final NestedScrollView nslSolution;
    public final ProgressBar progressBar;
    public final TextView reviewsHeading;
    public final TextView solutionHeading;
    public final TextView targetsHeading;
    public final TextView tvAge;
    public final TextView tvAgeState;
    public final TextView tvGenerating;
    /**
     * Declared as a Button despite its tv prefix, so only Button and TextView methods apply to it.
     */
    public final Button tvOpen;
    /** The age curve again, under the name the curve placement reads. */
    public final FrameLayout container;

    /**
     * Nineteen views arrive in a fixed order. container is not a parameter; it is derived from
     * ageCurve.
     */
    public GenerateSolutionBinding(ConstraintLayout root, TextView achieveHeading, FrameLayout actionContainer, FrameLayout ageCurve, TextView archiveHeading, TextView frequencyHeading, ImageView track, ImageView thumb, ImageView label, FrameLayout loadingGroup, NestedScrollView nslSolution, ProgressBar progressBar, TextView reviewsHeading, TextView solutionHeading, TextView targetsHeading, TextView tvAge, TextView tvAgeState, TextView tvGenerating, Button tvOpen) {
        this.root = root;
        this.achieveHeading = achieveHeading;
        this.actionContainer = actionContainer;
        this.ageCurve = ageCurve;
        this.archiveHeading = archiveHeading;
        this.frequencyHeading = frequencyHeading;
        this.track = track;
        this.thumb = thumb;
        this.label = label;
        this.loadingGroup = loadingGroup;
        this.nslSolution = nslSolution;
        this.progressBar = progressBar;
        this.reviewsHeading = reviewsHeading;
        this.solutionHeading = solutionHeading;
        this.targetsHeading = targetsHeading;
        this.tvAge = tvAge;
        this.tvAgeState = tvAgeState;
        this.tvGenerating = tvGenerating;
        this.tvOpen = tvOpen;
        // container and ageCurve are the same FrameLayout object. A child added, or a size
        // changed, through one shows on the other, and passing a different ageCurve argument
        // changes both fields.
        this.container = ageCurve;
    }

    /**
     * Returns the root ConstraintLayout stored at construction.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
