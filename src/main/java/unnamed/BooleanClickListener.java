/*
 * Forwards a view click to the owning dialog's confirmExit, choosing its first argument from the
 * case index fixed at construction.
 */
package unnamed;

import android.view.View;

public final class BooleanClickListener implements View.OnClickListener
{
    public final int caseIndex;
    public final ExitConfirmDialog owner;
    
    public BooleanClickListener(final ExitConfirmDialog dialog, final int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = dialog;
    }
    
    /**
     * Case 0 passes true as the first argument and any other index passes false; the second
     * argument is always true.
     */
    @Override
    public final void onClick(final View view) {
        switch (this.caseIndex) {
            case 0: {
                this.owner.confirmExit(true, true);
                return;
            }
            default: {
                this.owner.confirmExit(false, true);
                return;
            }
        }
    }
}
