/*
 * Supplies layout id 0 and leaves both the view and data setup hooks empty.
 */
package com.zenlano.kegel.ui.fragment;

import com.zenlano.kegel.BaseFragment;

public class IntroduceFragment extends BaseFragment {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initData() {

    }
}
