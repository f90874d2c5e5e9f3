/*
 * A questionnaire page that shows a carousel of three images, a description with one coloured
 * span, and a Next button. Depending on the activity's isPosterPriority flag, Next either starts
 * solution generation or moves to page 5001.
 */
package com.zenlano.kegel.ui.fragment.woman;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.blankj.utilcode.util.SizeUtils;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.FragmentHelpedBinding;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

public class HelpedFragment extends BaseFragment<FragmentHelpedBinding> {
    public WomanQuestionnaireActivity activity;

    @Override
    public void initData() {
        // Set here and read by the Next click handler.
        activity = (WomanQuestionnaireActivity) getActivity();
    }

    @Override
    public void setupViews() {
        setupBanner();
        // Rewrites the layout's own description text with the highlight applied.
        binding.tvDesc.setText(highlightText(binding.tvDesc.getText().toString()));

        binding.btnNext.setOnClickListener(v -> {
            if (activity.isPosterPriority) {
                activity.startGenerateSolution();
            } else {
                activity.nextPage(5001);
            }
        });
    }

    /**
     * Colours the characters at indices 8 through 13 (setSpan's end of 14 is exclusive). content
     * needs at least 14 characters, or setSpan throws IndexOutOfBoundsException.
     */
    public final SpannableString highlightText(String content) {
        SpannableString spanText = new SpannableString(content);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#00C3A8"));
        spanText.setSpan(highlightSpan, 8, 14, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanText;
    }

    public final void setupBanner() {
        List<Integer> resources = new ArrayList<>();
        resources.add(R.drawable.ic_ex_help1);
        resources.add(R.drawable.ic_ex_help2);
        resources.add(R.drawable.ic_ex_help3);

        //绑定
        binding.banner.setAdapter(new BannerImageAdapter<Integer>(resources) {
                    @Override
                    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
                        holder.imageView.setBackgroundResource(data);
                    }
                }).addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(context))
                .setIndicatorSpace(SizeUtils.dp2px(4.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_helped;
    }
}
