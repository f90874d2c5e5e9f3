/*
 * One page of a three-step guide. The step chosen at construction is kept both in the field and in
 * the fragment arguments. initData restores it from the arguments, and setupViews picks the title,
 * subtitle, body text and illustration for that step. initData has to run before setupViews for a
 * recreated page to show the right step.
 */
package com.zenlano.kegel.ui.fragment;

import android.os.Bundle;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.FragmentAboutPcBinding;

public class AboutPCFragment extends BaseFragment<FragmentAboutPcBinding> {


    /**
     * Values 1 to 3 select content. The field is set by the constructor and replaced from the
     * arguments in initData.
     */
    public int step;

    /**
     * Needed so the framework can create the page itself, in which case the step can come only
     * from arguments.
     */
    public AboutPCFragment() {
    }

    /**
     * The step is written into the arguments as well as the field because only the arguments
     * survive when the system recreates the fragment.
     */
    public AboutPCFragment(int step) {
        this.step = step;
        Bundle args = new Bundle();
        args.putInt("step", step);
        setArguments(args);
    }

    @Override
    public void initData() {
        // A page that the system recreates gets its step back from the arguments.
        if (getArguments() != null) {
            step = getArguments().getInt("step");
        }
    }

    @Override
    public void setupViews() {
        // Only steps 1, 2 and 3 set content. Any other value, including 0 from the no-argument
        // constructor without arguments, leaves the views as the layout inflated them.
        switch (step) {
            case 1:
                binding.tvTitle.setText("首先，充分放松");
                binding.tvSubtitle.setText("First, relax");
                binding.tvContent.setText("无论你现在是坐着、站着还是躺着，请将你的双膝轻轻地分开。");
                // The illustration is set as the view's background, not its image content.
                binding.ivAbout.setBackgroundResource(R.drawable.ic_pc_about_1);
                break;

            case 2:
                binding.tvTitle.setText("其次，注意事项");
                binding.tvSubtitle.setText("matters needing attention");
                binding.tvContent.setText("当你想象中途停止排尿时，请保持正常呼吸，使臀部和腿部等其他肌肉保持放松状态。这样你找到的才是准确的骨盆底肌而不是其他的肌肉。");
                binding.ivAbout.setBackgroundResource(R.drawable.ic_pc_about_2);
                break;

            case 3:
                binding.tvTitle.setText("最后，自行感受");
                binding.tvSubtitle.setText("My own feelings");
                binding.tvContent.setText("通过慢慢地收缩骨盆底肌，你可能会感觉到丁丁向内收缩，蛋蛋略微上升。");
                binding.ivAbout.setBackgroundResource(R.drawable.ic_pc_about_3);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about_pc;
    }
}
