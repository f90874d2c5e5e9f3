/*
 * Shows one of two alternative views in a single layout. When CACHE_SEX is 1, initView hides
 * firstView and shows secondView; otherwise the layout's own visibility stands.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.ActivityMeOkBinding;
import com.tencent.mmkv.MMKV;

public class MeOKActivity extends BaseActivity<ActivityMeOkBinding> {

    public MMKV mmkv;

    @Override
    public void initPresenter() {
        StatusBarHelper.setStatusBarColor(this,R.color.white,true);
        StatusBarHelper.applyStatusBarStyle(this);
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public void initView() {
        if (mmkv.decodeInt("CACHE_SEX")==1){
            // GONE frees firstView's space for secondView. mmkv must be set by initPresenter
            // first.
            mBinding.firstView.setVisibility(View.GONE);
            mBinding.secondView.setVisibility(View.VISIBLE);
        }

        mBinding.imageView.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_me_ok;
    }
}
