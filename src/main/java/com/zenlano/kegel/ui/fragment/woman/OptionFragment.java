/*
 * A single page of a multi-step questionnaire. The integer stage picks the question text, the
 * visible options and the reaction to a tap. setupViews fills the texts for the stage in
 * updateQuestionText and registers this fragment as the click listener for four option views and a
 * continue view. A tap on an option first restyles all four options and then calls
 * handleOptionSelected. That call either writes the answer into fields of the host
 * WomanQuestionnaireActivity and calls its nextPage with the next stage, or shows a tip and the
 * continue view, whose later click advances the page from onClick. Every tap dereferences
 * activity, so initActivity must have run before any click arrives.
 */
package com.zenlano.kegel.ui.fragment.woman;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import b.c.a.a.f;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.databinding.FragmentOptionBinding;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.noober.background.drawable.DrawableCreator;

/**
 * The class is its own OnClickListener, so one onClick method serves all five views registered in
 * bindClickListeners and dispatches on the view id.
 */
public class OptionFragment extends BaseFragment<FragmentOptionBinding> implements View.OnClickListener {

    /**
     * A fragment built with the no-argument constructor and no arguments keeps this default and
     * shows stage 1001.
     */
    public int stage = 1001;
    /**
     * Set only in initActivity, by casting getActivity(). All answers and page changes go through
     * it, so it must be set before the first click.
     */
    public WomanQuestionnaireActivity activity;

    /**
     * Lets the framework recreate the fragment; initActivity reads the stage back from the
     * arguments.
     */
    public OptionFragment(){}

    /**
     * Stores the stage both in the field and in the argument bundle. When the framework recreates
     * the fragment through the empty constructor, initActivity reads the same value back.
     */
    public OptionFragment(int stage) {
        this.stage = stage;
        Bundle args = new Bundle();
        args.putInt("stage", stage);
        setArguments(args);
    }


    @Override
    public int getLayoutId() {
        return 2131427418;
    }

    @Override
    public void initActivity() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity type.
        activity = ((WomanQuestionnaireActivity)(getActivity()));
        // With no bundle, the field keeps its current value, which is 1001 by default. A bundle
        // without the "stage" key makes getInt return 0, and no switch in this class has a case
        // for 0.
        if (getArguments() != null) {
            stage = getArguments().getInt("stage");
        }
    }

    @Override
    public void setupViews() {

        // Runs once. A later change to stage does not redraw the texts, so the stage must be final
        // before this call.
        updateQuestionText();
        bindClickListeners();
    }

    /**
     * Used by updateOptionStyles. Each call starts a fresh Builder, and the corner radius comes
     * from f.a(12.0F).
     */
    public final Drawable createNormalBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(f.a(12.0F))
                .setSolidColor(getResources().getColor(2131034115))
                .build();
    }

    /**
     * Same corner radius as createNormalBackground, with a different solid color and an added
     * stroke of width f.a(1.0f) in a third color.
     */
    public final Drawable createSelectedBackground() {
        return new DrawableCreator.Builder()
                .setCornersRadius(f.a(12.0F))
                .setSolidColor(getResources().getColor(2131034179))
                .setStrokeWidth(f.a(1.0f))
                .setStrokeColor(getResources().getColor(2131034164))
                .build();
    }

    /**
     * The first option is registered on its container layoutOption1 and not on tvOption1, while
     * options 2 to 4 register their text views directly. The selected state that the flow reads
     * later therefore lives on layoutOption1.
     */
    public final void bindClickListeners() {
        binding.layoutOption1.setOnClickListener(this);
        binding.tvOption2.setOnClickListener(this);
        binding.tvOption3.setOnClickListener(this);
        binding.tvOption4.setOnClickListener(this);
        binding.tvContinue.setOnClickListener(this);
    }

    public final void updateQuestionText() {
        // Stage 1001 keeps the texts from the layout and only reveals the hint under option 1. Any
        // stage without a case here leaves the layout as inflated. Two-answer questions hide
        // options 3 and 4, and three-answer questions hide only option 4.
        switch (stage) {
            case 1001:
                binding.tvOption1Hint.setVisibility(View.VISIBLE);
                break;
            case 1002:
                binding.tvQuestion.setText("是否是产后妈妈？");
                binding.tvOption1.setText("是");
                binding.tvOption2.setText("否");
                binding.tvOption3.setVisibility(View.GONE);
                binding.tvOption4.setVisibility(View.GONE);
                break;
            case 2004:
                binding.tvQuestion.setText("你的分娩方式？");
                binding.tvOption1.setText("顺产");
                binding.tvOption2.setText("剖宫产");
                binding.tvOption3.setVisibility(View.GONE);
                binding.tvOption4.setVisibility(View.GONE);
                break;
            case 2005:
                binding.tvQuestion.setText("新出生的宝宝是第几胎？");
                binding.tvOption1.setText("一胎");
                binding.tvOption2.setText("二胎以上");
                binding.tvOption3.setVisibility(View.GONE);
                binding.tvOption4.setVisibility(View.GONE);
                break;
            case 2006:
                binding.tvQuestion.setText("宝宝出生多久了？");
                binding.tvOption1.setText("产褥期（0-42天）");
                binding.tvOption2.setText("黄金期（43-180天）");
                binding.tvOption3.setText("理想期（181-365天）");
                binding.tvOption4.setText("有效期（一年以上）");
                // Stages 2006, 3002 to 3005 and 3007 also replace the background image. Stage 3007
                // uses a different resource from the others.
                binding.ivBackground.setBackgroundResource(2131165395);
                break;
            case 3001:
                binding.tvQuestion.setText("你的运动频次？");
                binding.tvOption1.setText("不怎么活动");
                binding.tvOption2.setText("每周1-3次");
                binding.tvOption3.setText("每周4-6次");
                binding.tvOption4.setText("每天坚持运动");
                break;
            case 3002:
                binding.tvQuestion.setText("当前恶露是否排尽？");
                binding.tvOption1.setText("是");
                binding.tvOption2.setText("否");
                binding.tvOption3.setVisibility(View.GONE);
                binding.tvOption4.setVisibility(View.GONE);
                binding.ivBackground.setBackgroundResource(2131165395);
                break;
            case 3003:
                binding.tvQuestion.setText("当前是否便秘？");
                binding.tvOption1.setText("是");
                binding.tvOption2.setText("否");
                binding.tvOption3.setVisibility(View.GONE);
                binding.tvOption4.setVisibility(View.GONE);
                binding.ivBackground.setBackgroundResource(2131165395);
                break;
            case 3004:
                binding.tvQuestion.setText("咳嗽/打喷嚏时是否漏尿？");
                binding.tvOption1.setText("经常");
                binding.tvOption2.setText("偶尔");
                binding.tvOption3.setText("从不");
                binding.tvOption4.setVisibility(View.GONE);
                binding.ivBackground.setBackgroundResource(2131165395);
                break;
            case 3005:
                binding.tvQuestion.setText("是否腹直肌分离？");
                binding.tvOption1.setText("是");
                binding.tvOption2.setText("否");
                binding.tvOption3.setText("不清楚");
                binding.tvOption4.setVisibility(View.GONE);
                binding.ivBackground.setBackgroundResource(2131165395);
                break;
            case 3007:
                binding.tvQuestion.setText("是否做过产后修复？");
                binding.tvOption1.setText("是");
                binding.tvOption2.setText("否");
                binding.tvOption3.setVisibility(View.GONE);
                binding.tvOption4.setVisibility(View.GONE);
                binding.ivBackground.setBackgroundResource(2131165401);
                break;
            case 4001:
                binding.tvQuestion.setText("你近期的状态如何？");
                binding.tvOption1.setText("身体僵硬/疼痛");
                binding.tvOption2.setText("工作/生活压力大");
                binding.tvOption3.setText("免疫力下降，容易生病");
                binding.tvOption4.setVisibility(View.GONE);
                break;
            case 4002:
                binding.tvQuestion.setText("目前生活状态是什么？");
                binding.tvOption1.setText("全职在家带娃");
                binding.tvOption2.setText("在职上班");
                binding.tvOption3.setText("休产假中");
                binding.tvOption4.setText("自由职业");
                break;
            case 4003:
                binding.tvQuestion.setText("预计什么时候回归职场？");
                binding.tvOption1.setText("一个月内");
                binding.tvOption2.setText("一个月到三个月");
                binding.tvOption3.setText("三个月到半年");
                binding.tvOption4.setText("半年以上");
                break;
            case 4004:
                binding.tvQuestion.setText("你每天花在锻炼上的时间有多久？");
                binding.tvOption1.setText("0~15分钟");
                binding.tvOption2.setText("15~30分钟");
                binding.tvOption3.setText("30分钟~1个小时");
                binding.tvOption4.setText("1个小时以上");
                break;
        }
    }

    /**
     * Stages that advance at once call activity.nextPage from here. The tip stages 2006, 3002 to
     * 3005 and 3007 stay on the page and show a tip together with the continue view, and onClick
     * advances them. An id outside the four option ids falls into the same stage branches.
     */
    public final void handleOptionSelected(int optionId) {

        switch (stage) {
            case 1001:
                switch (optionId) {
                    case 2131231119:
                        // The four ids, in the order listed, give mPosterType values 10011 to
                        // 10014. The value is the stage 1001 followed by the case position, so for
                        // example 2131231424 gives 10013.
                        activity.mPosterType = 10011;
                        break;
                    case 2131231423:
                        activity.mPosterType = 10012;
                        break;
                    case 2131231424:
                        activity.mPosterType = 10013;
                        break;
                    case 2131231425:
                        activity.mPosterType = 10014;
                        break;
                }

                // Only id 2131231119 goes to stage 2001, using the two-argument nextPage with
                // true. Every other id, including ids outside the switch, goes to 1002.
                // isRecovered becomes true only for 2131231423.
                boolean isFeamle_women = optionId == 2131231119;
                activity.isRecovered = optionId == 2131231423;

                if (isFeamle_women) {
                    activity.nextPage(2001, true);
                } else {
                    activity.nextPage(1002);
                }
                break;
            case 1002:
                // At stage 1002, id 2131231119 opens a popup and stays on this stage, and any
                // other id moves to 1003.
                if (optionId == 2131231119) {
                    activity.showPostpartumAdvicePopup();
                } else {
                    activity.nextPage(1003);
                }
                break;

            // Stages 2004 and 2005 ignore which option was tapped and simply advance.
            case 2004:
                activity.nextPage(2005);
                break;
            case 2005:
                activity.nextPage(2006);
                break;
            case 2006:
                String descripText = "";
                switch (optionId) {
                    case 2131231119:
                        descripText = "产褥期身体机能严重失衡，要尽快恢复。现在做好产褥操，以后产康花费就少";
                        // The selected flag on layoutOption1 records whether the first period was
                        // chosen, and onClick reads it on continue to choose the next stage.
                        // mBirthDays stores 20061 to 20064 for the four ids in the order listed.
                        binding.layoutOption1.setSelected(true);
                        activity.mBirthDays = 20061;
                        break;
                    case 2131231423:
                        descripText = "你正处于产后修复的黄金期，该阶段是修复好身体的最佳时机，可以快速恢复到产前状态";
                        binding.layoutOption1.setSelected(false);
                        activity.mBirthDays = 20062;
                        break;

                    case 2131231424:
                        descripText = "你正处于产后快速燃脂瘦身的理想时期，抓住这个修复时机，可以瘦身变美变好看";
                        binding.layoutOption1.setSelected(false);
                        activity.mBirthDays = 20063;
                        break;
                    case 2131231425:
                        descripText = "产后多年更需要抓紧时间修复身材，否则身体问题会不断积累，造成更严重的损伤";
                        binding.layoutOption1.setSelected(false);
                        activity.mBirthDays = 20064;
                        break;
                }
                binding.tvTip.setText(descripText);
                binding.layoutTip.setVisibility(View.VISIBLE);
                binding.tvContinue.setVisibility(View.VISIBLE);
                break;
            // Stage 3001 advances to 4001 whatever the option.
            case 3001:
                activity.nextPage(4001);
                break;
            case 3002:
                // Only id 2131231119 shows the tip. Any other id hides it, which clears a tip left
                // by an earlier tap on this same page before continue is pressed.
                if (optionId == 2131231119) {
                    binding.tvTip.setText("子宫恢复排除恶露需要4-6周时间，恶露不尽容易引发细菌感染或伤口难以愈合");
                    binding.layoutTip.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutTip.setVisibility(View.GONE);
                }
                binding.tvContinue.setVisibility(View.VISIBLE);
                break;
            case 3003:
                if (optionId == 2131231119) {
                    binding.tvTip.setText("产后身体虚弱，肠胃功能减弱，肠蠕动慢，且腹部肌肉和盆底组织松弛，容易导致便秘");
                    binding.layoutTip.setVisibility(View.VISIBLE);
                    // The flag on layoutOption1 follows the answer here, but onClick at stage 3003
                    // advances to 3004 whatever its value.
                    binding.layoutOption1.setSelected(true);
                } else {
                    binding.layoutTip.setVisibility(View.GONE);
                    binding.layoutOption1.setSelected(false);
                }
                binding.tvContinue.setVisibility(View.VISIBLE);
                break;
            case 3004:
                // 回答经常或偶尔漏尿时显示提示
                if (optionId == 2131231119 || optionId == 2131231423) {
                    binding.tvTip.setText("盆底肌松弛会导致尿频尿急不尽、妇科炎症反复、性生活不和谐等，需要及时修复！");
                    binding.layoutTip.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutTip.setVisibility(View.GONE);
                }
                binding.tvContinue.setVisibility(View.VISIBLE);
                break;
            case 3005:
                // 回答是或不清楚时显示提示
                if (optionId == 2131231119 || optionId == 2131231424) {
                    binding.tvTip.setText("困扰很多产后妈妈的大肚腩、腰背疼痛等问题，很可能是腹直肌分离导致的！");
                    binding.layoutTip.setVisibility(View.VISIBLE);
                } else {
                    binding.layoutTip.setVisibility(View.GONE);
                }
                binding.tvContinue.setVisibility(View.VISIBLE);
                break;
            case 3007:
                // Stage 3007 shows the same tip for every option.
                binding.tvTip.setText("有超过100w+妈妈在凯格尔训练进行产后修复，并成功解决烦恼，收获健康好身材");
                binding.tvContinue.setVisibility(View.VISIBLE);
                binding.layoutTip.setVisibility(View.VISIBLE);
                break;
            case 4001:
                activity.nextPage(5001);
                break;
            case 4002:
                // At stage 4002 only id 2131231424 passes through 4003 first, and every other id
                // skips straight to 4004. For example, 2131231119 leads to nextPage(4004).
                boolean isOption1 = optionId == 2131231424;
                activity.nextPage(isOption1 ? 4003 : 4004);
                break;
            case 4003:
                activity.nextPage(4004);
                break;
            case 4004:
                // Stage 4004 hands off to stage 50021 whatever the option.
                activity.nextPage(50021);
                break;
        }
    }

    /**
     * The tapped id receives createNormalBackground and the other three receive
     * createSelectedBackground. An id matching none of the four gives all four options the latter.
     */
    public final void updateOptionStyles(int selectedId) {
        boolean option1Selected = selectedId == 2131231119;
        boolean option2Selected = selectedId == 2131231423;
        boolean option3Selected = selectedId == 2131231424;
        boolean option4Selected = selectedId == 2131231425;

        // Update backgrounds
        binding.layoutOption1.setBackgroundDrawable(option1Selected ? createNormalBackground() : createSelectedBackground());
        binding.tvOption2.setBackgroundDrawable(option2Selected ? createNormalBackground() : createSelectedBackground());
        binding.tvOption3.setBackgroundDrawable(option3Selected ? createNormalBackground() : createSelectedBackground());
        binding.tvOption4.setBackgroundDrawable(option4Selected ? createNormalBackground() : createSelectedBackground());

        // Update text colors
        updateTextColor(binding.tvOption1, option1Selected);
        // The hint under option 1 takes the same color as option 1, so both texts of the first row
        // change together.
        updateTextColor(binding.tvOption1Hint, option1Selected);
        updateTextColor(binding.tvOption2, option2Selected);
        updateTextColor(binding.tvOption3, option3Selected);
        updateTextColor(binding.tvOption4, option4Selected);
    }

    public final void updateTextColor(TextView textView, boolean isSelected) {
        // 2131034179 is also the solid color used in createSelectedBackground.
        int color = isSelected ? 2131034179 : 2131034130;
        textView.setTextColor(getResources().getColor(color));
    }


    @Override
    public void onClick(View v) {
        // Each option id restyles first and then handles the answer, so the new styles are applied
        // even when handleOptionSelected immediately moves on to another page.
        switch (v.getId()) {
            case 2131231119:
                updateOptionStyles(v.getId());
                handleOptionSelected(v.getId());
                break;
            case 2131231423:
                updateOptionStyles(v.getId());
                handleOptionSelected(v.getId());
                break;
            case 2131231424:
                updateOptionStyles(v.getId());
                handleOptionSelected(v.getId());
                break;
            case 2131231425:
                updateOptionStyles(v.getId());
                handleOptionSelected(v.getId());
                break;
            case 2131231408:
                // The id 2131231408 only acts on the tip stages. From 2006, it goes to 3002 if
                // layoutOption1 is selected, and otherwise calls showPage3Guide and then goes to
                // 3003. The other steps are 3002 to 3003, 3003 to 3004, 3004 to 3005, 3005 to 3007
                // and 3007 to 4002. Every other stage ignores it.
                switch (stage) {
                    case 2006:
                        if (binding.layoutOption1.isSelected()) {
                            activity.nextPage(3002);
                        } else {
                            activity.showPage3Guide();
                            activity.nextPage(3003);
                        }
                        break;
                    case 3002:
                        activity.nextPage(3003);
                        break;
                    case 3003:
                        activity.nextPage(3004);
                        break;
                    case 3004:
                        activity.nextPage(3005);
                        break;
                    case 3005:
                        activity.nextPage(3007);
                        break;
                    case 3007:
                        activity.nextPage(4002);
                        break;
                }
                break;
        }
    }

}
