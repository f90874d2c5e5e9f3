package unnamed;

/**
 * Progress of a WeChat purchase; the codes are those of PurchaseButtonState (4: waiting for
 * WeChat's answer).
 */
public final class WechatOrderState {
    public final int status;

    public WechatOrderState(int status) {
        this.status = status;
    }
}
