/*
 * Holds the views of layout_location_pc: the PC picture, a hint and a warning inside a scroll
 * view. getRoot returns the NestedScrollView, which is the top of that layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/** View binding of layout_location_pc, included in activity_assessment as layout_location_pc. */
public final class PcInfoBinding implements BindingRoot {
    public final NestedScrollView root;
    public final ImageView pcImage;
    public final TextView hintText;
    public final TextView warningText;

    public PcInfoBinding(NestedScrollView root, ImageView pcImage, TextView hintText, TextView warningText) {
        this.root = root;
        this.pcImage = pcImage;
        this.hintText = hintText;
        this.warningText = warningText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
