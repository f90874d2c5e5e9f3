/*
 * Keeps the root view and the vertical height ruler of one questionnaire page; getRoot returns the
 * root it was given.
 */
package unnamed;

import android.view.View;

import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

/** View binding of layout_questionnaire_man_2, the man questionnaire's height page. */
public final class HeightHolder implements BindingRoot {
    public final View root;
    public final VerticalRulerView2 ruler;

    public HeightHolder(View root, VerticalRulerView2 ruler) {
        this.root = root;
        this.ruler = ruler;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
