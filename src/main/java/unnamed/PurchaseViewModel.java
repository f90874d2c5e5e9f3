/*
 * Holds the purchase screen's Alipay state: stateData starts idle (status 1), pendingOrder and
 * pendingJob keep the order and work in flight, and clearing the view model cancels that work.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The Alipay purchase of the purchase screen (see PurchaseButtonState). */
public final class PurchaseViewModel extends ViewModel {
    public final ConvertConfig helper;
    public final MutableLiveData<PurchaseButtonState> stateData = new MutableLiveData<>(new PurchaseButtonState(1));
    public AlipayOrder pendingOrder;
    /**
     * Starts as Cancelable.NONE so onCleared can call cancel without a null check.
     */
    public Cancelable pendingJob = Cancelable.NONE;

    public PurchaseViewModel(ConvertConfig helper) {
        this.helper = helper;
    }

    public PurchaseButtonState getState() {
        PurchaseButtonState state = stateData.getValue();
        // Falls back to idle if a null value was set.
        return state != null ? state : new PurchaseButtonState(1);
    }

    @Override
    protected void onCleared() {
        pendingJob.cancel();
    }
}
