/*
 * Turns the outcome of a request into a UiState, but only when the request code equals kind. A
 * successful result with a value is published as state 4 if its content is empty and as state 3
 * otherwise. How emptiness is tested depends on check.kind. A failure, or a success with no value,
 * publishes the fallback payload along with an error code.
 */
package unnamed;

import java.util.List;

/**
 * onResult maps a result to a state event on the CounterStore held by the request.
 */
public final class TypeCheckCallback implements RequestCallback {
    public final int kind;
    public final Object request;
    public final Object check;
    public final Object payload;

    public TypeCheckCallback(int kind, Result request, ResultCheck check, Object obj) {
        this.kind = kind;
        this.request = request;
        this.check = check;
        this.payload = obj;
    }

    @Override
    public void onResult(Result result) {

        final Result request = (Result)this.request;
        final ResultCheck check = (ResultCheck)this.check;
        final int requestCode = request.code;
        final CounterStore mStatePublisher = (CounterStore)request.value;
        // Results carrying another request code are dropped without publishing anything.
        if (this.kind != requestCode) {
            return;
        }
        final boolean success = result.isSuccess();
        final int state = 3;
        if (success) {
            final Object value = result.value;
            if (value != null) {
                boolean isEmpty;
                // Kinds 7 and 9 never count as empty. Kinds 8, 10 and 11, and the default, test
                // the list or collection inside the value.
                switch (check.kind) {
                    case 7: {
                        final PrepareStats prepareStats = (PrepareStats) value;
                        isEmpty = false;
                        break;
                    }
                    case 8:
                        isEmpty = ((List) value).isEmpty();
                        break;
                    case 9: {
                        final ResultHolder resultHolder = (ResultHolder) value;
                        isEmpty = false;
                        break;
                    }
                    case 10:
                        isEmpty = ((ListResult) value).items.isEmpty();
                        break;
                    case 11:
                        isEmpty = ((GroupData) value).entries.isEmpty();
                        break;
                    default:
                        isEmpty = ((SprintData) value).items.isEmpty();
                        break;
                }
                mStatePublisher.publish(isEmpty ? new UiState(4, value, false, 0) : new UiState(3, value, false, 0));
                return;
            }
        }
        // A code of 0 becomes 1, so code 0 publishes error 1 while code 404 stays 404. The state
        // is 5 when there is no payload and 3 when there is one.
        final int code = result.code;
        final int errorCode = code == 0 ? 1 : code;
        final Object payload = this.payload;
        mStatePublisher.publish(new UiState(payload == null ? 5 : state, payload, false, errorCode));
    }
}
