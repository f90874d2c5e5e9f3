/*
 * Runnable that updates a DropdownPopup's list. Mode 0 hides the list selection and relayouts; any
 * other mode re-shows the popup when the list may need to grow.
 */
package unnamed;

import android.view.View;

public final class PopupUpdateTask implements Runnable {
    public final int mode;
    public final DropdownPopup popup;

    public PopupUpdateTask(DropdownPopup popup, int mode) {
        this.mode = mode;
        this.popup = popup;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                DropdownListView dropDownList = popup.dropDownList;
                if (dropDownList != null) {
                    dropDownList.setListSelectionHidden(true);
                    dropDownList.requestLayout();
                }
                return;
            }
            default: {
                View view = popup.dropDownList;
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
                // Re-shows only when the adapter holds more items than the list has child views
                // and the child count has not passed expandLimit.
                if (popup.dropDownList.getCount() > popup.dropDownList.getChildCount() &&
                        popup.dropDownList.getChildCount() <= popup.expandLimit) {
                    popup.popupWindow.setInputMethodMode(2);
                    popup.show();
                }
                return;
            }
        }
    }
}
