/*
 * Carries a single save flag, which reads false until set because boolean fields default to false.
 */
package com.zenlano.kegel.bean;

public class FeedBackBean {
    public boolean save_result;

    public FeedBackBean() {
    }

    public boolean isSave_result() {
        return save_result;
    }

    public void setSave_result(boolean save_result) {
        this.save_result = save_result;
    }
}
