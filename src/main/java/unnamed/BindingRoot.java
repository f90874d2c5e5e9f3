package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Gives access to the root view of a binding. */
public interface BindingRoot extends ViewBinding {
    /**
     * Returns the outermost view that holds the binding's other views.
     */
    View getRoot();
}
