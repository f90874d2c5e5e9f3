/*
 * Holds the views of activity_checklist: two row layouts, a back button and a title. getRoot
 * returns the ConstraintLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of R.layout.activity_checklist; cl1 is the basic-information row, cl2 the device row. */
public final class ActivityChecklistBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ConstraintLayout cl1;
    public final ConstraintLayout cl2;
    public final AppCompatImageButton ivBack;
    public final TextView tvTitle;

    /**
     * The parameters clBaseInfo and clDeviceInfo are stored as cl1 and cl2 in that order; both are
     * ConstraintLayout, so swapping them compiles silently.
     */
    public ActivityChecklistBinding(ConstraintLayout root, ConstraintLayout clBaseInfo, ConstraintLayout clDeviceInfo,
                                    AppCompatImageButton ivBack, TextView tvTitle) {
        this.root = root;
        this.cl1 = clBaseInfo;
        this.cl2 = clDeviceInfo;
        this.ivBack = ivBack;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
