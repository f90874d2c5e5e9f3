/*
 * Shows four tappable cards, each opening its own information screen, under a title that follows
 * the stored CACHE_SEX value. The title is set when the view is built and again whenever an
 * EVENT_CL_USER message arrives over EventBus. Registration happens in initData and ends in
 * onDestroy.
 */
package com.zenlano.kegel.ui.fragment;

import android.text.TextUtils;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.EventBusMessageEvent;
import com.zenlano.kegel.databinding.FragmentMotionBinding;
import com.zenlano.kegel.ui.activity.AboutPCActivity;
import com.zenlano.kegel.ui.activity.HowToDoActivity;
import com.zenlano.kegel.ui.activity.StatementActivity;
import com.zenlano.kegel.ui.activity.WarningActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MotionFragment extends BaseFragment<FragmentMotionBinding>{
    /**
     * Assigned in initData; initView and Event both read it, so initData must have run first.
     */
    public MMKV mmkv;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent eventBusMessageEvent) {
        if (eventBusMessageEvent != null && !TextUtils.isEmpty(eventBusMessageEvent.getmMessage())) {

            // Unlike initView, this branch sets both titles, so a change away from 1 replaces the
            // PC title again.
            if (TextUtils.equals("EVENT_CL_USER", eventBusMessageEvent.getmMessage())) {

                // 按性别切换标题
                int sex = mmkv.decodeInt("CACHE_SEX");
                if (sex == 1) {
                    binding.textView.setText("怎样找到PC肌");
                } else {
                    binding.textView.setText("怎样找到骨盆底肌");
                }

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_motion;
    }

    @Override
    public void initData() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mmkv = MMKV.defaultMMKV();
    }

    @Override
    public void initView() {
        // 按性别切换标题
        int sex = mmkv.decodeInt("CACHE_SEX");
        // decodeInt returns 0 for a missing key, so an unset value keeps whatever title the layout
        // gives.
        if (sex == 1) {
            binding.textView.setText("怎样找到PC肌");
        }

        binding.secondRelativeLayout.setOnClickListener(v -> startActivity(HowToDoActivity.class));

        binding.firstRelativeLayout.setOnClickListener(v -> startActivity(AboutPCActivity.class));

        binding.fourthRelativeLayout.setOnClickListener(v -> startActivity(WarningActivity.class));

        binding.thirdRelativeLayout.setOnClickListener(v -> startActivity(StatementActivity.class));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
