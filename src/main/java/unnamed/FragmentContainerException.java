/*
 * Strict-mode violation for a fragment placed in a container, with a message chosen by wrapperType
 * and the container kept on the violation.
 */
package unnamed;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

public final class FragmentContainerException extends Violation {
    public FragmentContainerException(Fragment fragment, ViewGroup container, int wrapperType) {
        // wrapperType 1 gives the not-a-FragmentContainerView message; any other value gives the
        // fragment-tag message.
        super(fragment, wrapperType == 1 ? "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView" : "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container);
        this.container = container;
    }

    public final ViewGroup container;
}
