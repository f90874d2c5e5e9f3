/*
 * Holds the views of the personal-info screen in final fields, each handed in already found, and
 * gives the layout's root to callers of getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;

/** View binding of R.layout.activity_personal_info. */
public final class PersonalInfoBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final AdaptiveContentFrameLayout contentFrame;
    public final AppCompatImageButton ivBack;
    public final RecyclerView rvDisclosures;
    public final TextView tvTitle;

    /**
     * Stores each view as passed; nothing is checked for null here, so the caller must have found
     * them all.
     */
    public PersonalInfoBinding(ConstraintLayout root, AdaptiveContentFrameLayout contentFrame, AppCompatImageButton ivBack,
                               RecyclerView rvDisclosures, TextView tvTitle) {
        this.root = root;
        this.contentFrame = contentFrame;
        this.ivBack = ivBack;
        this.rvDisclosures = rvDisclosures;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        // Returns the ConstraintLayout given first to the constructor.
        return root;
    }
}
