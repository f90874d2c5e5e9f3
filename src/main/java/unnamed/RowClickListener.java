package unnamed;

import android.content.Intent;
import android.view.View;

import com.zenlano.kegel.ui.activity.ChecklistActivity;
import com.zenlano.kegel.ui.activity.PersonalInfoActivity;

/**
 * Row click listener; kind picks the owner and what a tap opens.
 * Kind 1: a ChecklistActivity row opens PersonalInfoActivity for its DisclosureSection.
 * Kind 4: a PracticeAdapter card goes to the practice tab's handler; kind 6: an ActionListAdapter
 * row opens the action.
 */
public final class RowClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object value;
    public final int kind;

    public RowClickListener(Object owner, Object value, int kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 1: {
                ChecklistActivity activity = (ChecklistActivity) owner;
                DisclosureSection section = (DisclosureSection) value;
                activity.startActivity(new Intent(activity, PersonalInfoActivity.class)
                        .putExtra("com.zenlano.kegel.extra.PRIVACY_DISCLOSURE_SECTION", section.key));
                return;
            }
            case 4: {
                // A practice card opens through the practice tab's handler.
                PracticeAdapter adapter = (PracticeAdapter) owner;
                int position = ((ItemViewHolder) value).getBindingAdapterPosition();
                if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION) {
                    adapter.callback.onSelectionChanged(position, ((PracticeItem) adapter.getCurrentList().get(position)).state.practice);
                }
                return;
            }
            case 6:
                // An action row of the course page opens its detail, or the membership entry.
                ((ActionListAdapter) owner).host.open((ActionItem) value);
                return;
            default:
                return;
        }
    }
}
