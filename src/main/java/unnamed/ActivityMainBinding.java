/*
 * Gathers the main screen's views: one FrameLayout for page content and, for each tab, a
 * LinearLayout row with its icon and label. The fields are final and set once by a constructor
 * that checks nothing. getRoot returns the RelativeLayout at the top.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

/** View binding of activity_main: the fragment container and the four tabs of the tab bar. */
public final class ActivityMainBinding implements BindingRoot {
    public final RelativeLayout root;
    public final FrameLayout container;
    /**
     * Each tab shows up in three fields with the same prefix: its row, its icon and its text. The
     * three fields of one tab belong together.
     */
    public final LinearLayout homeTab;
    public final LinearLayout mineTab;
    public final LinearLayout practiceTab;
    public final LinearLayout studyTab;
    public final AppCompatImageView homeIcon;
    public final AppCompatImageView mineIcon;
    public final AppCompatImageView practiceIcon;
    public final AppCompatImageView studyIcon;
    public final TextView homeText;
    public final TextView mineText;
    public final TextView practiceText;
    public final TextView studyText;

    /**
     * Parameters follow field order. The four icons share one type and the four texts share
     * another, so a swapped pair still compiles and silently binds the wrong tab.
     */
    public ActivityMainBinding(RelativeLayout root, FrameLayout container, LinearLayout homeTab,
            LinearLayout mineTab, LinearLayout practiceTab, LinearLayout studyTab,
            AppCompatImageView homeIcon, AppCompatImageView mineIcon, AppCompatImageView practiceIcon,
            AppCompatImageView studyIcon, TextView homeText, TextView mineText, TextView practiceText,
            TextView studyText) {
        this.root = root;
        this.container = container;
        this.homeTab = homeTab;
        this.mineTab = mineTab;
        this.practiceTab = practiceTab;
        this.studyTab = studyTab;
        this.homeIcon = homeIcon;
        this.mineIcon = mineIcon;
        this.practiceIcon = practiceIcon;
        this.studyIcon = studyIcon;
        this.homeText = homeText;
        this.mineText = mineText;
        this.practiceText = practiceText;
        this.studyText = studyText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
