/*
 * Builds the profile tab, which shows the user's avatar, nickname, membership state and practice
 * totals. Taps are routed to screens for login, membership, records, feedback, about and settings,
 * to the app market, to the push toggle and to a share sheet. initData registers with EventBus and
 * opens the default MMKV store, which initView and the push toggle read; initView then fills the
 * views and wires the listeners. EventBus messages re-run refreshUserInfo, resetUserInfo or
 * updatePracticeStats, so the page follows login, logout and practice changes made elsewhere. The
 * share sheet is a PopupWindow built on first use and reused after that; it saves, sends or shares
 * one bundled image.
 */
package com.zenlano.kegel.ui.fragment;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import c.d.a.a.e_2;
import c.d.a.a.f;
import c.d.a.a.v;
import c.e.a.b;
import c.j.a.c.d_2;

import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.EventBusMessageEvent;
import com.zenlano.kegel.databinding.FragmentMineBinding;
import com.zenlano.kegel.ui.activity.AboutUsActivity;
import com.zenlano.kegel.ui.activity.FeedBackActivity;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;
import com.zenlano.kegel.ui.activity.SettingActivity;
import com.zenlano.kegel.ui.activity.VipActivity;
import com.zenlano.kegel.ui.activity.VipTestActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mmkv.MMKV;

import common.base.app.util.ToastUtil;
import common.base.app.util.UserInfoUtil;
import common.base.app.util.VipInfoUtil;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding> implements View.OnClickListener {
    /**
     * Default MMKV store, assigned in initData; it holds the CACHE_PUSH_ON_OFF flag that initView
     * reads and onClick flips.
     */
    public MMKV mmkv;

    /**
     * popupWindow, popupView and slideAnimation stay null until the first showSharePopup call
     * creates all three together; later calls reuse them, so the popup listeners are attached only
     * once.
     */
    public PopupWindow popupWindow;
    public View popupView;
    public TranslateAnimation slideAnimation;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent eventBusMessageEvent) {
        if (eventBusMessageEvent != null && !TextUtils.isEmpty(eventBusMessageEvent.getmMessage())) {
            if (TextUtils.equals("EVENT_REFRESH_USER", eventBusMessageEvent.getmMessage())) {
                //刷新用户资料
                refreshUserInfo();
            } else if (TextUtils.equals("EVENT_LOGIN_OUT", eventBusMessageEvent.getmMessage())) {

                //退出登录
                resetUserInfo();

            } else if (TextUtils.equals("EVENT_CL_USER", eventBusMessageEvent.getmMessage())) {

                //刷新练习统计
                updatePracticeStats();

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }


    @Override
    public void initData() {
        // The isRegistered check stops a repeated initData from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        mmkv = MMKV.defaultMMKV();
    }


    @Override
    public void initView() {

        // The flag defaults to true, so the switch shows as on until the user turns it off;
        // onClick uses the same default.
        binding.pushSwitch.setSelected(mmkv.decodeBool("CACHE_PUSH_ON_OFF", true));
        // For the two named channels, one view is always hidden. The share row is also hidden
        // unless membership info exists with vip_state 0; for example, null info or vip_state 1
        // hides it.
        if (TextUtils.equals("xiaomi", MyApplication.getInstance().getChannel()) || TextUtils.equals("honor", MyApplication.getInstance().getChannel())) {
            binding.channelHiddenView.setVisibility(View.GONE);
            if (VipInfoUtil.getVipInfo() == null || VipInfoUtil.getVipInfo().getVip_state() != 0) {
                binding.shareItem.setVisibility(View.GONE);
            }
        }

        refreshUserInfo();

        updatePracticeStats();

        bindClickListeners();

        // 1秒内连续点击显示UID
        binding.uidText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long currentTime = System.currentTimeMillis();
                // The UID appears only when two taps land less than 1000 ms apart. lastClickTime
                // is updated on every tap, so each tap is measured against the one before it.
                if (currentTime - lastClickTime < 1000) {
                    if (UserInfoUtil.getUserInfo() != null){
                        binding.uidText.setText("UID:"+UserInfoUtil.getUserInfo().getId());
                    }
                }
                lastClickTime = currentTime;
            }
        });

    }

    /**
     * Static, so the last tap time is shared by every instance of this fragment and outlives a
     * recreated fragment within the same process.
     */
    public static long lastClickTime;

    // 创建样式化文本
    public final SpannableStringBuilder createStyledText(String text, int textSize, int charsFromEnd) {
        // Styles the leading part and leaves the last charsFromEnd characters plain. For "12天"
        // with 1, start is 3-1=2, so "12" gets the size and color and "天" keeps the view's
        // defaults. A charsFromEnd larger than the text length gives a negative start, which
        // setSpan rejects.
        int start = text.length() - charsFromEnd;
        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        spannable.setSpan(new AbsoluteSizeSpan(textSize), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#59D8C6")), 0, start, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    // 更新练习统计信息
    public final void updatePracticeStats() {
        // With no practice data the method returns without touching the views, so they keep what
        // was shown before, such as the zeros written by resetUserInfo.
        if (UserInfoUtil.getPracticeData() == null) {
            return;
        }

        // 练习天数
        int practiceDays = UserInfoUtil.getPracticeData().getServerData().getTotal_practice_days();
        // charsFromEnd 1 leaves only the "天" suffix unstyled; 7 days renders "7" large and
        // colored.
        binding.practiceDaysText.setText(createStyledText(practiceDays + "天", f.b(28.0F), 1));

        // 练习时长
        double minutes = UserInfoUtil.getPracticeData().getServerData().getTotal_practice_time() / 60L;
        // The total is divided by 60 as a long, so a total of 150 gives 2 and the label reads
        // "2分钟"; charsFromEnd 2 keeps "分钟" unstyled.
        long roundedMinutes = (long) Math.floor(minutes);
        binding.practiceTimeText.setText(createStyledText(roundedMinutes + "分钟", f.b(28.0F), 2));
    }

    /**
     * Every row routes to onClick, which tells the rows apart by view id.
     */
    public final void bindClickListeners() {
        binding.vipButton.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);
        binding.nicknameText.setOnClickListener(this);
        binding.settingItem.setOnClickListener(this);
        binding.aboutItem.setOnClickListener(this);
        binding.feedbackItem.setOnClickListener(this);
        binding.shareItem.setOnClickListener(this);
        binding.rateItem.setOnClickListener(this);
        binding.pushSwitch.setOnClickListener(this);
        binding.recordEntry.setOnClickListener(this);
        binding.recordItem.setOnClickListener(this);
    }

    public final void refreshUserInfo() {
        // The rate row's visibility is set before the null check, so it updates even when no user
        // info is stored.
        if (UserInfoUtil.isRateEnabled()) {
            binding.rateItem.setVisibility(View.VISIBLE);
        } else {
            binding.rateItem.setVisibility(View.GONE);
        }

        // Without user info, the avatar, nickname and membership views keep their current
        // contents.
        if (UserInfoUtil.getUserInfo() == null) {
            return;
        }

        // 设置用户信息
        if (UserInfoUtil.isLogin()) {
            // Avatar and nickname are applied only for a logged-in user with non-empty values;
            // otherwise the existing image and text stay.
            if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo().getWechat_avatar_url())) {
                b.s(context).j()
                        .R(2131165523)
                        .h(2131165523)
                        .u0(UserInfoUtil.getUserInfo().getWechat_avatar_url())
                        .a(c.e.a.q.f.g0())
                        .r0(binding.ivAvatar);
            }

            if (!TextUtils.isEmpty(UserInfoUtil.getUserInfo().getWechat_nickname())) {
                binding.nicknameText.setText(UserInfoUtil.getUserInfo().getWechat_nickname());
            }
        }

        // 设置VIP信息
        if (UserInfoUtil.getUserInfo().getVip_expire_time() != 0) {
            // A nonzero expire time counts as membership, so the button and info text switch to
            // viewing privileges and the badge shows. A zero leaves them untouched, so after
            // logout they keep the texts set by resetUserInfo.
            binding.vipInfoText.setText("查看会员特权");
            binding.vipButton.setText("查看");
            binding.vipBadge.setVisibility(View.VISIBLE);

            // The stored value is in seconds; multiplying by 1000 puts it on the millisecond scale
            // of currentTimeMillis, so 1,700,000,000 becomes 1,700,000,000,000.
            long expireTimeMillis = UserInfoUtil.getUserInfo().getVip_expire_time() * 1000L;
            long currentTime = System.currentTimeMillis();

            // More than 630720000000 ms (7,300 days) still to run shows as lifetime. Anything
            // less, including an expiry already past, shows the expiry date.
            if (expireTimeMillis - currentTime > 630720000000L) {
                binding.vipInfoText.setText("会员总时长: 终身");
            } else {
                String expireDate = v.c(expireTimeMillis, "yyyy-MM-dd");
                binding.vipInfoText.setText("会员总时长: " + expireDate + " 到期");
            }
        }
    }

    // 重置用户信息（登出时调用）
    public final void resetUserInfo() {
        // 重置头像
        binding.ivAvatar.setImageResource(2131165523);

        // 重置昵称
        binding.nicknameText.setText("点击去登录");

        // 重置会员信息
        binding.vipInfoText.setText("开通会员，尊享更多特权");
        binding.vipButton.setText("立即开通");

        // 重置统计信息
        binding.practiceDaysText.setText(createStyledText("0天", f.b(28.0F), 1));
        binding.practiceTimeText.setText(createStyledText("0分钟",f.b(28.0F), 2));

        // Hiding the badge undoes what refreshUserInfo shows for members. The rate row is left as
        // it is, and no stored user or practice data is cleared here.
        binding.vipBadge.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View view) {
        // The ids are generated resource values of the rows bound in bindClickListeners. Ids that
        // share a case act the same, and an id with no case does nothing.
        switch (view.getId()) {
            case 2131231154:
            case 2131231552:
                // Login opens only when the user is logged out; a tap while logged in does
                // nothing.
                if (!UserInfoUtil.isLogin()) {
                    startActivity(LoginActivity.class);
                }
                break;

            case 2131231498:
                // MainActivity.vipUI picks the membership screen: 0 opens VipActivity, and any
                // other value opens VipTestActivity.
                if (MainActivity.vipUI == 0) {
                    startActivity(VipActivity.class);
                } else {
                    startActivity(VipTestActivity.class);
                }
                break;

            case 2131231330:
                showSharePopup();
                break;

            case 2131231578:
            case 2131231581:
                startActivity(RecordActivity.class);
                break;

            case 2131231327:
                startActivity(FeedBackActivity.class);
                break;

            case 2131231324:
                startActivity(AboutUsActivity.class);
                break;

            case 2131231188:
                startActivity(SettingActivity.class);
                break;
            case 2131231326:
                openAppMarket();
                break;
            case 2131231171:
                // Reads the stored flag rather than the switch's selected state, then writes the
                // flipped value to both the view and MMKV so the two stay in step.
                boolean currentState = mmkv.decodeBool("CACHE_PUSH_ON_OFF", true);
                boolean newState = !currentState;

                // 更新UI状态
                binding.pushSwitch.setSelected(newState);
                // 保存偏好设置
                mmkv.encode("CACHE_PUSH_ON_OFF", newState);
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initData, so EventBus stops delivering messages to a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    // 分享弹窗
    public final void showSharePopup() {
        // 第1步：初始化弹窗
        if (popupWindow == null) {
            // 用LayoutInflater把 XML布局文件转成代码中可操作的 View 对象
            popupView = LayoutInflater.from(context).inflate(2131427527, null);

            // 创建弹窗并设置核心参数
            popupWindow = new PopupWindow(popupView,
                    WindowManager.LayoutParams.MATCH_PARENT,  // 弹窗宽度：占满屏幕
                    WindowManager.LayoutParams.WRAP_CONTENT, // 弹窗高度：根据内容自适应
                    true // 弹窗可获取焦点
            );

            // Giving the popup a background, even a transparent one, is what lets this focusable
            // popup close on outside taps.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);

            // Both X values are 0 and Y goes from 1.0 to 0 of the parent height, so the sheet
            // slides up into place from below the bottom edge.
            slideAnimation = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  // X起始位置 = 0
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,  // X结束位置 = 0
                    TranslateAnimation.RELATIVE_TO_PARENT, 1.0f,  // Y起始位置 = 父布局底部
                    TranslateAnimation.RELATIVE_TO_PARENT, 0.0f   // Y结束位置 = 0
            );
            slideAnimation.setInterpolator(new AccelerateInterpolator());
            slideAnimation.setDuration(200); // 动画持续200毫秒

            // The listeners need popupWindow, popupView and slideAnimation to exist, so this call
            // must come after all three are created.
            initPopupListeners();
        }

        // 第2步：在页面底部显示弹窗
        popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0, 0);
        // The animation restarts on every show, and the dimming waits for it to finish.
        popupView.startAnimation(slideAnimation);
    }

    // 监听回调
    public final void initPopupListeners() {

        // The activity window is dimmed only when the 200 ms slide ends, so the sheet is in place
        // before the page darkens.
        slideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dimWindow();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Any dismissal, whether from a button or an outside tap, restores full opacity and undoes
        // dimWindow.
        popupWindow.setOnDismissListener(() -> {
            restoreWindowAlpha();
        });


        // 点击事件
        popupView.findViewById(2131231152).setOnClickListener(v -> {
            // The save may still be waiting on the permission callback after the sheet has closed.
            checkStoragePermissionAndSave();
            popupWindow.dismiss();
        });

        popupView.findViewById(2131231445).setOnClickListener(v -> {
            popupWindow.dismiss();
        });

        popupView.findViewById(2131231527).setOnClickListener(v -> {
            // The two send buttons differ only in the scene value: chat session versus timeline.
            shareImage(SendMessageToWX.Req.WXSceneSession);
            popupWindow.dismiss();
        });

        popupView.findViewById(2131231526).setOnClickListener(v -> {
            shareImage(SendMessageToWX.Req.WXSceneTimeline);
            popupWindow.dismiss();
        });

        popupView.findViewById(2131231525).setOnClickListener(v -> {
            shareImageToQQ();
            popupWindow.dismiss();
        });

        popupView.findViewById(2131231524).setOnClickListener(v -> {
            e_2.a("http://files.example/app.apk");
            popupWindow.dismiss();
        });

    }

    public final void checkStoragePermissionAndSave() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {  // Android 10 以下先申请存储权限
            c.j.a.b.a(this)
                    .b(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .d(new d_2() {
                        @Override
                        public void a(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            // Saving runs only if every requested permission was granted; a denial
                            // ends silently with no message.
                            if (allGranted) {
                                saveImageToGallery();
                            }
                        }
                    });
        } else {
            saveImageToGallery();     // Android 10 及以上直接保存
        }
    }

    public final void saveImageToGallery() {
        // 1. 获取资源文件中的图片
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131165630);

        OutputStream os = null;  // 声明文件输出流，用于存储图片

        try {
            ContentValues contentValues = new ContentValues();
            // The millisecond timestamp keeps file names distinct between saves, for example
            // kegel_1700000000000.png.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "kegel_" + System.currentTimeMillis() + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            // RELATIVE_PATH 列仅在 Android 10 及以上存在
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Files land under Pictures/Kegel. Below Q this column is left out, and the media
                // store chooses the location.
                contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Kegel");
            }

            // 通过ContentResolver插入图片
            Uri imageUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            // A null or empty Uri means the insert failed, so nothing is written.
            if (imageUri == null || TextUtils.isEmpty(imageUri.toString())){
                ToastUtil.show("保存失败");
                return;
            }

            os = context.getContentResolver().openOutputStream(imageUri);
            // The quality value 100 has no effect for lossless PNG. compress returns false when
            // the stream cannot be written.
            if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                ToastUtil.show("保存成功");
            } else {
                ToastUtil.show("保存失败");
            }

        } catch (Exception e) {
            // 捕获并打印保存过程中的异常
            e.printStackTrace();
        } finally {
            // The stream is closed whether compress succeeded, failed or threw. Exceptions inside
            // the try only print a stack trace and show no message to the user.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void shareImage(int scene) {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131165630);
        WXImageObject imageObject = new WXImageObject(bitmap);
        WXMediaMessage wxMediaMessage = new WXMediaMessage();
        wxMediaMessage.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as a per-request transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = wxMediaMessage;
        req.scene = scene;
        // Relies on MainActivity.mWXapi having been created before any share tap.
        MainActivity.mWXapi.sendReq(req);
    }


    public final void shareImageToQQ() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), 2131165630);
        String path;
        try {
            // insertImage writes the bitmap into the media store and returns its content Uri as a
            // string, or null on failure. A SecurityException is folded into the same null path,
            // so both cases show one failure message.
            path = MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    bitmap, null, null);
        } catch (SecurityException e) {
            e.printStackTrace();
            path = null;
        }
        if (path == null) {
            ToastUtil.show("分享失败");
            return;
        }
        Uri uri = Uri.parse(path);

        // 创建 Intent 对象
        Intent shareIntent = new Intent(Intent.ACTION_SEND); // 创建一个发送类型的意图
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 设置标志，确保启动新的任务
        shareIntent.setType("image/jpeg");
        // setPackage limits the send to that one app, so no chooser appears.
        shareIntent.setPackage("com.tencent.mobileqq"); // 限定 QQ 应用
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(shareIntent);
    }


    public final void dimWindow() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        // 0.2 leaves the page at one fifth opacity behind the sheet; restoreWindowAlpha sets it
        // back to 1.0.
        params.alpha = 0.2f;
        getActivity().getWindow().setAttributes(params);
    }

    public final void restoreWindowAlpha() {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1.0f;
        getActivity().getWindow().setAttributes(params);
    }

    public final void openAppMarket() {
        try {
            // 构建市场链接，添加包名参数
            String marketUrl = "market://details?id=" + context.getPackageName();
            Uri uri = Uri.parse(marketUrl);

            // 创建VIEW意图，自动跳转到对应市场应用
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // 启动市场应用，如果有多个市场应用，系统会提供选择
            startActivity(intent);
        } catch (Exception e) {
            // 没有市场应用时提示
            ToastUtil.show("您还没有安装应用市场");
            e.printStackTrace();
        }
    }


}
