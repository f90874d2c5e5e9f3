/*
 * Shows the about screen's four sections, each opening its own activity on tap, and hides the
 * fourth when the stored CACHE_SEX value is 1. initData subscribes the fragment to the default
 * EventBus and gets the default MMKV store. An EVENT_CL_USER message re-reads CACHE_SEX and shows
 * or hides that section again, and onDestroy unregisters the subscriber.
 */
package com.zenlano.kegel.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.EventBusMessageEvent;
import com.zenlano.kegel.databinding.FragmentAboutBinding;
import com.zenlano.kegel.ui.activity.AboutKegelActivity;
import com.zenlano.kegel.ui.activity.MeOKActivity;
import com.zenlano.kegel.ui.activity.NiceActivity;
import com.zenlano.kegel.ui.activity.UnsuitedActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends BaseFragment<FragmentAboutBinding> {

    public MMKV mmkv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initView() {
        // mmkv is assigned only in initData, so this read needs initData to have run first; any
        // other CACHE_SEX value, including an unset key, leaves the section visible.
        if(mmkv.decodeInt("CACHE_SEX")==1){
            binding.sectionFour.setVisibility(View.GONE);
        }
        binding.sectionOne.setOnClickListener(v -> startActivity(AboutKegelActivity.class));
        binding.sectionThree.setOnClickListener(v -> startActivity(NiceActivity.class));
        binding.sectionTwo.setOnClickListener(v -> startActivity(MeOKActivity.class));
        binding.sectionFour.setOnClickListener(v -> startActivity(UnsuitedActivity.class));
    }

    @Override
    public void initData() {
        // The check keeps a repeated initData call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mmkv= MMKV.defaultMMKV();
    }

    /**
     * Delivered on the main thread, so the handler may change view visibility directly; messages
     * other than EVENT_CL_USER are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event != null) {
            if (!TextUtils.isEmpty(event.getmMessage())&&TextUtils.equals("EVENT_CL_USER",event.getmMessage())) {
                if(mmkv.decodeInt("CACHE_SEX")==1){
                    binding.sectionFour.setVisibility(View.GONE);
                }else {
                    binding.sectionFour.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
