/*
 * Runnable that performs one toolbar action chosen by the action code. Code 0 collapses the action
 * view of the expanded menu presenter's current item, and does nothing when the presenter or item
 * is absent. Any other code calls the toolbar's m method.
 */
package unnamed;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarCollapseTask implements Runnable {
    public final int action;
    public final Toolbar toolbar;

    public ToolbarCollapseTask(Toolbar toolbar, int action) {
        this.action = action;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                ExpandedMenuItem item;
                ExpandedMenuPresenter presenter = this.toolbar.M;
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.currentItem;
                }
                if (item != null) {
                    item.collapseActionView();
                }
                return;
            default:
                this.toolbar.m();
                return;
        }
    }
}
