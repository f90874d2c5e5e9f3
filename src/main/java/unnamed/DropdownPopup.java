package unnamed;

import android.widget.PopupWindow;

/** The list popup that a PopupUpdateTask updates. */
public abstract class DropdownPopup {
    public DropdownListView dropDownList;
    public int expandLimit;
    public PopupWindow popupWindow;

    public abstract void show();
}
