package com.zenlano.kegel.ui.activity;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.ActivityStatementBinding;

/**
 * Information page: statement that the training content is for reference and no medical advice. Its text is in the layout.
 */
public class StatementActivity extends BaseActivity<ActivityStatementBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_statement;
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
