/*
 * Hosts the main screen's four tabs (home, practice, study, mine), whose fragments share one
 * container and are shown or hidden rather than replaced. onCreate reads the saved tab and the
 * cached CACHE_SEX value before super.onCreate, so the theme is fixed before any view exists.
 * initData then wires the tab bar and either rebuilds the fragment fields from fragments found by
 * tag or adds a fresh home fragment. Later switches go through selectTab, which hides the current
 * fragment, reuses or creates the target, and restyles the bar through updateTabStyles. initData
 * may also post delayedTask after 800 ms, depending on openVip and the view model's VIP flag.
 */
package com.zenlano.kegel.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenlano.kegel.R;
import com.tencent.mmkv.MMKV;

import unnamed.ActivityMainBinding;
import unnamed.AnimSpec;
import unnamed.BaseActivity;
import unnamed.BindingRoot;
import unnamed.CourseFragment;
import unnamed.DispatchRunnable;
import unnamed.DrawableUtils;
import unnamed.ErrorReporter;
import unnamed.HomeFragment;
import unnamed.MineFragment;
import unnamed.PositionHolder;
import unnamed.PracticeFragment;
import unnamed.RunnableTask;
import unnamed.TabClickListener;
import unnamed.ThemeDrawables;
import unnamed.ViewFinder;

public class MainActivity extends BaseActivity {

    /**
     * Each tab field holds that tab's single fragment once it has been created or found by tag; a
     * null field makes selectTab look the tag up again before creating a new one.
     */
    public HomeFragment homeFragment;
    /**
     * Typed as the base Fragment because a fragment restored under PRACTICE_TAG may be of another
     * class, which initData removes before use.
     */
    public Fragment practiceFragment;
    public CourseFragment studyFragment;
    public MineFragment mineFragment;

    /**
     * One static instance is installed as the accessibility delegate on all four tab containers by
     * setupTab.
     */
    public static final AnimSpec tabTouchFeedback = new AnimSpec(5);

    /** The data-binding membership page's purchase state: the WeChat API it pays through, the
     *  plan chosen (0 quarter, 1 year, 2 lifetime) and its last WeChat prepay id and Alipay order. */
    public static com.tencent.mm.opensdk.openapi.IWXAPI mWXapi;
    public static int price;
    public static String prepay_id;
    public static String out_trade_no;

    // 当前显示的 Fragment
    public Fragment currentFragment;
    // 当前选中的 Tab 索引
    public int currentTabIndex = 0;
    /**
     * True only when the saved bundle contained SAVED_TAB, so initData can tell a saved index of 0
     * apart from no saved index at all.
     */
    public boolean hasSavedTab;
    /**
     * Set in onCreate before super.onCreate, so initViews and initData can branch on whether
     * fragments from an earlier instance may already be attached.
     */
    public boolean savedStateRestored;

    /**
     * Starts true in the constructor, may be replaced by the launching intent's extra, and is
     * forced false after a state restore; initData only schedules delayedTask while it is true.
     */
    public boolean openVip;
    /**
     * A value of 1 selects the male theme and the first colour choice in initData; any other
     * value, including the 0 that MMKV's decodeInt returns for a missing key, selects the female
     * theme.
     */
    public int gender;
    /**
     * Passed to a newly created PracticeFragment as its "index" argument; changing it later does
     * not reach a practice fragment that already exists.
     */
    public int practiceIndex = 0;
    public final PositionHolder state;
    /**
     * Created in the constructor, so it is ready when onCreate reads CACHE_SEX before
     * super.onCreate.
     */
    public final MMKV kvStore;

    private static final String HOME_TAG = "homeFragment";
    private static final String PRACTICE_TAG = "practiceFragment";
    private static final String STUDY_TAG = "studyFragment";
    private static final String MINE_TAG = "mineFragment";
    /**
     * Bundle key under which onSaveInstanceState stores currentTabIndex and onCreate reads it
     * back.
     */
    private static final String SAVED_TAB = "current_item_id";

    public MainActivity() {
        PositionHolder holder = new PositionHolder(0);
        holder.value = -1L;
        this.state = holder;
        this.kvStore = MMKV.defaultMMKV();
        this.openVip = true;
    }

    @Override
    public final BindingRoot createBinding() {
        // Each lookup first stores its id in missingId, so when any lookup returns null the nested
        // checks fall through and the failure message names that view. For example, a layout
        // without tv_mine stops at that check with missingId equal to R.id.tv_mine.
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId = R.id.container;
        FrameLayout container = (FrameLayout) ViewFinder.findView(R.id.container, view);
        if (container != null) {
            missingId = R.id.fl_home;
            LinearLayout homeTab = (LinearLayout) ViewFinder.findView(R.id.fl_home, view);
            if (homeTab != null) {
                missingId = R.id.fl_mine;
                LinearLayout mineTab = (LinearLayout) ViewFinder.findView(R.id.fl_mine, view);
                if (mineTab != null) {
                    missingId = R.id.fl_practice;
                    LinearLayout practiceTab = (LinearLayout) ViewFinder.findView(R.id.fl_practice, view);
                    if (practiceTab != null) {
                        missingId = R.id.fl_study;
                        LinearLayout studyTab = (LinearLayout) ViewFinder.findView(R.id.fl_study, view);
                        if (studyTab != null) {
                            missingId = R.id.iv_home;
                            AppCompatImageView homeIcon = (AppCompatImageView) ViewFinder.findView(R.id.iv_home, view);
                            if (homeIcon != null) {
                                missingId = R.id.iv_mine;
                                AppCompatImageView mineIcon = (AppCompatImageView) ViewFinder.findView(R.id.iv_mine, view);
                                if (mineIcon != null) {
                                    missingId = R.id.iv_practice;
                                    AppCompatImageView practiceIcon = (AppCompatImageView) ViewFinder.findView(R.id.iv_practice, view);
                                    if (practiceIcon != null) {
                                        missingId = R.id.iv_study;
                                        AppCompatImageView studyIcon = (AppCompatImageView) ViewFinder.findView(R.id.iv_study, view);
                                        if (studyIcon != null) {
                                            missingId = R.id.ll_tab;
                                            // The ll_tab container is only checked for presence;
                                            // it is not passed into the binding.
                                            if ((LinearLayout) ViewFinder.findView(R.id.ll_tab, view) != null) {
                                                missingId = R.id.tv_home;
                                                TextView homeText = (TextView) ViewFinder.findView(R.id.tv_home, view);
                                                if (homeText != null) {
                                                    missingId = R.id.tv_mine;
                                                    TextView mineText = (TextView) ViewFinder.findView(R.id.tv_mine, view);
                                                    if (mineText != null) {
                                                        missingId = R.id.tv_practice;
                                                        TextView practiceText = (TextView) ViewFinder.findView(R.id.tv_practice, view);
                                                        if (practiceText != null) {
                                                            missingId = R.id.tv_study;
                                                            TextView studyText = (TextView) ViewFinder.findView(R.id.tv_study, view);
                                                            if (studyText != null) {
                                                                return new ActivityMainBinding((RelativeLayout) view, container,
                                                                        homeTab, mineTab, practiceTab, studyTab, homeIcon,
                                                                        mineIcon, practiceIcon, studyIcon, homeText, mineText,
                                                                        practiceText, studyText);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view was absent; the method then returns null instead of a
        // binding.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void initViews() {
        getAccountViewModel();
        Intent intent = getIntent();
        // On a fresh launch the intent extra decides, defaulting to true when absent. After a
        // restore openVip becomes false, so a recreated activity does not schedule delayedTask
        // again. With a null intent on a fresh launch, openVip keeps its constructor value of
        // true.
        if (intent != null && !savedStateRestored) {
            openVip = intent.getBooleanExtra("KEY_IS_OPEN_VIP", true);
            return;
        }
        if (savedStateRestored) {
            openVip = false;
        }
    }

    @Override
    public final void initData() {
        // 设置状态栏颜色和窗口背景
        DrawableUtils.setStatusBarColor(getWindow(), ((ActivityMainBinding) binding).root, gender);
        ((ActivityMainBinding) binding).root.setBackgroundColor(Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB"));

        addBackCallback(new RunnableTask(22, this));

        // 使用工厂动态加载不同状态的背景
        ((ActivityMainBinding) binding).homeIcon.setBackground(ThemeDrawables.selectorFor(this, R.attr.main_tab_home_selected, R.attr.main_tab_home_unSelected));
        ((ActivityMainBinding) binding).practiceIcon.setBackground(ThemeDrawables.selectorFor(this, R.attr.main_tab_practice_selected, R.attr.main_tab_practice_unSelected));
        ((ActivityMainBinding) binding).studyIcon.setBackground(ThemeDrawables.selectorFor(this, R.attr.main_tab_study_selected, R.attr.main_tab_study_unSelected));
        ((ActivityMainBinding) binding).mineIcon.setBackground(ThemeDrawables.selectorFor(this, R.attr.main_tab_mine_selected, R.attr.main_tab_mine_unSelected));

        // 禁用子元素的点击事件，确保点击事件能正确冒泡到 LinearLayout
        disableClick(((ActivityMainBinding) binding).homeIcon, ((ActivityMainBinding) binding).homeText);
        disableClick(((ActivityMainBinding) binding).practiceIcon, ((ActivityMainBinding) binding).practiceText);
        disableClick(((ActivityMainBinding) binding).studyIcon, ((ActivityMainBinding) binding).studyText);
        disableClick(((ActivityMainBinding) binding).mineIcon, ((ActivityMainBinding) binding).mineText);
        // 设置 Tab 点击事件
        setupTab(((ActivityMainBinding) binding).homeTab, 0);
        setupTab(((ActivityMainBinding) binding).practiceTab, 1);
        setupTab(((ActivityMainBinding) binding).studyTab, 2);
        setupTab(((ActivityMainBinding) binding).mineTab, 3);

        if (savedStateRestored) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HOME_TAG);
            practiceFragment = getSupportFragmentManager().findFragmentByTag(PRACTICE_TAG);
            // A fragment restored under the practice tag that is not a PracticeFragment is removed
            // synchronously with commitNow. The later tag lookup in selectTab then finds nothing
            // and builds a fresh PracticeFragment with the current practiceIndex.
            if (practiceFragment != null && !(practiceFragment instanceof PracticeFragment)) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(practiceFragment);
                transaction.commitNowAllowingStateLoss();
                practiceFragment = null;
            }
            studyFragment = (CourseFragment) getSupportFragmentManager().findFragmentByTag(STUDY_TAG);
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MINE_TAG);

            // Array order matches tab indices, so the loop index of the first added, non-hidden
            // fragment is the tab that was on screen. For example, with home hidden and practice
            // visible, visibleIndex becomes 1 and currentFragment is the practice fragment.
            Fragment[] fragments = {
                    homeFragment,
                    practiceFragment,
                    studyFragment,
                    mineFragment
            };
            int visibleIndex = -1;
            currentFragment = null;
            for (int i = 0; i < fragments.length; i++) {
                Fragment fragment = fragments[i];
                if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                    visibleIndex = i;
                    currentFragment = fragment;
                    break;
                }
            }

            int targetIndex;
            // A saved tab index takes priority over the visible fragment. Any value outside 0..3,
            // including -1 when no fragment was visible, falls back to tab 0.
            if (hasSavedTab) {
                targetIndex = (currentTabIndex >= 0 && currentTabIndex <= 3) ? currentTabIndex : 0;
            } else {
                targetIndex = (visibleIndex >= 0 && visibleIndex <= 3) ? visibleIndex : 0;
            }
            // Reset to -1 so selectTab's same-tab early return cannot fire; without this,
            // restoring to the saved index would skip the switch and leave the tab bar unstyled.
            currentTabIndex = -1;
            selectTab(targetIndex);
        } else {
            // On first launch home is added and styled directly instead of through selectTab,
            // because currentTabIndex is already 0 and selectTab(0) would return at once.
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            homeFragment = new HomeFragment();
            currentFragment = homeFragment;
            currentTabIndex = 0;
            transaction.add(R.id.container, homeFragment, HOME_TAG);
            transaction.commit();
            updateTabStyles(currentTabIndex);
        }

        // 延迟 800ms 执行打开 VIP 的任务
        if (openVip && !getViewModel().isVip()) {
            removeCallbacks2(this.delayedTask);
            postDelayed2(this.delayedTask, 800L);
        }
    }

    /**
     * Both the icon and the label lose their listeners, clickability and focusability, so touch
     * and focus handling stay on the enclosing tab container.
     */
    public static void disableClick(AppCompatImageView target, TextView label) {
        target.setOnClickListener(null);
        target.setClickable(false);
        target.setFocusable(false);
        label.setOnClickListener(null);
        label.setClickable(false);
        label.setFocusable(false);
    }

    public final void setupTab(LinearLayout tabView, final int index) {
        ViewCompat.setAccessibilityDelegate(tabView, tabTouchFeedback);
        tabView.setOnClickListener(new TabClickListener(index, 0, this));
    }

    /**
     * Created with the instance, so it already exists when initData removes and re-posts it.
     */
    public final DispatchRunnable delayedTask = new DispatchRunnable(16, this);

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home is refreshed only when its fragment exists and its view binding is set; before the
        // fragment's views are created there is nothing to bind.
        if (homeFragment != null && homeFragment.binding != null) {
            homeFragment.bindPlanCard();
            homeFragment.refreshLevelLists();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Both flags are read before super.onCreate, which restores saved fragments. A bundle
        // without SAVED_TAB leaves hasSavedTab false even though currentTabIndex reads 0.
        savedStateRestored = savedInstanceState != null;
        if (savedInstanceState != null) {
            hasSavedTab = savedInstanceState.containsKey(SAVED_TAB);
            currentTabIndex = savedInstanceState.getInt(SAVED_TAB, 0);
        }

        // 动态设置主题色，注意要在 super.onCreate 之前设置
        gender = kvStore.decodeInt("CACHE_SEX");
        // gender is cached here and compared with kvStore.decodeInt("CACHE_SEX") in onResume. A mismatch there
        // recreates the activity under the other theme.
        setTheme(gender == 1 ? R.style.SampleTheme_Male : R.style.SampleTheme_Female);

        super.onCreate(savedInstanceState);

    }

    /**
     * 选择 Tab 并切换 Fragment
     * 0: 首页, 1: 练习, 2: 学习, 3: 我的
     */
    public final void selectTab(int index) {
        // Out-of-range indices fall back to home, so selectTab(7) behaves as selectTab(0),
        // including its early return when home is already current.
        if (index < 0 || index > 3) index = 0;
        // 如果选中的还是当前 Tab，不做处理
        if (currentTabIndex == index) return;
        currentTabIndex = index;
        // 执行 Fragment 切换
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();

        // The previous fragment is hidden, never removed, so each tab keeps its state while
        // another tab is on screen.
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        boolean needSetFirstTab = false;

        // Each case first reuses the field, then a fragment the manager already holds under the
        // tab's tag, and only creates and adds a new one when both are missing; needSetFirstTab
        // marks that last case.
        switch (currentTabIndex) {
            case 0:
                if (homeFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag(HOME_TAG) != null) {
                        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HOME_TAG);
                    } else {
                        homeFragment = new HomeFragment();
                        transaction.add(R.id.container, homeFragment, HOME_TAG);
                        needSetFirstTab = true;
                    }
                }
                currentFragment = homeFragment;
                break;
            case 1:
                if (practiceFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag(PRACTICE_TAG) != null) {
                        practiceFragment = getSupportFragmentManager().findFragmentByTag(PRACTICE_TAG);
                    } else {
                        practiceFragment = new PracticeFragment();
                        Bundle args = new Bundle();
                        args.putInt("index", practiceIndex);
                        practiceFragment.setArguments(args);
                        transaction.add(R.id.container, practiceFragment, PRACTICE_TAG);
                        needSetFirstTab = true;
                    }
                }
                currentFragment = practiceFragment;
                break;
            case 2:
                if (studyFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag(STUDY_TAG) != null) {
                        studyFragment = (CourseFragment) getSupportFragmentManager().findFragmentByTag(STUDY_TAG);
                    } else {
                        studyFragment = new CourseFragment();
                        transaction.add(R.id.container, studyFragment, STUDY_TAG);
                        needSetFirstTab = true;
                    }
                }
                currentFragment = studyFragment;
                break;
            case 3:
                if (mineFragment == null) {
                    if (getSupportFragmentManager().findFragmentByTag(MINE_TAG) != null) {
                        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MINE_TAG);
                    } else {
                        mineFragment = new MineFragment();
                        transaction.add(R.id.container, mineFragment, MINE_TAG);
                        needSetFirstTab = true;
                    }
                }
                currentFragment = mineFragment;
                break;
        }
        updateTabStyles(currentTabIndex);
        // 如果 Fragment 刚被创建，不需要显示（add默认会显示，但我们希望用hide/show管理），
        // 如果是新创建的 Fragment，add() 产生的就是显示状态。
        // 如果是已存在的 Fragment，show() 才能显示。
        if (currentFragment != null && !needSetFirstTab) {
            transaction.show(currentFragment);
        }
        // Because state loss is allowed, a switch requested after onSaveInstanceState still
        // commits but may be missing from the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 更新所有 Tab 的图标和文字样式
     */
    public final void updateTabStyles(int selectedIndex) {
        // 设置各个Tab的选中状态
        // 这里的 selected 状态将触发 Drawable 选择器和颜色选择器
        setTabSelected(((ActivityMainBinding) binding).homeTab, ((ActivityMainBinding) binding).homeIcon, ((ActivityMainBinding) binding).homeText, selectedIndex == 0);

        setTabSelected(((ActivityMainBinding) binding).practiceTab, ((ActivityMainBinding) binding).practiceIcon, ((ActivityMainBinding) binding).practiceText, selectedIndex == 1);

        setTabSelected(((ActivityMainBinding) binding).studyTab, ((ActivityMainBinding) binding).studyIcon, ((ActivityMainBinding) binding).studyText, selectedIndex == 2);

        setTabSelected(((ActivityMainBinding) binding).mineTab, ((ActivityMainBinding) binding).mineIcon, ((ActivityMainBinding) binding).mineText, selectedIndex == 3);
    }

    /**
     * Helper method to set the selected state for all components of a tab.
     *
     * @param tabLayout The LinearLayout container for the tab.
     * @param icon      The ImageView for the tab's icon.
     * @param text      The TextView for the tab's label.
     * @param isSelected The new selected state.
     */
    public final void setTabSelected(LinearLayout tabLayout, AppCompatImageView icon, TextView text, boolean isSelected) {
        tabLayout.setSelected(isSelected);
        icon.setSelected(isSelected);
        text.setSelected(isSelected);
        // Colour follows the current kvStore.decodeInt("CACHE_SEX"), not the cached gender. A value of 1 gives the
        // gold/grey pair, and any other value gives the teal/grey pair.
        text.setTextColor(Color.parseColor(isSelected ? (kvStore.decodeInt("CACHE_SEX") == 1 ? "#FECA66" : "#59D8C6") : (kvStore.decodeInt("CACHE_SEX") == 1 ? "#A1A1A1" : "#A3A5AD")));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 检测性别是否发生变化
        if (gender != kvStore.decodeInt("CACHE_SEX")) {
            // 重新启动 Activity 以应用新主题
            recreate();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before super so the index is in the bundle that onCreate reads back, including
        // the one saved for the recreation that onResume can trigger.
        outState.putInt(SAVED_TAB, currentTabIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The account view model is refreshed each time the activity becomes visible, not only on
        // creation.
        getAccountViewModel().refresh();
    }
}
