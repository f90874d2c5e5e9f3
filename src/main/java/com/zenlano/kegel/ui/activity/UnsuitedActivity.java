package com.zenlano.kegel.ui.activity;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.ActivityUnsuitedBinding;

/**
 * Information page: who should not do Kegel training. Its text is in the layout.
 */
public class UnsuitedActivity extends BaseActivity<ActivityUnsuitedBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_unsuited;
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
