/*
 * Routes assessment-screen callbacks to one AssessmentActivity, and the index fixed at
 * construction picks the behavior. As an observer or object callback it does one of three things:
 * it binds session state (index 0), applies a tapped option (index 5), or turns load events into
 * start-button states. As a bundle writer it stores a birth year-month (index 2), confirms exit
 * (index 3), or closes the testing step. As a value-change listener it stores a clamped height.
 * Each state change reads the current state from the activity's sessionManager, builds a new one
 * through AssessmentLogic and passes it back through updateState.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.zenlano.kegel.R;
import com.zenlano.kegel.ui.activity.AssessmentActivity;
import com.zenlano.kegel.ui.activity.MainActivity;

/**
 * Each branch casts its payload, so the payload type must match what the index's branch expects,
 * or a ClassCastException is thrown.
 */
public final class AssessmentCallbacks implements ObjectCallback,
        BundleWriter, OnValueChangeListener, Observer {
    public final int index;
    public final AssessmentActivity activity;

    public AssessmentCallbacks(AssessmentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void accept2(Object object) {
        int index = this.index;
        AssessmentActivity activity = this.activity;
        switch (index) {
            case 0: {
                AssessmentState uiState = (AssessmentState) object;
                int step = AssessmentActivity.STEP_INITIAL;
                activity.bindState(uiState);
                return;
            }
            case 5: {
                // A tapped option becomes the aim, the chapter's answer or the feeling.
                AssessmentSessionManager sessionManager = activity.sessionManager;
                // The payload must be an Integer. The new state is derived from the current state
                // and replaces it in a single updateState call.
                sessionManager.updateState(AssessmentLogic.withChoice(sessionManager.requireState(), (Integer) object));
                return;
            }
            default: {
                // Every index other than 0 and 5 reaches this cast.
                UiEvent event = (UiEvent) object;
                int step = AssessmentActivity.STEP_INITIAL;
                // The state is read with getValue, so a missing session is checked below instead
                // of being required.
                AssessmentState session = activity.sessionManager.sessionState.getValue();
                // Events act only while the session is at step 2. A null event, a null session or
                // any other step leaves the button alone.
                if (event == null || session == null || session.step != 2) {
                    return;
                } else if (event.status == 2) {
                    activity.updateStartButton(R.string.assessment_loading, false);
                } else if (event.status == 4) {
                    activity.updateStartButton(R.string.assessment_retry, true);
                    ToastUtils.show(R.string.assessment_load_failed);
                }
                return;
            }
        }
    }

    /** As the observer of the session (index 0) and of the navigation events (index 1). */
    @Override
    public void onChanged(Object value) {
        accept2(value);
    }

    @Override
    public void write(Bundle bundle, String key) {
        int index = this.index;
        AssessmentActivity activity = this.activity;
        switch (index) {
            // Indexes 0, 1, 4, 5 and any index not listed below come here. A missing isComplete
            // key reads as false, so it is handled as an incomplete test.
            default: {
                int step = AssessmentActivity.STEP_INITIAL;
                // When not complete, a stage 5 session is saved back at stage 4 with its progress
                // kept, and other stages are saved unchanged; a completed test at stage 5 goes on
                // to stage 6. The testing fragment is removed in both cases.
                if (!bundle.getBoolean("isComplete")) {
                    AssessmentSessionManager sessionManager = activity.sessionManager;
                    AssessmentLogic mapper = sessionManager.sessionMapper;
                    AssessmentState session = sessionManager.requireState();
                    // getClass throws NullPointerException if the session mapper is null, before
                    // any state is replaced.
                    mapper.getClass();
                    // Example: step 5 at index 3 becomes step 4 at index 3 with a null result,
                    // while a step 2 session is passed back unchanged.
                    sessionManager.updateState(session.step == 5 ? AssessmentLogic.withStep(session, 4, session.index, null) : session);

                } else if (activity.sessionManager.requireState().step == 5) {
                    // A finished test leads on to the feeling question.
                    AssessmentState session = activity.sessionManager.requireState();
                    activity.sessionManager.updateState(AssessmentLogic.withStep(session, 6, session.index, session.testResult));
                }
                // This runs on every path, including a completed test that was not at step 5 and
                // so saw no state update.
                activity.removeTestingFragment();
                return;
            }
            case 2: {
                int step = AssessmentActivity.STEP_INITIAL;
                String string = bundle.getString("year_month");
                // Only text that BirthYearMonth.parse accepts is stored. Anything it rejects
                // leaves the session unchanged.
                if (BirthYearMonth.parse(string) != null) {
                    AssessmentSessionManager sessionManager = activity.sessionManager;
                    AssessmentLogic mapper = sessionManager.sessionMapper;
                    AssessmentState session = sessionManager.requireState();
                    mapper.getClass();
                    sessionManager.updateState(AssessmentLogic.withProfile(session, string == null ? "" : string.trim(), session.height, session.weight));
                }
                return;
            }
            case 3: {
                int step = AssessmentActivity.STEP_INITIAL;
                // A missing exit_confirmed key counts as false, so the activity stays open.
                if (bundle.getBoolean("exit_confirmed", false)) {
                    activity.startActivityWithExtras(MainActivity.class, null);
                    activity.finish();
                }
                return;
            }
        }
    }


    /**
     * Runs the same way whatever index the instance was built with. The value becomes the height,
     * and birth date and weight are kept.
     */
    @Override
    public void onValueChange(float f) {
        int step = AssessmentActivity.STEP_INITIAL;
        AssessmentSessionManager sessionManager = this.activity.sessionManager;
        AssessmentLogic mapper = sessionManager.sessionMapper;
        AssessmentState session = sessionManager.requireState();
        mapper.getClass();
        // The value is truncated toward zero before being clamped to 100..200: 250.7 becomes 200,
        // 99.9 becomes 100 and 150.9 becomes 150.
        int clamped = Math.max(100, Math.min(200, (int) f));
        sessionManager.updateState(AssessmentLogic.withProfile(session, session.birthDate, clamped, session.weight));
    }
}
