package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** View lookup of the view bindings: the view with id under root, or null. */
public final class ViewLookup {
    public static <T extends View> T find(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
