/*
 * Looks up a row's views once, when the holder is created, so binding the row later reads fields
 * instead of searching the view tree.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlano.kegel.R;

/** Row of item_practice: name, duration, avatars of people who trained it, count and status. */
public final class ItemViewHolder extends AdapterViewHolder {
    public final ImageView[] avatarViews;
    public final TextView nameView;
    public final TextView durationView;
    public final TextView peopleView;
    public final TextView statusView;
    public final ImageView iconView;

    public ItemViewHolder(View view) {
        super(view);
        // Holds one avatar slot per id in PracticeAdapter.headImageIds, in the same order. If an
        // id is missing from the row, findViewById returns null and that slot holds null.
        avatarViews = new ImageView[PracticeAdapter.headImageIds.length];
        for (int i = 0; i < avatarViews.length; i++) {
            avatarViews[i] = view.findViewById(PracticeAdapter.headImageIds[i]);
        }
        nameView = view.findViewById(R.id.tv_name);
        durationView = view.findViewById(R.id.tv_duration);
        peopleView = view.findViewById(R.id.tv_count);
        statusView = view.findViewById(R.id.tv_status);
        iconView = view.findViewById(R.id.iv_icon);
    }
}
