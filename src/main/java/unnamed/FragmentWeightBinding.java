/*
 * Keeps the weight page's ruler, title and next button in final fields set by the constructor.
 * getRoot returns the scrolling top view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;

/** View binding of fragment_weight. */
public final class FragmentWeightBinding implements BindingRoot {
    public final NestedScrollView root;
    /**
     * The ruler picker on this page; the binding only stores it and reads no value from it.
     */
    public final HorizontalRulerView2 rulerView;
    public final AppCompatTextView tvNext;
    public final TextView tvTitle;

    public FragmentWeightBinding(NestedScrollView root, HorizontalRulerView2 rulerView, AppCompatTextView tvNext, TextView tvTitle) {
        this.root = root;
        this.rulerView = rulerView;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
