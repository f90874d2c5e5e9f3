/*
 * Holds one string, from_toutiao, reachable directly or through a getter and setter.
 */
package com.zenlano.kegel.bean;

public class HWActivateBean {
    public String from_toutiao;

    public String getFrom_toutiao() {
        return from_toutiao;
    }

    public void setFrom_toutiao(String from_toutiao) {
        this.from_toutiao = from_toutiao;
    }
}
