/*
 * Holds the course page's views as final fields so callers reach them without lookups. The
 * constructor only stores its arguments, and getRoot returns the NestedScrollView passed as root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.ui.navigation.V130NavigationView;

/** View binding of fragment_course: section cards, filter chips and the action list. */
public final class FragmentCourseBinding implements BindingRoot {
    public final NestedScrollView root;
    public final TextView actionHeading;
    /**
     * The page title is a V130NavigationView, not a TextView.
     */
    public final V130NavigationView coursePageTitle;
    /**
     * The filter chips and section cards are held through their LinearLayout containers, not as
     * single views.
     */
    public final LinearLayout filterGroup;
    public final LinearLayout foundationGroup;
    public final TextView foundationHeading;
    public final RecyclerView recyclerView;

    public FragmentCourseBinding(NestedScrollView root, TextView actionHeading,
            V130NavigationView coursePageTitle, LinearLayout filterGroup, LinearLayout foundationGroup,
            TextView foundationHeading, RecyclerView recyclerView) {
        this.root = root;
        this.actionHeading = actionHeading;
        this.coursePageTitle = coursePageTitle;
        this.filterGroup = filterGroup;
        this.foundationGroup = foundationGroup;
        this.foundationHeading = foundationHeading;
        this.recyclerView = recyclerView;
    }

    /**
     * Meets BindingRoot by returning the scroll view given as root.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
