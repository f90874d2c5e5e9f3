/*
 * Carries two payment-display flags, show_alipay and show_wechat. Each is a public field and also
 * has an accessor pair whose name drops the underscore, and both stay false until set.
 */
package com.zenlano.kegel.bean;

public class PayConfigBean {

    public boolean show_alipay;
    public boolean show_wechat;

    public boolean isShowAlipay() {
        return show_alipay;
    }

    public boolean isShowWechat() {
        return show_wechat;
    }

    public void setShowAlipay(boolean show_alipay) {
        this.show_alipay = show_alipay;
    }

    public void setShowWechat(boolean show_wechat) {
        this.show_wechat = show_wechat;
    }
}
