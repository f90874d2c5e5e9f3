/*
 * Shows a weight question as a ruler of whole values from 35 to 100, opened on the stored answer.
 * createBinding inflates the layout and checks its three required views; initViews keeps the host
 * questionnaire activity, which initData then reads, so initViews must run first. The selected
 * index lives in a one-element array shared by the change listener and the ruler control config,
 * and onDestroyView detaches the listener and drops the activity.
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
import com.zenlano.kegel.widget.ruler.HorizontalRulerView2;

import java.util.ArrayList;

public class WeightFragment extends BaseBindingFragment<FragmentWeightBinding> {

    public WomanQuestionnaireActivity activity;

    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_weight, container, false);
        // id follows each lookup so the message names the first missing view; for example, with
        // the ruler found but tv_next missing, it names tv_next.
        int id = R.id.ruler_view;
        HorizontalRulerView2 rulerView = (HorizontalRulerView2) ViewFinder.findChildViewById(R.id.ruler_view, view);
        if (rulerView != null) {
            id = R.id.tv_next;
            AppCompatTextView tvNext = (AppCompatTextView) ViewFinder.findChildViewById(R.id.tv_next, view);
            if (tvNext != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.findChildViewById(R.id.tv_title, view);
                if (tvTitle != null) {
                    return new FragmentWeightBinding((NestedScrollView) view, rulerView, tvNext, tvTitle);
                }
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        activity = (WomanQuestionnaireActivity) requireActivity();
    }

    @Override
    public final void initData() {
        ArrayList<Integer> items = new ArrayList<>();
        for (int i = 35; i <= 100; i++) {
            items.add(i);
        }
        // Index of the current weight within the 35..100 list
        final int[] integer = {activity.questionnaireViewModel.getAnswers().weight - 35};
        // A stored weight of 60 selects index 25, which holds the item 60.
        binding.rulerView.setItems(items);
        binding.rulerView.setSelectedItem(integer[0]);
        binding.rulerView.setOnSelectedItemChangeListener(new TaskAdapter(this, integer, items, 10));

        ViewAccessibility.setAccessibilityHeading(binding.tvTitle, true);
        ProgressHelper.setupNextButton(binding.tvNext);
        ProgressHelper.setupRulerControl(binding.rulerView, getString(R.string.questionnaire_weight_control),
                new ConvertConfig(this, integer, items, 20, false));

        binding.tvNext.setOnClickListener(new ClickRouter(19, this));
    }

    @Override
    public final void onDestroyView() {
        if (binding != null) {
            // Clears the listener so the ruler no longer calls into this fragment after its view
            // is gone.
            binding.rulerView.setOnSelectedItemChangeListener(null);
        }
        activity = null;
        super.onDestroyView();
    }
}
