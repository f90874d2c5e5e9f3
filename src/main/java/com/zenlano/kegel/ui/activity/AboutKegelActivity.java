/*
 * Shows the about-Kegel screen. initPresenter styles the status bar and opens the default MMKV
 * store. initView uses the stored CACHE_SEX value to swap the title and subtitle text, then wires
 * the back image and three buttons to open other info screens.
 */
package com.zenlano.kegel.ui.activity;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.ActivityAboutKegelBinding;
import com.tencent.mmkv.MMKV;

public class AboutKegelActivity extends BaseActivity<ActivityAboutKegelBinding> {

    public MMKV mmkv;

    @Override
    public void initPresenter() {
        StatusBarHelper.setStatusBarColor(this,R.color.white,true);
        StatusBarHelper.applyStatusBarStyle(this);
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public void initView() {
        // decodeInt yields 0 when the key is absent, so only a stored 1 replaces the layout's
        // default text. mmkv must already be set by initPresenter.
        if (mmkv.decodeInt("CACHE_SEX")==1){
            mBinding.titleText.setText("凯格尔是一种运动，它可以增强支撑和控制膀胱的PC肌，从而预防或改善尿失禁");
            mBinding.subtitleText.setText("研究证明，凯格尔运动有助于通过增强PC肌来使男性在床上持续更久，提高战斗力，增加性生活的愉悦感");
        }

        mBinding.imageView.setOnClickListener(view -> finish());
        mBinding.thirdButton.setOnClickListener(view -> startActivity(NiceActivity.class));
        mBinding.firstButton.setOnClickListener(view -> startActivity(HowToDoActivity.class));
        mBinding.secondButton.setOnClickListener(view -> startActivity(MeOKActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_kegel;
    }
}
