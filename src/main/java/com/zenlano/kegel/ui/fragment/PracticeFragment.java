/*
 * Shows the practice plan: a horizontal list of levels above a vertical list of practices for the
 * selected level, both fetched with LeanCloud queries. Loading runs as a chain of asynchronous
 * callbacks: loadLevels fills and locks the levels, loadPractices fetches the selected level's
 * practices, loadRecords marks the ones the account has completed, and loadHeads attaches avatar
 * users before the practice list is refreshed. selectedLevelIndex is state shared by the click
 * handlers, the event handler and these callbacks, and a practice result for a level that is no
 * longer selected is dropped. Opening paid content goes through checkAccess, which sends the user
 * to login or to a membership screen.
 */
package com.zenlano.kegel.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.kegel.user.util.UserUtils;

import c.d.a.a.f;
import c.d.a.a.h;

import cn.leancloud.LCObject;
import cn.leancloud.LCQuery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlano.kegel.BaseFragment;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.EventBusMessageEvent;
import com.zenlano.kegel.bean.LCHeadBean;
import com.zenlano.kegel.bean.LCPRacticeRecordBean;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.zenlano.kegel.databinding.FragmentPracticeBinding;
import com.zenlano.kegel.ui.activity.LoginActivity;
import com.zenlano.kegel.ui.activity.MainActivity;
import com.zenlano.kegel.ui.activity.PrepareActivity;
import com.zenlano.kegel.ui.activity.VipActivity;
import com.zenlano.kegel.ui.activity.VipTestActivity;
import com.zenlano.kegel.ui.adapter.LevelAdapter;
import com.zenlano.kegel.ui.adapter.PracticeAdapter;
import com.zenlano.kegel.widget.GridSpacingItemDecoration;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import e.a.a.c_2;
import e.a.a.m;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class PracticeFragment extends BaseFragment<FragmentPracticeBinding> {
    public LevelAdapter levelAdapter;
    public PracticeAdapter practiceAdapter;
    /**
     * Avatar users from the last loadHeads call, used in groups of four per practice.
     */
    public List<LCHeadBean> heads;
    public List<LCPracticeLevelBean> levels;
    public List<LCPracticesBean> practices;
    public MMKV cache;
    /**
     * Index into levels; it comes from the "index" argument, a level tap or a select event, and is
     * compared with levels.size() before a level is read in the load and event paths.
     */
    public int selectedLevelIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice;
    }

    @Override
    public void initData() {
        if (!c_2.c().j(this))
            c_2.c().p(this);

        cache = MMKV.defaultMMKV();
    }

    @Override
    public void initView() {
        initAdapters();
        // The argument is read after initAdapters so the level adapter already exists to take the
        // selection.
        if (getArguments() != null) selectedLevelIndex = getArguments().getInt("index", 0);
        levelAdapter.setSelectPosition(selectedLevelIndex);
        // Starts the load chain; practices follow only once the levels arrive.
        loadLevels();
    }

    @Override
    public void onDestroy() {
        c_2.c().r(this);
        super.onDestroy();
    }

    public final void initAdapters() {
        // levels is still null here, so the adapter starts without data until the level query
        // returns.
        levelAdapter = new LevelAdapter(levels, 0);
        binding.secondRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        binding.secondRecyclerView.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new BaseQuickAdapter.h() {
            @Override
            public void a(BaseQuickAdapter adapter, View v, int i) {
                // A locked level is never selected; the tap only routes through checkAccess to
                // login or membership.
                if (levels.get(i).isLock()) {
                    checkAccess();
                } else {
                    selectedLevelIndex = i;
                    levelAdapter.setSelectPosition(i);
                    // Only valid indices load practices and set the title shown above the list.
                    if (i < levels.size()) {
                        binding.textView.setText(levels.get(selectedLevelIndex).getServerData().getTitle());
                        loadPractices(levels.get(i).getServerData().getObjectId());
                    }
                }
            }
        });

        practiceAdapter = new PracticeAdapter(practices);
        binding.firstRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.firstRecyclerView.addItemDecoration(new GridSpacingItemDecoration(1, f.a(12), false));
        binding.firstRecyclerView.setAdapter(practiceAdapter);
        practiceAdapter.setOnItemClickListener(new BaseQuickAdapter.h() {
            @Override
            public void a(BaseQuickAdapter adapter, View v, int i) {
                // On the first level, unlockPractices sets this flag to true on every practice
                // after the first when membership is expired or the user is logged out, so such
                // taps only route through checkAccess.
                if (selectedLevelIndex == 0 && practices.get(i).isUnlock()) {
                    checkAccess();
                } else {
                    LCPracticesBean practice = practices.get(i);
                    // The parent title is the level's num after a fixed label, e.g. num 2 gives
                    // the label followed by 2.
                    practice.setParentTitle("等级" + levels.get(selectedLevelIndex).getServerData().getNum());
                    // Practices of the first level open without a membership check; any other
                    // level needs checkAccess to return true.
                    if (selectedLevelIndex == 0 || checkAccess()) {
                        Bundle bundle = new Bundle();
                        // isVip is false only for the first practice of the first level: index 0
                        // on level 0 gives false, index 2 on level 0 or any index on level 1 gives
                        // true.
                        bundle.putBoolean("isVip", !(selectedLevelIndex == 0 && i == 0));
                        bundle.putSerializable("practice", practice);
                        bundle.putSerializable("level", (Serializable) levels.get(selectedLevelIndex));
                        startActivity(PrepareActivity.class, bundle);
                    }
                }
            }
        });
    }

    public final void applyLevelLock() {
        if (levels != null && levels.size() >= 1) {
            // One flag is applied to every level from index 1, e.g. with five levels indices 1 to
            // 4 get it.
            boolean isLock = isVipExpired();

            // the first level always stays open
            for (int i = 1; i < levels.size(); i++) {
                LCPracticeLevelBean level = levels.get(i);
                level.setLock(isLock);
                levels.set(i, level);
            }

            levelAdapter.K(levels);
        }
    }

    /**
     * Reacts to three messages: a user change reloads levels, a logout also resets the selection
     * to the first level, and a select message jumps to the given level and loads its practices.
     */
    @m(threadMode = ThreadMode.MAIN)
    public void Event(EventBusMessageEvent event) {
        if (event != null && !TextUtils.isEmpty(event.getmMessage())) {
            if (TextUtils.equals("EVENT_CL_USER", event.getmMessage())) {
                loadLevels();
            } else if (TextUtils.equals("EVENT_LOGIN_OUT", event.getmMessage())) {
                selectedLevelIndex = 0;
                levelAdapter.setSelectPosition(0);
                loadLevels();
            } else if (TextUtils.equals("EVENT_SELECT_LEVEL_INDEX", event.getmMessage())) {
                selectedLevelIndex = (int) event.getmValue();
                levelAdapter.setSelectPosition(selectedLevelIndex);
                if (selectedLevelIndex < levels.size()) {
                    binding.secondRecyclerView.scrollToPosition(selectedLevelIndex);
                    binding.textView.setText(levels.get(selectedLevelIndex).getServerData().getTitle());
                    loadPractices(levels.get(selectedLevelIndex).getServerData().getObjectId());
                }
            }
        }
    }

    /**
     * Fetches the practices that point to the given level, oldest first, then passes control to
     * unlockPractices and loadRecords.
     */
    public final void loadPractices(String levelID) {
        LCObject post = LCObject.createWithoutData("PracticeLevel", levelID);
        LCQuery<LCObject> query = new LCQuery<>("Practice");
        query.whereEqualTo("practice_level", post);
        query.orderByAscending("createdAt");
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                // Drops the result when the levels have changed or another level was selected
                // while the query ran, so a slow reply cannot overwrite the current list.
                if (levels == null || selectedLevelIndex >= levels.size()
                        || !TextUtils.equals(levelID, levels.get(selectedLevelIndex).getServerData().getObjectId()))
                    return;
                if (lcObjects != null && lcObjects.size() > 0) {
                    practices = h.e(lcObjects.toString(), new TypeToken<List<LCPracticesBean>>() {
                    }.getType());
                    unlockPractices();
                    loadRecords(levelID);
                } else {
                    // An empty result or a failure leaves an empty list on screen instead of the
                    // previous level's practices.
                    if (practices != null) practices.clear();
                    practiceAdapter.K(practices);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (practices != null) practices.clear();
                practiceAdapter.K(practices);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Fetches the levels of the plan collection that matches the cached gender, ordered by num,
     * and then loads practices for the selected level.
     */
    public final void loadLevels() {
        LCQuery<LCObject> innerQuery = new LCQuery<>("PracticeCollection");
        innerQuery.whereExists("objectId");
        // The gender is stored as an int in the cache and compared as its string form.
        innerQuery.whereEqualTo("gender", String.valueOf(cache.decodeInt("CACHE_SEX")));
        innerQuery.whereEqualTo("title", "计划方案");
        LCQuery<LCObject> query = new LCQuery<>("PracticeLevel");
        // 为query添加查询条件
        query.whereMatchesQuery("practice_collection", innerQuery);
        query.orderByAscending("num");
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                // On an empty result or an error the earlier levels and practices stay on screen
                // unchanged.
                if (lcObjects != null && lcObjects.size() > 0) {
                    levels = h.e(lcObjects.toString(), new TypeToken<List<LCPracticeLevelBean>>() {
                    }.getType());
                    applyLevelLock();
                    // An index past the end, e.g. 5 when only 3 levels came back, skips the scroll
                    // and the practice load.
                    if (selectedLevelIndex < levels.size()) {
                        binding.secondRecyclerView.scrollToPosition(selectedLevelIndex);
                        binding.textView.setText(levels.get(selectedLevelIndex).getServerData().getTitle());
                        loadPractices(levels.get(selectedLevelIndex).getServerData().getObjectId());
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    // random "fid" values used to pick users whose avatars are shown on the practices
    public final List<Integer> generateRandomIds(int practiceSize) {
        // Ten ids per practice, e.g. 3 practices give 30 ids; ids can repeat, so fewer distinct
        // users may match.
        int count = practiceSize * 10;
        List<Integer> lst = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            lst.add(nextRandomId());
        }
        return lst;
    }

    public final int nextRandomId() {
        // Math.random is in [0, 1), so r is in [16, 2690) and the cast truncates it to an int from
        // 16 to 2689.
        double r = Math.random() * (2690 - 16) + 16;
        return (int) r;
    }

    /**
     * Must run only after practices is set, since its size sets how many ids are drawn.
     */
    public final void loadHeads() {
        LCQuery<LCObject> query = new LCQuery<>("fuser");
        List<Integer> ids = generateRandomIds(practices.size());
        query.whereContainedIn("fid", ids);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                if (lcObjects != null && lcObjects.size() > 0) {
                    heads = h.e(lcObjects.toString(), new TypeToken<List<LCHeadBean>>() {
                    }.getType());
                    bindHeadsToPractices();
                } else {
                    // With no users or on error the practices are still shown, just without
                    // avatars.
                    practiceAdapter.K(practices);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                practiceAdapter.K(practices);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    // gives every practice four avatars, taken in order from the loaded heads
    public final void bindHeadsToPractices() {
        if (heads.isEmpty() || practices.isEmpty()) return;
        // Avatars are set only when there are four per practice, e.g. 3 practices need 12 heads;
        // with 11 none are set, but the list is still refreshed.
        if (heads.size() >= practices.size() * 4) {
            for (int i = 0; i < practices.size(); i++) {
                List<LCHeadBean> selectedHeads = new ArrayList<>();
                int head_index = i * 4;
                selectedHeads.add(heads.get(0 + head_index));
                selectedHeads.add(heads.get(1 + head_index));
                selectedHeads.add(heads.get(2 + head_index));
                selectedHeads.add(heads.get(3 + head_index));
                practices.get(i).setHeads(selectedHeads);
            }

            practiceAdapter.K(practices);
        } else {
            practiceAdapter.K(practices);
        }
    }

    /**
     * Returns true only when the user is logged in and has not been found expired; otherwise it
     * opens the login or membership screen and returns false.
     */
    public final boolean checkAccess() {
        if (!UserUtils.isLogin()) {
            startActivity(LoginActivity.class);
            return false;
        }

        // The expire time is multiplied by 1000 to compare with milliseconds, e.g. 100 becomes
        // 100000; a value of 0 counts as no membership.
        if (UserUtils.getUser() != null && (UserUtils.getUser().getVip_expire_time() == 0 || UserUtils.getUser().getVip_expire_time() * 1000 < System.currentTimeMillis())) {

            // MainActivity.vipUI picks which of the two membership screens opens.
            if (MainActivity.vipUI == 0)
                startActivity(VipActivity.class);
            else
                startActivity(VipTestActivity.class);

            return false;
        } else {
            return true;
        }
    }

    /**
     * Fetches the current account's records for the level; success or failure both continue to
     * loadHeads, so avatars load even without records.
     */
    public final void loadRecords(String levelID) {
        LCQuery<LCObject> query = new LCQuery<>("PracticeRecord");
        // The account pointer uses the object id kept in the cache.
        LCObject user = LCObject.createWithoutData("Account", cache.decodeString("CACHE_ACCOUNT_OBJECT_ID"));
        LCObject post = LCObject.createWithoutData("PracticeLevel", levelID);
        query.whereEqualTo("account", user);
        query.whereEqualTo("practice_level", post);
        query.findInBackground().subscribe(new Observer<List<LCObject>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List<LCObject> lcObjects) {
                if (lcObjects != null && lcObjects.size() > 0) {
                    List<LCPRacticeRecordBean> lst = h.e(lcObjects.toString(),
                            new TypeToken<List<LCPRacticeRecordBean>>() {
                            }.getType());
                    markCompletedPractices(lst);
                }
                loadHeads();
            }

            @Override
            public void onError(Throwable throwable) {
                loadHeads();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Each practice is marked complete when at least one record points to it, and its record count
     * is stored, e.g. three matching records give complete with count 3.
     */
    public final void markCompletedPractices(List<LCPRacticeRecordBean> lst) {
        for (int i = 0; i < practices.size(); i++) {
            LCPracticesBean practice = practices.get(i);
            int unlock_Level_Practices_count = 0;
            for (int j = 0; j < lst.size(); j++) {
                if (TextUtils.equals(practice.getServerData().getObjectId(),
                        lst.get(j).getServerData().getPractice().getServerData().getObjectId())) {
                    practice.setComplete(true);
                    unlock_Level_Practices_count++;
                }
            }
            practice.setTotal_records_count(unlock_Level_Practices_count);
            practices.set(i, practice);
        }
    }

    /**
     * Only the first level is checked per practice; index 0 is left unflagged so the first
     * practice stays open.
     */
    public final void unlockPractices() {
        if (selectedLevelIndex == 0 && practices != null && practices.size() >= 1) {
            boolean isUnlock = isVipExpired();
            for (int i = 1; i < practices.size(); i++) {
                practices.get(i).setUnlock(isUnlock);
            }
        }
    }

    /**
     * Uses the same rule as checkAccess but opens no screen, and treats a logged-out user as
     * expired.
     */
    public final boolean isVipExpired() {
        if (!UserUtils.isLogin()) return true;

        // Logged in with a null user record returns false, so nothing gets locked.
        return UserUtils.getUser() != null && (UserUtils.getUser().getVip_expire_time() == 0 ||
                UserUtils.getUser().getVip_expire_time() * 1000 < System.currentTimeMillis());
    }
}
