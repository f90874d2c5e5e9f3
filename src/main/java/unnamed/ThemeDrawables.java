package unnamed;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/** Builds tab icon selectors from drawables named by theme attributes. */
public final class ThemeDrawables {

    /**
     * The drawable of attrSelected shows in the selected state, the one of attrUnselected otherwise.
     */
    public static StateListDrawable selectorFor(Context context, int attrSelected, int attrUnselected) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_selected},
                ContextCompat.getDrawable(context, resolve(context, attrSelected)));
        selector.addState(new int[0], ContextCompat.getDrawable(context, resolve(context, attrUnselected)));
        return selector;
    }

    private static int resolve(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        return value.resourceId;
    }
}
