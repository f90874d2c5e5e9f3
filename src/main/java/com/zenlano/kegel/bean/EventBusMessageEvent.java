package com.zenlano.kegel.bean;

/**
 * An EventBus message: a name (for example "EVENT_CL_USER") and an optional value.
 */
public class EventBusMessageEvent {
    public String mMessage;
    public Object mValue;

    public EventBusMessageEvent(String message, Object value) {
        this.mMessage = message;
        this.mValue = value;
    }

    public String getmMessage() {
        return mMessage;
    }

    public Object getmValue() {
        return mValue;
    }
}
