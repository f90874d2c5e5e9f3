/*
 * Holds the views of the basic-data page: a scroll view as its root, two rulers for height and
 * weight, and text views for the date, height and weight.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.widget.ruler.RulerView;

/** View binding of layout_basic_data, included in activity_assessment as layout_basic_data. */
public final class BasicDataBinding implements BindingRoot {
    public final NestedScrollView root;
    public final RulerView heightRuler;
    public final RulerView weightRuler;
    public final TextView dateText;
    public final TextView heightText;
    public final TextView weightText;

    public BasicDataBinding(NestedScrollView root, RulerView heightRuler, RulerView weightRuler,
            TextView dateText, TextView heightText, TextView weightText) {
        this.root = root;
        this.heightRuler = heightRuler;
        this.weightRuler = weightRuler;
        this.dateText = dateText;
        this.heightText = heightText;
        this.weightText = weightText;
    }

    @Override
    public View getRoot() {
        // Returns the scroll view itself, so callers show or attach the whole page through it.
        return root;
    }
}
