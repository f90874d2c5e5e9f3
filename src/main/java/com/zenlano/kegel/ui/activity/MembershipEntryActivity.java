/*
 * Gates a membership-only screen behind a fresh account check. initData attaches observers to the
 * membership and account view models, asks for a profile refresh and arms a 25 second timeout
 * task. checkMembershipStatus runs from onResume and from onLaunchFailed. It turns the stored
 * membership state into one outcome: open login, request one session refresh, show an error with a
 * retry button, forward the wrapped membership_content intent, or open VipTestActivity. The
 * launched and loginPending flags stop later calls from acting once content is launched or while
 * login is open.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlano.kegel.R;
import com.tencent.mmkv.MMKV;

import unnamed.BaseActivity;
import unnamed.SocialAccount;
import unnamed.BindingRoot;
import unnamed.ErrorReporter;
import unnamed.RunnableTask;
import unnamed.ToastUtils;
import unnamed.ActionItem;
import unnamed.ActionParser;
import unnamed.MembershipChecker;
import unnamed.MembershipEntryBinding;
import unnamed.TrainingDay;
import unnamed.ViewFinder;
import unnamed.MemberStatus;
import unnamed.TrainingPrefs;
import unnamed.MembershipClickListener;
import unnamed.MembershipObserver;
import unnamed.MembershipState;
import unnamed.MetadataParser;

/**
 * Shared gatekeeper entrance for membership gated actions.
 *
 * <p>A fresh membership lookup decides whether the later
 * <code>membership_content</code> can be launched, or the activity routes
 * the visitor to login, upgrade, or an explanatory failure state.</p>
 */
public final class MembershipEntryActivity extends BaseActivity {

    /**
     * Key under which loginPending is saved, so a recreated activity knows a login screen is
     * already open.
     */
    private static final String STATE_LOGIN_PENDING = "entry_login_pending";
    /**
     * 25,000 ms, i.e. 25 seconds, before timeoutTask runs; it is re-armed after a login round trip
     * and cancelled by login and by showError.
     */
    private static final long MEMBERSHIP_REQUEST_TIMEOUT = 25_000L;

    /**
     * Posted with the 25 second delay in initData and onLaunchFailed, and removed when login opens
     * or an error is shown.
     */
    public final RunnableTask timeoutTask = new RunnableTask(24, this);

    /**
     * Limits the refreshSession request to once per activity instance; it is not saved, so a
     * recreated activity may ask again.
     */
    public boolean refreshRequested;
    /**
     * True from launching login until onLaunchFailed; while set, status checks and errors are
     * ignored.
     */
    public boolean loginPending;
    /**
     * Set just before forwarding to content or VipTestActivity, so later onResume or status calls
     * cannot launch a second time.
     */
    public boolean launched;

    @Override
    public final BindingRoot createBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_membership_entry, null, false);
        // missingId always names the view currently being looked up, so the failure message
        // reports the first required view that is absent.
        int missingId = R.id.cancel;
        Button cancel = (Button) ViewFinder.findView(R.id.cancel, view);
        if (cancel != null) {
            missingId = R.id.retry;
            Button retry = (Button) ViewFinder.findView(R.id.retry, view);
            if (retry != null) {
                missingId = R.id.status;
                TextView status = (TextView) ViewFinder.findView(R.id.status, view);
                if (status != null) {
                    return new MembershipEntryBinding((LinearLayout) view, cancel, retry, status);
                }
            }
        }
        // Reached only when a lookup returns null; null is returned if ErrorReporter.fail returns
        // normally.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
    }

    @Override
    public final void initData() {
        ((MembershipEntryBinding) binding).retry.setOnClickListener(new MembershipClickListener(this, 1));
        ((MembershipEntryBinding) binding).cancel.setOnClickListener(v -> finish());
        getViewModel().membership.observe(this, new MembershipObserver(this, 0));
        getAccountViewModel().updates.observe(this, new MembershipObserver(this, 1));
        getAccountViewModel().refreshProfile();
        // The timeout starts counting only after the profile refresh has been requested.
        postDelayed(timeoutTask, MEMBERSHIP_REQUEST_TIMEOUT);
    }

    @Override
    public final void onLaunchFailed(boolean launchedNow) {
        // Cleared first so the checkMembershipStatus call below is not skipped by its guard.
        loginPending = false;
        // With false the activity gives up and closes; with true the timeout is re-armed, since
        // opening login removed it, and the membership state is checked again.
        if (!launchedNow) {
            finish();
            return;
        }
        postDelayed(timeoutTask, MEMBERSHIP_REQUEST_TIMEOUT);
        checkMembershipStatus();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Restored before any status check, so returning from a recreated login flow does not open
        // login a second time.
        loginPending = savedInstanceState != null && savedInstanceState.getBoolean(STATE_LOGIN_PENDING);
        // MMKV's decodeInt returns 0 for a missing key, so only a stored 1 picks the male theme;
        // any other value, including none, gets the female theme.
        int gender = MMKV.defaultMMKV().decodeInt("CACHE_SEX");
        // setTheme only affects views created afterwards, so it runs before super.onCreate; the
        // binding is read only after that call.
        setTheme(gender == 1
                ? R.style.SampleTheme_Male
                : R.style.SampleTheme_Female);
        super.onCreate(savedInstanceState);
        ((MembershipEntryBinding) binding).status.setTextColor(Color.parseColor(
                gender == 1 ? "#F5F7FC" : "#353B55"));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every return to the foreground; the guard inside makes repeated calls do nothing
        // once launched, finishing or waiting for login.
        checkMembershipStatus();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_LOGIN_PENDING, loginPending);
        super.onSaveInstanceState(outState);
    }

    public final void checkMembershipStatus() {
        if (launched || isFinishing() || loginPending) {
            return;
        }
        MembershipState membershipState = getViewModel().repository.state;
        // The membership_renewal extra selects the stricter renewal rule below and is passed on to
        // VipTestActivity.
        boolean lifetimeRequired = getIntent().getBooleanExtra(
                "membership_renewal", false);
        // One millisecond timestamp serves both the status lookup and the remaining-time check, so
        // the two agree.
        long renewalTimestamp = System.currentTimeMillis();
        int accessStatus = lifetimeRequired
                ? MembershipChecker.accessStatus(
                membershipState,
                renewalTimestamp)
                : MembershipChecker.accessStatus(
                membershipState,
                renewalTimestamp);
        // On renewal, membership only counts as active while more than twenty years of it remain
        if (lifetimeRequired
                && accessStatus == 4) {
            SocialAccount social = membershipState.account;
            // expiresAt is compared in seconds, because the millisecond clock is divided by 1000;
            // 630,720,000 s is 20 × 365 × 86,400, and failing the test turns status 4 into 5.
            boolean lifetime = social.isValidAt(renewalTimestamp)
                    && social.expiresAt - renewalTimestamp / 1000L > 630720000L;
            accessStatus = lifetime
                    ? 4
                    : 5;
        }
        // The mapped ordinal picks the branch: 0 opens login, 1 may request a session refresh, 2
        // shows a retryable error, 3 forwards the wrapped content, 4 opens VipTestActivity.
        switch (ActionParser.ordinal(accessStatus)) {
            case 0:
                // Set before launchLogin and saved in onSaveInstanceState; the timeout is removed
                // because the wait now depends on the user.
                loginPending = true;
                removeCallbacks(timeoutTask);
                launchLogin();
                break;
            case 1:
                // Skipped when a refresh was already requested or the repository state status is 4
                // or 5; otherwise the branch does nothing more.
                if (!refreshRequested && membershipState.status != 4
                        && membershipState.status != 5) {
                    refreshRequested = true;
                    getViewModel().refreshSession();
                }
                break;
            case 2:
                showError("账号状态查询失败，请重试");
                break;
            case 3:
                // Set before any check, so even a refused target is not retried; every path of
                // this branch ends by finishing the activity.
                launched = true;
                Intent content = getIntent().getParcelableExtra("membership_content");
                // A missing content intent or component yields an empty name, which matches
                // neither target and ends in the toast below.
                String targetClassName = content != null && content.getComponent() != null
                        ? content.getComponent().getClassName()
                        : "";
                if (V130ActionDetailActivity.class.getName().equals(targetClassName)) {
                    ActionItem action = (ActionItem) content.getSerializableExtra("v130_action");
                    // A missing gender extra defaults to 2.
                    int genderCode = content.getIntExtra(
                            "v130_gender",
                            2);
                    if (action == null
                            || !MetadataParser.isAccessible(genderCode, action.id, true)) {
                        ToastUtils.show("内容不存在", Toast.LENGTH_SHORT);
                    } else {
                        startActivity(content);
                    }
                } else if (V130TrainingPrepareActivity.class.getName().equals(
                        targetClassName)) {
                    TrainingDay day = (TrainingDay) content.getSerializableExtra(
                            "v130_training_day");
                    int genderCode = content.getIntExtra(
                            "v130_gender",
                            2);
                    // The stored progress for this gender is compared below with the day's
                    // zero-based index.
                    int completedSequence = new TrainingPrefs(this)
                            .getProgress(genderCode);
                    // Days unlock in order: weeks 1 to 10 with days 1 to 5 each
                    boolean trainable = day != null
                            && day.week >= 1
                            && day.week <= 10
                            && day.dayOfWeek >= 1
                            && day.dayOfWeek <= 5
                            && (day.week - 1)
                            * 5
                            + day.dayOfWeek - 1
                            <= completedSequence;
                    // The index is (week − 1) × 5 + dayOfWeek − 1: week 2, day 3 gives 7, so that
                    // day opens only when progress is at least 7, while week 1, day 1 gives 0.
                    if (trainable) {
                        startActivity(content);
                    } else {
                        ToastUtils.show("请先完成前一天训练", Toast.LENGTH_SHORT);
                    }
                } else {
                    // Any other target, including none, only gets a toast that the user is already
                    // a member.
                    ToastUtils.show("您已是会员，无需重复开通", Toast.LENGTH_SHORT);
                }
                finish();
                break;
            case 4:
                // Only accounts in NORMAL or IN_REVIEW status are forwarded; any other status
                // leaves the activity open without action.
                MemberStatus status = getAccountViewModel().repository.status;
                if (status != MemberStatus.NORMAL && status != MemberStatus.IN_REVIEW) {
                    break;
                }
                launched = true;
                startActivity(new Intent(this, VipTestActivity.class)
                        .putExtra("membership_renewal", lifetimeRequired));
                finish();
                break;
            default:
                break;
        }
    }

    public final void showError(String message) {
        // Same guard as checkMembershipStatus, so an error arriving after launch, finish or login
        // start is dropped.
        if (launched || isFinishing() || loginPending) {
            return;
        }
        // The timeout is removed because the error text and retry button replace the wait.
        removeCallbacks(timeoutTask);
        ((MembershipEntryBinding) binding).status.setText(message);
        ((MembershipEntryBinding) binding).retry.setVisibility(View.VISIBLE);
    }
}
