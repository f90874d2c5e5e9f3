/*
 * Shared callback object for a practice screen, where the kind field picks which branch runs and
 * every branch reads and changes the fields of the host fragment. Item taps arrive in
 * onSelectionChanged: kind 6 treats the data as a level and selects it, and any other kind treats
 * it as a practice and may open the training screen. LiveData updates arrive in onChanged: kind 1
 * takes the level list, 2 the practices of a level, 3 a refresh timestamp, 4 a membership change,
 * and any other kind only rebuilds. write restores the saved level position from a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.zenlano.kegel.R;
import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.bean.LCPracticesBean;
import com.zenlano.kegel.ui.activity.V130TrainingPrepareActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.List;

public final class LevelSelectionHandler implements BundleWriter, Observer, SelectionListener {
    // Selects which of the callbacks below this instance performs
    public final int kind;
    /**
     * Fragment whose levelBeans, practiceBeans, levelPosition, selectionKey and gender every
     * branch shares and mutates.
     */
    public final PracticeFragment host;

    public LevelSelectionHandler(PracticeFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    public void onSelectionChanged(int pos, Object data) {
        switch (kind) {
            default: {
                LCPracticesBean practice = (LCPracticesBean) data;
                // Finds the tapped practice in host.practiceBeans, first by identity, then by a
                // non-empty matching server id; it stays -1 when there is no match, and the tap is
                // then ignored.
                int practiceIndex = -1;
                if (practice != null && practice.getServerData() != null) {
                    String practiceId = practice.getServerData().getId();
                    for (int i = 0; i < host.practiceBeans.size(); i++) {
                        LCPracticesBean item = host.practiceBeans.get(i);
                        if (item == practice || (item != null && item.getServerData() != null && !TextUtils.isEmpty(practiceId) && TextUtils.equals(practiceId, item.getServerData().getId()))) {
                            practiceIndex = i;
                            break;
                        }
                    }
                }
                if (host.isValidLevel(host.levelPosition) && practiceIndex >= 0 && practice != null && practice.getServerData() != null) {
                    // A locked practice never opens; the fragment is asked to move on to the next
                    // level instead.
                    if (practice.isLocked()) {
                        host.goToNextLevel();
                    } else {
                        practice.setParentTitle(host.getString(R.string.practice_level_format, host.levelBeans.get(host.levelPosition).getServerData().getLevel()));
                        // Short-circuit: at level position 0 the practice opens without calling
                        // goToNextLevel; at any other position goToNextLevel runs and must return
                        // true.
                        boolean canNext = host.levelPosition == 0 || host.goToNextLevel();
                        if (canNext) {
                            // The plan and day are looked up by gender and practice id; when
                            // nothing maps, only a toast is shown.
                            DayMapping mapping = TrainingPlan.findMappingByKey(host.getGender(), practice.getServerData().getId());
                            if (mapping == null) {
                                ToastUtils.showToast(R.string.training_content_unavailable);
                            } else {
                                int itemCount = new TrainingPrefs(host.requireContext()).getStoredValue(host.getGender());
                                Bundle bundle = new Bundle();
                                bundle.putInt("v130_gender", host.getGender());
                                // The plan is built with the item count stored for this gender in
                                // TrainingPrefs.
                                bundle.putSerializable("v130_training_day", KegelPlanner.EMPTY.buildPlan(host.getGender(), mapping.planIndex, mapping.dayIndex, itemCount));
                                host.openActivity(V130TrainingPrepareActivity.class, bundle);
                            }
                        }
                    }
                }
                return;
            }
            case 6: {
                LCPracticeLevelBean level = (LCPracticeLevelBean) data;
                int pos2 = -1;
                if (level != null && level.getServerData() != null) {
                    // Same matching as the practice branch, but against host.levelBeans.
                    String id = level.getServerData() == null ? null : level.getServerData().getId();
                    for (int i = 0; i < host.levelBeans.size(); i++) {
                        LCPracticeLevelBean item = host.levelBeans.get(i);
                        if (item == level || (item != null && item.getServerData() != null && !TextUtils.isEmpty(id) && TextUtils.equals(id, item.getServerData().getId()))) {
                            pos2 = i;
                            break;
                        }
                    }
                }
                // An unmatched level is ignored; a locked one calls goToNextLevel instead of being
                // selected.
                if (pos2 >= 0) {
                    if (level.isLock()) {
                        host.goToNextLevel();
                    } else {
                        host.selectLevel(pos2);
                    }
                }
                return;
            }
        }
    }

    @Override
    public void write(Bundle output, String key) {
        // Negative saved values become 0, but the upper clamp applies only to the index passed to
        // selectLevel: a saved 7 with 3 levels keeps levelPosition 7 and selects index 2.
        host.levelPosition = Math.max(0, output.getInt("level_position", 0));
        if (!host.levelBeans.isEmpty()) {
            host.selectLevel(Math.min(host.levelPosition, host.levelBeans.size() - 1));
        }
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 1: {
                final UiState result = (UiState) value;
                // Updates are dropped when the view binding is gone or the value is null.
                if (host.binding == null || result == null) break;
                List<LCPracticeLevelBean> list = (List<LCPracticeLevelBean>) result.payload;
                if (list != null) {
                    host.levelBeans = new ArrayList<>(list);
                    // An empty level list also clears the practices and hides the empty view, so
                    // no stale content stays on screen.
                    if (host.levelBeans.isEmpty()) {
                        host.practiceBeans.clear();
                        if (host.pendingLoad != null) host.refreshSelection();
                        host.binding.emptyView.setVisibility(View.GONE);
                        host.updateUi(null, false);
                    } else {
                        // Pulls the position back inside the new list, e.g. position 5 with 3
                        // levels becomes 2.
                        host.levelPosition = Math.min(host.levelPosition, host.levelBeans.size() - 1);
                        host.rebuildLevels();
                    }
                    host.adapter.setData(host.levelPosition, host.gender, host.levelBeans);
                }
                host.updateState(result);
                // Only a result with status 3, not loading and error code 0 auto-selects the
                // current level, which starts that level's practice flow.
                if (result.status == 3 && !result.loading && result.errorCode == 0 && host.isValidLevel(host.levelPosition)) {
                    host.selectLevel(host.levelPosition);
                }
                break;
            }
            case 2: {
                final UiState result = (UiState) value;
                if (host.binding == null || result == null) break;
                PracticeResponse payload = (PracticeResponse) result.payload;
                String levelId = payload != null && host.isValidLevel(host.levelPosition) ? host.levelBeans.get(host.levelPosition).getServerData().getId() : null;
                // A response counts only if its levelId equals the id of the currently selected
                // level, so a late response for another level never replaces practiceBeans.
                boolean responseMatch = payload != null && TextUtils.equals(payload.levelId, levelId);
                // Marks a finished, error-free response (status 3 or 4) for the current level.
                boolean levelSync = responseMatch && (!result.loading && result.errorCode == 0 && (result.status == 3 || result.status == 4));
                // The selection key is buildKey plus ':' plus gender, e.g. "k:1"; it must already
                // match for responses that are still loading or unfinished to be applied.
                boolean selectionMatches = TextUtils.equals(host.selectionKey, host.buildKey() + ':' + host.gender);
                if (responseMatch && (selectionMatches || levelSync)) {
                    host.practiceBeans = new ArrayList<>(payload.items);
                    // A completed matching response stamps the current key, so later responses for
                    // this key and gender are accepted even while loading.
                    if (levelSync) {
                        host.selectionKey = host.buildKey() + ':' + host.gender;
                        selectionMatches = true;
                    }
                    host.rebuildPractices();
                    host.refreshSelection();
                }
                // Content is shown as available only when the response matched, the key matches
                // and at least one practice exists.
                host.updateUi(result, responseMatch && selectionMatches && !host.practiceBeans.isEmpty());
                break;
            }
            case 3: {
                final Long timestamp = (Long) value;
                // Only a strictly newer timestamp acts; equal or older values are ignored. It
                // refreshes the selection and reloads the practices of the current level.
                if (timestamp != null && timestamp > host.lastTimestamp) {
                    host.lastTimestamp = timestamp;
                    host.refreshSelection();
                    String curLevelId = host.isValidLevel(host.levelPosition) ? host.levelBeans.get(host.levelPosition).getServerData().getId() : null;
                    if (!TextUtils.isEmpty(curLevelId)) {
                        PracticeViewModel viewModel = host.viewModel;
                        PracticeViewModel.launch(viewModel.practiceLoader, new PracticeLoadTask(viewModel, curLevelId, 1), new LoadCallback(12));
                    }
                }
                break;
            }
            case 4: {
                final MembershipState state = (MembershipState) value;
                String memberKey = host.buildKey();
                // Nothing happens unless the membership key differs from the one last seen.
                if (!TextUtils.equals(host.previousKey, memberKey)) {
                    // On the first observation previousKey is null, so this reset is skipped;
                    // after that, a key change cancels the practice load, puts its state back to 1
                    // and clears the practices.
                    if (host.previousKey != null) {
                        host.selectionKey = null;
                        StateLoader loader = host.viewModel.practiceLoader;
                        loader.cancel();
                        loader.liveData.setState(new UiState(1, null, false, 0));
                        host.practiceBeans.clear();
                        if (host.pendingLoad != null) host.refreshSelection();
                    }
                    host.previousKey = memberKey;
                    // If the account is not valid at the current time, the selection falls back to
                    // the first level.
                    if (!state.account.isValidAt(System.currentTimeMillis())) {
                        host.levelPosition = 0;
                        host.adapter.setData(host.levelPosition, host.gender, host.levelBeans);
                    }
                    int newGender = host.getGender();
                    // A gender change drops all levels and practices and resets the loader and UI,
                    // because both lists depend on gender.
                    if (host.gender != newGender) {
                        host.gender = newGender;
                        host.levelBeans.clear();
                        host.selectionKey = null;
                        StateLoader loader = host.viewModel.practiceLoader;
                        loader.cancel();
                        loader.liveData.setState(new UiState(1, null, false, 0));
                        host.practiceBeans.clear();
                        if (host.pendingLoad != null) host.refreshSelection();
                        host.adapter.setData(host.levelPosition, host.gender, host.levelBeans);
                        host.refreshSelection();
                        host.updateState(null);
                        host.updateUi(null, false);
                    }
                    host.rebuildLevels();
                    host.rebuildPractices();
                    PracticeViewModel viewModel = host.viewModel;
                    int gen = host.gender;
                    // Each key change ends by reloading the levels for the current gender.
                    PracticeViewModel.launch(viewModel.levelLoader, new LevelLoadTask(gen, 5, viewModel), new LoadCallback(8));
                }
                break;
            }
            default: {
                // Any other kind ignores the value and only rebuilds the lists and selection from
                // the current host state.
                final MemberStatus status = (MemberStatus) value;
                host.rebuildLevels();
                host.rebuildPractices();
                host.adapter.setData(host.levelPosition, host.gender, host.levelBeans);
                host.refreshSelection();
                break;
            }
        }
    }
}
