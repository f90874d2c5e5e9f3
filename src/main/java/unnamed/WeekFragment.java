/*
 * Shows the questionnaire's age page. createBinding finds the three required children, and
 * initViews takes the hosting WomanQuestionnaireActivity. initData fills the wheel with the ages,
 * selects the stored age and writes each new pick back to the questionnaire view model. initData
 * reads questionnaire, so initViews must run first. onDestroyView drops the listener and the
 * activity reference.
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
import com.zenlano.kegel.widget.wheelview.AgePickerView;

import java.util.ArrayList;

/**
 * Woman questionnaire page 2001: the age, picked on a wheel from 18 to 70; Next goes on to the
 * height page.
 */
public class WeekFragment extends BaseBindingFragment<WeekBinding> {

    public WomanQuestionnaireActivity questionnaire;

    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_week, container, false);
        // id always holds the child being looked up, so the failure message names the first one
        // missing.
        int id = R.id.age_picker;
        AgePickerView agePicker = ViewFinder.findChildViewById(R.id.age_picker, view);
        if (agePicker != null) {
            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewFinder.findChildViewById(R.id.tv_next, view);
            if (tvNext != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewFinder.findChildViewById(R.id.tv_title, view);
                if (tvTitle != null) {
                    return new WeekBinding((NestedScrollView) view, agePicker, tvNext, tvTitle);
                }
            }
        }
        // Reached when any child is missing; null is returned only if fail returns.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final void initViews() {
        questionnaire = (WomanQuestionnaireActivity) requireActivity();
    }

    @Override
    public final void initData() {
        WeekBinding weekBinding = binding;
        ArrayList<String> ages = new ArrayList<>();
        // 53 entries, "18" through "70", as strings.
        for (int age = 18; age <= 70; age++) {
            ages.add(String.valueOf(age));
        }
        weekBinding.agePicker.setData(ages);
        // The stored age is matched as text against the wheel's strings.
        weekBinding.agePicker.setSelected(String.valueOf(questionnaire.questionnaireViewModel.currentState().age));
        weekBinding.agePicker.setOnSelectListener(item -> {
            // Guards picks that arrive after onDestroyView has cleared the reference. parseInt
            // gets only the digit strings built above.
            if (questionnaire != null) {
                questionnaire.questionnaireViewModel.setAge(Integer.parseInt(item));
            }
        });
        ViewAccessibility.setHeading(weekBinding.tvTitle, true);
        ProgressHelper.setupNextButton(weekBinding.tvNext);
        weekBinding.tvNext.setOnClickListener(new ClickRouter(6, this));
    }

    @Override
    public final void onDestroyView() {
        if (binding != null) {
            // Removing the listener stops picks on a destroyed view from reaching the view model.
            binding.agePicker.setOnSelectListener(null);
        }
        questionnaire = null;
        super.onDestroyView();
    }
}
