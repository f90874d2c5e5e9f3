/*
 * Fetches the product list through the purchase remote source and publishes its progress as
 * PurchaseState values in stateData. The state starts at 1, moves to 3 with the products and their
 * prices, or to 4 on failure. Every call it enqueues is tracked so that onCleared can cancel it.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Loads the membership products from the backend (the list is checked by ObfuscatedHolder kind
 * 13) and offers both payment methods; WeChat is also checked at purchase time.
 */
public final class PaymentViewModel extends ViewModel implements ListResultDispatcher {
    public final ConvertConfig helper;
    public final MutableLiveData<PurchaseState> stateData =
            new MutableLiveData<>(new PurchaseState(1, Collections.EMPTY_LIST, null, Collections.EMPTY_LIST));
    /**
     * A copy-on-write list, so onCleared can iterate it safely even if a call is added during
     * cancellation.
     */
    public final CopyOnWriteArrayList pendingCalls = new CopyOnWriteArrayList();
    public boolean loadStarted;

    public PaymentViewModel(ConvertConfig helper) {
        this.helper = helper;
    }

    public void load() {
        // Resets the screen to state 1 before each request, so a retry after a failure clears the
        // old error.
        stateData.setValue(new PurchaseState(1, Collections.EMPTY_LIST, null, Collections.EMPTY_LIST));
        ApiService api = ((PurchaseRemoteSource) helper.primary).api;
        Cancelable call = ActionLocks.enqueue(api != null ? api.getProducts() : null,
                new CompositeAdapter(new ObfuscatedHolder(13, this)));
        // Cancelable.NONE stands for work that never started, so it is not kept for cancelling.
        if (call != Cancelable.NONE) {
            pendingCalls.add(call);
        }
    }

    @Override
    public void onResult(Result result) {
        if (!result.isSuccess()) {
            // postValue is used because the result can arrive off the main thread. A failure shows
            // state 4 with empty lists.
            stateData.postValue(new PurchaseState(4, Collections.EMPTY_LIST, null, Collections.EMPTY_LIST));
            return;
        }
        List products = (List) result.value;
        List<String> prices = new ArrayList<>();
        // Builds a price list parallel to the product list; for example, two products priced "68"
        // and "19.9" give ["68", "19.9"]. Every element must be a ProductItem, or the cast throws.
        for (Object product : products) {
            prices.add(((ProductItem) product).price);
        }
        stateData.postValue(new PurchaseState(3, products, new PaymentMethodState(true, true), prices));
    }

    @Override
    protected void onCleared() {
        // Cancels every request still pending when the view model is cleared, so no result is
        // delivered to a discarded model.
        for (Object call : pendingCalls) {
            ((Cancelable) call).cancel();
        }
        pendingCalls.clear();
    }
}
