package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * Abstract subtype of ViewModel that declares no members of its own.
 */
public abstract class ClearableModel extends ViewModel {
}
