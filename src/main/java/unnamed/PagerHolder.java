/*
 * Holds the views of fragment_long_step: a title, a ViewPager2 and a Next text. getRoot returns
 * the LinearLayout that contains them, so callers attach that root as the screen's view.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of fragment_long_step. */
public final class PagerHolder implements BindingRoot {
    public final LinearLayout root;
    public final AppCompatTextView tvNext;
    public final TextView tvTitle;
    public final ViewPager2 viewPager;

    public PagerHolder(LinearLayout root, AppCompatTextView tvNext, TextView tvTitle, ViewPager2 viewPager) {
        this.root = root;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
