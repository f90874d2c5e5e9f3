/*
 * Starts asynchronous Retrofit calls through MetadataParser.enqueue, wrapping each success
 * callback in SuccessWrapper with a flag for swallowing HTTP exceptions.
 */
package unnamed;

import java.util.Collections;

import retrofit2.Call;

public final class PageLoader {
    public final PaymentApi repository;
    /** The same API, under the name IdentityManager and RulerPicker use. */
    public final PaymentApi api;

    public PageLoader(PaymentApi repository) {
        this.repository = repository;
        this.api = repository;
    }

    public static Cancelable load(Call call, SuccessCallback success, boolean swallowHttpExceptions) {
        return subscribe(call, success, swallowHttpExceptions);
    }

    public Cancelable loadPage(int cursor, SuccessCallback success) {
        int safeCursor = Math.max(cursor, 0);
        // Each page is 10 items, the cursor is floored at 0 and the start index is capped at 500:
        // cursor 3 gives 30, cursor 80 gives 500.
        int startIndex = Math.min(safeCursor * 10, 500);
        // A start index of 0, from a cursor of 0 or below, answers an empty list synchronously
        // without any request.
        if (startIndex == 0) {
            success.onSuccess(Collections.emptyList());
            return Cancelable.NONE;
        } else {
            return subscribe(repository.fetchPage(startIndex), new CompositeAdapter(success), false);
        }


    }

    public static Cancelable subscribe(
            Call call,
            SuccessCallback success,
            boolean swallowHttpExceptions
    ) {
        return MetadataParser.enqueue(call, new SuccessWrapper(success, swallowHttpExceptions));
    }

}
