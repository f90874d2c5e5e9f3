/*
 * Holds the feedback form in uiState and replaces the whole SubmitState on every change. Edits
 * reset status and errors. submit validates the trimmed texts, marks loading, raises requestId and
 * sends the request. The dispatcher is given that id and the state from before the send. A
 * response with a missing or unsuccessful body, or a call failure, reaches the dispatcher as a
 * failure result.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.zenlano.kegel.bean.BaseResponseBean;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The feedback form: content and contact texts, validation and sending to the backend. The result
 * of a send is applied by ResultDispatcher (default kind).
 */
public final class FeedbackViewModel extends SubmitViewModel {
    public static final int MAX_CONTENT = 500;
    public static final int MAX_CONTACT = 50;

    public final AuthRepository repository;
    public final MutableLiveData<SubmitState> uiState = new MutableLiveData<>();

    public FeedbackViewModel(AuthRepository repository) {
        this.repository = repository;
        // Starting with empty texts and IDLE means current() has a value before any edit.
        uiState.setValue(new SubmitState("", "", SubmitStatus.IDLE, ValidationError.NONE, SubmitError.NONE));
    }

    @Override
    public final void setState(SubmitState state) {
        uiState.setValue(state);
    }

    public final SubmitState current() {
        return uiState.getValue();
    }

    public final void onContentChanged(String content) {
        SubmitState state = current();
        // Repeating the same text keeps the current status, so a shown success or error survives
        // it.
        if (!content.equals(state.content)) {
            setState(new SubmitState(content, state.contact, SubmitStatus.IDLE, ValidationError.NONE, SubmitError.NONE));
        }
    }

    public final void onContactChanged(String contact) {
        SubmitState state = current();
        if (!contact.equals(state.contact)) {
            setState(new SubmitState(state.content, contact, SubmitStatus.IDLE, ValidationError.NONE, SubmitError.NONE));
        }
    }

    /** Sends the form unless a send runs; empty or too long texts are refused with their error. */
    public final void submit() {
        if (loading) {
            return;
        }
        SubmitState state = current();
        // Limits apply after trimming: 510 characters that include 20 surrounding spaces count as
        // 490 and pass.
        String content = state.content.trim();
        String contact = state.contact.trim();
        // Empty content is checked first, then content length, then contact length. An empty
        // contact is accepted.
        ValidationError error = content.isEmpty() ? ValidationError.EMPTY_CONTENT
                : content.length() > MAX_CONTENT ? ValidationError.CONTENT_TOO_LONG
                : contact.length() > MAX_CONTACT ? ValidationError.CONTACT_TOO_LONG : ValidationError.NONE;
        if (error != ValidationError.NONE) {
            // The stored state keeps the untrimmed texts the user typed.
            setState(new SubmitState(state.content, state.contact, SubmitStatus.ERROR, error, SubmitError.NONE));
            return;
        }
        loading = true;
        // Each send gets a new id from the incremented counter.
        int id = ++requestId;
        setState(new SubmitState(state.content, state.contact, SubmitStatus.SUBMITTING, ValidationError.NONE, SubmitError.NONE));
        final ResultDispatcher dispatcher = new ResultDispatcher(this, id, state, 1);
        // The trimmed texts are what is sent.
        ActionLocks.enqueue(((ApiClient) repository.source).api.submitFeedback(content, contact), new Callback<BaseResponseBean<Boolean>>() {
            @Override
            public void onResponse(Call<BaseResponseBean<Boolean>> call, Response<BaseResponseBean<Boolean>> response) {
                BaseResponseBean<Boolean> body = response.body();
                // A null body or an unsuccessful one becomes failure code 2; a failed call becomes
                // code 1 with its throwable.
                dispatcher.onResult(body != null && body.isSuccess() ? Result.success(body.getData()) : Result.failure(2));
            }

            @Override
            public void onFailure(Call<BaseResponseBean<Boolean>> call, Throwable t) {
                dispatcher.onResult(Result.failure(1, t));
            }
        });
    }
}
