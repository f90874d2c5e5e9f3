/*
 * Holds the views of activity_complete under a NestedScrollView root, so the whole page scrolls as
 * one. It includes three progress images, two layout groups and several text views, all set once
 * by the constructor. getRoot returns the root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

/** View binding of activity_complete. */
public final class ActivityCompleteBinding implements BindingRoot {
    public final NestedScrollView root;
    public final LinearLayout completionProgressGroup;
    public final LinearLayout completionSummary;
    public final AppCompatImageButton ivBack;
    /**
     * Three separate fields rather than an array, so code that walks them must name each one.
     */
    public final ImageView ivProgress1;
    public final ImageView ivProgress2;
    public final ImageView ivProgress3;
    public final ConstraintLayout layoutGs;
    public final ConstraintLayout layoutJy;
    public final TextView text1;
    public final TextView text2;
    public final AppCompatTextView tvComplete;
    public final AppCompatTextView tvContinue;
    public final TextView tvCount;
    public final AppCompatTextView tvHard;
    public final TextView tvLevelTitle;
    public final AppCompatTextView tvNotBad;
    public final AppCompatTextView tvRelaxed;
    public final TextView tvTitle;

    /**
     * Many neighbouring parameters share a type (TextView, AppCompatTextView, ConstraintLayout,
     * ImageView), so a call with two of them swapped still compiles. The argument order must match
     * the parameters exactly. An AppCompatTextView may also be passed where a TextView is
     * expected, but not the other way round.
     */
    public ActivityCompleteBinding(NestedScrollView root, LinearLayout completionProgressGroup,
            LinearLayout completionSummary, AppCompatImageButton ivBack, ImageView ivProgress1,
            ImageView ivProgress2, ImageView ivProgress3, ConstraintLayout layoutGs,
            ConstraintLayout layoutJy, TextView text1, TextView text2, AppCompatTextView tvComplete,
            AppCompatTextView tvContinue, TextView tvCount, AppCompatTextView tvHard, TextView tvLevelTitle,
            AppCompatTextView tvNotBad, AppCompatTextView tvRelaxed, TextView tvTitle) {
        this.root = root;
        this.completionProgressGroup = completionProgressGroup;
        this.completionSummary = completionSummary;
        this.ivBack = ivBack;
        this.ivProgress1 = ivProgress1;
        this.ivProgress2 = ivProgress2;
        this.ivProgress3 = ivProgress3;
        this.layoutGs = layoutGs;
        this.layoutJy = layoutJy;
        this.text1 = text1;
        this.text2 = text2;
        this.tvComplete = tvComplete;
        this.tvContinue = tvContinue;
        this.tvCount = tvCount;
        this.tvHard = tvHard;
        this.tvLevelTitle = tvLevelTitle;
        this.tvNotBad = tvNotBad;
        this.tvRelaxed = tvRelaxed;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
