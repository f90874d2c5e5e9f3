package com.zenlano.kegel.bean;

/**
 * An EventBus message: a name (for example "EVENT_CL_USER").
 */
public class EventBusMessageEvent {
    public String mMessage;

    public String getmMessage() {
        return mMessage;
    }
}
