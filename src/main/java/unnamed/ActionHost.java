package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.zenlano.kegel.ui.activity.V130ActionDetailActivity;

/**
 * The course page as seen by its action list: opens an action's detail (or the membership entry
 * when the action is locked), and re-applies the list when the session's membership changes.
 */
public final class ActionHost implements Observer<Object> {
    public final CourseFragment fragment;

    public ActionHost(CourseFragment fragment) {
        this.fragment = fragment;
    }

    /** Opens the detail page of action; a locked one goes to the membership entry with it. */
    public final void open(ActionItem action) {
        Context context = fragment.requireContext();
        Intent intent = new Intent(context, V130ActionDetailActivity.class);
        intent.putExtra("v130_action", action);
        intent.putExtra("v130_gender", fragment.themeMode);
        if (ActionLocks.isUnlocked(fragment.themeMode, action.id, fragment.getViewModel().isPremium())) {
            fragment.startActivity(intent);
        } else {
            MembershipDialogs.showMembership(context, intent, false);
        }
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.binding != null && fragment.adapter != null) {
            fragment.applyFilters();
            fragment.scheduleRefresh();
        }
    }
}
