package com.zenlano.kegel.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a ViewPager the fragments collected through addFragment, in the order they were added.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments = new ArrayList<>();

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    //添加fragment
    public void addFragment(Fragment fragment) {
        // Adding a fragment after the pager is attached changes getCount, so the adapter must then
        // be notified.
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself; a position outside the list throws.
        return fragments.get(position);
    }
}
