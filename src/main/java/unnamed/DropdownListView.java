/*
 * Abstract ListView that only passes the context to ListView; subclasses must implement
 * setListSelectionHidden.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

/** The list of a DropdownPopup. */
public abstract class DropdownListView extends ListView {
    public DropdownListView(Context context) {
        super(context);
    }

    public abstract void setListSelectionHidden(boolean hidden);
}
