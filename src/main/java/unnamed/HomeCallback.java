package unnamed;

import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.zenlano.kegel.bean.LCPracticeLevelBean;
import com.zenlano.kegel.ui.activity.MainActivity;

import java.util.List;

/**
 * Callbacks of the home page, picked by kind. Observers: 0 the home content request (levels and
 * the state block), 1 the training totals, 2 the session restore state, 3 the app configuration.
 * 4: a tap on a level of the senior list opens the Practice tab at that level.
 */
public final class HomeCallback implements Observer<Object>, SelectionListener {
    public final HomeFragment fragment;
    public final int kind;

    public HomeCallback(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.binding == null) {
            return;
        }
        switch (kind) {
            case 0: {
                UiState state = (UiState) value;
                if (state != null && state.data instanceof List) {
                    fragment.seniorLevels.clear();
                    fragment.seniorLevels.addAll((List<LCPracticeLevelBean>) state.data);
                    fragment.refreshLevelLists();
                }
                fragment.updateTrainingState(state);
                return;
            }
            case 1: {
                UserStats stats = (UserStats) value;
                if (stats != null) {
                    fragment.totalDays = Math.max(0, stats.days);
                    fragment.totalSeconds = Math.max(0L, stats.seconds);
                    fragment.updateStats();
                }
                return;
            }
            case 2:
                fragment.bindPlanCard();
                fragment.refreshLevelLists();
                return;
            default:
                fragment.refreshLevelLists();
                fragment.bindPlanCard();
                // The first configuration value arrives when observing starts: the home content
                // is loaded then unless a load already ran.
                if (((LiveData) fragment.trainingViewModel.requestState.liveData).getValue() == null) {
                    fragment.uploadTodayRecord();
                }
        }
    }

    @Override
    public final void onSelectionChanged(int position, Object data) {
        if (position < 0 || !(fragment.getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.getActivity();
        Bundle result = new Bundle();
        result.putInt("level_position", position);
        activity.getSupportFragmentManager().setFragmentResult("level_position", result);
        activity.practiceIndex = position;
        activity.selectTab(1);
    }
}
