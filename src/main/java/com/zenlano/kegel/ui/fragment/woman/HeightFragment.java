/*
 * A questionnaire page where the user picks a height from a picker of values 100 to 220. Next
 * stores the chosen value in the activity's mHeight and moves to page 2003.
 */
package com.zenlano.kegel.ui.fragment.woman;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.FragmentHeightBinding;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

import java.util.ArrayList;
import java.util.List;

public class HeightFragment extends BaseFragment<FragmentHeightBinding> {
    public WomanQuestionnaireActivity activity;

    @Override
    public void initData() {
        activity = (WomanQuestionnaireActivity) getActivity();
    }

    @Override
    public void setupViews() {
        List<Integer> options = new ArrayList<>();
        // This gives 121 values, where index i holds 100 + i.
        for (int i = 100; i < 221; i++) options.add(i);

        binding.heightPicker.setItems(options);
        // Index 65 preselects 165 (100 + 65).
        binding.heightPicker.setSelectedItem(65);

        binding.btnNext.setOnClickListener(v -> {
            // The picker returns an index, and options turns it back into the height value.
            activity.mHeight = options.get(binding.heightPicker.getSelectedItem());
            activity.nextPage(2003);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_height;
    }
}
