/*
 * Shows the how-to screen. After initPresenter styles the status bar and opens MMKV, initView
 * replaces the title when CACHE_SEX is 1 and makes the back image finish the activity.
 */
package com.zenlano.kegel.ui.activity;

import core.helper.app.display.StatusBarHelper;

import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.R;
import com.zenlano.kegel.databinding.ActivityHowToDoBinding;
import com.tencent.mmkv.MMKV;

public class HowToDoActivity extends BaseActivity<ActivityHowToDoBinding> {

    public MMKV mmkv;

    @Override
    public void initPresenter() {
        StatusBarHelper.setStatusBarColor(this, R.color.white,true);
        StatusBarHelper.applyStatusBarStyle(this);
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public void initView() {
        // Any other stored value, or none, keeps the layout's own title.
        if (mmkv.decodeInt("CACHE_SEX")==1){
            mBinding.titleText.setText("凯格尔通过有规律地收缩PC肌来锻炼这些肌肉");
        }

        mBinding.imageView.setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_how_to_do;
    }
}
