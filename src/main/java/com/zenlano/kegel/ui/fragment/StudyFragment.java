/*
 * Shows two pages, AboutFragment and MotionFragment, in a ViewPager under two custom tabs, keeping
 * the tab highlight in step with the page whether the user taps a tab or swipes.
 */
package com.zenlano.kegel.ui.fragment;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.FragmentStudyBinding;
import com.zenlano.kegel.ui.adapter.ViewPagerAdapter;

public class StudyFragment extends BaseFragment<FragmentStudyBinding> {
    public ViewPagerAdapter pagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_study;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(new AboutFragment());
        pagerAdapter.addFragment(new MotionFragment());
        binding.viewPager.setAdapter(pagerAdapter);
        // Sets the starting highlight, since no page-selected callback fires for the initial page.
        highlightFirstTab();

        binding.firstTab.setOnClickListener(v -> {
            // The highlight is also set directly here because tapping the tab of the page already
            // shown changes no page and triggers no callback.
            binding.viewPager.setCurrentItem(0);
            highlightFirstTab();
        });

        binding.secondTab.setOnClickListener(v -> {
            binding.viewPager.setCurrentItem(1);
            highlightSecondTab();
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // There are only two pages, so any position other than 0 highlights the second
                // tab.
                if (position == 0) {
                    highlightFirstTab();
                } else {
                    highlightSecondTab();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Swaps the two text colors and shows only the first tab's indicator; highlightSecondTab does
     * the reverse.
     */
    public final void highlightFirstTab() {
        binding.firstTabText.setTextColor(Color.parseColor("#59D8C6"));
        binding.firstTabIndicator.setVisibility(View.VISIBLE);

        binding.secondTabText.setTextColor(Color.parseColor("#353B55"));
        binding.secondTabIndicator.setVisibility(View.INVISIBLE);
    }

    public final void highlightSecondTab() {
        binding.firstTabText.setTextColor(Color.parseColor("#353B55"));
        binding.firstTabIndicator.setVisibility(View.INVISIBLE);

        binding.secondTabText.setTextColor(Color.parseColor("#59D8C6"));
        binding.secondTabIndicator.setVisibility(View.VISIBLE);
    }
}
