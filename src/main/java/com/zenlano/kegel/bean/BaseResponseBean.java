/*
 * Generic wrapper for a server reply that carries a status code, a message, a typed data payload
 * and an order number.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;

public class BaseResponseBean<T> implements Serializable {


    private String code;
    private String msg;
    private T data;

    private String out_trade_no;

    public final T getData() {
        return data;
    }

    public final String getOutTradeNo() {
        return out_trade_no;
    }

    /** The same order number, under the name the data-binding purchase page reads. */
    public final String getOut_trade_no() {
        return out_trade_no;
    }

    /**
     * Success means a code of "200", "0" or "1000"; a null code or any other value gives false.
     */
    public final boolean isSuccess() {
        return "200".equals(this.code) || "0".equals(this.code) || "1000".equals(this.code);
    }

}
