/*
 * Holds the views of activity_about_pc_2: a back button, four indicator views and a ViewPager2
 * under a ConstraintLayout root, which getRoot returns.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of R.layout.activity_about_pc_2. */
public final class AboutPc2Binding implements BindingRoot {
    public final ConstraintLayout root;
    public final AppCompatImageButton backButton;
    public final View indicator0;
    public final View indicator1;
    public final View indicator2;
    public final View indicator3;
    public final ViewPager2 pelvicPager;

    /**
     * Stores each view as given, with no checks, so a null argument stays null in its field; the
     * four indicators must come in order 0 to 3.
     */
    public AboutPc2Binding(ConstraintLayout root, AppCompatImageButton backButton, View indicator0, View indicator1,
                           View indicator2, View indicator3, ViewPager2 pelvicPager) {
        this.root = root;
        this.backButton = backButton;
        this.indicator0 = indicator0;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.pelvicPager = pelvicPager;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
