/*
 * Holds typed references to the action detail screen's views, copied from the constructor's
 * arguments without checks, and gives rootView out through getRoot.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlano.kegel.ui.navigation.V130NavigationView;

/**
 * View binding of activity_v130_action_detail. rootView is the inflated layout; root is the content
 * column inside it.
 */
public final class V130ActionDetailBinding implements BindingRoot {
    public final LinearLayout rootView;
    public final ImageView actionImage;
    /**
     * Typed as the app's own navigation view, so its members can be used without a cast.
     */
    public final V130NavigationView back;
    public final TextView breathing;
    public final LinearLayout contentCard;
    public final TextView coreCue;
    public final TextView correctFeeling;
    public final TextView meta;
    public final TextView mistakes;
    public final TextView purpose;
    public final LinearLayout root;
    public final TextView safety;
    public final TextView title;

    /**
     * Thirteen parameters in field order: rootView first, then the rest alphabetically. Most are
     * TextViews, so swapping two still compiles and wires the wrong view.
     */
    public V130ActionDetailBinding(LinearLayout rootView, ImageView actionImage, V130NavigationView back,
            TextView breathing, LinearLayout contentCard, TextView coreCue, TextView correctFeeling, TextView meta,
            TextView mistakes, TextView purpose, LinearLayout root, TextView safety, TextView title) {
        this.rootView = rootView;
        this.actionImage = actionImage;
        this.back = back;
        this.breathing = breathing;
        this.contentCard = contentCard;
        this.coreCue = coreCue;
        this.correctFeeling = correctFeeling;
        this.meta = meta;
        this.mistakes = mistakes;
        this.purpose = purpose;
        this.root = root;
        this.safety = safety;
        this.title = title;
    }

    /**
     * Returns rootView, not root, as the view to attach.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
