package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.AboutPCActivity2;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;

/**
 * ViewPager2 page callback; kind picks the owner.
 * Kind 0: AboutPCActivity2 moves its page dots to the selected page.
 * Kind 4: ManQuestionnaireActivity announces the question's place.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object owner;

    public PageChangeCallback(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 0:
                ((AboutPCActivity2) owner).updateIndicators(position);
                return;
            case 4: {
                // ManQuestionnaireActivity: the new question's place is read out.
                ManQuestionnaireActivity activity = (ManQuestionnaireActivity) owner;
                ViewAccessibility.announce(((ActivityQuestionnaireManBinding) activity.binding).pager,
                        activity.getString(R.string.questionnaire_page_progress, Math.min(position + 1, 8), 8));
                return;
            }
            default:
                return;
        }
    }
}
