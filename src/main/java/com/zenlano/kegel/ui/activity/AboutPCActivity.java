/*
 * Shows the about-PC screen. initPresenter opens the default MMKV store. initView uses CACHE_SEX
 * to choose between the layout's default text and a shorter variant, then makes the back image
 * close the screen.
 */
package com.zenlano.kegel.ui.activity;

import android.view.View;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.ActivityAboutPcBinding;
import com.tencent.mmkv.MMKV;

public class AboutPCActivity extends BaseActivity<ActivityAboutPcBinding> {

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
            mBinding.titleText.setText("怎样找到PC肌");
            mBinding.firstText.setText("可以试着在尿尿的过程中，突然中止憋住，然后慢慢恢复继续尿尿，在此过程中动作的肌肉就是PC肌");
            mBinding.secondText.setText("能够帮你忍住不放屁的肌肉就是PC肌");
            // The variant fills only two points, so GONE removes the subtitle and third text
            // without leaving empty space.
            mBinding.subtitleText.setVisibility(View.GONE);
            mBinding.thirdText.setVisibility(View.GONE);
        }

        mBinding.imageView.setOnClickListener(view -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_pc;
    }
}
