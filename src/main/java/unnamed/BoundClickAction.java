package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenlano.kegel.ui.activity.V130TutorialActivity;

/**
 * Click listener bound to an owner and a value; kind picks what a tap does.
 * Kind 2: a section card of the course page opens its tutorial.
 */
public final class BoundClickAction implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public BoundClickAction(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 2: {
                CourseFragment fragment = (CourseFragment) owner;
                Intent intent = new Intent(fragment.requireContext(), V130TutorialActivity.class);
                intent.putExtra("v130_tutorial", (SectionItem) value);
                intent.putExtra("v130_gender", fragment.themeMode);
                fragment.startActivity(intent);
                return;
            }
            default:
                return;
        }
    }
}
