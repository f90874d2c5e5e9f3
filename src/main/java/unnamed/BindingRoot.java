package unnamed;

import android.view.View;

/** Gives access to the root view of a binding. */
public interface BindingRoot {
    /**
     * Returns the outermost view that holds the binding's other views.
     */
    View getRoot();
}
