/*
 * Holds the WeChat purchase state for the screen. stateData starts at status 1, and order keeps
 * the created order that VipObserver sends.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

/** The WeChat purchase of the purchase screen (see WechatOrderState). */
public final class WechatPurchaseViewModel extends ViewModel {
    public final ConvertConfig helper;
    public final CounterStore<WechatOrderState> stateData = new CounterStore<>(new WechatOrderState(1));
    public WechatOrder order;
    /**
     * Starts as Cancelable.NONE, so onCleared can cancel without a null check.
     */
    public Cancelable pendingJob = Cancelable.NONE;

    public WechatPurchaseViewModel(ConvertConfig helper) {
        this.helper = helper;
    }

    public WechatOrderState getState() {
        WechatOrderState state = stateData.getValue();
        return state != null ? state : new WechatOrderState(1);
    }

    @Override
    protected void onCleared() {
        pendingJob.cancel();
    }
}
