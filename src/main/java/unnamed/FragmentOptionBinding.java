/*
 * Holds the views of the option page as final fields set once by the constructor. getRoot returns
 * the scrolling top view to BindingRoot callers.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/** View binding of fragment_option. */
public final class FragmentOptionBinding implements BindingRoot {
    public final NestedScrollView root;
    public final LinearLayout clHint;
    public final ImageView ivSymbol;
    public final LinearLayout llOption0;
    public final TextView tvAdvise;
    public final TextView tvHint;
    public final AppCompatTextView tvNext;
    public final TextView tvOption0;
    public final AppCompatTextView tvOption1;
    public final AppCompatTextView tvOption2;
    public final AppCompatTextView tvOption3;
    public final TextView tvTitle;

    /**
     * Twelve views are stored unchanged under the matching field names, and no argument is checked
     * for null.
     */
    public FragmentOptionBinding(NestedScrollView root, LinearLayout clHint, ImageView ivSymbol, LinearLayout llOption0, TextView tvAdvise, TextView tvHint, AppCompatTextView tvNext, TextView tvOption0, AppCompatTextView tvOption1, AppCompatTextView tvOption2, AppCompatTextView tvOption3, TextView tvTitle) {
        this.root = root;
        this.clHint = clHint;
        this.ivSymbol = ivSymbol;
        this.llOption0 = llOption0;
        this.tvAdvise = tvAdvise;
        this.tvHint = tvHint;
        this.tvNext = tvNext;
        // tvOption0 is a plain TextView, while tvOption1 to tvOption3 are AppCompatTextView.
        // AppCompatTextView extends TextView, so code that treats all four options alike has to
        // use the TextView type.
        this.tvOption0 = tvOption0;
        this.tvOption1 = tvOption1;
        this.tvOption2 = tvOption2;
        this.tvOption3 = tvOption3;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the NestedScrollView stored as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
