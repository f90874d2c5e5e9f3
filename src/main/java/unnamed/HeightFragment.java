/*
 * Shows a questionnaire page where the user picks a height from 100 to 220 on a vertical ruler.
 * createBinding inflates the layout and wraps its three required views, and initViews stores the
 * host activity. initData fills the ruler, preselects the stored height, and wires the change,
 * accessibility and next-button handlers. initData reads the activity field, so it relies on
 * initViews having run first; onDestroyView drops both the ruler listener and that reference.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.widget.ruler.VerticalRulerView2;

import java.util.ArrayList;

public class HeightFragment extends BaseBindingFragment<FragmentHeightBinding> {

    public WomanQuestionnaireActivity activity;

    @Override
    public final BindingRoot createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.fragment_height, viewGroup, false);
        // missingId moves forward before each lookup, so after a failure it names the first view
        // not found; for example, a layout without tv_next reports tv_next.
        int missingId = R.id.ruler_view;
        VerticalRulerView2 rulerView = (VerticalRulerView2) ViewFinder.findChildViewById(R.id.ruler_view, view);
        if (rulerView != null) {
            missingId = R.id.tv_next;
            AppCompatTextView tvNext = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_next, view);
            if (tvNext != null) {
                missingId = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                if (tvTitle != null) {
                    return new FragmentHeightBinding((NestedScrollView) view, rulerView, tvNext, tvTitle);
                }
            }
        }
        // Reached only when a lookup returned null; the method then returns null.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        activity = (WomanQuestionnaireActivity)requireActivity();
    }

    @Override
    public final void initData() {
        ArrayList<Integer> heightList = new ArrayList<>();
        // Fills 121 entries, one for each whole height from 100 to 220 inclusive, so a list index
        // equals height minus 100.
        for (int i = 100; i <= 220; i++) {
            heightList.add(i);
        }

        // A one-element array lets the ruler's listener update the selection. A stored height of
        // 170 selects index 70, and a height outside 100 to 220 gives an index outside the list.
        final int[] selectedPosition = {
                activity.questionnaireViewModel.getUserInfo().height - 100
        };
        binding.rulerView.setItems(heightList);
        binding.rulerView.setSelectedItem(selectedPosition[0]);
        // The same array and list are also passed below to the adjustable-control helper, so both
        // handlers refer to one selection slot.
        binding.rulerView.setOnSelectedItemChangeListener(new TaskAdapter(this, selectedPosition, heightList, 7));

        ViewAccessibility.setHeading(binding.tvTitle, true);
        ProgressHelper.setupButton(binding.tvNext);

        ProgressHelper.setupAdjustable(binding.rulerView, getString(R.string.questionnaire_height_control), new ConvertConfig(
                this, selectedPosition, heightList, 12, false));

        binding.tvNext.setOnClickListener(new ClickRouter(2, this));
    }

    @Override
    public final void onDestroyView() {
        if (binding != null) {
            // Detaching the listener keeps ruler callbacks from reaching this fragment after its
            // view is gone.
            binding.rulerView.setOnSelectedItemChangeListener(null);
        }
        // Cleared so the fragment keeps no activity reference once its view is destroyed.
        activity = null;
        super.onDestroyView();
    }
}
