package unnamed;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * TrainingActivity's session (PayResultViewModelFactory kind 5): the plan, the session state and
 * the completion submissions. Plan and state are kept in the saved state under
 * "training.session.plan" and "training.session.state", so a recreated screen goes on with them.
 */
public final class TrainingSessionViewModel extends ViewModel {
    public final TrainingRepository repository;
    public final KeyValueStore savedState;
    public final MutableLiveData<Exercise> sessionState = new MutableLiveData<>();
    public final MutableLiveData<CompletionRecord> completionState = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();
    public ExerciseInfo plan;
    /** A paused session resumes at the next restore when set; one restore consumes it. */
    public boolean resumePending;

    public TrainingSessionViewModel(TrainingRepository repository, KeyValueStore savedState) {
        this.repository = repository;
        this.savedState = savedState;
        this.plan = (ExerciseInfo) savedState.get("training.session.plan");
        Exercise state = (Exercise) savedState.get("training.session.state");
        if (plan != null && state != null) {
            sessionState.setValue(state);
        }
    }

    /** Hands the current state to the observers again. */
    public final void publishState() {
        sessionState.setValue(sessionState.getValue());
    }

    public final Exercise requireState() {
        Exercise state = sessionState.getValue();
        if (state == null) {
            Failures.illegalState("Training session is not initialized");
        }
        return state;
    }

    /** Stores the transition's state and publishes it. */
    public final void applyTransition(TrainingTransition transition) {
        savedState.put(transition.state, "training.session.state");
        sessionState.setValue(transition.state);
    }

    /** The plan again from its start, as the next round. */
    public final TrainingTransition restart() {
        TrainingTransition transition = SessionFactory.restart(plan, requireState(), SystemClock.elapsedRealtime());
        applyTransition(transition);
        return transition;
    }

    @Override
    protected void onCleared() {
        disposables.clear();
    }
}
