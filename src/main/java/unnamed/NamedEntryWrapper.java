package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.strictmode.Violation;

/**
 * Adds nothing to Violation; the fragment and HTML string pass straight through.
 */
public final class NamedEntryWrapper extends Violation {

    public NamedEntryWrapper(Fragment fragment, String thirdHtml) {
        super(fragment, thirdHtml);
    }
}
