/*
 * Holds the man's questionnaire views: a ViewPager2, a back button, a skip text, a LinearLayout,
 * and eight indicator views. It also holds a nested ConstraintLayout with an icon, a text and yes
 * and no buttons. The constructor stores them unchecked, and getRoot returns the outer
 * ConstraintLayout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/** View binding of activity_questionnaire_man. */
public final class ActivityQuestionnaireManBinding implements BindingRoot {
    public final ConstraintLayout root;
    public final ConstraintLayout doYouWantIt;
    public final AppCompatImageButton back;
    /**
     * The eight indicators are separate fields numbered 0 to 7, not an array. Code that picks one
     * by page index has to map the index to a field itself.
     */
    public final View indicator0;
    public final View indicator1;
    public final View indicator2;
    public final View indicator3;
    public final View indicator4;
    public final View indicator5;
    public final View indicator6;
    public final View indicator7;
    public final ImageView wantedIcon;
    public final LinearLayout progress;
    public final AppCompatTextView no;
    public final TextView skip;
    public final TextView wantedText;
    public final AppCompatTextView yes;
    public final ViewPager2 pager;

    /**
     * Eighteen parameters. indicator0 to indicator7 are plain Views in a row, so their position
     * here is the only thing tying each view to its number.
     */
    public ActivityQuestionnaireManBinding(ConstraintLayout root, ConstraintLayout doYouWantIt, AppCompatImageButton back, View indicator0, View indicator1, View indicator2, View indicator3, View indicator4, View indicator5, View indicator6, View indicator7, ImageView wantedIcon, LinearLayout progress, AppCompatTextView no, TextView skip, TextView wantedText, AppCompatTextView yes, ViewPager2 pager) {
        this.root = root;
        this.doYouWantIt = doYouWantIt;
        this.back = back;
        this.indicator0 = indicator0;
        this.indicator1 = indicator1;
        this.indicator2 = indicator2;
        this.indicator3 = indicator3;
        this.indicator4 = indicator4;
        this.indicator5 = indicator5;
        this.indicator6 = indicator6;
        this.indicator7 = indicator7;
        this.wantedIcon = wantedIcon;
        this.progress = progress;
        this.no = no;
        this.skip = skip;
        this.wantedText = wantedText;
        this.yes = yes;
        this.pager = pager;
    }

    /**
     * Fulfils BindingRoot by returning the stored outer ConstraintLayout.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
