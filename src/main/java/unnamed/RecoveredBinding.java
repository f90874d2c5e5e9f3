/*
 * Groups the recovered page's scroll root with its content, next and title text views; getRoot
 * returns the scroll view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

/** View binding of fragment_recovered. */
public final class RecoveredBinding implements BindingRoot {
    public final NestedScrollView root;
    public final TextView tvContent;
    public final AppCompatTextView tvNext;
    public final TextView tvTitle;

    /**
     * Stores the views as given; RecoveredFragment checks each for null before calling.
     */
    public RecoveredBinding(NestedScrollView root, TextView tvContent, AppCompatTextView tvNext, TextView tvTitle) {
        this.root = root;
        this.tvContent = tvContent;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
