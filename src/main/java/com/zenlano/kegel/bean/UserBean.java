/*
 * Holds an account record as plain public fields with matching getters and setters: device and
 * unique ids, a numeric id, a mobile number, a VIP expiry value and WeChat profile details.
 */
package com.zenlano.kegel.bean;

public class UserBean {
    public String device_id;
    /**
     * An int that defaults to 0 when absent, so here 0 cannot be told apart from a missing id.
     */
    public int id;
    public String mobile;
    public String unique_id;
    /**
     * A long with no unit fixed in this class; it reads 0 when never set, and nothing here
     * compares it to the current time.
     */
    public long vip_expire_time;
    public String wechat_avatar_url;
    public String wechat_nickname;
    public String wechat_openid;

    public UserBean() {
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUnique_id() {
        return unique_id;
    }

    public void setUnique_id(String unique_id) {
        this.unique_id = unique_id;
    }

    public long getVip_expire_time() {
        return vip_expire_time;
    }

    public void setVip_expire_time(long vip_expire_time) {
        this.vip_expire_time = vip_expire_time;
    }

    public String getWechat_avatar_url() {
        return wechat_avatar_url;
    }

    public void setWechat_avatar_url(String wechat_avatar_url) {
        this.wechat_avatar_url = wechat_avatar_url;
    }

    public String getWechat_nickname() {
        return wechat_nickname;
    }

    public void setWechat_nickname(String wechat_nickname) {
        this.wechat_nickname = wechat_nickname;
    }

    public String getWechat_openid() {
        return wechat_openid;
    }

    public void setWechat_openid(String wechat_openid) {
        this.wechat_openid = wechat_openid;
    }
}
