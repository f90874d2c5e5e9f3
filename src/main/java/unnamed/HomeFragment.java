/*
 * Builds and drives a home screen that shows cumulative training stats, a plan card for the
 * current level and day, two lists of practice levels and a loading/error strip for the training
 * request. createBinding looks up every required view. initViews creates the MMKV store, the local
 * journal store and three view models. initData styles the views, wires clicks and adapters,
 * registers observers and starts the sync view model once. bindPlanCard and updateStats read the
 * shared journalStore and kvStore, so both need initViews to have run and the binding to exist.
 * onResume and onClick re-enter the same paths to rebuild the card or open other screens.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;
import com.zenlano.kegel.ui.activity.ManQuestionnaireActivity;
import com.zenlano.kegel.ui.activity.RecordActivity;
import com.zenlano.kegel.ui.activity.WomanQuestionnaireActivity;
import com.zenlano.kegel.ui.home.FemaleHomePlanView;
import com.zenlano.kegel.ui.navigation.V130NavigationView;
import com.zenlano.kegel.widget.AdaptiveContentFrameLayout;
import com.tencent.mmkv.MMKV;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;

public class HomeFragment extends BaseBindingFragment<FragmentHome2Binding> implements View.OnClickListener {
    /**
     * One press animation shared by every instance of this fragment; initData applies it to the
     * four clickable views that route to onClick.
     */
    public static final AnimSpec pressEffect = new AnimSpec(3);

    /**
     * Adapter over all levels in seniorLevels. It is null until initData runs, which is why
     * refreshLevelLists checks it before submitting.
     */
    public LevelAdapter seniorAdapter;
    /**
     * Adapter over the short recommended list, which holds at most two entries taken from the
     * front of seniorLevels. It is also null before initData.
     */
    public StepAdapter recommendAdapter;
    /**
     * Default MMKV instance, assigned in initViews. The fragment reads CACHE_SEX and
     * CACHE_ASSESS_COMPLETE from it, so initData, onClick and bindPlanCard need it set first.
     */
    public MMKV kvStore;
    /**
     * Fragment-scoped view model whose requestState is fed by uploadTodayRecord and observed in
     * initData.
     */
    public PrepareViewModel trainingViewModel;
    /**
     * Activity-scoped, so other fragments of the same activity that ask the provider get this same
     * instance.
     */
    public UserViewModel statsViewModel;
    public SyncViewModel syncViewModel;
    /**
     * Snapshot of the session start time taken once in initViews; nothing shown here refreshes it
     * afterwards.
     */
    public long sessionTimestamp;
    public MembershipState pendingRequest;
    /**
     * Local store of completion journal entries and per-gender preferences. updateStats tolerates
     * it being null; onResume only rebinds the plan card when it is set.
     */
    public TrainingPrefs journalStore;
    /**
     * TrainingDay built by the last bindPlanCard call; each call replaces it and then reads its
     * level, day, minutes and task texts.
     */
    public TrainingDay currentPlan;
    /**
     * Lower bound for the displayed time in updateStats; the journal value only replaces it when
     * it is larger.
     */
    public long totalSeconds;
    /**
     * Lower bound for the displayed day count in updateStats, compared against the number of
     * distinct journal days.
     */
    public int totalDays;
    /**
     * Every practice level in list order. refreshLevelLists rewrites each item's lock flag by its
     * index before the list is submitted.
     */
    public final ArrayList seniorLevels = new ArrayList<>();
    /**
     * Rebuilt by refreshLevelLists as the first two items of seniorLevels, or fewer when that list
     * is shorter. It holds the same objects, so lock flags agree between the two lists.
     */
    public final ArrayList recommendLevels = new ArrayList<>();

    /**
     * Recolors v when it is a TextView and then recurses depth-first into every child of a
     * ViewGroup, so all text in the subtree gets the same color. Recursion depth equals the depth
     * of the view hierarchy.
     */
    public static void applyTextColor(View v) {
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(-7235933);
        }
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyTextColor(vg.getChildAt(i));
            }
        }
    }

    /**
     * Inflates the layout without attaching it and checks the required views one by one in a fixed
     * order. Before each lookup, i is set to the id being checked, so on the first null the error
     * names exactly that view. The root is cast to ConstraintLayout, so the layout's root element
     * must be one.
     */
    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        View root = inflater.inflate(R.layout.fragment_home_2, container, false);
        ConstraintLayout rootLayout = (ConstraintLayout) root;
        int i = R.id.female_plan;
        FemaleHomePlanView femalePlan = (FemaleHomePlanView) ViewFinder.findView(R.id.female_plan, root);
        if (femalePlan != null) {
            i = R.id.home_content;
            if (((LinearLayout) ViewFinder.findView(R.id.home_content, root)) != null) {
                i = R.id.home_content_frame;
                if (((AdaptiveContentFrameLayout) ViewFinder.findView(R.id.home_content_frame, root)) != null) {
                    i = R.id.home_scroll;
                    if (((NestedScrollView) ViewFinder.findView(R.id.home_scroll, root)) != null) {
                        i = R.id.iv_sex;
                        ImageView ivSex = (ImageView) ViewFinder.findView(R.id.iv_sex, root);
                        if (ivSex != null) {
                            i = R.id.layout_plan_header;
                            if (((ConstraintLayout) ViewFinder.findView(R.id.layout_plan_header, root)) != null) {
                                i = R.id.layout_plan_prompt;
                                ConstraintLayout layoutPlanPrompt = (ConstraintLayout) ViewFinder.findView(R.id.layout_plan_prompt, root);
                                if (layoutPlanPrompt != null) {
                                    i = R.id.layout_record;
                                    ConstraintLayout layoutRecord = (ConstraintLayout) ViewFinder.findView(R.id.layout_record, root);
                                    if (layoutRecord != null) {
                                        i = R.id.layout_training_state;
                                        LinearLayout layoutTrainingState = (LinearLayout) ViewFinder.findView(R.id.layout_training_state, root);
                                        if (layoutTrainingState != null) {
                                            i = R.id.primary_training_stats;
                                            if (((LinearLayout) ViewFinder.findView(R.id.primary_training_stats, root)) != null) {
                                                i = R.id.rv_recommend;
                                                RecyclerView rvRecommend = (RecyclerView) ViewFinder.findView(R.id.rv_recommend, root);
                                                if (rvRecommend != null) {
                                                    i = R.id.rv_senior;
                                                    RecyclerView rvSenior = (RecyclerView) ViewFinder.findView(R.id.rv_senior, root);
                                                    if (rvSenior != null) {
                                                        i = R.id.text_10;
                                                        TextView text10 = (TextView) ViewFinder.findView(R.id.text_10, root);
                                                        if (text10 != null) {
                                                            i = R.id.text_11;
                                                            TextView text11 = (TextView) ViewFinder.findView(R.id.text_11, root);
                                                            if (text11 != null) {
                                                                i = R.id.text_pc;
                                                                if (((TextView) ViewFinder.findView(R.id.text_pc, root)) != null) {
                                                                    i = R.id.text_w;
                                                                    if (((TextView) ViewFinder.findView(R.id.text_w, root)) != null) {
                                                                        i = R.id.title;
                                                                        V130NavigationView title = (V130NavigationView) ViewFinder.findView(R.id.title, root);
                                                                        if (title != null) {
                                                                            i = R.id.training_overview_title;
                                                                            TextView trainingOverviewTitle = (TextView) ViewFinder.findView(R.id.training_overview_title, root);
                                                                            if (trainingOverviewTitle != null) {
                                                                                i = R.id.training_progress;
                                                                                ProgressBar trainingProgress = (ProgressBar) ViewFinder.findView(R.id.training_progress, root);
                                                                                if (trainingProgress != null) {
                                                                                    i = R.id.training_records_action;
                                                                                    if (((TextView) ViewFinder.findView(R.id.training_records_action, root)) != null) {
                                                                                        i = R.id.training_retry;
                                                                                        AppCompatTextView trainingRetry = (AppCompatTextView) ViewFinder.findView(R.id.training_retry, root);
                                                                                        if (trainingRetry != null) {
                                                                                            i = R.id.training_state_message;
                                                                                            TextView trainingStateMessage = (TextView) ViewFinder.findView(R.id.training_state_message, root);
                                                                                            if (trainingStateMessage != null) {
                                                                                                i = R.id.tv_again;
                                                                                                AppCompatTextView tvAgain = (AppCompatTextView) ViewFinder.findView(R.id.tv_again, root);
                                                                                                if (tvAgain != null) {
                                                                                                    i = R.id.tv_day;
                                                                                                    TextView tvDay = (TextView) ViewFinder.findView(R.id.tv_day, root);
                                                                                                    if (tvDay != null) {
                                                                                                        i = R.id.tv_time;
                                                                                                        TextView tvTime = (TextView) ViewFinder.findView(R.id.tv_time, root);
                                                                                                        if (tvTime != null) {
                                                                                                            i = R.id.tv_to_assess;
                                                                                                            AppCompatTextView tvToAssess = (AppCompatTextView) ViewFinder.findView(R.id.tv_to_assess, root);
                                                                                                            if (tvToAssess != null) {
                                                                                                                // Reached only when every lookup succeeded. Several
                                                                                                                // views are checked only for presence and are not
                                                                                                                // passed on, such as home_content, home_scroll,
                                                                                                                // text_pc and training_records_action. The argument
                                                                                                                // order must match the binding constructor.
                                                                                                                return new FragmentHome2Binding(rootLayout, femalePlan, ivSex, layoutPlanPrompt, layoutRecord,
                                                                                                                        layoutTrainingState, rvRecommend, rvSenior, text10, text11, title,
                                                                                                                        trainingOverviewTitle, trainingProgress, trainingRetry, trainingStateMessage,
                                                                                                                        tvAgain, tvDay, tvTime, tvToAssess);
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
        // i still holds the id of the lookup that returned null, and getResourceName turns it into
        // a readable resource name for the report; the method then returns null instead of a
        // binding.
        ErrorReporter.report("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
        return null;
    }

    /**
     * Must run before initData, which reads every store and view model assigned here. The
     * fragment-scoped models are built through ModelFactory with the record client or the sync
     * repository from the application container.
     */
    @Override
    public final void initViews() {
        this.kvStore = MMKV.defaultMMKV();
        this.journalStore = new TrainingPrefs(this.requireContext());
        this.trainingViewModel = new ViewModelProvider(this, new ModelFactory(5, MyApplication.instance.getAppContainer().recordClient)).get(PrepareViewModel.class);
        UserRepository userRepository = new UserRepository(MyApplication.instance.getAppContainer().userApi, MyApplication.instance.getAppContainer().userCache);
        // The repository is passed as the provider's factory. With activity scope it is only used
        // when the activity does not already hold a UserViewModel; otherwise the existing instance
        // is returned.
        this.statsViewModel = new ViewModelProvider(this.requireActivity(), userRepository).get(UserViewModel.class);
        this.sessionTimestamp = this.statsViewModel.sessionState.startTime.get();
        this.syncViewModel = new ViewModelProvider(this, new ModelFactory(4, MyApplication.instance.getAppContainer().syncRepository)).get(SyncViewModel.class);
    }

    /**
     * Sets up the title and, for layout mode 1, restyles the record card. It then wires
     * accessibility, clicks and both level lists, shows the initial stats and plan card, registers
     * four observers and starts the sync view model at most once.
     */
    @Override
    public final void initData() {
        this.binding.title.configure(this.getString(R.string.home_title), this.getLayoutMode(), true, false, null);
        if (this.getLayoutMode() == 1) {
            // The corner radius is 12dp scaled by display density; for example, a density of 2.0
            // gives a 24px radius.
            this.binding.layoutRecord.setBackground(DrawableFactory.roundedRect(12.0F * this.getResources().getDisplayMetrics().density, -15000545));
            // The recursive pass runs before the explicit colors below, so any of those views
            // inside the card keep their own color rather than the card-wide one.
            applyTextColor(this.binding.layoutRecord);
            this.binding.trainingOverviewTitle.setTextColor(-657412);
            this.binding.tvTime.setTextColor(-657412);
            this.binding.tvDay.setTextColor(-657412);
            this.binding.text10.setTextColor(-657412);
            this.binding.text11.setTextColor(-7235933);
        }

        // Marks the two titles as accessibility headings and the record card as a button, because
        // the card is a clickable layout rather than a Button.
        ViewAccessibility.setHeading(this.binding.trainingOverviewTitle, true);
        ViewAccessibility.setHeading(this.binding.text10, true);
        ViewAccessibility.markAsButton(this.binding.layoutRecord, true);
        ViewAccessibility.applyPressEffect(this.binding.layoutRecord, pressEffect);
        ViewAccessibility.applyPressEffect(this.binding.tvToAssess, pressEffect);
        ViewAccessibility.applyPressEffect(this.binding.tvAgain, pressEffect);
        ViewAccessibility.applyPressEffect(this.binding.trainingRetry, pressEffect);
        // All four listeners are this fragment; onClick tells them apart by view id.
        this.binding.layoutRecord.setOnClickListener(this);
        this.binding.tvToAssess.setOnClickListener(this);
        this.binding.tvAgain.setOnClickListener(this);
        this.binding.trainingRetry.setOnClickListener(this);

        StepAdapter stepAdapter;
        (stepAdapter = new StepAdapter(StepAdapter.DIFF_CALLBACK, 1)).prepare();
        this.recommendAdapter = stepAdapter;
        // On a new fragment instance both level lists start empty, so the adapters show nothing
        // until refreshLevelLists fills and resubmits them.
        this.recommendAdapter.submit(Record.copyOf(this.recommendLevels));
        this.binding.rvRecommend.setLayoutManager(new LinearLayoutManager(this.context));
        // 12dp item spacing is converted to pixels with the application's display metrics; the
        // senior list below uses the same spacing.
        this.binding.rvRecommend.addItemDecoration(new SpacingItemDecoration(ViewFinder.dpToPx(MyApplication.instance, 12.0F)));
        this.binding.rvRecommend.setAdapter(this.recommendAdapter);
        Object defaultValue = LevelAdapter.DEFAULT;
        // Callback handed to LevelAdapter for its items.
        HomeCallback levelClick = new HomeCallback(this, 4);
        this.getLayoutMode();
        this.seniorAdapter = new LevelAdapter(levelClick);
        this.seniorAdapter.submit(Record.copyOf(this.seniorLevels));
        this.binding.rvSenior.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.rvSenior.addItemDecoration(new SpacingItemDecoration(ViewFinder.dpToPx(MyApplication.instance, 12.0F)));
        this.binding.rvSenior.setAdapter(this.seniorAdapter);
        // Placeholder only; updateStats a few lines down overwrites tvTime with the computed
        // minutes.
        this.binding.tvTime.setText(R.string.home_value_zero);
        this.totalDays = Math.max(0, 0);
        this.updateStats();
        // A stored CACHE_SEX of 1 picks the first icon. Any other value picks the second,
        // including the default 0 that MMKV returns when the key is absent.
        this.binding.ivSex.setImageResource(this.kvStore.decodeInt("CACHE_SEX") == 1 ? R.drawable.icon_home_m : R.drawable.icon_home_g);
        this.binding.text11.setText(this.kvStore.decodeInt("CACHE_SEX") == 1 ? R.string.home_male_training_slogan : R.string.home_female_training_slogan);
        // bindPlanCard calls updateStats again, after the gender-dependent texts have been set.
        this.bindPlanCard();
        // A null state means status 0, no data, no refresh and no error, so the strip starts in
        // mode 2: visible, with the progress bar and the loading message.
        this.updateTrainingState(null);
        ((LiveData) this.trainingViewModel.requestState.liveData).observe(this.getViewLifecycleOwner(), new HomeCallback(this, 0));
        ((LiveData) this.statsViewModel.sessionState.liveData).observe(this.getViewLifecycleOwner(), new HomeCallback(this, 1));
        // Every observer is bound to the view lifecycle owner, so each newly created view
        // registers its own observers and the old ones stop when their view is destroyed.
        this.getViewModel().state.observe(this.getViewLifecycleOwner(), new HomeCallback(this, 2));
        this.getSharedViewModel().updates.observe(this.getViewLifecycleOwner(), new HomeCallback(this, 3));
        // The started flag lives on the view model, which outlives the view, so the loader is
        // observed once per view model and not again when the view is recreated.
        SyncViewModel sync = this.syncViewModel;
        if (!sync.started) {
            sync.started = true;
            LoaderRef loaderRef = sync.loaderRef;
            ErrorReporter reporter = new ErrorReporter(2);
            PageLoader loader = (PageLoader) loaderRef.value;
            FailureReportingCallback factory = new FailureReportingCallback(reporter);
            PaymentApi api = loader.repository;
            // A missing repository passes a null scope through to ActionLocks.observe.
            Cancelable task = ActionLocks.observe(api != null ? api.scope() : null, factory);
            // Only real tasks are kept; the NONE sentinel is not added to the task list.
            if (task != Cancelable.NONE) {
                sync.tasks.add(task);
            }
        }

    }

    /**
     * Recomputes every senior level's lock from its index, the local premium state and the remote
     * member status. It then rebuilds the recommended list from the head of the senior list and
     * resubmits both lists when their adapters exist. Example: with five levels, the recommended
     * list becomes levels 0 and 1; with one level, only that level; with none, both lists are
     * empty.
     */
    public final void refreshLevelLists() {
        ArrayList<LCPracticeLevelBean> recommend = this.recommendLevels;
        ArrayList<LCPracticeLevelBean> senior = this.seniorLevels;

        // Set lock status for each level based on premium membership
        boolean localPremium = this.getViewModel().isSessionActive() && this.getViewModel().isMember();
        MemberStatus remoteStatus = this.getSharedViewModel().store.status;
        for (int i = 0; i < senior.size(); i++) {
            senior.get(i).setLock(DrawableUtils.isLevelLocked(i, localPremium, remoteStatus));
        }

        // Clearing first keeps repeated calls from piling up duplicates in the recommended list.
        recommend.clear();
        recommend.addAll(senior.subList(0, Math.min(2, senior.size())));
        if (this.seniorAdapter != null) {
            this.seniorAdapter.submit(Record.copyOf(senior));
        }
        if (this.recommendAdapter != null) {
            this.recommendAdapter.submit(Record.copyOf(recommend));
        }
    }

    /**
     * Male users (CACHE_SEX 1) get the men's questionnaire. Any other value opens the women's one.
     */
    public final void openQuestionnaire() {
        if (this.kvStore.decodeInt("CACHE_SEX") == 1) {
            this.startActivityWithExtras(ManQuestionnaireActivity.class, null);
        } else {
            this.startActivityWithExtras(WomanQuestionnaireActivity.class, null);
        }
    }

    /**
     * Routes the four clickable views by id: record card, assessment, again and retry.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_record) {
            this.startActivityWithExtras(RecordActivity.class, null);
        } else if (id == R.id.tv_to_assess) {
            boolean assessComplete = this.kvStore.decodeBool("CACHE_ASSESS_COMPLETE");
            // Only a user who has completed the assessment and is not a member goes into the
            // account flow; everyone else opens the questionnaire. For example, a member with a
            // completed assessment, or any user without one, gets the questionnaire. Among
            // non-members, logged out refreshes the host activity, an inactive session is restored
            // with a toast, and an active session opens the membership dialog.
            if (assessComplete && !this.getViewModel().isMember()) {
                // 检查账号与会员状态：未登录引导登录，登录但非会员引导订阅
                if (!this.getViewModel().isLoggedIn()) {
                    this.refreshHostActivity();
                } else if (!this.getViewModel().isSessionActive()) {
                    this.getViewModel().restoreSession();
                    ToastUtils.show(R.string.account_session_restoring);
                } else {
                    MembershipDialogs.show(this.requireContext());
                }
            } else {
                this.openQuestionnaire();
            }
        } else if (id == R.id.tv_again) {
            // Unlike the assessment button, this always opens the questionnaire with no membership
            // check.
            this.openQuestionnaire();
        } else if (id == R.id.training_retry) {
            // Retry sends the same request again, which refreshes the strip through requestState.
            this.uploadTodayRecord();
        }

    }

    /**
     * Refreshes the session with the application's session refresher, then rebuilds the plan card
     * and stats. The guard skips the rebind while the binding or journalStore is still null.
     */
    @Override
    public final void onResume() {
        super.onResume();
        MyApplication.instance.getAppContainer().sessionRefresher.refresh(this.requireContext());
        if (this.binding != null && this.journalStore != null) {
            this.bindPlanCard();
        }
    }

    /**
     * Starts today's training request in the view model, keyed by gender and the local date
     * string. When the session is active, it also submits a sync task through the record client.
     */
    public final void uploadTodayRecord() {
        PrepareViewModel prepareViewModel = this.trainingViewModel;
        // Gender is 1 when CACHE_SEX is 1 and 2 for any other value.
        int gender = this.kvStore.decodeInt("CACHE_SEX") != 1 ? 2 : 1;
        long startTime = System.currentTimeMillis();
        // The date string has Latin digits and the device's time zone. The same instant can give a
        // different day on different devices.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(startTime));

        // The launch reports through requestState, which initData observes, so the loading, empty
        // or failure strip follows this request.
        PrepareViewModel.launch(prepareViewModel.requestState, new PrepareTask(prepareViewModel, gender, today, 3), new ErrorReporter(11));

        if (this.getViewModel().isSessionActive()) {
            // Same user scope that updateStats uses to read journal entries.
            String userId = CompletionOutbox.currentUserScope();
            RecordClient client = MyApplication.instance.getAppContainer().recordClient;
            UploadCallback callback = new UploadCallback(this, userId, 3);
            // The token is created before submitting so the task can hold it, and it is filled
            // with the handle that submit returns.
            CancelToken token = new CancelToken();
            token.set(client.submit(0, new SyncTask(client, token, callback, 3)));
        }
    }

    /**
     * Refreshes the stats and then picks a plan index from 0 to 49: the latest journal entry when
     * the plan is finished, otherwise the completed day count. The index splits into level and
     * day, with five days per level. The method builds the day's prescription, decides between
     * ready (1), locked (2) and finished (3), and rebuilds the plan card's label, heading, rows,
     * hint and action button.
     */
    public final void bindPlanCard() {
        this.updateStats();
        int completedDays = this.journalStore.completedDays(this.getLayoutMode());
        boolean finished = this.journalStore.isPlanFinished(this.getLayoutMode());
        int planIndex;
        if (finished) {
            TrainingPrefs prefs = this.journalStore;
            int gender = this.getLayoutMode();
            V130CompletionJournalEntry entry = prefs.latestEntry(gender);
            if (entry != null) {
                // Inverse of the split at buildPlan. For example, level 3 day 2 gives (3-1)*5+2-1
                // = 11, and 11/5+1 = 3, 11%5+1 = 2. This branch does not clamp the result to
                // 0..49.
                planIndex = (entry.level - 1) * 5 + entry.day - 1;
            } else {
                // 若缺少航海志记录，使用上一次完成的键进行映射
                planIndex = Math.max(0, Math.min(49, prefs.preferences.getInt("last_".concat(TrainingPrefs.genderKey(gender)), 0)));
            }
        } else {
            // The completed count points at the next day to do. For example, 7 completed days give
            // index 7, which is level 2 day 3, the eighth day.
            planIndex = Math.max(0, Math.min(49, completedDays));
        }

        boolean inReview;
        // Only the IN_REVIEW status counts as in review; every other status, including a null one,
        // gives false.
        if (this.getSharedViewModel().store.status == MemberStatus.IN_REVIEW) {
            inReview = true;
        } else {
            inReview = false;
        }

        boolean memberActive = this.getViewModel().isSessionActive() && this.getViewModel().isMember();
        KegelPlanner planner = new KegelPlanner(memberActive, inReview);
        // Level is planIndex/5+1 and day is planIndex%5+1, so index 0 is level 1 day 1 and index
        // 49 is level 10 day 5.
        this.currentPlan = planner.buildPlan(this.getLayoutMode(), planIndex / 5 + 1, planIndex % 5 + 1, completedDays);
        boolean dayLocked = ActionLocks.isDayLocked(this.currentPlan.level, this.currentPlan.day, memberActive, inReview);
        // Finished takes priority over locked, so a finished plan shows state 3 even when its last
        // day would be locked.
        int state = finished ? 3 : (dayLocked ? 2 : 1);
        // Resets the shared card views each time, because this method runs again on every resume.
        this.binding.layoutPlanPrompt.setVisibility(View.GONE);
        this.binding.femalePlan.setVisibility(View.VISIBLE);
        this.binding.tvAgain.setVisibility(View.GONE);
        this.binding.text10.setText(R.string.home_plan_title);
        this.binding.text11.setText(this.kvStore.decodeInt("CACHE_SEX") == 1 ? R.string.home_male_training_slogan : R.string.home_female_training_slogan);
        this.binding.femalePlan.setGender(this.getLayoutMode());

        FemaleHomePlanView view = this.binding.femalePlan;
        TrainingDay prescription = this.currentPlan;
        TrainingPrefs store = this.journalStore;
        int gender = this.getLayoutMode();
        long sec;
        // Elapsed seconds come from the latest journal entry, or else from the per-gender elapsed
        // preference with negatives raised to 0. updateStats uses the same source.
        V130CompletionJournalEntry jentry = store.latestEntry(gender);
        if (jentry != null) {
            sec = jentry.seconds;
        } else {
            sec = Math.max(0L, store.preferences.getLong("elapsed_".concat(TrainingPrefs.genderKey(gender)), 0L));
        }

        boolean hasAssess = this.kvStore.decodeBool("CACHE_ASSESS_COMPLETE");
        boolean localReady = this.journalStore.hasProgress(this.currentPlan);
        ClickRouter listener = new ClickRouter(8, this);

        AppCompatButton actionButton = view.actionButton;
        TextView hintView = view.hintView;
        LinearLayout container = view.hintCard;
        boolean locked = state == 2;
        boolean done = state == 3;
        int textRes;
        // Label priority is no assessment, then finished, then locked, then ready. For example, a
        // finished plan without a stored assessment still shows the new status.
        if (!hasAssess) {
            textRes = R.string.home_plan_new_status;
        } else if (done) {
            textRes = R.string.home_plan_done_status;
        } else if (locked) {
            textRes = R.string.home_plan_locked_status;
        } else {
            textRes = R.string.home_plan_ready_status;
        }

        view.labelView.setText(textRes);
        if (!hasAssess) {
            textRes = R.string.home_plan_new_heading;
        } else if (done) {
            textRes = R.string.home_plan_done_heading;
        } else if (locked) {
            textRes = R.string.home_plan_locked_heading;
        } else {
            textRes = R.string.home_plan_ready_heading;
        }

        view.valueView.setText(textRes);
        String dayText = view.getResources().getString(R.string.home_plan_day_format, Integer.valueOf(prescription.level), Integer.valueOf(prescription.day));
        // While the day is locked (state 2) the unit view shows the period string instead of "level/day".
        view.unitView.setText(locked ? view.getResources().getString(R.string.home_plan_period) : dayText);
        // The hint card is emptied before rebuilding so that repeated binds do not stack rows.
        container.removeAllViews();
        // The task or summary rows appear only after an assessment and while the day is not
        // locked. A missing assessment or a locked day both fall to the three-phase arrangement
        // below.
        if (!locked && hasAssess) {
            if (!done) {
                LinearLayout taskRow = view.createRow();
                taskRow.setMinimumHeight(view.dpToPx(76));
                taskRow.setGravity(Gravity.CENTER_VERTICAL);
                View taskLabel = view.createLabel(R.string.home_plan_task_list, 14, view.textColorPrimary, true);
                // The spoken description joins the list title, the summary and the detail with an
                // ideographic full stop, so a screen reader reads the whole task list as one item.
                taskLabel.setContentDescription(view.getResources().getString(R.string.home_plan_task_list) + "\u3002" + prescription.taskSummary()
                        + "\u3002" + prescription.taskDetail());
                // Zero width with weight 1 lets the label take whatever width the fixed 96dp
                // minutes column leaves; -2 is WRAP_CONTENT height.
                taskRow.addView(taskLabel, new LinearLayout.LayoutParams(0, -2, 1.0F));
                LinearLayout minutesColumn = view.createColumn();
                minutesColumn.setGravity(Gravity.CENTER);
                TextView minutesView = view.createTextView(28, view.textColorPrimary, 34, false);
                minutesView.setGravity(Gravity.CENTER);
                minutesView.setText(String.valueOf(prescription.minutes));
                minutesColumn.addView(minutesView);
                TextView minutesLabel = view.createLabel(R.string.home_plan_minutes_label, 12, view.textColorSecondary, false);
                minutesLabel.setGravity(Gravity.CENTER);
                minutesColumn.addView(minutesLabel);
                taskRow.addView(minutesColumn, new LinearLayout.LayoutParams(view.dpToPx(96), -2));
                container.addView(taskRow);
            } else {
                ViewGroup summaryRow = view.createRow();
                LinearLayout elapsedColumn = view.createColumn();
                elapsedColumn.setMinimumHeight(view.dpToPx(54));
                TextView elapsedView = view.createTextView(20, view.textColorPrimary, 27, true);
                // Whole minutes and remaining seconds. For example, 754 seconds gives 12 and 34.
                elapsedView.setText(view.getResources().getString(R.string.home_plan_elapsed_format, Long.valueOf(sec / 60L), Long.valueOf(sec % 60L)));
                elapsedColumn.addView(elapsedView);
                view.addWithTopMargin(elapsedColumn, view.createLabel(R.string.home_plan_actual_label, 12, view.textColorSecondary, false), 7);
                summaryRow.addView(elapsedColumn, new LinearLayout.LayoutParams(0, -2, 1.0F));
                LinearLayout daysColumn = view.createColumn();
                daysColumn.setGravity(Gravity.END);
                TextView daysView = view.createTextView(20, view.textColorPrimary, 27, true);
                daysView.setText(view.getResources().getString(R.string.home_plan_days_format, Integer.valueOf(completedDays)));
                daysColumn.addView(daysView);
                view.addWithTopMargin(daysColumn, view.createLabel(R.string.home_plan_days_label, 12, view.textColorSecondary, false), 7);
                summaryRow.addView(daysColumn);
                container.addView(summaryRow);
                ProgressBar progressBar = new ProgressBar(view.getContext(), null, android.R.attr.progressBarStyleHorizontal);
                // A maximum of 50 matches the 0..49 plan index range; ProgressBar clamps a larger
                // completed count to full.
                progressBar.setMax(50);
                progressBar.setProgress(completedDays);
                progressBar.setProgressTintList(ColorStateList.valueOf(view.accentColor));
                progressBar.setProgressBackgroundTintList(ColorStateList.valueOf(523582293));
                // Value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO; the days text above already gives the
                // same number to screen readers.
                progressBar.setImportantForAccessibility(2);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, view.dpToPx(4));
                layoutParams.topMargin = view.dpToPx(12);
                container.addView(progressBar, layoutParams);
            }
        } else {
            ViewGroup arrangementRow = view.createRow();
            arrangementRow.addView(view.createLabel(R.string.home_plan_arrangement, 12, view.textColorSecondary, false),
                    new LinearLayout.LayoutParams(0, -2, 1.0F));
            TextView dayView = view.createTextView(12, view.textColorSecondary, 20, false);
            dayView.setText(dayText);
            arrangementRow.addView(dayView);
            container.addView(arrangementRow);
            ViewGroup cards = view.createRow();
            int[] phaseNames = new int[]{R.string.home_plan_core, R.string.home_plan_auxiliary, R.string.home_plan_recovery};

            // One pill per entry of phaseNames, numbered from 1, each given an equal share of the
            // row's width.
            for (int i = 0; i < 3; ++i) {
                TextView arrangementPill = view.createTextView(14, view.textColorPrimary, 22, true);
                arrangementPill.setText(view.getResources().getString(R.string.v130_phase_number, i + 1, view.getResources().getString(phaseNames[i])));
                cards.addView(arrangementPill, new LinearLayout.LayoutParams(0, -2, 1.0F));
            }

            view.addWithTopMargin(container, cards, 12);
        }

        // Hint priority matches the label: no assessment, then finished, then locked, and
        // otherwise the completed-days progress text.
        hintView.setText(!hasAssess ? view.getResources().getString(R.string.home_plan_new_hint)
                : (done ? view.getResources().getString(R.string.home_plan_done_hint)
                : (locked ? view.getResources().getString(R.string.home_plan_unlock_hint)
                : view.getResources().getString(R.string.home_plan_progress_format, Integer.valueOf(completedDays)))));
        // Locked hints get their own color; every other state uses the second color.
        hintView.setTextColor(locked ? -597566 : -1073741825);
        int actionText;
        // The button text follows the same priority as the labels: no assessment, then done, then
        // locked, then local progress. It only differs between continue and start when none of
        // those apply.
        if (!hasAssess) {
            actionText = R.string.home_plan_create_action;
        } else if (done) {
            actionText = R.string.home_plan_summary_action;
        } else if (locked) {
            actionText = R.string.home_plan_unlock_action;
        } else if (localReady) {
            actionText = R.string.home_plan_continue_action;
        } else {
            actionText = R.string.home_plan_start_action;
        }

        // The listener is set again on each bind and replaces the previous one; the button's text
        // tells which action state it is in.
        actionButton.setText(actionText);
        actionButton.setOnClickListener(listener);
    }

    /**
     * Shows the larger of totalDays and the number of distinct journal days for the current user
     * and layout gender. Time comes from totalSeconds, raised to the latest entry's seconds or the
     * elapsed preference only when the plan is finished. Time is shown as whole minutes, so 754
     * seconds shows 12. A null journalStore shows only the field values.
     */
    public final void updateStats() {
        int donetemp = this.totalDays;
        long timetemp = this.totalSeconds;
        TrainingPrefs store = this.journalStore;
        if (store != null) {
            int gender = this.getLayoutMode();
            HashSet days = new HashSet<>();
            ArrayList entries = store.journal.entriesFor(CompletionOutbox.currentUserScope());
            int size = entries.size();
            int i = 0;
            while (i < size) {
                Object item = entries.get(i);
                i++;
                V130CompletionJournalEntry entry = (V130CompletionJournalEntry) item;
                if (entry.gender == gender) {
                    // The set removes repeat days. For example, three entries on two storage days
                    // count as 2.
                    days.add(entry.storageDay);
                }
            }
            donetemp = Math.max(donetemp, days.size());
            if (this.journalStore.isPlanFinished(this.getLayoutMode())) {
                TrainingPrefs prefs = this.journalStore;
                int currentGender = this.getLayoutMode();
                V130CompletionJournalEntry entry = prefs.latestEntry(currentGender);
                timetemp = Math.max(timetemp,
                        entry != null ? entry.seconds : Math.max(0L, prefs.preferences.getLong("elapsed_".concat(TrainingPrefs.genderKey(currentGender)), 0L)));
            }
        }

        // Integer formatting follows the default locale, so large counts can get grouping
        // separators, such as 1234 as "1,234" in a US locale.
        this.binding.tvDay.setText(NumberFormat.getIntegerInstance().format(donetemp));
        this.binding.tvTime.setText(NumberFormat.getIntegerInstance().format(timetemp / 60L));
    }

    /**
     * Maps a request state to one of six display modes, with priority refreshing, then failed,
     * then status 4, then status 3, then the rest. Mode 1 hides the strip, 2 is loading, 3 is
     * refreshing, 4 is empty, 5 is load failed and 6 is refresh failed. For example, an error with
     * data present gives mode 6, a retry button and the refresh-failed text.
     */
    public final void updateTrainingState(UiState uiState) {
        int status = uiState == null ? 0 : uiState.status;
        boolean hasData = uiState != null && uiState.data != null;
        boolean refreshing = uiState != null && uiState.refreshing;
        boolean failed = uiState != null && uiState.errorCode != 0;

        int mode;
        if (refreshing) {
            mode = 3;
        } else if (failed) {
            mode = hasData ? 6 : 5;
        } else if (status == 4) {
            mode = 4;
        } else if (status == 3) {
            mode = 1;
        } else {
            // Any other status with data present is shown as refreshing, with the progress bar;
            // without data it is shown as loading.
            mode = hasData ? 3 : 2;
        }

        if (mode == 1) {
            this.binding.layoutTrainingState.setVisibility(View.GONE);
            return;
        }
        this.binding.layoutTrainingState.setVisibility(View.VISIBLE);
        // The progress bar shows only while loading or refreshing. Retry shows for the empty and
        // both failure modes, so an empty result can also be retried.
        boolean showProgress = mode == 2 || mode == 3;
        this.binding.trainingProgress.setVisibility(showProgress ? View.VISIBLE : View.GONE);
        boolean showRetry = mode == 4 || mode == 5 || mode == 6;
        this.binding.trainingRetry.setVisibility(showRetry ? View.VISIBLE : View.GONE);
        // Mode 2 falls through to the loading message.
        int message = mode == 3 ? R.string.home_refreshing
                : mode == 4 ? R.string.home_empty
                : mode == 5 ? R.string.home_load_failed
                : mode == 6 ? R.string.home_refresh_failed : R.string.home_loading;
        this.binding.trainingStateMessage.setText(message);
    }

    /** The plan gender of this screen: 1 male, 2 female (the layout mode). */
    public final int currentGender() {
        // Same value that bindPlanCard and updateStats read directly from getLayoutMode.
        return this.getLayoutMode();
    }

    /** The app configuration view model, read for its review status. */
    public final ConfigViewModel memberInfo() {
        // Same instance whose store status feeds refreshLevelLists and bindPlanCard.
        return this.getSharedViewModel();
    }
}
