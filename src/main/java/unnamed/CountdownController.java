package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The questionnaire view model of both questionnaires (kind 1 man, 2 woman): holds the current
 * {@link QuestionnaireState} and publishes every new one. The screens call its members under
 * several names; each name below is one that a screen or handler uses.
 */
public final class CountdownController extends ViewModel {
    public final ActionQueue actionQueue = new ActionQueue(1);
    public final ActionQueue queue = actionQueue;
    public final ActionQueue actionReceiver = actionQueue;
    public final MutableLiveData<QuestionnaireState> state = new MutableLiveData<>();
    public final MutableLiveData<QuestionnaireState> stateLiveData = state;
    /** Set once the completed questionnaire has been handed on, so it is handed on only once. */
    public boolean delivered;

    /**
     * Starts a questionnaire unless one is already held (a recreated screen keeps its progress).
     */
    public final void start(int kind, String sessionId) {
        if (state.getValue() != null) {
            return;
        }
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder();
        builder.kind = kind;
        builder.sessionId = sessionId;
        builder.age = 25;
        if (kind == 1) {
            builder.currentPage = 0;
            builder.stage = 0;
            builder.height = 170;
            builder.weight = 65;
        } else {
            builder.currentPage = 1001;
            builder.pageKind = 1;
            builder.stage = 1;
            builder.height = 165;
            builder.weight = 50;
        }
        state.setValue(new QuestionnaireState(builder));
    }

    public final void startSession(int kind, String sessionId) {
        start(kind, sessionId);
    }

    public final QuestionnaireState currentState() {
        return state.getValue();
    }

    public final QuestionnaireState getState() {
        return state.getValue();
    }

    public final QuestionnaireState getUserInfo() {
        return state.getValue();
    }

    public final QuestionnaireState getAnswers() {
        return state.getValue();
    }

    public final void setState(QuestionnaireState newState) {
        state.setValue(newState);
    }

    public final void update(QuestionnaireState newState) {
        state.setValue(newState);
    }

    public final void apply(QuestionnaireState newState) {
        state.setValue(newState);
    }

    public final void applyState(QuestionnaireState newState) {
        state.setValue(newState);
    }

    public final void dispatch(QuestionnaireState newState) {
        state.setValue(newState);
    }

    /**
     * Man questionnaire: answers the shown page (or the classification screen, which completes
     * the questionnaire) and moves on.
     */
    public final void answer(int option) {
        QuestionnaireState current = currentState();
        ActionQueue.validate(current, 1);
        if (current.completed) {
            return;
        }
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(current);
        if (current.stage > 0) {
            builder.answers.put(ActionQueue.MAN_PAGE_COUNT, option);
            builder.finished = true;
            setState(new QuestionnaireState(builder));
            return;
        }
        builder.answers.put(current.currentPage, option);
        setState(ActionQueue.build(builder));
    }

    /**
     * Man questionnaire back step: from the classification screen back to the last question,
     * from a question back to the one before. False on the first question (the screen closes).
     */
    public final boolean canGoBack() {
        QuestionnaireState current = currentState();
        if (current.completed) {
            return false;
        }
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(current);
        if (current.stage > 0) {
            builder.stage = 0;
        } else if (!builder.history.isEmpty()) {
            builder.currentPage = (Integer) builder.history.remove(builder.history.size() - 1);
        } else {
            return false;
        }
        setState(new QuestionnaireState(builder));
        return true;
    }

    public final boolean canHandleBack() {
        return canGoBack();
    }

    /**
     * Woman questionnaire back step: returns to the page shown before, without overlay or dialog.
     * False on the first page (the screen closes).
     */
    public final boolean navigateBack() {
        QuestionnaireState current = currentState();
        if (current.completed || current.history.isEmpty()) {
            return false;
        }
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(current);
        builder.currentPage = (Integer) builder.history.remove(builder.history.size() - 1);
        builder.pageKind = 1;
        builder.stage = 1;
        builder.stageDeadline = 0L;
        builder.showPostpartumAdvice = false;
        setState(new QuestionnaireState(builder));
        return true;
    }

    /**
     * True once for a completed questionnaire; later calls give false.
     */
    public final boolean isDone() {
        QuestionnaireState current = currentState();
        if (current == null || !current.completed || delivered) {
            return false;
        }
        delivered = true;
        return true;
    }

    public final boolean tryComplete() {
        return isDone();
    }

    public final boolean isCompleted() {
        QuestionnaireState current = currentState();
        return current != null && current.completed;
    }

    /**
     * Answer to the postpartum advice raised on page 1002: accepting it goes on with the
     * postpartum body-data questions (as situation "recovery" does), declining it goes to 1003.
     */
    public final void respondToAdvice(boolean accepted) {
        QuestionnaireState current = currentState();
        ActionQueue.validate(current, 2);
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(current);
        builder.showPostpartumAdvice = false;
        if (accepted) {
            builder.extraQuestions = true;
            setState(ActionQueue.buildState(builder, 2001, 2, android.os.SystemClock.elapsedRealtime()));
        } else {
            setState(ActionQueue.buildState(builder, 1003, 1, android.os.SystemClock.elapsedRealtime()));
        }
    }

    public final void setAge(int age) {
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(currentState());
        builder.age = age;
        setState(new QuestionnaireState(builder));
    }

    public final void setHeight(int height) {
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(currentState());
        builder.height = height;
        setState(new QuestionnaireState(builder));
    }

    public final void setWeight(int weight) {
        QuestionnaireStateBuilder builder = new QuestionnaireStateBuilder(currentState());
        builder.weight = weight;
        setState(new QuestionnaireState(builder));
    }
}
