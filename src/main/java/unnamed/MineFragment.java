/*
 * Builds and runs the "mine" page. createBinding inflates the layout and checks that each required
 * view is present. initViews subscribes to the activity-scoped session and to membership data.
 * initData then sets up the title, press feedback and click handlers, and ends with a first
 * refreshUserInfo pass. refreshUserInfo picks one of three displays from the current
 * SocialAccount: login prompt, session restoring, or signed-in account with its membership state.
 * Share work runs on a single-thread executor created in initData, and tasks are tagged with
 * shareRequestCounter. onDestroyView bumps that counter, cancels the task and shuts the executor
 * down, so initData has to run before startShare.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.AboutUsActivity;
import com.zenlano.kegel.ui.activity.FeedBackActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;
import com.zenlano.kegel.ui.activity.SettingActivity;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;
import com.tencent.mmkv.MMKV;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MineFragment extends BaseBindingFragment<MineBinding> implements View.OnClickListener {

    /**
     * Shared press-feedback specs: pressFeedback goes to the tappable rows through
     * applyPressFeedback, while pressFeedbackDim is used only for the account area in initData.
     */
    public static final AnimSpec pressFeedback = new AnimSpec(6);
    public static final AnimSpec pressFeedbackDim = new AnimSpec(7);

    /**
     * Registered as a field initializer so registration happens while the fragment is being
     * created, which the Activity Result API requires before the fragment reaches STARTED; its
     * results go to listener index 4.
     */
    public final ActivityResultLauncher shareLauncher =
        registerForActivityResult(new LaunchContract(1), new MineFragmentListener(this, 4));
    public ExecutorService executor;
    public Future<?> shareTask;
    /**
     * Generation number for share work: startShare increments it for each submitted task and
     * onDestroyView increments it again, so a task holding an older value can be told apart from
     * the current one.
     */
    public int shareRequestCounter;
    /**
     * Layout mode read once in initViews; the value 1 selects the male head drawable, any other
     * value selects the default head, and the value is also handed to the title bar.
     */
    public int gender;
    public final ActionQueue pendingActions = new ActionQueue(26);

    /**
     * Gives a view the standard pressFeedback spec; initData uses it for every tappable row except
     * the account area.
     */
    public static void applyPressFeedback(View view) {
        ViewAccessibility.setPressFeedback(view, pressFeedback);
    }

    /**
     * 绑定 Mine 页面视图。
     *
     * @param inflater  布局填充器。
     * @param container 父容器。
     * @return 绑定实例；缺少必需控件时为 null。
     */
    // 逐个查找必需控件，缺失时报告对应的资源名。
    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_mine, container, false);
        int id;
        // Each lookup stores its id before testing, so a break leaves id naming the first missing
        // view; the success path returns from inside the block, and only a break reaches the
        // failure below.
        missingId:
        {
            // Chevrons, icons and several containers are only checked for presence; the binding
            // keeps just the views the fragment later touches.
            id = R.id.chevron_about_us;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.chevron_comment;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.chevron_feedback;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.chevron_share;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.icon_about_us;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.icon_comment;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.icon_feedback;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.icon_share;
            if ((ImageView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.iv_head;
            ImageView ivHead = (ImageView) ViewLookup.find(id, root);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.iv_setting;
            AppCompatImageButton ivSetting = (AppCompatImageButton) ViewLookup.find(id, root);
            if (ivSetting == null) {
                break missingId;
            }
            id = R.id.iv_vip;
            ImageView ivVip = (ImageView) ViewLookup.find(id, root);
            if (ivVip == null) {
                break missingId;
            }
            id = R.id.layout_account;
            ConstraintLayout layoutAccount = (ConstraintLayout) ViewLookup.find(id, root);
            if (layoutAccount == null) {
                break missingId;
            }
            id = R.id.layout_membership;
            if ((ConstraintLayout) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.layout_move;
            if ((LinearLayout) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.layout_training_stats;
            if ((LinearLayout) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.layout_user_info;
            if ((ConstraintLayout) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.mine_content_frame;
            if ((AdaptiveContentFrameLayout) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.mine_scroll;
            if ((NestedScrollView) ViewLookup.find(id, root) == null) {
                break missingId;
            }
            id = R.id.rl_about_us;
            ConstraintLayout rlAboutUs = (ConstraintLayout) ViewLookup.find(id, root);
            if (rlAboutUs == null) {
                break missingId;
            }
            id = R.id.rl_comment;
            ConstraintLayout rlComment = (ConstraintLayout) ViewLookup.find(id, root);
            if (rlComment == null) {
                break missingId;
            }
            id = R.id.rl_feedback;
            ConstraintLayout rlFeedback = (ConstraintLayout) ViewLookup.find(id, root);
            if (rlFeedback == null) {
                break missingId;
            }
            id = R.id.rl_share;
            ConstraintLayout rlShare = (ConstraintLayout) ViewLookup.find(id, root);
            if (rlShare == null) {
                break missingId;
            }
            id = R.id.tv_day;
            TextView tvDay = (TextView) ViewLookup.find(id, root);
            if (tvDay == null) {
                break missingId;
            }
            id = R.id.tv_open_vip;
            AppCompatTextView tvOpenVip = (AppCompatTextView) ViewLookup.find(id, root);
            if (tvOpenVip == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = (TextView) ViewLookup.find(id, root);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.tv_tips;
            TextView tvTips = (TextView) ViewLookup.find(id, root);
            if (tvTips == null) {
                break missingId;
            }
            id = R.id.tv_title;
            V130NavigationView titleNav = (V130NavigationView) ViewLookup.find(id, root);
            if (titleNav == null) {
                break missingId;
            }
            id = R.id.tv_user_id;
            TextView tvUserId = (TextView) ViewLookup.find(id, root);
            if (tvUserId == null) {
                break missingId;
            }
            id = R.id.tv_user_name;
            TextView tvUserName = (TextView) ViewLookup.find(id, root);
            if (tvUserName == null) {
                break missingId;
            }
            id = R.id.view_day;
            LinearLayout viewDay = (LinearLayout) ViewLookup.find(id, root);
            if (viewDay == null) {
                break missingId;
            }
            id = R.id.view_time;
            LinearLayout viewTime = (LinearLayout) ViewLookup.find(id, root);
            if (viewTime == null) {
                break missingId;
            }
            return new MineBinding((ConstraintLayout) root, ivHead, ivSetting, ivVip, layoutAccount,
                    rlAboutUs, rlComment, rlFeedback, rlShare, tvDay, tvOpenVip, tvTime, tvTips,
                    titleNav, tvUserId, tvUserName, viewDay, viewTime);
        }
        // getResourceName turns the numeric id left by the break into its resource name, so the
        // message names the exact view that is absent.
        BindingErrors.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        // Reached only if fail returns instead of throwing, in which case the caller gets no
        // binding.
        return null;
    }

    /**
     * 初始化 Mine 页面视图。
     */
    @Override
    public final void initViews() {
        MMKV.defaultMMKV();
        // Read before initData and showLoginPrompt, which both rely on gender already being set.
        gender = getLayoutMode();

        // Scoped to the host activity, so fragments of the same activity share one UserViewModel;
        // the factory supplies the DAO and API from the app container, and session changes go to
        // listener index 0.
        UserViewModel viewModel = new ViewModelProvider(requireActivity(),
                new UserViewModelFactory(MyApplication.instance.getAppContainer().userDao,
                        MyApplication.instance.getAppContainer().userApi)).get(UserViewModel.class);
        ((LiveData) viewModel.sessionStore.session).observe(getViewLifecycleOwner(), new MineFragmentListener(this, 0));
        // Membership changes go to listener index 1; both observers use the view lifecycle owner,
        // so they are removed when the view is destroyed.
        getViewModel().membership.observe(getViewLifecycleOwner(), new MineFragmentListener(this, 1));
    }

    /**
     * 初始化数据并绑定点击事件。
     */
    @Override
    public final void initData() {
        // A fresh executor is created for each view, because onDestroyView shuts the previous one
        // down and clears the field.
        executor = Executors.newSingleThreadExecutor();
        // Listens on the child fragment manager, the same manager onClick uses to show
        // ShareDialogFragment, and sends results to listener index 2.
        getChildFragmentManager().setFragmentResultListener(
            "personal_center_share_result", getViewLifecycleOwner(),
            new MineFragmentListener(this, 2));

        binding.titleNav.configure(getString(R.string.mine_title), gender, true, false, null);
        // Only the end padding changes, to the value of dpToPx(68); start, top and bottom keep
        // their current values.
        binding.titleNav.setPaddingRelative(
            binding.titleNav.getPaddingStart(),
            binding.titleNav.getPaddingTop(),
            binding.titleNav.dpToPx(68),
            binding.titleNav.getPaddingBottom()
        );
        // The account area and both stats cards are marked interactive for accessibility; the
        // account area gets the dimmer feedback spec instead of the standard one.
        ViewAccessibility.setInteractive(binding.layoutAccount, true);
        ViewAccessibility.setInteractive(binding.viewDay, true);
        ViewAccessibility.setInteractive(binding.viewTime, true);
        ViewAccessibility.setPressFeedback(binding.layoutAccount, pressFeedbackDim);
        applyPressFeedback(binding.tvOpenVip);
        applyPressFeedback(binding.viewDay);
        applyPressFeedback(binding.viewTime);
        applyPressFeedback(binding.rlAboutUs);
        applyPressFeedback(binding.rlFeedback);
        applyPressFeedback(binding.rlShare);
        applyPressFeedback(binding.rlComment);
        // Shows zeros until the shared ViewModel's updates observer (index 3) delivers real
        // values.
        showTrainingStats(0, 0L);
        getSharedViewModel().updates.observe(getViewLifecycleOwner(), new MineFragmentListener(this, 3));

        // Every view below routes to onClick, which dispatches on the view id.
        binding.tvOpenVip.setOnClickListener(this);
        binding.layoutAccount.setOnClickListener(this);
        binding.ivSetting.setOnClickListener(this);
        binding.rlAboutUs.setOnClickListener(this);
        binding.rlFeedback.setOnClickListener(this);
        binding.rlShare.setOnClickListener(this);
        binding.rlComment.setOnClickListener(this);
        binding.viewTime.setOnClickListener(this);
        binding.viewDay.setOnClickListener(this);
        // Runs last, after every view is configured, to draw the current session state once.
        refreshUserInfo();
    }
    
    /**
     * 刷新用户信息。
     * 根据当前会话更新用户名、ID、头像与会员状态。
     */
    public final void refreshUserInfo() {
        SocialAccount social = getViewModel().account();
        boolean programmaticGender = gender == 1;
        int headImgRes = programmaticGender ? R.drawable.icon_head_man : R.drawable.icon_head;
        // The rate-the-app row depends only on membership and is set before any early return, so
        // it updates in every branch below.
        if (getViewModel().isMember()) {
            binding.rlComment.setVisibility(View.VISIBLE);
        } else {
            binding.rlComment.setVisibility(View.GONE);
        }

        // No identity: show the login prompt, which also zeroes the stats and makes the account
        // area tappable.
        if (!social.hasIdentity()) {
            showLoginPrompt();
            return;
        }
        // Identity present but not valid: default head, a restoring label, no id, open hint,
        // hidden badge, and an account area that can't be tapped.
        if (!social.valid) {
            binding.ivHead.setImageResource(headImgRes);
            binding.tvUserName.setText(R.string.account_session_restoring);
            binding.tvUserId.setText(null);
            showMembershipOpenHint();
            binding.ivVip.setVisibility(View.GONE);
            setAccountClickable(false);
            return;
        }
        // The default head is set first so it shows when the avatar URL is empty; Glide also uses
        // it as placeholder while loading and on error.
        binding.ivHead.setImageResource(headImgRes);

        String avatarUrl = social.avatar;
        String accountName = social.name;
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(context)
                .asDrawable()
                .placeholder(headImgRes)
                .error(headImgRes)
                .load(avatarUrl)
                .apply(AppImage.avatarOptions())
                .into(binding.ivHead);
        }

        binding.tvUserName.setText(TextUtils.isEmpty(accountName)
                ? getString(R.string.mine_logged_in)
                : accountName);
        // The user id line is formatted from social.priority.
        binding.tvUserId.setText(getString(R.string.mine_user_id_format, social.priority));
        setAccountClickable(false);
        if (getViewModel().isMember()) {
            binding.tvOpenVip.setText(R.string.mine_membership_view_action);
            binding.ivVip.setVisibility(View.VISIBLE);
            // expiresAt is in seconds and Date needs milliseconds, e.g. 1,000,000 s becomes
            // 1,000,000,000 ms.
            long expireTime = social.expiresAt * 1000L;
            long nowMillis = System.currentTimeMillis();
            // 有效且剩余时长超过 630720000 秒（约 20 年）时视为永久会员。
            boolean lifetime = social.isValidAt(nowMillis)
                && (social.expiresAt - nowMillis / 1000L) > 630720000L;
            // A lifetime member sees no open button and no expiry date, because the method returns
            // right after the lifetime text.
            binding.tvOpenVip.setVisibility(lifetime ? View.GONE : View.VISIBLE);
            if (lifetime) {
                binding.tvTips.setText(R.string.mine_membership_lifetime);
                return;
            }
            binding.tvTips.setText(getString(R.string.mine_membership_expiry,
                    DateFormat.getDateFormat(requireContext())
                        .format(new Date(expireTime))));
        } else {
            showMembershipOpenHint();
            binding.ivVip.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_open_vip) {
            MembershipDialogs.show(requireContext(), null, true);
        } else if (id == R.id.layout_account) {
            // Acts only when isLoggedIn is false; a tap while logged in does nothing.
            if (!getViewModel().isLoggedIn()) {
                refreshHostActivity();
            }
        } else if (id == R.id.iv_setting) {
            startActivityWithExtras(SettingActivity.class, null);
        } else if (id == R.id.rl_about_us) {
            startActivityWithExtras(AboutUsActivity.class, null);
        } else if (id == R.id.rl_feedback) {
            startActivityWithExtras(FeedBackActivity.class, null);
        } else if (id == R.id.rl_share) {
            // 分享面板已在显示时不再重复弹出。
            if (getChildFragmentManager().findFragmentByTag("personal_center_share") != null) {
                return;
            }
            new ShareDialogFragment().show(getChildFragmentManager(), "personal_center_share");
        } else if (id == R.id.rl_comment) {
            try{
                // Targets this app's own page in an app market by its package name.
                Uri uri = Uri.parse("market://details?id=" + context.getPackageName());

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 只接受已导出的市场 Activity。
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                if (resolveInfo == null || resolveInfo.activityInfo == null || !resolveInfo.activityInfo.exported) {
                    throw new ActivityNotFoundException("No exported app market activity");
                }
                // Pins the intent to the resolved component, so startActivity opens exactly the
                // activity that passed the exported check.
                intent.setClassName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
                startActivity(intent);
            }catch (Exception ex){
                ToastUtils.show("您还没有安装应用市场", Toast.LENGTH_LONG);
            }
        } else if (id == R.id.view_time || id == R.id.view_day) {
            /* 统计卡同时是进入历史记录的入口。*/
            startActivityWithExtras(RecordActivity.class, null);
        }
    }


    /**
     * 页面销毁时取消未完成任务并关闭线程池。
     */
    @Override
    public final void onDestroyView() {
        // 递增请求序号，使已投递的回调失效。
        shareRequestCounter++;
        // Cancelling with interruption and dropping the reference means a later isDone check in
        // startShare never sees this task.
        if (shareTask != null) {
            shareTask.cancel(true);
            shareTask = null;
        }
        if (executor != null) {
            // 中断正在运行的任务并丢弃队列中的任务。
            executor.shutdownNow();
            executor = null;
        }

        // Called last, after all share work has been stopped.
        super.onDestroyView();
    }


    /**
     * Signed-out display: default head by gender, login label, no id, open hint, zeroed stats,
     * hidden badge, and an account area made tappable so onClick can react to it.
     */
    public final void showLoginPrompt() {
        boolean programmaticGender = gender == 1;
        binding.ivHead.setImageResource(programmaticGender
                ? R.drawable.icon_head_man
                : R.drawable.icon_head);
        binding.tvUserName.setText(R.string.mine_login_action);
        binding.tvUserId.setText(null);
        showMembershipOpenHint();
        showTrainingStats(0, 0L);
        binding.ivVip.setVisibility(View.GONE);
        setAccountClickable(true);
    }

    /**
     * 将动作投递到主线程，并附带当前请求序号。
     *
     * @param callback 需要执行的动作。
     */
    public final void postToMainThread(Runnable callback) {
        // Reads the counter without incrementing it, unlike startShare, so the posted task carries
        // the generation current at posting time; the Handler comes from handlerHolder.
        int expectId = shareRequestCounter;
        ShareTask uiTask = new ShareTask(this, expectId, callback, 1);
        ((Handler) handlerHolder.value).post(uiTask);
    }

    /**
     * Shared by the signed-out, restoring and non-member displays.
     */
    public final void showMembershipOpenHint() {
        binding.tvOpenVip.setVisibility(View.VISIBLE);
        binding.tvTips.setText(R.string.mine_membership_open_hint);
        binding.tvOpenVip.setText(R.string.mine_membership_open_action);
    }

    /**
     * Negative input is clamped to zero, e.g. showTrainingStats(-3, 45) shows 0 days and 45
     * minutes, and the content descriptions use the same clamped values.
     */
    public final void showTrainingStats(int days, long minutes) {
        int displayDays = Math.max(0, days);
        long displayMinutes = Math.max(0L, minutes);
        binding.tvDay.setText(getString(R.string.mine_training_value, displayDays));
        binding.tvTime.setText(getString(R.string.mine_training_value, displayMinutes));
        binding.viewDay.setContentDescription(getString(R.string.mine_training_days_accessibility, displayDays));
        binding.viewTime.setContentDescription(getString(R.string.mine_training_minutes_accessibility, displayMinutes));
    }

    /**
     * 在后台线程执行分享任务；已有任务未完成时只提示。
     *
     * @param callback 任务回调。
     */
    public final void startShare(Runnable callback) {
        // A task that is still pending or running blocks a new share; a finished or cancelled task
        // lets it through.
        if (shareTask != null && !shareTask.isDone()) {
            ToastUtils.show(R.string.share_operation_in_progress);
            return;
        }
        // Pre-increment, so the first share after the counter's default 0 is tagged 1, and each
        // later share gets a new value.
        int expectId = ++shareRequestCounter;
        shareTask = executor.submit(new ShareTask(this, expectId, callback, 0));
    }

    /**
     * Clickable and focusable change together, so focus navigation follows touch.
     */
    public final void setAccountClickable(boolean clickable) {
        binding.layoutAccount.setClickable(clickable);
        binding.layoutAccount.setFocusable(clickable);
    }

}
