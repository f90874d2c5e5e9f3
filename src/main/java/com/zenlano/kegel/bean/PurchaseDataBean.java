package com.zenlano.kegel.bean;

/**
 * One buyer shown in the purchase reminder list: avatar URL and nickname.
 */
public class PurchaseDataBean {
    public String avatar;
    public String nickname;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }
}
