/*
 * A questionnaire page inside WomanQuestionnaireActivity that offers three benefit options. A
 * constructor flag is copied into the arguments and read back in initData, and setupViews uses it
 * to choose between two sets of labels and images. Tapping any of the three option containers
 * rebuilds all three backgrounds and label colours so only the tapped one looks chosen. It then
 * asks the activity to move to page 2001.
 */
package com.zenlano.kegel.ui.fragment.woman;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.FragmentGainsBinding;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.noober.background.drawable.DrawableCreator;

public class GainsFragment extends BaseFragment<FragmentGainsBinding> implements View.OnClickListener {

    /**
     * Set in initData; onClick depends on it, so initData has to run first.
     */
    public WomanQuestionnaireActivity activity;
    /**
     * True selects the page1_content images and their labels; false selects the
     * child_page1_content set.
     */
    public boolean isAdvancedMode = false;

    /**
     * The system recreates the page through this constructor; initData reads isAdvancedMode back
     * from the arguments. Without arguments it stays false, and the page shows the second set of
     * texts and images.
     */
    public GainsFragment() {
    }

    /**
     * The flag also goes into the arguments so a recreated page keeps it.
     */
    public GainsFragment(boolean isAdvancedMode) {
        this.isAdvancedMode = isAdvancedMode;
        Bundle args = new Bundle();
        args.putBoolean("isAdvancedMode", isAdvancedMode);
        setArguments(args);
    }

    @Override
    public void initData() {
        // The page has to be hosted by WomanQuestionnaireActivity, or this cast throws
        // ClassCastException.
        activity = (WomanQuestionnaireActivity) getActivity();
        if (getArguments() != null) {
            isAdvancedMode = getArguments().getBoolean("isAdvancedMode");
        }
    }

    @Override
    public void setupViews() {
        // Each label and its image follow the same flag, so a row's text and picture always come
        // from the same set.
        binding.tvContent1.setText(isAdvancedMode ? "紧致盆底，愉悦性生活" : "更年轻有活力");
        binding.tvContent2.setText(isAdvancedMode ? "预防疾病，提升活力" : "改善亚健康");
        binding.tvContent3.setText(isAdvancedMode ? "产后修复，减少盆底肌损伤" : "提升免疫力");
        binding.ivContent1.setBackgroundResource(isAdvancedMode ? R.drawable.ic_woman_pc_page1_content1 : R.drawable.ic_woman_pc_child_page1_content1);
        binding.ivContent2.setBackgroundResource(isAdvancedMode ? R.drawable.ic_woman_pc_page1_content2 : R.drawable.ic_woman_pc_child_page1_content2);
        binding.ivContent3.setBackgroundResource(isAdvancedMode ? R.drawable.ic_woman_pc_page1_content3 : R.drawable.ic_woman_pc_child_page1_content3);

        // All three containers share this fragment as their listener, and onClick routes by view
        // id.
        binding.clOption1.setOnClickListener(this);
        binding.clOption2.setOnClickListener(this);
        binding.clOption3.setOnClickListener(this);
    }

    public final void selectOption(int viewId) {
        // Update checked states
        boolean option1Checked = (viewId == R.id.cl_option1);
        // Only the option whose id matches is checked. For cl_option2, option 2 gets the main
        // stroke and text colour while options 1 and 3 get stroke_q and text_q; an id matching
        // none leaves all three unchecked.
        boolean option2Checked = (viewId == R.id.cl_option2);
        boolean option3Checked = (viewId == R.id.cl_option3);

        // Set backgrounds
        binding.clOption1.setBackgroundDrawable(option1Checked ? buildCheckedBackground() : buildUncheckedBackground());
        // Every call builds new drawables, so each container gets its own background instance.
        binding.clOption2.setBackgroundDrawable(option2Checked ? buildCheckedBackground() : buildUncheckedBackground());
        binding.clOption3.setBackgroundDrawable(option3Checked ? buildCheckedBackground() : buildUncheckedBackground());

        // Set text colors
        applyTextColor(binding.tvContent1, option1Checked);
        applyTextColor(binding.tvContent2, option2Checked);
        applyTextColor(binding.tvContent3, option3Checked);
    }

    /**
     * The checked background differs from the unchecked one only in stroke colour (main instead of
     * stroke_q). Both have 12dp corners, a white fill and a 1dp stroke.
     */
    public final Drawable buildCheckedBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(12.0F))
                .setSolidColor(getResources().getColor(R.color.bg_white))
                .setStrokeWidth(SizeUtils.dp2px(1.0F))
                .setStrokeColor(getResources().getColor(R.color.main))
                .build();
    }

    public final Drawable buildUncheckedBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(12.0F))
                .setSolidColor(getResources().getColor(R.color.bg_white))
                .setStrokeWidth(SizeUtils.dp2px(1.0F))
                .setStrokeColor(getResources().getColor(R.color.stroke_q))
                .build();
    }

    public final void applyTextColor(TextView label, boolean checked) {
        // Checked labels use the main colour and the others use text_q.
        label.setTextColor(getResources().getColor(checked ? R.color.main : R.color.text_q));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_option1:
            case R.id.cl_option2:
            case R.id.cl_option3:
                selectOption(v.getId());
                // The selection styling is applied first, and then the activity moves on to page
                // 2001.
                activity.nextPage(2001, false);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gains;
    }
}
