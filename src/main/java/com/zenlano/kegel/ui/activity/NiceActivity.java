/*
 * Picks between two whole layouts by the stored CACHE_SEX value instead of toggling views. Both
 * layouts need a view with id back for initView.
 */
package com.zenlano.kegel.ui.activity;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.tencent.mmkv.MMKV;

public class NiceActivity extends BaseActivity {

    /**
     * Set at declaration so that getLayoutId can read it without depending on initPresenter.
     */
    public MMKV mmkv = MMKV.defaultMMKV();

    @Override
    public int getLayoutId() {
        if (mmkv.decodeInt("CACHE_SEX")==1)
            return R.layout.activity_nice_m;
        return R.layout.activity_nice;
    }

    @Override
    public void initPresenter() {
        StatusBarHelper.setStatusBarColor(this,R.color.white,true);
        StatusBarHelper.applyStatusBarStyle(this);
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
