package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.zenlano.kegel.MyApplication;
import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.zenlano.kegel.data.v130.V130CompletionJournalEntry;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Practice tab of MainActivity: the levels of the user's gender (argument "index" is the level to
 * open) and the practices of the selected level, both from the backend. Callbacks are
 * LevelSelectionHandler's; a tapped practice opens its v1.3 plan day.
 */
public class PracticeFragment extends BaseBindingFragment<PracticeBinding> {
    public int levelPosition;
    public ArrayList<LCPracticeLevelBean> levelBeans = new ArrayList<>();
    public ArrayList<LCPracticesBean> practiceBeans = new ArrayList<>();
    /** The level id whose practices were requested last; null before the first request. */
    public String pendingLoad;
    /** buildKey() + ':' + gender of the selection whose practices may be shown. */
    public String selectionKey;
    /** The member key seen last (null before the first membership state). */
    public String previousKey;
    public long lastTimestamp;
    public PracticeViewModel viewModel;
    public LevelAdapter adapter;
    public PracticeAdapter practiceAdapter;
    public int gender;

    @Override
    public final BindingRoot createBinding(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_practice_levels, container, false);
        return new PracticeBinding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.rv_level),
                view.findViewById(R.id.rv_practice), view.findViewById(R.id.progress), view.findViewById(R.id.tv_tip));
    }

    @Override
    public final void initViews() {
        gender = getGender();
        levelPosition = Math.max(0, getArguments() == null ? 0 : getArguments().getInt("index", 0));
        viewModel = new ViewModelProvider(this,
                new ModelFactory(7, MyApplication.instance.getAppContainer().api)).get(PracticeViewModel.class);
    }

    @Override
    public final void initData() {
        binding.root.setBackgroundColor(Color.parseColor(gender == 1 ? "#0E0F11" : "#F8F9FB"));
        binding.title.configure(getString(R.string.practice_title), gender, true, false, null);
        binding.emptyView.setTextColor(Color.parseColor(gender == 1 ? "#A1A1A1" : "#757D91"));
        adapter = new LevelAdapter(new LevelSelectionHandler(this, 6));
        binding.levelList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.levelList.setAdapter(adapter);
        practiceAdapter = new PracticeAdapter(new LevelSelectionHandler(this, 0));
        binding.practiceList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.practiceList.setAdapter(practiceAdapter);
        binding.emptyView.setOnClickListener(v -> reload());
        updateState(null);
        updateUi(null, false);
        viewModel.levelLoader.liveData.observe(getViewLifecycleOwner(), new LevelSelectionHandler(this, 1));
        viewModel.practiceLoader.liveData.observe(getViewLifecycleOwner(), new LevelSelectionHandler(this, 2));
        viewModel.completionTime.observe(getViewLifecycleOwner(), new LevelSelectionHandler(this, 3));
        // The first membership state loads the levels.
        getViewModel().membership.observe(getViewLifecycleOwner(), new LevelSelectionHandler(this, 4));
        getSharedViewModel().updates.observe(getViewLifecycleOwner(), new LevelSelectionHandler(this, 5));
        // Registered last, so a level chosen on the home page wins over the reset above.
        getParentFragmentManager().setFragmentResultListener("level_position", getViewLifecycleOwner(),
                new LevelSelectionHandler(this, 7));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A newer local completion (a practice trained meanwhile) reloads the practices.
        V130CompletionJournalEntry latest = new TrainingPrefs(requireContext()).latestEntry(gender);
        if (latest != null) {
            viewModel.completionTime.setValue(latest.completedAt);
        }
    }

    /** 1 male, 2 female, as MainActivity's theme has it. */
    public final int getGender() {
        return getLayoutMode();
    }

    /** The member key: the account and whether its membership is active. */
    public final String buildKey() {
        return getViewModel().account().identityKey() + ':' + getViewModel().isMember();
    }

    public final boolean isValidLevel(int position) {
        return position >= 0 && position < levelBeans.size() && levelBeans.get(position).getServerData() != null;
    }

    /** Selects the level at position and loads its practices. */
    public final void selectLevel(int position) {
        if (!isValidLevel(position)) {
            return;
        }
        levelPosition = position;
        adapter.setData(levelPosition, gender, levelBeans);
        String levelId = levelBeans.get(position).getServerData().getId();
        if (!levelId.equals(pendingLoad) || !(buildKey() + ':' + gender).equals(selectionKey)) {
            practiceBeans.clear();
        }
        selectionKey = buildKey() + ':' + gender;
        pendingLoad = levelId;
        refreshSelection();
        PracticeViewModel.launch(viewModel.practiceLoader, new PracticeLoadTask(viewModel, levelId, 1), new LoadCallback(10));
    }

    /** Shows the current practices. */
    public final void refreshSelection() {
        if (practiceAdapter == null) {
            return;
        }
        HashMap<String, Integer> totals = ownCompletions();
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < practiceBeans.size(); i++) {
            items.add(new PracticeItem(new PracticeSnapshot(practiceBeans.get(i), i, totals), gender));
        }
        practiceAdapter.submitList(items);
    }

    /** How often this user completed each practice here (local training journal, by practice id). */
    public final HashMap<String, Integer> ownCompletions() {
        HashMap<String, Integer> totals = new HashMap<>();
        TrainingPrefs prefs = new TrainingPrefs(requireContext());
        for (Object item : prefs.journal.entriesFor(CompletionOutbox.currentUserScope())) {
            V130CompletionJournalEntry entry = (V130CompletionJournalEntry) item;
            DayMapping mapping = entry.gender == gender ? TrainingPlan.getMapping(gender, entry.level, entry.day) : null;
            if (mapping != null) {
                totals.merge(mapping.key, 1, Integer::sum);
            }
        }
        return totals;
    }

    /** Locks the levels a non-member may not open. */
    public final void rebuildLevels() {
        boolean premium = getViewModel().isMember();
        MemberStatus status = getSharedViewModel().memberInfo.status;
        for (int i = 0; i < levelBeans.size(); i++) {
            levelBeans.get(i).setLock(DrawableUtils.isLevelLocked(i, premium, status));
        }
        adapter.notifyDataSetChanged();
    }

    /** Marks each practice of the selected level locked or completed for this user. */
    public final void rebuildPractices() {
        boolean member = getViewModel().isMember();
        boolean inReview = getSharedViewModel().memberInfo.status == MemberStatus.IN_REVIEW;
        boolean levelLocked = isValidLevel(levelPosition) && levelBeans.get(levelPosition).isLock();
        int completedDays = new TrainingPrefs(requireContext()).getStoredValue(gender);
        for (LCPracticesBean practice : practiceBeans) {
            DayMapping mapping = practice.getServerData() == null ? null
                    : TrainingPlan.findMappingByKey(gender, practice.getServerData().getId());
            practice.setLocked(levelLocked
                    || (mapping != null && ActionLocks.isLocked(mapping.planIndex, mapping.dayIndex, member, inReview)));
            practice.setComplete(mapping != null && mapping.getDay() <= completedDays);
        }
    }

    /** The levels' load state: progress while loading without levels, a message on failure. */
    public final void updateState(UiState state) {
        if (binding == null) {
            return;
        }
        boolean loading = state == null || state.status == 1;
        if (levelBeans.isEmpty()) {
            binding.progress.setVisibility(loading ? View.VISIBLE : View.GONE);
            binding.emptyView.setVisibility(loading ? View.GONE : View.VISIBLE);
            binding.emptyView.setText(state != null && state.errorCode != 0 ? R.string.home_load_failed : R.string.home_empty);
        }
    }

    /** The practices' state: the list when showContent, else progress or a message. */
    public final void updateUi(UiState state, boolean showContent) {
        if (binding == null) {
            return;
        }
        boolean loading = state != null && state.status == 1;
        binding.practiceList.setVisibility(showContent ? View.VISIBLE : View.INVISIBLE);
        binding.progress.setVisibility(!showContent && loading ? View.VISIBLE : View.GONE);
        binding.emptyView.setVisibility(showContent || loading || state == null ? View.GONE : View.VISIBLE);
        if (state != null && state.errorCode != 0) {
            binding.emptyView.setText(R.string.home_load_failed);
        } else {
            binding.emptyView.setText(R.string.home_empty);
        }
    }

    /** Loads again after a failure: the levels, or the practices of the selected level. */
    public final void reload() {
        if (levelBeans.isEmpty()) {
            PracticeViewModel.launch(viewModel.levelLoader, new LevelLoadTask(gender, 5, viewModel), new LoadCallback(8));
        } else {
            selectLevel(levelPosition);
        }
    }

    /**
     * The way past a lock: true for a member (or while the app is in review); otherwise the user is
     * asked to sign in or offered the membership, and false is returned.
     */
    public final boolean goToNextLevel() {
        if (getViewModel().isMember() || getSharedViewModel().memberInfo.status == MemberStatus.IN_REVIEW) {
            return true;
        }
        if (!getViewModel().isLoggedIn()) {
            refreshHostActivity();
        } else {
            MembershipDialogs.show(requireContext());
        }
        return false;
    }

    public final void openActivity(Class<?> activityClass, Bundle extras) {
        startActivityWithExtras(activityClass, extras);
    }
}
