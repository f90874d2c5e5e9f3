/*
 * Holds typed references to the tutorial screen's views, copied from the constructor's arguments
 * without checks, and gives rootView out through getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.zenlano.kegel.ui.tutorial.TutorialContentScrollView;
import com.zenlano.kegel.ui.tutorial.TutorialIllustrationView;

/**
 * View binding of activity_v130_tutorial. rootView is the inflated layout; root is the content
 * column inside the scroll view. scrollContainer is the same view as contentScroll.
 */
public final class TutorialBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final V130NavigationView back;
    public final TutorialContentScrollView contentScroll;
    /**
     * No constructor argument feeds this field; the constructor takes 12 arguments for 13 fields.
     */
    public final TutorialContentScrollView scrollContainer;
    public final TextView groupTitle;
    public final TutorialIllustrationView illustration;
    /**
     * next and previous are TextViews, not buttons.
     */
    public final TextView next;
    public final TextView pageBody;
    public final TextView pageIndicator;
    public final TextView pageTitle;
    public final TextView previous;
    public final LinearLayout root;
    public final TextView takeaway;

    /**
     * Parameters follow field order without scrollContainer: rootView first, then the rest
     * alphabetically.
     */
    public TutorialBinding(LinearLayout rootView, V130NavigationView back, TutorialContentScrollView contentScroll,
            TextView groupTitle, TutorialIllustrationView illustration, TextView next, TextView pageBody,
            TextView pageIndicator, TextView pageTitle, TextView previous, LinearLayout root, TextView takeaway) {
        this.rootView = rootView;
        this.back = back;
        this.contentScroll = contentScroll;
        // Both names end up on the one scroll view, so a listener or scroll position set through
        // either acts on the same object.
        this.scrollContainer = contentScroll;
        this.groupTitle = groupTitle;
        this.illustration = illustration;
        this.next = next;
        this.pageBody = pageBody;
        this.pageIndicator = pageIndicator;
        this.pageTitle = pageTitle;
        this.previous = previous;
        this.root = root;
        this.takeaway = takeaway;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
