/*
 * Holds the back button and the title and version texts of activity_about_us; getRoot returns the
 * LinearLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

/** View binding of activity_about_us. */
public final class AboutUsBinding implements BindingRoot {
    public final LinearLayout root;
    public final AppCompatImageButton backButton;
    public final TextView titleText;
    public final TextView versionText;

    /**
     * Stores the views unchecked; the two TextView arguments share a type, so swapping them still
     * compiles.
     */
    public AboutUsBinding(LinearLayout root, AppCompatImageButton backButton, TextView titleText, TextView versionText) {
        this.root = root;
        this.backButton = backButton;
        this.titleText = titleText;
        this.versionText = versionText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
