/*
 * Supplies the man questionnaire's ViewPager2 pages, one QuestionnaireFragment per position.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The eight pages of the man questionnaire, one QuestionnaireFragment each.
 */
public final class QuestionnaireAdapter extends FragmentStateAdapter {
    public QuestionnaireAdapter(FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position becomes the fragment's page, which indexes QuestionnaireFragment.LAYOUTS,
        // so MAN_PAGE_COUNT must not exceed that array's eight entries.
        return QuestionnaireFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        return ActionQueue.MAN_PAGE_COUNT;
    }
}
