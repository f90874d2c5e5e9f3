/*
 * Keeps the age page's scrolling root and its three children. WeekFragment.createBinding builds it
 * only once every child is found.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.widget.wheelview.AgePickerView;

/** View binding of fragment_week. */
public final class WeekBinding implements BindingRoot {
    public final NestedScrollView root;
    /**
     * The wheel whose list, selection and listener WeekFragment sets.
     */
    public final AgePickerView agePicker;
    public final AppCompatTextView tvNext;
    public final TextView tvTitle;

    public WeekBinding(NestedScrollView root, AgePickerView agePicker, AppCompatTextView tvNext, TextView tvTitle) {
        this.root = root;
        this.agePicker = agePicker;
        this.tvNext = tvNext;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
