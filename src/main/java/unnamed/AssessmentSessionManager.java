/*
 * Holds one assessment session in a view model. The constructor restores the session saved in the
 * key-value store if it passes the field checks and any stored test result matches the exercise
 * derived from it. Otherwise it deletes the saved session and result-navigation entries and starts
 * empty. Later changes go through updateState, which writes to the store before publishing.
 */
package unnamed;

import android.os.SystemClock;
import androidx.lifecycle.ViewModel;

import java.util.Collections;
import java.util.List;

public final class AssessmentSessionManager extends ViewModel {
    public final KeyValueStore storage;
    public final CounterStore<AssessmentState> sessionState;
    public final CounterStore<UiEvent> navigationState;
    public boolean completed;
    public int requestGender;
    public final AssessmentLogic sessionMapper;
    public final SessionFactory codecHelper;
    public final AssessmentRepository repository;
    public final SessionFactory codec;
    public Cancelable pendingCall;
    public int requestCounter;
    public String requestKey;
    public boolean requestInFlight;

    public AssessmentSessionManager(AssessmentRepository sessionOwner, KeyValueStore keyValueStore, SessionFactory sessionFactory) {
        this.sessionMapper = new AssessmentLogic();
        this.codecHelper = new SessionFactory();
        this.pendingCall = Cancelable.NONE;
        this.requestKey = "";
        this.repository = sessionOwner;
        this.storage = keyValueStore;
        this.codec = sessionFactory;
        AssessmentState assessmentState = (AssessmentState) keyValueStore.get("assessment.session.state");
        // A persisted session is restored only if its values are consistent
        boolean valid = false;
        if (assessmentState != null) {
            int phase = assessmentState.step;
            List list = assessmentState.chapters;
            int mode = assessmentState.gender;
            // Gender must be 1 or 2, the session id non-blank and the step non-zero. Height must
            // lie in 100..200, weight in 400..1000, and the chapter and answer lists must have the
            // same length.
            if ((mode == 1 || mode == 2) && !assessmentState.sessionId.trim().isEmpty() && phase != 0) {
                int primaryValue = assessmentState.height;
                if (primaryValue >= 100 && primaryValue <= 200) {
                    int secondaryValue = assessmentState.weight;
                    if (secondaryValue >= 400 && secondaryValue <= 1000 && list.size() == assessmentState.answers.size()) {
                        // Step 3 also needs the index to point into the chapter list: with 2
                        // chapters only indexes 0 and 1 pass. Steps 4 to 7 need at least one
                        // chapter, and any other non-zero step passes as is.
                        if (phase == 3) {
                            valid = !list.isEmpty() && assessmentState.index >= 0 && assessmentState.index < list.size();
                        } else if (phase == 4 || phase == 5 || phase == 6 || phase == 7) {
                            valid = !list.isEmpty();
                        } else {
                            valid = true;
                        }
                    }
                }
            }
        }
        // A session with no test result is restored as it stands; one with a result is kept only
        // if that result matches the exercise info built from its session id.
        if (valid && (assessmentState.testResult == null || SessionFactory.matches(createExerciseInfo(assessmentState), assessmentState.testResult))) {
            this.sessionState = new CounterStore(assessmentState);
            CounterStore counterStore = new CounterStore(assessmentState.chapters.isEmpty() ? new UiEvent(1, Collections.EMPTY_LIST) : new UiEvent(3, assessmentState.chapters));
            this.navigationState = counterStore;
            this.completed = assessmentState.step == 5 && assessmentState.testResult != null;
        } else {
            // Both keys are removed so that neither the rejected session nor its result navigation
            // is read again on the next start.
            this.storage.remove("assessment.session.state");
            this.storage.remove("assessment.result.navigation");
            this.sessionState = new CounterStore();
            this.navigationState = new CounterStore(new UiEvent(1, Collections.EMPTY_LIST));
        }
    }

    /**
     * The info depends only on the session id, e.g. id "abc" gives "abc:exercise". The restore
     * check and advanceExercise therefore build the same info for the same session.
     */
    public static ExerciseInfo createExerciseInfo(AssessmentState assessmentState) {
        return new ExerciseInfo(assessmentState.sessionId.concat(":exercise"), "assessment", "local", "assessment-exercise", "assessment-exercise", null, "assessment exercise", 30, 0, 0, 0, 0, 0, Collections.singletonList(new TrainingStep(6, 4, 0, 3)));
    }

    @Override
    public final void onCleared() {
        cancelPendingRequest();
    }

    public final void cancelPendingRequest() {
        // requestCounter increases on every call, even when no request is running.
        this.requestCounter++;
        this.pendingCall.cancel();
        this.pendingCall = Cancelable.NONE;
        this.requestInFlight = false;
    }

    public final TrainingTransition advanceExercise() {
        AssessmentState state = requireState();
        Exercise exercise = state.testResult;
        // Returns null and leaves the state alone unless the session is at step 5 with a test
        // result. The transition is computed from the time since boot, and its new exercise is
        // stored through updateState before the whole transition is returned.
        if (state.step == 5 && exercise != null) {
            this.codec.getClass();
            long elapsedRealtime = SystemClock.elapsedRealtime();
            this.codecHelper.getClass();
            TrainingTransition result = SessionFactory.restore(createExerciseInfo(state), exercise, elapsedRealtime, false);
            Exercise nextExercise = result.state;
            AssessmentLogic assessmentLogic = this.sessionMapper;
            assessmentLogic.getClass();
            updateState(AssessmentLogic.withExercise(state, nextExercise));
            return result;
        }
        return null;
    }

    public final AssessmentState requireState() {
        AssessmentState assessmentState = this.sessionState.get();
        if (assessmentState != null) {
            return assessmentState;
        }
        Failures.illegalState("Assessment session is not initialized");
        return null;
    }

    public final void updateState(AssessmentState assessmentState) {
        CounterStore counterStore = this.sessionState;
        // The check is by reference: passing the object already held skips both the store write
        // and the publish, so observers get no notice of a no-op.
        if (((AssessmentState) counterStore.get()) == assessmentState) {
            return;
        }
        this.storage.put(assessmentState, "assessment.session.state");
        counterStore.set(assessmentState);
    }
}
