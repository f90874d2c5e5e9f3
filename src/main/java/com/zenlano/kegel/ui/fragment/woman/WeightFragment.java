/*
 * Lets the user pick a weight from 35 to 100 on a horizontal ruler, stores it on the host activity
 * and moves the questionnaire on when the value text is tapped.
 */
package com.zenlano.kegel.ui.fragment.woman;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.FragmentWeightBinding;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

import java.util.ArrayList;
import java.util.List;

public class WeightFragment extends BaseFragment<FragmentWeightBinding> {

    public WomanQuestionnaireActivity activity;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weight;
    }

    @Override
    public void initActivity() {
        activity = (WomanQuestionnaireActivity) getActivity();
    }

    @Override
    public void initViews() {
        List<Integer> list = new ArrayList<>();
        // Builds 66 values, 35 through 100 inclusive.
        for (int i = 35; i < 101; i++) {
            list.add(i);
        }
        binding.horizontalRuler.setItems(list);
        // The ruler works by index, so index 10 preselects 45.
        binding.horizontalRuler.setSelectedItem(10);
        binding.valueText.setOnClickListener(view -> {
            // Maps the ruler's selected index back to a value, e.g. index 0 gives 35.
            int mWeight = list.get(binding.horizontalRuler.getSelectedItem());
            activity.mWeight = mWeight;

            // Page 2004 once the second step is complete, otherwise page 3001.
            activity.nextPage(activity.isCompleteSecondStep ? 2004 : 3001);
        });
    }
}
