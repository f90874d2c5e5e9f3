/*
 * Shows one of four questionnaire posters, picked by posterId, with a background image and two
 * lines of text that depend on variant, then sends the user on from either of its two buttons.
 * initActivity keeps the host activity, initViews fills the views and registers this fragment as
 * the click listener, and onClick chooses the next step from variant and the activity's
 * isPosterPriority flag.
 */
package com.zenlano.kegel.ui.fragment.woman;

import android.view.View;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.FragmentPosterBinding;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;

public class PosterFragment extends BaseFragment<FragmentPosterBinding> implements View.OnClickListener {

    public WomanQuestionnaireActivity activity;

    public int posterId;
    /**
     * Display treats 0 as the first look and any other value as the second, but onClick only
     * branches on exactly 1, so variant 2 shows the second look yet goes to page 50011.
     */
    public int variant = 0;

    public PosterFragment() {
    }

    public PosterFragment(int posterId, int variant) {
        this.posterId = posterId;
        this.variant = variant;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_poster;
    }

    @Override
    public void initActivity() {
        // The host must be a WomanQuestionnaireActivity or the cast throws; onClick relies on this
        // field being set.
        activity = (WomanQuestionnaireActivity) getActivity();
    }

    @Override
    public void initViews() {
        // A posterId outside 10011 to 10014 leaves the layout's own image and text, while both
        // buttons are still wired below.
        switch (posterId) {
            case 10011: {
                binding.ivPoster.setBackgroundResource(variant == 0 ? 2131165573 : 2131165574);
                binding.tvTitle.setText(variant == 0 ? "你是否想拥有" : "你是否想变得");
                // The test is inverted here, so variant 0 gets the second string; cases 10013 and
                // 10014 do the same.
                binding.tvSubtitle.setText(variant != 0 ? "更有吸引力?" : "健康好身材?");
                break;
            }
            case 10012: {
                binding.ivPoster.setBackgroundResource(variant == 0 ? 2131165577 : 2131165578);
                binding.tvTitle.setText(variant == 0 ? "你是否想拥有" : "你是否想变得");
                binding.tvSubtitle.setText(variant == 0 ? "紧致有吸引力?" : "更健康有活力?");
                break;
            }
            case 10013: {
                binding.ivPoster.setBackgroundResource(variant == 0 ? 2131165575 : 2131165576);
                binding.tvTitle.setText(variant == 0 ? "你是否想拥有" : "你是否想变得");
                binding.tvSubtitle.setText(variant != 0 ? "更有吸引力?" : "健康好身材?");
                break;
            }
            case 10014: {
                binding.ivPoster.setBackgroundResource(variant == 0 ? 2131165571 : 2131165572);
                binding.tvTitle.setText(variant == 0 ? "你是否想让身体" : "你是否想让身心");
                binding.tvSubtitle.setText(variant != 0 ? "变得放松愉悦?" : "更健康有活力?");
                break;
            }
        }

        binding.btnTry.setOnClickListener(this);
        binding.llClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        // The try button and the close area lead to the same next step.
        if (vId == binding.btnTry.getId() || vId == binding.llClose.getId()) {
            if (variant == 1) {
                if (activity.isPosterPriority) {
                    activity.nextPage(5002);
                } else {
                    activity.startGenerateSolution();
                }
            } else {
                activity.nextPage(50011);
            }
        }
    }
}
