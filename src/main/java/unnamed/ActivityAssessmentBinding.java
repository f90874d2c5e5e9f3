/*
 * Holds the views of activity_assessment, including two nested bindings for the included layouts.
 * getRoot returns the ConstraintLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of activity_assessment (with its two included layouts). */
public final class ActivityAssessmentBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final FrameLayout container;
    public final AppCompatImageButton backButton;
    /**
     * A binding of its own rather than a view, so its views are reached through it, such as
     * basicInfo.getRoot().
     */
    public final BasicDataBinding basicInfo;
    public final PcInfoBinding pcInfo;
    public final ProgressBar progressBar;
    public final RecyclerView optionList;
    public final AppCompatTextView startButton;
    public final TextView tipText;
    public final TextView titleText;

    /**
     * Stores every argument unchecked and in the order given; tipText and titleText share a type,
     * so mixing them up still compiles.
     */
    public ActivityAssessmentBinding(ConstraintLayout root, FrameLayout container,
            AppCompatImageButton backButton, BasicDataBinding basicInfo, PcInfoBinding pcInfo,
            ProgressBar progressBar, RecyclerView optionList, AppCompatTextView startButton,
            TextView tipText, TextView titleText) {
        this.root = root;
        this.container = container;
        this.backButton = backButton;
        this.basicInfo = basicInfo;
        this.pcInfo = pcInfo;
        this.progressBar = progressBar;
        this.optionList = optionList;
        this.startButton = startButton;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
