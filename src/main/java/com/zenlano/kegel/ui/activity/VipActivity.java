/*
 * Runs a membership purchase screen: three plan cards priced from PriceUtils' config, a choice of
 * Alipay or WeChat Pay, a scrolling notice line, a fixed list of user comments, and a small
 * draggable video that can go full screen. initView fills prices and comments, highlights the
 * lifetime card and selects WeChat by default; card clicks change selectedProduct, which the pay
 * button sends to the order call for the chosen channel. Alipay results come back from a worker
 * thread through mHandler, while WeChat and order identifiers are written to static fields on
 * MainActivity. initPresenter must run before any WeChat call because it sets MainActivity.mWXapi,
 * and its EventBus registration is undone in onDestroy. The fullScreen, moved and position fields
 * are shared by the drag listener, the full-screen toggles and Back handling.
 */
package com.zenlano.kegel.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;

import com.alipay.sdk.app.PayTask;
import com.zenlano.kegel.BaseActivity;
import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.ABTestPriceBean;
import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.CommentBean;
import com.zenlano.kegel.bean.EventBusMessageEvent;
import com.zenlano.kegel.bean.NoticesBean;
import com.zenlano.kegel.bean.PayResult;
import com.zenlano.kegel.bean.WeChatPayBean;
import com.zenlano.kegel.databinding.ActivityVipBinding;
import com.zenlano.kegel.net.ApiCallback;
import com.zenlano.kegel.net.ApiClient;
import com.zenlano.kegel.ui.adapter.CommentAdapter;
import com.zenlano.kegel.ui.dialog.ExitDialog;
import com.zenlano.kegel.utils.PriceUtils;
import com.zenlano.kegel.utils.StatusBarUtils;
import com.zenlano.kegel.utils.ToastUtils;
import com.zenlano.kegel.utils.UserUtils;
import com.zenlano.kegel.widget.GridSpacingItemDecoration;
import com.zenlano.kegel.widget.VerticalScrollTextView;
import com.zenlano.kegel.widget.VideoPlayerController;
import com.noober.background.drawable.DrawableCreator;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mmkv.MMKV;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import unnamed.WxApiHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class VipActivity extends BaseActivity<ActivityVipBinding> implements View.OnClickListener {

    public CommentAdapter commentAdapter;
    public List<CommentBean> commentBeans;
    /**
     * Created in initVideoPlayer; setupDragListener and both full-screen methods use it, so none
     * of them may run before it exists.
     */
    public VideoPlayerController controller;
    // products
    public String quarter_month = "";
    /**
     * quarter_month, year_month and forever_month hold product ids read from the price config by
     * plan index 0, 1 and 2; each stays empty when the config has no plan at that index.
     */
    public String year_month = "";
    public String forever_month = "";

    /**
     * Product id sent when creating either payment order; it stays empty until loadPlanPrices
     * finds a third plan or a card is clicked, and on the test channel initView replaces it with a
     * fixed id.
     */
    public String selectedProduct = "";
    /**
     * Default MMKV store, read only for the CACHE_SEX value that picks the comment set.
     */
    public MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Cancelled and cleared in onDestroy when non-null.
     */
    public CountDownTimer countDownTimer;

    /**
     * Created with the activity, so it runs on the main thread; startAliPay's worker thread posts
     * the SDK result here as what = 1 so the activity start, toast and finish happen on the UI
     * thread. The screen closes after either outcome.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by PayTask.payV2 in startAliPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        startActivity(PayResultActivity.class);
                    } else {
                        // Any status other than the success code shows a toast and records the
                        // failure through UserUtils before the screen finishes.
                        ToastUtils.showText("支付失败");
                        UserUtils.setPayFailed(true);
                    }
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * True while the video fills the screen; while set, the drag listener ignores touches and Back
     * leaves full screen instead of opening the exit dialog.
     */
    public boolean fullScreen = false;

    /**
     * Last clamped bounds of the video container from a drag; exitFullScreen reuses rightPos and
     * bottomPos when moved is set.
     */
    public int leftPos = 0;
    public int topPos = 0;
    public int rightPos = 0;
    public int bottomPos = 0;
    /**
     * Set once a drag ends with enough travel and never cleared in this class, so after the first
     * drag exitFullScreen restores the dragged spot instead of the default margins.
     */
    public boolean moved = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void initPresenter() {
        StatusBarUtils.setStatusBarColor(this, R.color.white, true);
        // The WeChat API the purchase pays through (MainActivity does not register it).
        MainActivity.mWXapi = WxApiHolder.getApi(this);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initView() {
        // Prices load first so selectedProduct holds the lifetime id before the test-channel
        // branch below can replace it; resetYear then highlights the lifetime card to match that
        // default.
        loadPlanPrices();
        loadComments();
        resetYear();

        // WeChat Pay is the default channel; the pay button chooses Alipay only when aliPayItem is
        // selected.
        binding.weChatPayItem.setSelected(true);

        //设置中划线
        binding.quarterOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.yearOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.lifetimeOrigPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        //  点击事件集中管理
        bindClickListeners();
        loadNotices();

        //价格
        if (TextUtils.equals(MyApplication.getInstance().getChannel(), "test")) {
            selectedProduct = "com.zenlano.kegel_1month_ttt";
        }


        initVideoPlayer();
    }

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its result map
     * to mHandler, which does the UI work on the main thread.
     */
    public final void startAliPay(String orderInfo) {

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(VipActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Copies the server-signed fields of payBean into a PayReq and launches WeChat Pay through the
     * API set in initPresenter; the payment outcome is not reported back to this method.
     */
    public final void sendWeChatPay(WeChatPayBean payBean) {
        PayReq request = new PayReq();
        request.appId = payBean.getAppid();
        request.partnerId = payBean.getPartnerid();
        request.prepayId = payBean.getPrepayid();
        request.nonceStr = payBean.getNoncestr();
        request.timeStamp = payBean.getTimestamp();
        // Fixed package value that WeChat's app payment requests use.
        request.packageValue = "Sign=WXPay";
        request.sign = payBean.getSign();

        // The prepay id is kept in a static MainActivity field, so it stays readable after this
        // screen closes.
        MainActivity.prepay_id = payBean.getPrepayid();
        MainActivity.mWXapi.sendReq(request);
    }

    /**
     * Gives the lifetime card the selected background and dark text on all four labels, the
     * struck-through original price in the same colour at lower alpha.
     */
    public final void resetYear() {
        binding.lifetimeCard.setBackground(selectedBackground());
        int color = Color.parseColor("#353B55");
        binding.lifetimeName.setTextColor(color);
        binding.lifetimeMonthPrice.setTextColor(color);
        binding.lifetimePrice.setTextColor(color);
        binding.lifetimeOrigPrice.setTextColor(Color.parseColor("#99353B55"));

    }

    /**
     * Gives the quarter card the selected background and dark text on all four labels.
     */
    public final void resetQuarter() {
        binding.quarterCard.setBackground(selectedBackground());
        int color = Color.parseColor("#353B55");
        binding.quarterName.setTextColor(color);
        binding.quarterMonthPrice.setTextColor(color);
        binding.quarterPrice.setTextColor(color);
        binding.quarterOrigPrice.setTextColor(Color.parseColor("#99353B55"));

    }

    /**
     * Gives the year card the selected styling, the same way resetQuarter styles the quarter card.
     */
    public final void selectQuarter() {
        binding.yearCard.setBackground(selectedBackground());
        int color = Color.parseColor("#353B55");
        binding.yearName.setTextColor(color);
        binding.yearMonthPrice.setTextColor(color);
        binding.yearPrice.setTextColor(color);
        binding.yearOrigPrice.setTextColor(Color.parseColor("#99353B55"));
    }

    /**
     * Gives the year card the unselected styling: plain background, with the per-month label in
     * the accent colour that the selected border uses.
     */
    public final void selectYear() {
        binding.yearCard.setBackground(unselectedBackground());
        int color = Color.parseColor("#353B55");
        binding.yearName.setTextColor(color);
        binding.yearMonthPrice.setTextColor(Color.parseColor("#59D8C6"));
        binding.yearPrice.setTextColor(color);
        binding.yearOrigPrice.setTextColor(Color.parseColor("#99353B55"));
    }

    /**
     * Gives the lifetime card the unselected styling, mirroring selectYear.
     */
    public final void resetLifetime() {
        binding.lifetimeCard.setBackground(unselectedBackground());
        int color = Color.parseColor("#353B55");
        binding.lifetimeName.setTextColor(color);
        binding.lifetimeMonthPrice.setTextColor(Color.parseColor("#59D8C6"));
        binding.lifetimePrice.setTextColor(color);
        binding.lifetimeOrigPrice.setTextColor(Color.parseColor("#99353B55"));
    }

    /**
     * Gives the quarter card the unselected styling, mirroring selectYear.
     */
    public final void selectLifetime() {
        binding.quarterCard.setBackground(unselectedBackground());
        int color = Color.parseColor("#353B55");
        binding.quarterName.setTextColor(color);
        binding.quarterMonthPrice.setTextColor(Color.parseColor("#59D8C6"));
        binding.quarterPrice.setTextColor(color);
        binding.quarterOrigPrice.setTextColor(Color.parseColor("#99353B55"));
    }

    /**
     * Creates an Alipay order for selectedProduct and, when the body carries non-empty order info,
     * starts the SDK flow with getData().toString(); the trade number is kept in a static
     * MainActivity field.
     */
    public final void requestAliPay() {
        showLoading("");
        ApiClient.getInstance().createAliPayOrder(selectedProduct, new ApiCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                if (null != response.body() && !TextUtils.isEmpty(response.body().getData().toString())) {
                    startAliPay(response.body().getData().toString());
                    MainActivity.out_trade_no = response.body().getOut_trade_no();
                }
            }

            @Override
            public void onOtherResponse(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
                // A 201 reply is handled exactly like success, since it also carries order info to
                // pay with.
                if (response.code() == 201) {
                    if (null != response.body() && !TextUtils.isEmpty(response.body().getData().toString())) {
                        startAliPay(response.body().getData().toString());
                        MainActivity.out_trade_no = response.body().getOut_trade_no();
                    }
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {
                Log.e("ali", t.toString());
            }
        });
    }

    /**
     * Checks for WeChat before showing the loader, so no order is requested when the app is
     * missing.
     */
    public final void requestWeChatPay() {
        //判断是否安装微信
        if (!MainActivity.mWXapi.isWXAppInstalled()) {
            ToastUtils.showTextRes(R.string.not_installed_wechat);
            return;
        }
        showLoading("");

        // Creates a WeChat order for selectedProduct; a non-null payload, from success or an HTTP
        // 201 reply, goes to sendWeChatPay.
        ApiClient.getInstance().createWeChatPayOrder(selectedProduct, new ApiCallback<BaseResponseBean<WeChatPayBean>>() {
            @Override
            public void onSuccess(Call<BaseResponseBean<WeChatPayBean>> call, Response<BaseResponseBean<WeChatPayBean>> response) {
                if (null != response.body() && null != response.body().getData()) {
                    sendWeChatPay(response.body().getData());
                }
            }

            @Override
            public void onOtherResponse(Call<BaseResponseBean<WeChatPayBean>> call, Response<BaseResponseBean<WeChatPayBean>> response) {
                if (response.code() == 201) {
                    if (null != response.body() && null != response.body().getData()) {
                        sendWeChatPay(response.body().getData());
                    }
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }

    /**
     * Lets the user drag the small video container. Each move calls layout() directly for instant
     * feedback, clamped to the screen. On release the final bounds become margins, since positions
     * set by layout() are replaced by the next layout pass while margins persist.
     */
    public final void setupDragListener() {
        RelativeLayout layout = binding.videoContainer;

        controller.setTouchListener(new VideoPlayerController.VideoTouchListener() {
            // lastX and lastY track the previous event for per-step deltas; downX and downY keep
            // the press point so the release can measure total travel.
            public int lastX;
            public int lastY;
            public int downX;
            public int downY;
            public int upX;
            public int upY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging is off while the video is full screen.
                if (fullScreen) {
                    return false;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 获取手指初始位置
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:

                        // 计算手指移动了多少
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;

                        // 移动视频窗口
                        leftPos = layout.getLeft() + dx;
                        topPos = layout.getTop() + dy;
                        rightPos = layout.getRight() + dx;
                        bottomPos = layout.getBottom() + dy;

                        //容错处理
                        if (leftPos < 0) {
                            leftPos = 0;
                            rightPos = leftPos + layout.getWidth();
                        }

                        if (rightPos > ScreenUtils.getScreenWidth()) {
                            rightPos = ScreenUtils.getScreenWidth();
                            leftPos = rightPos - layout.getWidth();
                        }

                        if (topPos < 0) {
                            topPos = 0;
                            bottomPos = topPos + layout.getHeight();
                        }

                        if (bottomPos > ScreenUtils.getScreenHeight()) {
                            bottomPos = ScreenUtils.getScreenHeight();
                            topPos = bottomPos - layout.getHeight();
                        }

                        layout.layout(leftPos, topPos, rightPos, bottomPos);

                        // 将当前的位置再次设置
                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();

                        break;

                    case MotionEvent.ACTION_UP:
                        upX = (int) event.getRawX();
                        upY = (int) event.getRawY();

                        int xDistance = Math.abs(upX - downX);
                        int yDistance = Math.abs(upY - downY);
                        // A touch counts as a drag only when it moved at least 3 px on either axis.
                        // Otherwise it returns false, so a tap still reaches the controller.
                        if (xDistance >= 3 || yDistance >= 3) {
                            moved = true;
                            //更新位置
                            LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) layout.getLayoutParams();
                            int left = leftPos;
                            int top = topPos;
                            int screen = ScreenUtils.getScreenWidth();
                            int right = screen - rightPos;
                            int parentHeight = ((View) layout.getParent()).getHeight();
                            int bottom = parentHeight - bottomPos;
                            layoutParam.setMargins(left, top, right, bottom);
                            // Size is reset to the same 98 x 180 dp window that exitFullScreen
                            // uses.
                            layoutParam.width = SizeUtils.dp2px(98);
                            layoutParam.height = SizeUtils.dp2px(180);
                            layout.setLayoutParams(layoutParam);

                            return true;
                        }

                        break;
                }

                return false;
            }
        });

    }

    /**
     * Starts the video at once from the beginning in the small container; the controller's
     * listener switches to full screen, and the drag listener is attached only after the
     * controller exists because setupDragListener uses it.
     */
    public final void initVideoPlayer() {
        controller = new VideoPlayerController(this);
        controller.setTitle("");

        binding.videoPlayer.setPlayerType(222);

        binding.videoPlayer.setUp("http://media.example/excel_video/kegel.mp4", null);
        binding.videoPlayer.setController(controller);
        binding.videoPlayer.continueFromLastPosition(false);
        binding.videoPlayer.start();
        controller.setListener(() -> {
            enterFullScreen();
        });

        setupDragListener();

    }

    /**
     * Stretches both the container and the player to ScreenUtils.getScreenWidth() by ScreenUtils.getScreenHeight() with zero margins. Setting
     * fullScreen turns off dragging and makes Back leave full screen instead of opening the exit
     * dialog.
     */
    public final void enterFullScreen() {

        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        videoParams.width = ScreenUtils.getScreenWidth();
        videoParams.height = ScreenUtils.getScreenHeight();
        int left = SizeUtils.dp2px(0);
        int top = SizeUtils.dp2px(0);
        int right = SizeUtils.dp2px(0);
        int bottom = SizeUtils.dp2px(0);
        videoParams.leftMargin = left;
        videoParams.topMargin = top;
        videoParams.rightMargin = right;
        videoParams.bottomMargin = bottom;
        binding.videoContainer.setLayoutParams(videoParams);

        // The player sits inside the container with its own RelativeLayout size, so it is
        // stretched too; resizing only the container would leave the player at 98 x 180 dp.
        RelativeLayout.LayoutParams videoParams_ = (RelativeLayout.LayoutParams) binding.videoPlayer.getLayoutParams();
        videoParams_.width = ScreenUtils.getScreenWidth();
        videoParams_.height = ScreenUtils.getScreenHeight();
        int left_ = SizeUtils.dp2px(0);
        int top_ = SizeUtils.dp2px(0);
        int right_ = SizeUtils.dp2px(0);
        int bottom_ = SizeUtils.dp2px(0);
        videoParams_.leftMargin = left_;
        videoParams_.topMargin = top_;
        videoParams_.rightMargin = right_;
        videoParams_.bottomMargin = bottom_;
        binding.videoPlayer.setLayoutParams(videoParams_);


        fullScreen = true;
        // Swapping closeVideoButton for videoBackButton here is reversed in exitFullScreen.
        controller.setFull(fullScreen);
        binding.closeVideoButton.setVisibility(View.GONE);
        binding.videoBackButton.setVisibility(View.VISIBLE);

    }

    /**
     * Shrinks container and player back to 98 x 180 dp. Only right and bottom margins are set, so
     * left and top keep the zeros enterFullScreen gave them. Without a drag the default 15 dp and
     * 175 dp offsets apply; after one, margins are rebuilt from rightPos and bottomPos as on drag
     * release.
     */
    public final void exitFullScreen() {
        LinearLayout.LayoutParams videoParams = (LinearLayout.LayoutParams) binding.videoContainer.getLayoutParams();
        videoParams.width = SizeUtils.dp2px(98);
        videoParams.height = SizeUtils.dp2px(180);
        if (!moved) {
            int right = SizeUtils.dp2px(15);
            int bottom = SizeUtils.dp2px(175);
            videoParams.rightMargin = right;
            videoParams.bottomMargin = bottom;
        } else {
            int right = ScreenUtils.getScreenWidth() - rightPos;
            int bottom = ((View) binding.videoContainer.getParent()).getHeight() - bottomPos;
            videoParams.rightMargin = right;
            videoParams.bottomMargin = bottom;
        }

        binding.videoContainer.setLayoutParams(videoParams);

        RelativeLayout.LayoutParams videoParams_ = (RelativeLayout.LayoutParams) binding.videoPlayer.getLayoutParams();
        videoParams_.width = SizeUtils.dp2px(98);
        videoParams_.height = SizeUtils.dp2px(180);
        binding.videoPlayer.setLayoutParams(videoParams_);


        fullScreen = false;
        controller.setFull(fullScreen);
        // Passing the now-false flag also hides the controller's top and bottom bars.
        controller.setTopBottomVisible(fullScreen);
        binding.closeVideoButton.setVisibility(View.VISIBLE);
        binding.videoBackButton.setVisibility(View.GONE);
    }

    /**
     * Fills commentBeans with eleven fixed entries chosen by the stored CACHE_SEX value, clearing
     * and reusing the list so the adapter keeps pointing at the same object.
     */
    public final void loadComments() {

        if (null == commentBeans) {
            commentBeans = new ArrayList<>();
        } else {
            commentBeans.clear();
        }

        // Value 1 picks the first set; any other value, including the 0 MMKV returns for a missing
        // key, picks the second.
        if (mmkv.decodeInt("CACHE_SEX") == 1) {
            int[] icons = {R.drawable.icon_head_1_man, R.drawable.icon_head_2_man, R.drawable.icon_head_3_man, R.drawable.icon_head_4_man, R.drawable.icon_head_5_man, R.drawable.icon_head_6_man, R.drawable.icon_head_7_man, R.drawable.icon_head_8_man, R.drawable.icon_head_9_man, R.drawable.icon_head_10_man, R.drawable.icon_head_11_man};
            String[] names = {"清风徐来", "木子", "老周", "江北", "小林", "Rover", "Kite", "Lumen", "一杯清茶", "大树", "云端的鱼"};
            String[] comments = {"界面简洁明快，不看手机跟着口令做可以更专注于动作本身，结合了快慢锻炼方式，坚持锻炼，真的有效，感觉很不错。",
                    "有了凯格尔这个软件很好，带着你训练，可以更好的坚持下去，通过这几天的坚持，可以感受到明显的变化，感觉很不错，跟着语音提醒做，比自己做有效果，相信长期坚持一定会达到自己满意的效果",
                    "感谢感谢，医生让做康复治疗，需要呼气收紧PC肌，跟着这个凯格尔每天做几分钟，其它都很easy！加油！",
                    "朋友介绍，怀着试试看的心态下载了这个凯格尔训练，本来没抱什么希望，结果用着用着感觉已经有明显效果了",
                    "跟着这个凯格尔每天做几分钟，在家随时随地都可以练习，坚持下来真的不一样，经过锻炼后身体慢慢恢复到了理想状态，真的不错，值得推荐",
                    "非常好用的训练软件，打开手机就能练习，每天坚持做，效果很明显，夫妻生活和谐了很多，而且又没有副作用，很有意思",
                    "好用，刚开始看朋友在使用，没事干也试着下载练了一段时间，开始觉得没那么回事，现在已经信心爆棚，必须来点个赞",
                    "每次训练都感觉有进步，特别有成就感，现在练了一个月了，自我感觉情况正在好转，很多难度可以选择，按天数训练能促进自己坚持，不错",
                    "在这上边终于学会了正确的凯格尔运动，经过锻炼有不错的改善！感情也更加甜蜜了，会一直坚持下去的",
                    "网上信息太乱了，也不知道凯格尔运动究竟要怎么做才对，使用了这个软件之后，轻松就学会了，从难度1开始练起，现在难度4了，提升感是能感觉到的",
                    "不得不说做的很用心，教会我做PC肌训练的方法，里边有语音提示，普通小白也可以快速上学会，里边还有好多了解PC肌的知识，让我更加注重到了它的重要性"};
            // The bound 11 matches the length of each of the three arrays, so changing an array
            // means changing this bound too.
            for (int i = 0; i < 11; i++) {
                CommentBean bean = new CommentBean();
                bean.setIcon(icons[i]);
                bean.setName(names[i]);
                bean.setContent(comments[i]);
                commentBeans.add(bean);
            }
        } else {
            int[] icons = {R.drawable.icon_head_1, R.drawable.icon_head_2, R.drawable.icon_head_3, R.drawable.icon_head_4, R.drawable.icon_head_5, R.drawable.icon_head_6, R.drawable.icon_head_7, R.drawable.icon_head_8, R.drawable.icon_head_9, R.drawable.icon_head_10, R.drawable.icon_head_11};
            String[] names = {"Mira Lane", "奶茶不加糖", "北川", "晚风轻轻", "小雨点", "Pebble", "Maple", "糖糖", "安安", "豆沙包", "柠檬水"};
            String[] comments = {"居家的盆底肌修复apρ。产后直待在家里带孩子，真的很无聊在家刷抖音看到，刚好也有产后轻度脱垂，抱着试试的态度坚持有4个月了，每天在家躺着坐着都有锻炼，脱垂改善了，身材也比之前好多了，嘿嘿！",
                    "产后膨出真的太难受了，当妈之后才知道盆底肌松弛会引起这么多问题，还好使用了这个软件，坚持使用到现在有3个月了，上次去医院检查，肌力提高了，漏尿情况也改善了很多，很庆幸，还好没放弃，一直坚持到现在，还会继续坚持下去的!",
                    "产后真的要注意身体恢复，尤其是盆底肌问题，我是产后漏尿还有子宫脱垂，跟着凯格尔锻炼修复盆底肌，改善漏尿问题~",
                    "我比较懒，顺产三个孩子。跟着这个凯格尔每天做几分钟，老公夸我恢复的跟没生娃一样",
                    "天天晚上下班跟着做两下，差不多两个星期了，我感觉漏尿真的有改善，其它的嘛还在训练中",
                    "我闺蜜给我推荐的凯格尔，跟着上面的提示做，她说她表姐生完宝宝三年了不知道为啥突然漏尿，跟着锻炼了一个月左右就好了",
                    "我两个都是顺产，老大今年5岁4个月，老二3岁7个月，肚子还大的跟怀孕三个月一样，跟着凯格尔练习肚子小好多",
                    "有点子宫脱垂，还有阴道壁膨出，每次骑电动车总是换着姿势，跟着凯格尔练习了几天，感觉骑车没那么多不舒服了。感谢感谢",
                    "我生完老大有点漏尿，产后坚持做了一段时间感觉有改善后就放弃了。这次二胎怀孕漏尿情况特别严重，说话稍微大声一些就会漏，我才真正把凯格尔当回事开始练习。",
                    "产后锻炼，需要呼气收紧盆底肌，吸气放松盆底肌。还需要注意腹部，臀部，大腿内侧保持放松。",
                    "跟着里面的训练计划，训练了一段时间确实和之前不一样了，有明显感受，界面简洁不哆嗦，每次锻炼时间也不长，零散时间练起来"};
            for (int i = 0; i < 11; i++) {
                CommentBean bean = new CommentBean();
                bean.setIcon(icons[i]);
                bean.setName(names[i]);
                bean.setContent(comments[i]);
                commentBeans.add(bean);
            }
        }

        // The first call builds the adapter, layout manager and 24 dp spacing; later calls, such
        // as from EVENT_CL_USER, only swap the data so the decoration is not added a second time.
        if (null == commentAdapter) {
            commentAdapter = new CommentAdapter(commentBeans);

            binding.commentRecycler.setLayoutManager(new LinearLayoutManager(this));
            //添加item间距
            binding.commentRecycler.addItemDecoration(new GridSpacingItemDecoration(1,
                    SizeUtils.dp2px(24), false));
            binding.commentRecycler.setAdapter(commentAdapter);
        } else {
            commentAdapter.setNewData(commentBeans);
        }


    }

    /**
     * Renders only the first character at 12 sp, which shrinks the leading ¥ of each per-month
     * label. The source must be non-empty, since the span ends at index 1.
     */
    public final SpannableString smallFirstChar(String source) {
        SpannableString spannableString = new SpannableString(source);
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(SizeUtils.sp2px(12));
        spannableString.setSpan(sizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * Builds a new drawable on every call, so each card gets its own instance: light fill, 2 dp
     * accent border, 8 dp corners.
     */
    public final Drawable selectedBackground() {
        Drawable creator = new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(8))
                .setSolidColor(Color.parseColor("#E2F7FC"))
                .setStrokeWidth(SizeUtils.dp2px(2))
                .setStrokeColor(Color.parseColor("#59D8C6"))
                .build();
        return creator;
    }

    /**
     * Same shape as selectedBackground, with a white fill and a light grey border.
     */
    public final Drawable unselectedBackground() {
        Drawable creator = new DrawableCreator.Builder()
                .setCornersRadius(SizeUtils.dp2px(8))
                .setSolidColor(Color.parseColor("#FFFFFF"))
                .setStrokeWidth(SizeUtils.dp2px(2))
                .setStrokeColor(Color.parseColor("#EFEFEF"))
                .build();
        return creator;
    }

    /**
     * Lets the notice view ask for fresh data: each onRefresh calls loadNotices again.
     */
    public VerticalScrollTextView.ViewCallback callback = new VerticalScrollTextView.ViewCallback() {
        @Override
        public void onRefresh() {
            loadNotices();
        }
    };

    /**
     * Fetches notices and starts scrolling only when the list is non-empty; a missing or empty
     * list leaves the view unchanged, and failures are ignored.
     */
    public final void loadNotices() {
        ApiClient.getInstance().getNotices(new ApiCallback<BaseResponseBean<NoticesBean>>() {
            @Override
            public void onOtherResponse(Call<BaseResponseBean<NoticesBean>> call, Response<BaseResponseBean<NoticesBean>> response) {

            }

            @Override
            public void onSuccess(Call<BaseResponseBean<NoticesBean>> call, Response<BaseResponseBean<NoticesBean>> response) {
                NoticesBean bean = response.body().getData();
                if (null != bean) {
                    if (null != bean.getNotices() && bean.getNotices().size() > 0) {
                        binding.noticeTextView.setTextList(bean.getNotices());
                        binding.noticeTextView.startScroll();
                    }
                }
            }

            @Override
            public void onFailure(Call<?> call, Throwable t) {

            }
        });
    }

    /**
     * Routes the listed views to onClick, which tells them apart by view id; the notice view gets
     * the refresh callback instead.
     */
    public final void bindClickListeners() {
        binding.noticeTextView.setViewCallback(callback);
        binding.backButton.setOnClickListener(this);
        binding.quarterCard.setOnClickListener(this);
        binding.yearCard.setOnClickListener(this);
        binding.lifetimeCard.setOnClickListener(this);
        binding.aliPayText.setOnClickListener(this);
        binding.aliPayItem.setOnClickListener(this);
        binding.aliPayIcon.setOnClickListener(this);
        binding.weChatPayText.setOnClickListener(this);
        binding.weChatPayItem.setOnClickListener(this);
        binding.weChatPayIcon.setOnClickListener(this);
        binding.payButton.setOnClickListener(this);
        binding.closeVideoButton.setOnClickListener(this);
        binding.videoBackButton.setOnClickListener(this);
    }

    /**
     * Reads plans by position: index 0 fills the quarter card, 1 the year card, 2 the lifetime
     * card, and further entries are ignored. When the config is missing or empty, no card text or
     * product id changes.
     */
    public final void loadPlanPrices() {
        if (null != PriceUtils.getPriceConfig() && null != PriceUtils.getPriceConfig().getInitial() && PriceUtils.getPriceConfig().getInitial().size() > 0) {
            List<ABTestPriceBean> plans = PriceUtils.getPriceConfig().getInitial();
            for (int i = 0; i < plans.size(); i++) {
                int index = i;
                switch (index) {
                    case 0:
                        //季
                        quarter_month = plans.get(index).getProduct_unique_id();
                        binding.quarterName.setText(plans.get(index).getName());
                        // Per-month price is price / 3 to one decimal, rounded half up: a price of
                        // 99 shows ¥33.0/月.
                        BigDecimal month_one = new BigDecimal(plans.get(index).getPrice());
                        BigDecimal month_one_value = new BigDecimal("3");
                        binding.quarterMonthPrice.setText("" + "¥" + (month_one.divide(month_one_value, 1, BigDecimal.ROUND_HALF_UP) + "/月"));
                        binding.quarterOrigPrice.setText("" + "¥" + plans.get(index).getOrig_price());
                        binding.quarterPrice.setText("" + "¥" + plans.get(index).getPrice() + "/季");

                        break;
                    case 1:
                        year_month = plans.get(index).getProduct_unique_id();
                        binding.yearName.setText(plans.get(index).getName());
                        // Same rule over 12 months: a price of 199 gives 16.583..., shown as
                        // ¥16.6/月.
                        BigDecimal version_month = new BigDecimal(plans.get(index).getPrice());
                        BigDecimal version_month_value = new BigDecimal("12");
                        binding.yearMonthPrice.setText("" + "¥" + (version_month.divide(version_month_value, 1, BigDecimal.ROUND_HALF_UP)) + "/月");
                        binding.yearOrigPrice.setText("" + "¥" + plans.get(index).getOrig_price());
                        binding.yearPrice.setText("" + "¥" + plans.get(index).getPrice() + "/年");
                        break;
                    case 2:
                        // The lifetime plan becomes the default purchase, matching the card
                        // resetYear highlights in initView.
                        selectedProduct = forever_month = plans.get(index).getProduct_unique_id();
                        binding.lifetimeName.setText(plans.get(index).getName());
                        // This per-month label is a fixed string, not derived from the plan price.
                        binding.lifetimeMonthPrice.setText("" + "¥" + "0.1" + "/月");
                        binding.lifetimeOrigPrice.setText("" + "¥" + plans.get(index).getOrig_price());
                        binding.lifetimePrice.setText("" + "¥" + plans.get(index).getPrice() + "/终身");
                        break;
                    default:
                        break;
                }
            }
            // Applied after the loop, once each label holds its final ¥-prefixed text.
            binding.quarterMonthPrice.setText(smallFirstChar(binding.quarterMonthPrice.getText().toString()));
            binding.yearMonthPrice.setText(smallFirstChar(binding.yearMonthPrice.getText().toString()));
            binding.lifetimeMonthPrice.setText(smallFirstChar(binding.lifetimeMonthPrice.getText().toString()));
        }

    }

    @Override
    public void onBackPressed() {
        // Full screen only shrinks the video; otherwise the exit dialog decides whether to finish.
        if (fullScreen) {
            exitFullScreen();
        } else if (!fullScreen) {
            showExitDialog();
        }
    }

    @Override
    public void onClick(View v) {
        // Three ids each select Alipay or WeChat; only aliPayItem's selected state is read when
        // paying, so each branch sets both items.
        switch (v.getId()) {
            case R.id.iv_alipay:
            case R.id.iv_select_alipay:
            case R.id.rl_alipay:
                binding.aliPayItem.setSelected(true);
                binding.weChatPayItem.setSelected(false);
                break;
            case R.id.iv_back:
                showExitDialog();
                break;
            case R.id.iv_close_video:
                // Hides the video and releases the shared player; onDestroy releases it again.
                binding.videoContainer.setVisibility(View.GONE);
                NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
                break;
            case R.id.iv_screen_exit:
                exitFullScreen();
                break;
            case R.id.iv_select_wechat_pay:
            case R.id.iv_wechat:
            case R.id.rl_wechat_pay:
                binding.aliPayItem.setSelected(false);
                binding.weChatPayItem.setSelected(true);
                break;
            case R.id.layout_half_a_year:
            case R.id.layout_lifelong:
            case R.id.layout_quarter:
                onPlanSelected(v.getId());
                break;
            case R.id.tv_open_vip:
                // 判断用户是否登录，未登录，跳转登录页面
                if (!UserUtils.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                // Anything other than a selected aliPayItem goes to WeChat Pay.
                if (binding.aliPayItem.isSelected()) {
                    requestAliPay();
                } else {
                    requestWeChatPay();
                }
                break;
            default:
                break;

        }
    }

    /**
     * Each case sets MainActivity.price and selectedProduct, then restyles all three cards through
     * the helpers above. R.id.layout_half_a_year leaves only the year card selected,
     * R.id.layout_lifelong only the lifetime card, and R.id.layout_quarter only the quarter card.
     */
    public final void onPlanSelected(int id) {
        // MainActivity.price gets 0, 1 or 2, the same order loadPlanPrices uses for the quarter,
        // year and lifetime plans.
        switch (id) {
            case R.id.layout_half_a_year:
                MainActivity.price = 1;
                selectedProduct = year_month;
                selectLifetime();
                selectQuarter();
                resetLifetime();
                break;
            case R.id.layout_lifelong:
                MainActivity.price = 2;
                selectedProduct = forever_month;
                selectLifetime();
                selectYear();
                resetYear();
                break;
            case R.id.layout_quarter:
                MainActivity.price = 0;
                selectedProduct = quarter_month;
                resetQuarter();
                selectYear();
                resetLifetime();
                break;

            default:
                break;
        }
    }

    /**
     * Confirm dismisses and finishes; cancel only dismisses. The listener is attached right after
     * show(), within the same main-thread call, so it is in place before any tap.
     */
    public final void showExitDialog() {
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.show();
        exitDialog.setOnDialogClickListener(new ExitDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                exitDialog.dismiss();
                finish();
            }

            @Override
            public void onCancel() {
                exitDialog.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in initPresenter.
        EventBus.getDefault().unregister(this);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses with the activity.
        NiceVideoPlayerManager.instance().suspendNiceVideoPlayer();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so playback resumes when the screen returns from a
        // stopped state.
        NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
    }

    /**
     * Runs on the main thread; null, empty and unrecognised messages are ignored. Closing sets
     * RESULT_OK for the caller that started this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent messageEvent) {
        //判断是否为空
        if (null != messageEvent && !TextUtils.isEmpty(messageEvent.getmMessage())) {
            if (TextUtils.equals("EVENT_CLOSE_VIP_ACTIVITY", messageEvent.getmMessage())) {
                //关闭支付界面
                setResult(RESULT_OK);
                finish();
            } else if (TextUtils.equals("EVENT_CL_USER", messageEvent.getmMessage())) {
                //刷新评论列表
                loadComments();
            }
        }
    }

}
