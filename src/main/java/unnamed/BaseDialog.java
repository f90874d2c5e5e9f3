/*
 * Abstract Dialog base whose constructor passes a null Context to Dialog.
 */
package unnamed;

import android.app.Dialog;

public abstract class BaseDialog extends Dialog {

    protected BaseDialog() {
        super(null);
    }

}
