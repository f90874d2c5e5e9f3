/*
 * Pairs the weight page's root with its horizontal ruler, the only child it exposes; getRoot
 * returns the root as given.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;

/** View binding of layout_questionnaire_man_3, the man questionnaire's weight page. */
public final class WeightHolder implements BindingRoot {
    public final View root;
    public final HorizontalRulerView2 ruler;

    public WeightHolder(View root, HorizontalRulerView2 ruler) {
        this.root = root;
        this.ruler = ruler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
