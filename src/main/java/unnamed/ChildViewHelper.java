/*
 * Gives indexed access to child views, their start and end positions, and an end offset.
 */
package unnamed;

import android.view.View;

public interface ChildViewHelper {
    View getChildAt(int i);

    int getChildCount();

    int getViewStart(View view);

    int getViewEnd(View view);

    int getEndOffset();
}
