/*
 * Keeps the found views of the poster fragment's layout in final fields and returns its
 * ConstraintLayout root through getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of fragment_poster. */
public final class PosterBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ImageView ivBackground;
    public final AppCompatTextView tvNo;
    public final TextView tvTarget;
    public final TextView tvWant;
    public final AppCompatTextView tvYes;

    /**
     * Takes every view already found and stores it unchecked, so a null passed in stays null in
     * its field.
     */
    public PosterBinding(ConstraintLayout root, ImageView ivBackground, AppCompatTextView tvNo, TextView tvTarget, TextView tvWant, AppCompatTextView tvYes) {
        this.root = root;
        this.ivBackground = ivBackground;
        this.tvNo = tvNo;
        this.tvTarget = tvTarget;
        this.tvWant = tvWant;
        this.tvYes = tvYes;
    }

    @Override
    public View getRoot() {
        // Returns the root given to the constructor.
        return root;
    }
}
