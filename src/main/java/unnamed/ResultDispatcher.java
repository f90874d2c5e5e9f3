/*
 * Holds an owner object, a request id and a payload, and serves two roles. As a TaskSource,
 * execute reads the owner as a PracticeViewModel and the payload as a string. When DateUtil
 * rejects the string it reports failure code 3 at once; otherwise it starts an identity request
 * wrapped in a PendingTask. As a RequestCallback, onResult switches on kind: 0 feeds a list result
 * into an assessment session, and any other value finishes a submission. Both branches drop
 * results whose request id no longer matches the owner's current one.
 */
package unnamed;

import androidx.lifecycle.ViewModel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResultDispatcher implements RequestCallback, TaskSource {
    public final int kind;
    public final int requestId;
    public final Object target;
    public final Object payload;

    @Override
    public Cancelable execute(TypeCheckCallback callback) {
        PracticeViewModel viewModel = (PracticeViewModel) this.target;
        String value = (String) this.payload;
        IdentityManager manager = (IdentityManager) viewModel.identityManager;
        manager.getClass();
        PendingTask task = new PendingTask();
        if (!DateUtil.isValid(value)) {
            callback.onResult(Result.failure(3));
            return Cancelable.EMPTY;
        } else {
            int id = this.requestId;
            // The request's Cancelable is attached to task, and task is what the caller gets back;
            // the rejected path returns Cancelable.EMPTY instead.
            Cancelable request = manager.requestCurrentIdentity(new PendingRequest(id, task, manager, callback, value));
            task.attach(request);
            return task;
        }
    }

    @Override
    public void onResult(Result result) {
        int i = 0;
        switch (this.kind) {
            case 0: {
                AssessmentSessionManager manager = (AssessmentSessionManager) this.target;
                String key = (String) this.payload;
                CounterStore events = manager.navigationState;
                int id = this.requestId;
                // A result for an older id changes nothing, not even requestInFlight.
                if (id == manager.requestCounter) {
                    manager.requestInFlight = false;
                    AssessmentState state = manager.sessionState.getValue();
                    if (state != null) {
                        String sessionKey = state.aimKey;
                        int stage = state.step;
                        // The result applies only while the session is at step 2 and aimed at the
                        // key this request was made for.
                        if (stage == 2 && key.equals(sessionKey)) {
                            AssessmentState next;
                            if (result.isSuccess() && result.value != null) {
                                List items = (List) result.value;
                                if (!items.isEmpty()) {
                                    manager.sessionMapper.getClass();
                                    next = state;
                                    if (stage == 2) {
                                        next = state;
                                        if (sessionKey.equals(key)) {
                                            next = state;
                                            if (!items.isEmpty()) {
                                                // One -1 per item, e.g. 3 items give [-1, -1, -1].
                                                ArrayList answers = new ArrayList(items.size());
                                                while(i < items.size()) {
                                                    answers.add(-1);
                                                    ++i;
                                                }

                                                next = state.copy(state.birthDate, state.height, state.weight, 3, state.aim, sessionKey, key, items, 0, answers, -1, null);
                                            }
                                        }
                                    }

                                    // next differs from state only when the copy was built, which
                                    // needs a non-empty list; that case updates state and posts
                                    // UiEvent 3.
                                    if (next != state) {
                                        manager.updateState(next);
                                        events.post(new UiEvent(3, items));
                                        return;
                                    }
                                }
                            }

                            // Failures, a null value and an empty list end here with UiEvent 4 and
                            // an empty list.
                            events.post(new UiEvent(4, Collections.EMPTY_LIST));
                        }
                    }
                }
                return;
            }
            default: {
                SubmitViewModel viewModel = (SubmitViewModel) this.target;
                SubmitState state = (SubmitState) this.payload;
                String contact = state.contact;
                String content = state.content;
                int id = this.requestId;
                if (id == viewModel.requestId) {
                    viewModel.loading = false;
                    // Only a success carrying Boolean.TRUE counts; a success with false or null is
                    // shown as an error.
                    if (result.isSuccess() && Boolean.TRUE.equals(result.value)) {
                        viewModel.setState(new SubmitState(content, contact, SubmitStatus.SUCCESS, ValidationError.NONE, SubmitError.NONE));
                    } else {
                        SubmitError error;
                        // Code 1 maps to NETWORK_ERROR, and any other code maps to SUBMIT_ERROR.
                        if (result.code == 1) {
                            error = SubmitError.NETWORK_ERROR;
                        } else {
                            error = SubmitError.SUBMIT_ERROR;
                        }

                        viewModel.setState(new SubmitState(content, contact, SubmitStatus.ERROR, ValidationError.NONE, error));
                        return;
                    }
                }
            }
        }
    }

    /**
     * kind picks the onResult branch, and each branch casts target and payload to its own types,
     * so both must match the kind.
     */
    public ResultDispatcher(ViewModel owner, int requestId, Object payload, int kind) {
        this.kind = kind;
        this.target = owner;
        this.requestId = requestId;
        this.payload = payload;
    }
}
