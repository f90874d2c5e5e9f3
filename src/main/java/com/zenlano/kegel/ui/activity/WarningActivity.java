/*
 * Static precautions page built from the activity_warning layout. initPresenter sets a white
 * status bar through StatusBarHelper, and tapping the layout's imageView closes the page, as on
 * the other information pages.
 */
package com.zenlano.kegel.ui.activity;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.ActivityWarningBinding;

/**
 * Information page: Kegel training precautions. Its text is in the layout.
 */
public class WarningActivity extends BaseActivity<ActivityWarningBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_warning;
    }

    @Override
    public void initPresenter() {
        StatusBarHelper.setStatusBarColor(this, R.color.white, true);
        StatusBarHelper.applyStatusBarStyle(this);
    }

    @Override
    public void initView() {
        mBinding.imageView.setOnClickListener(v -> finish());
    }
}
