package unnamed;

import androidx.lifecycle.ViewModel;

/** androidx ViewModel under the name the request callbacks take their owner as. */
public abstract class ViewModelBase extends ViewModel {
}
