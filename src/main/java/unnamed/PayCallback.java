package unnamed;

/**
 * The Alipay purchase's callback, bound to its PurchaseViewModel: the created order (onOutcome)
 * moves the purchase to paying (3) or failed (6); the end of the Alipay payment (onPayFinished)
 * moves it to 4, where the result screen asks the backend whether the order was paid.
 */
public final class PayCallback {
    public final PurchaseViewModel viewModel;

    public PayCallback(PurchaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onOutcome(Result outcome) {
        if (outcome.isSuccess() && outcome.value instanceof AlipayOrder) {
            viewModel.pendingOrder = (AlipayOrder) outcome.value;
            viewModel.stateData.postValue(new PurchaseButtonState(3));
        } else {
            viewModel.stateData.postValue(new PurchaseButtonState(6));
        }
    }

    /** resultStatus is Alipay's own ("9000" paid, "6001" cancelled); only the backend decides. */
    public void onPayFinished(String resultStatus) {
        viewModel.pendingJob = Cancelable.NONE;
        viewModel.stateData.setValue(new PurchaseButtonState(4));
    }
}
