/*
 * Drives a home screen that keeps a cloud Account record in step with the local user and shows
 * practice progress from it. On setup it either creates an Account or reloads the one whose object
 * id is cached in MMKV. It then queries the plan's practice levels for the cached gender, attaches
 * avatar groups to them and locks them for users without a live VIP. EventBus messages chain later
 * updates: a user refresh looks up the Account by dabei_id, and that step posts EVENT_CL_USER to
 * redraw the totals and today's minutes. The assessment card and click handling send users to
 * assessment, VIP, login, plan, record and video screens, based on cached assessment state, login
 * and membership.
 */
package com.zenlano.kegel.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.kegel.common.net.ApiClient;
import app.kegel.common.net.HttpCallback;
import app.kegel.common.util.LaunchUtils;
import app.kegel.common.util.ToastHelper;
import app.kegel.common.util.UserManager;

import c.d.a.a.d_2;
import c.d.a.a.f;
import c.d.a.a.h;
import c.d.a.a.v;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.bean.BaseResponseBean;
import com.zenlano.kegel.bean.EventBusMessageEvent;
import com.zenlano.kegel.bean.LCHeadBean;
import com.zenlano.kegel.bean.LCPRacticeRecordBean;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCUserBean;
import com.zenlano.kegel.databinding.FragmentHome2Binding;
import com.zenlano.kegel.ui.activity.AboutKegelActivity;
import com.zenlano.kegel.ui.activity.AssessmentActivity;
import com.zenlano.kegel.ui.activity.HowToDoActivity;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.NiceActivity;
import com.zenlano.kegel.ui.activity.PlanActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;
import com.zenlano.kegel.ui.activity.VideoActivity;
import com.zenlano.kegel.ui.activity.VipActivity;
import com.zenlano.kegel.ui.activity.VipTestActivity;
import com.zenlano.kegel.ui.adapter.RecommendAdapter;
import com.zenlano.kegel.ui.adapter.SeniorAdapter;
import com.zenlano.kegel.widget.GridSpacingItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Registers itself with EventBus in init and unregisters in onDestroy, so the Event handler only
 * receives messages between those two calls.
 */
public class HomeFragment extends BaseFragment<FragmentHome2Binding> implements
        View.OnClickListener {


    /**
     * Replaced by each non-empty loadPracticeLevels result; loadUserHeads, updateLevelLocks and
     * the item click listener all read this same list, so it must be set before loadUserHeads
     * runs.
     */
    public List<LCPracticeLevelBean> levels;
    public SeniorAdapter seniorAdapter;


    /**
     * Set in init, so every method that reads cached keys relies on init having run first.
     */
    public MMKV mmkv;

    /**
     * Set to 100 in init; updateStatistics divides every raw total by it, so statistics must not
     * be drawn before init.
     */
    public BigDecimal divisor;

    /**
     * Holds at most two levels, because loadRecommendLevels limits its query to two rows.
     */
    public List<LCPracticeLevelBean> recommendLevels;
    public RecommendAdapter recommendAdapter;

    /**
     * Builds ten candidate fid values per level for the avatar query; for example, 3 levels give
     * 30 ids. Each value is drawn independently, so ids may repeat and the query can match fewer
     * rows than ids.
     */
    public final List<Integer> generateRandomIds(int levelsSize) {
        int n = levelsSize * 10; // 长度是levels.size()*10
        List<Integer> randomIds = new ArrayList<>();

        // 生成n个16到2689之间的随机整数
        for (int i = 0; i < n; i++) {
            int randomId = randomValue();
            randomIds.add(randomId);
        }

        return randomIds;
    }

    public final int randomValue() {
        // Math.random() lies in [0,1), so the product spans [0,2674); adding 16 and truncating
        // gives integers from 16 up to 2689.
        return (int) (Math.random() * (2689 - 15) + 16);
    }

    // 训练等级
    public final void initSeniorAdapter() {
        // The adapter is built around whatever levels holds at this moment; each later load passes
        // its new list to seniorAdapter.K.
        seniorAdapter = new SeniorAdapter(levels);
        binding.rvSenior.setLayoutManager(new LinearLayoutManager(context));
        // A spacing decoration is added on each call, so this method is meant to run once per
        // view, from initViews.
        binding.rvSenior.addItemDecoration(new GridSpacingItemDecoration(1, f.a(12), false));
        binding.rvSenior.setAdapter(seniorAdapter);

        seniorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An unlocked level makes MainActivity switch to fragment index 1 with this
                // position preselected, and the index is also broadcast. A locked level goes
                // through checkAccessPermission, which may open the login or VIP screen.
                if (!levels.get(position).isLock()) {
                    if (getActivity() instanceof MainActivity) {
                        ((MainActivity) getActivity()).setPracticeSelectPosition(position);
                        ((MainActivity) getActivity()).switchFragment(1);
                    }
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_SELECT_LEVEL_INDEX", position));
                } else {
                    checkAccessPermission();
                }

            }
        });
    }

    public final void updateStatistics() {
        // Nothing is drawn until an Account has been loaded into UserManager, so the zero
        // placeholders set in initViews stay in place.
        if (UserManager.getLcUser() == null) {
            return;
        }

        // 解析并设置总数据
        int totalDays = UserManager.getLcUser().getServerData().getTotal_practice_days();
        String totalDaysStr = totalDays + " 天";
        // A suffix length of 2 leaves " 天" unstyled; for 12 days, only "12" gets the large size
        // and the dark color.
        binding.tvTotalDays.setText(createSpannableText(totalDaysStr, f.b(34), 2));

        int totalTimeSeconds = UserManager.getLcUser().getServerData().getTotal_practice_time();

        String totalEngine1 = String.valueOf(UserManager.getLcUser().getServerData().getTotal_explosive());
        String totalEngine2 = String.valueOf(UserManager.getLcUser().getServerData().getTotal_endurance());
        String totalEngine3 = String.valueOf(UserManager.getLcUser().getServerData().getTotal_coordination());
        String totalEngine4 = String.valueOf(UserManager.getLcUser().getServerData().getTotal_tension());

        // Each raw total is divided by 100 and kept to two decimals, truncating toward zero: 12345
        // shows 123.45, 7 shows 0.07, and 199 shows 1.99.
        binding.tvExplosive.setText(new BigDecimal(totalEngine1).divide(divisor, 2, RoundingMode.DOWN).toString());
        binding.tvEndurance.setText(new BigDecimal(totalEngine2).divide(divisor, 2, RoundingMode.DOWN).toString());
        binding.tvCoordination.setText(new BigDecimal(totalEngine3).divide(divisor, 2, RoundingMode.DOWN).toString());
        binding.tvTension.setText(new BigDecimal(totalEngine4).divide(divisor, 2, RoundingMode.DOWN).toString());
    }

    public final void bindClickListeners() {
        binding.entryPrimary.setOnClickListener(this);
        binding.entrySecondary.setOnClickListener(this);
        binding.entryTertiary.setOnClickListener(this);
        binding.tvJoinPlan.setOnClickListener(this);
        binding.layoutExclusivePlan.setOnClickListener(this);
    }


    /**
     * Runs on the main thread, so the view updates made by each branch are safe to apply directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event == null) return;
        if (TextUtils.isEmpty(event.getmMessage())) return;

        if (TextUtils.equals("EVENT_REFRESH_USER", event.getmMessage())) {
            // A user refresh redraws the card and reloads levels so lock states follow the new
            // login or VIP status.
            refreshViewState();
            onUserRefreshed();
            loadPracticeLevels();

            if (UserManager.isLogin() && UserManager.getUser() != null) {
                // The dabei_id lookup either loads the matching Account or, if none exists, writes
                // the id onto the cached Account. Both paths end by posting EVENT_CL_USER.
                loadAccountByDabeiId(UserManager.getUser().getId());
            }
        } else if (TextUtils.equals("EVENT_LOGIN_OUT", event.getmMessage())) {
            refreshViewState();
            onLoggedOut();
            loadPracticeLevels();
        } else if (TextUtils.equals("EVENT_CL_USER", event.getmMessage())) {
            // This message is posted only after the Account has been loaded or saved, so
            // UserManager holds the latest totals when they are redrawn.
            updateStatistics();
            loadTodayRecords();
        } else if (TextUtils.equals("EVENT_PRACTICE_OVER", event.getmMessage())) {
            // The Account is reloaded only when one is cached, so totals changed by the finished
            // practice are fetched before EVENT_CL_USER redraws them.
            if (!TextUtils.isEmpty(mmkv.decodeString("CACHE_ACCOUNT_OBJECT_ID"))) {
                loadAccountByObjectId();
            }
        }
    }

    @Override
    public void init() {
        // 注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mmkv = MMKV.defaultMMKV();

        divisor = new BigDecimal("100");
        BigDecimal engineCount = new BigDecimal("60");
        DecimalFormat df = new DecimalFormat("#.00");

        fetchRemoteConfig();
    }

    public final void loadTodayRecords() {
        LCQuery<LCObject> query = new LCQuery<>("PracticeRecord");
        // Builds a reference from the cached object id, so records can be matched on their account
        // field without fetching the Account first.
        LCObject accountObj = LCObject.createWithoutData("Account", mmkv.decodeString("CACHE_ACCOUNT_OBJECT_ID"));
        // Restricts results to records whose day field matches the current time formatted with the
        // yyyy-MM-dd pattern, giving one day's sessions.
        query.whereEqualTo("day", v.c(System.currentTimeMillis(), "yyyy-MM-dd"));
        query.whereEqualTo("account", accountObj); // 设置Account字段查询条件

        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // 订阅操作
            }

            @Override
            public void onNext(List<LCObject> fetchedObjs) {
                // An empty result leaves the minutes text unchanged, for example the 0 placeholder
                // from initViews.
                if (fetchedObjs != null && fetchedObjs.size() > 0) {
                    String jsonString = fetchedObjs.toString();
                    List<LCPRacticeRecordBean> levels = h.e(jsonString, new TypeToken<List<LCPRacticeRecordBean>>() {
                    }.getType());
                    showTotalMinutes(levels);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show("信息读取错误，请稍后重试");
            }

            @Override
            public void onComplete() {
                // 数据获取完毕
            }
        });
    }

    public final void loadAccountByDabeiId(int dabeiId) {
        LCQuery<LCObject> query = new LCQuery<>("Account");
        query.whereEqualTo("dabei_id", dabeiId);
        // Only one Account per dabei_id is expected, so only the first match is fetched.
        query.limit(1);

        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // 订阅操作
            }

            @Override
            public void onNext(List<LCObject> fetchedObjs) {
                if (fetchedObjs != null && fetchedObjs.size() != 0) {
                    LCUserBean lcUserBean = h.d(fetchedObjs.get(0).toJSONString(), LCUserBean.class);
                    UserManager.setLcUser(lcUserBean);
                    // The cached object id is overwritten with this match, so later loads, saves
                    // and record queries target this Account.
                    mmkv.encode("CACHE_ACCOUNT_OBJECT_ID", lcUserBean.getServerData().getObjectId());
                    // applySex can reload the levels if the Account's gender differs from the
                    // cached one.
                    applySex(lcUserBean.getServerData().getGender());
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_CL_USER", null));
                } else {
                    // No Account carries this id yet, so the id is written onto the Account
                    // already cached on this device.
                    saveDabeiId((int) dabeiId);
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show("信息读取错误，请稍后重试");
            }

            @Override
            public void onComplete() {
                // 数据获取完毕
            }
        });
    }

    /**
     * Uses the same parsing path as the dabei_id lookup, but an empty result does nothing here.
     */
    public final void loadAccountByObjectId() {
        LCQuery<LCObject> query = new LCQuery<>("Account");
        query.whereEqualTo("objectId", mmkv.decodeString("CACHE_ACCOUNT_OBJECT_ID"));

        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // 订阅操作
            }

            @Override
            public void onNext(List<LCObject> fetchedObjs) {
                if (fetchedObjs != null && fetchedObjs.size() != 0) {
                    LCUserBean lcUserBean = h.d(fetchedObjs.get(0).toJSONString(), LCUserBean.class);
                    UserManager.setLcUser(lcUserBean);
                    mmkv.encode("CACHE_ACCOUNT_OBJECT_ID", lcUserBean.getServerData().getObjectId());
                    applySex(lcUserBean.getServerData().getGender());
                    EventBus.getDefault().post(new EventBusMessageEvent("EVENT_CL_USER", null));
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastHelper.show("信息读取错误，请稍后重试");
            }

            @Override
            public void onComplete() {
                // 数据获取完毕
            }
        });
    }

    public final void updateLevelLocks() {
        // Null or empty levels are skipped, so this is safe to call before the first load
        // completes.
        if (levels == null || levels.size() < 1) {
            return;
        }

        boolean shouldLock = shouldLockLevels();
        // 设置锁状态
        for (int i = 1; i < levels.size(); i++) {
            levels.get(i).setLock(shouldLock);
        }
    }

    public final boolean shouldLockLevels() {
        // Levels are locked when the user is logged out, when vip_expire_time is 0, or when that
        // seconds value times 1000 is earlier than now. For example, an expiry of 1000 seconds is
        // 1,000,000 ms, long past, so the levels lock. A logged-in state with no user object
        // leaves them unlocked.
        if (!UserManager.isLogin()) return true;
        return UserManager.getUser() != null &&
                (UserManager.getUser().getVip_expire_time() == 0 || (UserManager.getUser().getVip_expire_time() * 1000L < System.currentTimeMillis()));
    }

    public final void loadPracticeLevels() {
        // 准备查询匹配规则
        LCQuery<LCObject> matchQuery = new LCQuery<>("PracticeCollection");
        matchQuery.whereExists("objectId");
        // The gender is stored as an int in MMKV but compared as a string here, so the server
        // field must hold the same text form.
        matchQuery.whereEqualTo("gender", String.valueOf(mmkv.decodeInt("CACHE_SEX")));
        matchQuery.whereEqualTo("title", "计划方案");

        LCQuery<LCObject> query = new LCQuery<>("PracticeLevel");
        // Only levels whose practice_collection points to a matching collection are returned,
        // sorted by num so list positions follow the plan order.
        query.whereMatchesQuery("practice_collection", matchQuery);
        query.orderByAscending("num");

        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // 订阅操作
            }

            @Override
            public void onNext(List<LCObject> fetchedObjs) {
                if (fetchedObjs != null && fetchedObjs.size() > 0) {
                    String jsonString = fetchedObjs.toString();
                    levels = h.e(jsonString, new TypeToken<List<LCPracticeLevelBean>>() {
                    }.getType());

                    // Locks are applied before avatars load, so the list handed to the adapter
                    // already carries the lock states.
                    updateLevelLocks();
                    // 加载头像
                    loadUserHeads();
                }
            }

            @Override
            public void onError(Throwable e) {
                // 错误处理
            }

            @Override
            public void onComplete() {
                // 数据获取完毕
            }
        });
    }

    public final void loadUserHeads() {
        LCQuery<LCObject> query = new LCQuery<>("fuser");
        // Queries for any fuser row whose fid is among the random candidates.
        query.whereContainedIn("fid", generateRandomIds(levels.size()));

        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // 订阅操作
            }

            @Override
            public void onNext(List<LCObject> fetchedObjs) {
                List<LCHeadBean> heads;
                if (fetchedObjs != null && fetchedObjs.size() > 0) {
                    String jsonString = fetchedObjs.toString();
                    heads = h.e(jsonString, new TypeToken<List<LCHeadBean>>() {
                    }.getType());

                    // Avatars are grouped in result order, four per level. With 3 levels at least
                    // 12 rows are needed, and level 1 gets rows 4 to 7. Any shortfall leaves all
                    // levels without new heads.
                    if (heads.size() >= levels.size() * 4) {
                        for (int i = 0; i < levels.size(); i++) {
                            List<LCHeadBean> levelHeads = new ArrayList<>();
                            levelHeads.add(heads.get(4 * i + 0));
                            levelHeads.add(heads.get(4 * i + 1));
                            levelHeads.add(heads.get(4 * i + 2));
                            levelHeads.add(heads.get(4 * i + 3));
                            levels.get(i).setHeads(levelHeads);
                        }
                        // Every branch, including the error path, still passes the levels to the
                        // adapter, so the list shows even without avatars.
                        seniorAdapter.K(levels);
                    } else {
                        seniorAdapter.K(levels);
                    }
                } else {
                    seniorAdapter.K(levels);
                }
            }

            @Override
            public void onError(Throwable e) {
                // 错误处理
                seniorAdapter.K(levels);
            }

            @Override
            public void onComplete() {
                // 数据获取完毕
            }
        });
    }

    public final void loadRecommendLevels() {
        // 准备查询匹配规则
        LCQuery<LCObject> matchQuery = new LCQuery<>("PracticeCollection");
        matchQuery.whereExists("objectId");
        matchQuery.whereEqualTo("gender", String.valueOf(mmkv.decodeInt("CACHE_SEX")));
        matchQuery.whereEqualTo("title", "计划方案");

        LCQuery<LCObject> query = new LCQuery<>("PracticeLevel");
        query.whereMatchesQuery("practice_collection", matchQuery);
        // Two rows are requested, and the ascending num order makes them the first two levels of
        // the plan.
        query.limit(2);
        query.orderByAscending("num");

        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                // 订阅操作
            }

            @Override
            public void onNext(List<LCObject> fetchedObjs) {
                if (fetchedObjs != null && fetchedObjs.size() > 0) {
                    String jsonString = fetchedObjs.toString();
                    recommendLevels = h.e(jsonString, new TypeToken<List<LCPracticeLevelBean>>() {
                    }.getType());

                    // recommendAdapter already exists here, because initRecommendList creates it
                    // before starting this load.
                    recommendAdapter.K(recommendLevels);
                }
            }

            @Override
            public void onError(Throwable e) {
                // 错误处理
            }

            @Override
            public void onComplete() {
                // 数据获取完毕
            }
        });
    }

    public final void saveDabeiId(int dbId) {
        // 创建对象并存储
        LCObject object = LCObject.createWithoutData("Account", mmkv.decodeString("CACHE_ACCOUNT_OBJECT_ID"));
        object.put("dabei_id", dbId);
        object.saveInBackground().subscribe(new Observer<LCObject>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(LCObject object) {
                // Success posts EVENT_CL_USER so the statistics and today's minutes refresh.
                EventBus.getDefault().post(new EventBusMessageEvent("EVENT_CL_USER", null));
            }

            public void onError(Throwable throwable) {
                // Failure posts the same message, so the screen still refreshes from whatever
                // Account data is held.
                EventBus.getDefault().post(new EventBusMessageEvent("EVENT_CL_USER", null));
            }

            public void onComplete() {
            }
        });
    }


    public final void showTotalMinutes(List<LCPRacticeRecordBean> levels) {
        long totalTime = 0L;
        for (int i = 0; i < levels.size(); i++) {
            totalTime = totalTime + levels.get(i).getServerData().getTotal_time();
        }

        // Record times are summed in seconds, then divided with integer division: 150 + 100 = 250
        // seconds shows 4 minutes.
        totalTime = totalTime / 60;
        String totalTimeStr = totalTime + " 分钟";
        binding.tvTodayMinutes.setText(createSpannableText(totalTimeStr, f.b(34), 3));
    }

    @Override
    public int getLayoutId() {
        return 2131427485;
    }

    @Override
    public void initViews() {

        // Zero placeholders are shown until the Account and today's records arrive.
        String totalTimeStr = 0 + " 分钟";
        binding.tvTodayMinutes.setText(createSpannableText(totalTimeStr, f.b(34), 3));

        String totalDaysStr = 0 + " 天";
        binding.tvTotalDays.setText(createSpannableText(totalDaysStr, f.b(34), 2));

        onUserRefreshed();

        bindClickListeners();

        // Creates the level list and its click handling before any load can deliver levels to it.
        initSeniorAdapter();

        updateGenderTexts();

        // With no cached Account, a new one is created; otherwise the cached one is reloaded,
        // which posts EVENT_CL_USER when found.
        if (TextUtils.isEmpty(mmkv.decodeString("CACHE_ACCOUNT_OBJECT_ID"))) {
            // 获取当前时间戳（从1970年1月1日00:00:00 GMT至今的毫秒数）
            long currentTimeMillis = System.currentTimeMillis();
            // The current Unix time in seconds, cast to int, becomes the new Account's dabei_id.
            int currentTimestamp = (int) (currentTimeMillis / 1000);
            createAccount(currentTimestamp);
        } else {
            loadAccountByObjectId();
        }
        // Levels load right away for the current cached gender; applySex reloads them later if the
        // Account turns out to have another gender.
        loadPracticeLevels();

        refreshViewState();
    }

    public final void fetchRemoteConfig() {
        // All three callbacks are empty, so the response has no effect on this screen.
        ApiClient.getInstance().request(new HttpCallback<BaseResponseBean>() {
            @Override
            public void onSuccess(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
            }

            @Override
            public void onFail(Call<BaseResponseBean> call, Response<BaseResponseBean> response) {
            }

            @Override
            public void onFailure(Call<?> call, Throwable throwable) {
            }
        });
    }

    public void refreshViewState() {
        updateAssessmentCard();
    }

    public final void updateAssessmentCard() {
        // 已完成评估且为会员
        if (mmkv.decodeBool("CACHE_ASSESS_COMPLETE", false) && UserManager.isVip()) {
            binding.layoutUpgrade.setVisibility(View.GONE);
            binding.layoutExclusivePlan.setVisibility(View.VISIBLE);
            binding.tvPlanTitle.setText("专属你的训练计划");
            binding.tvPlanSubtitle.setText("改变从这里开始，训练效果最佳");
            ConstraintLayout.LayoutParams subTitle = (ConstraintLayout.LayoutParams) binding.tvPlanTitle.getLayoutParams();
            subTitle.topMargin = f.a(5);
            binding.tvPlanTitle.setLayoutParams(subTitle);
        }

        else if (mmkv.decodeBool("CACHE_ASSESS_COMPLETE", false)) {
            binding.layoutPlanHeader.setVisibility(View.GONE);
            binding.layoutRecommend.setVisibility(View.VISIBLE);
            binding.layoutExclusivePlan.setVisibility(View.GONE);
            binding.tvCustomTitle.setText("个性定制训练计划");
            binding.tvPlanDesc.setText("按照日程跟练，逐步提升训练效果");
            binding.tvPlanTitle.setText("训练计划");
            binding.tvJoinPlan.setText("参加计划");
            initRecommendList();
        } else {
            binding.layoutPlanHeader.setVisibility(View.GONE);
            binding.layoutRecommend.setVisibility(View.VISIBLE);
            binding.layoutExclusivePlan.setVisibility(View.GONE);
            binding.tvCustomTitle.setText("个性定制训练计划");
            binding.tvPlanDesc.setText("按照日程跟练，逐步提升训练效果");
            binding.tvPlanTitle.setText("训练计划");
            initRecommendList();
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by raw resource id values, so each case must stay in step with the
        // layout's ids.
        switch (v.getId()) {
            case 2131231163:
                LaunchUtils.launch();
                break;
            case 2131231206:
                startActivity(AboutKegelActivity.class);
                break;
            case 2131231209:
                startActivity(NiceActivity.class);
                break;
            case 2131231221:
                startActivity(HowToDoActivity.class);
                break;
            case 2131231228:
            // Two different views lead to the same record screen.
            case 2131231516:
                startActivity(RecordActivity.class);
                break;
            case 2131231434:
                startActivity(AssessmentActivity.class);
                break;
            case 2131231477:
                Bundle bundle = new Bundle();
                // A cached gender of 1 picks one video, and any other value, including an unset
                // key, picks the other.
                if (mmkv.decodeInt("CACHE_SEX") == 1) {
                    bundle.putString("title", "");
                    bundle.putString("url", "http://files.example/excel_video/kegel_home_man.mp4");
                } else {
                    bundle.putString("title", "");
                    bundle.putString("url", "http://files.example/excel_video/kegel_home_woman.mp4");
                }
                startActivity(VideoActivity.class, bundle);
                break;
            case 2131231537:
                startActivity(PlanActivity.class);
                break;
            case 2131231544:
                // An assessed user without VIP is sent to buy VIP, or to log in first; anyone
                // else, including VIP members, goes to the assessment.
                if (mmkv.decodeBool("CACHE_ASSESS_COMPLETE", false) && !UserManager.isVip()) {
                    if (UserManager.isLogin()) { startActivity(VipActivity.class);
                    } else { startActivity(LoginActivity.class); }
                } else {
                    startActivity(AssessmentActivity.class);
                }
                break;
        }
    }

    public final void applySex(int sex) {
        // Nothing happens when the gender is unchanged, which avoids a second level reload each
        // time the Account is fetched.
        if (mmkv.decodeInt("CACHE_SEX") != sex) {
            mmkv.encode("CACHE_SEX", sex);

            updateGenderTexts();

            loadPracticeLevels();
        }
    }

    public final void updateGenderTexts() {
        if (mmkv.decodeInt("CACHE_SEX") == 1) {
            binding.tvPlanSubtitle.setText("增强肌肉收缩力 提升生活质量");
            binding.tvPlanDesc.setText("PC肌又在哪里");
            // The muscle picture and texts follow the cached gender; 1 selects one set, and any
            // other value selects the other.
            binding.muscleImage.setBackgroundResource(2131165549);
        } else {
            binding.tvPlanSubtitle.setText("紧致盆底肌 增加幸福感");
            binding.tvPlanDesc.setText("盆底肌又在哪里");
            binding.muscleImage.setBackgroundResource(2131165547);
        }
    }

    /**
     * Styles all but the last suffixLength characters with the given pixel size and a dark grey.
     * For "5 分钟" with suffix 3, only "5" is styled.
     */
    public final SpannableStringBuilder createSpannableText(String text, int sizeInPixels, int suffixLength) {
        int color = Color.parseColor("#333333");
        // suffixLength must not exceed the text length, or the span end becomes negative.
        int endIndex = text.length() - suffixLength;

        SpannableStringBuilder spannableText = new SpannableStringBuilder(text);
        // EXCLUSIVE_INCLUSIVE means text inserted at the end of the styled range would also take
        // the style.
        spannableText.setSpan(new AbsoluteSizeSpan(sizeInPixels), 0, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableText.setSpan(new ForegroundColorSpan(color), 0, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableText;
    }

    public final void onUserRefreshed() {
    }

    public final void onLoggedOut() {
    }


    public final void createAccount(int dbId) {
        // A new Account starts with the cached gender and all totals at zero, so updateStatistics
        // shows 0.00 for it.
        LCObject accountObj = new LCObject("Account");
        accountObj.put("bundler_id", d_2.b());
        accountObj.put("dabei_id", dbId);
        accountObj.put("gender", mmkv.decodeInt("CACHE_SEX"));
        accountObj.put("platform", "android");
        accountObj.put("total_practice_days", 0);
        accountObj.put("total_practice_time", 0);
        accountObj.put("total_explosive", 0);
        accountObj.put("total_endurance", 0);
        accountObj.put("total_coordination", 0);
        accountObj.put("total_tension", 0);
        accountObj.saveInBackground().subscribe(new Observer<LCObject>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(LCObject accountObj) {
                // Later Account loads, saves and record queries all rely on this cached object id.
                mmkv.encode("CACHE_ACCOUNT_OBJECT_ID", accountObj.getObjectId());
            }

            @Override
            public void onError(Throwable throwable) {
                ToastHelper.show("创建账户失败，请稍后重试");
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Returns true only when the user is logged in and either has no user object or has a VIP
     * expiry that is nonzero and not yet past. Every false return first opens a login or VIP
     * screen.
     */
    public final boolean checkAccessPermission() {
        // 检查用户是否登录
        if (!UserManager.isLogin()) {
            startActivity(LoginActivity.class);
            return false;
        }

        // 检查VIP会员是否过期
        if (UserManager.getUser() == null || (UserManager.getUser().getVip_expire_time() != 0 && UserManager.getUser().getVip_expire_time() * 1000L >= System.currentTimeMillis())) {
            return true;
        }

        // VIP过期或未订阅，重定向到对应界面
        if (MainActivity.vipUI == 0) {
            startActivity(VipActivity.class);
        } else {
            startActivity(VipTestActivity.class);
        }

        return false;
    }

    public final void initRecommendList() {
        // The adapter and its decoration are set up once, because updateAssessmentCard can run
        // many times and each call would otherwise stack another spacing decoration.
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendAdapter(recommendLevels);
            binding.rvRecommend.setLayoutManager(new LinearLayoutManager(context));
            binding.rvRecommend.addItemDecoration(new GridSpacingItemDecoration(1, f.a(15), false));
            binding.rvRecommend.setAdapter(recommendAdapter);
        }
        // The recommended levels are reloaded on every call, so a gender change is picked up when
        // the card refreshes.
        loadRecommendLevels();
    }

    @Override
    public void onDestroy() {
        // Unregistering before the fragment is destroyed stops events from reaching a fragment
        // whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
