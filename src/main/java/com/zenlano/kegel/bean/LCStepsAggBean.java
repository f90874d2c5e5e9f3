package com.zenlano.kegel.bean;

import java.io.Serializable;

/**
 * step and num are strings, unlike the int num in LCStepsBean.
 */
public class LCStepsAggBean implements Serializable {
    private String step;
    private String num;

    /** Accessors under the names the ui/adapter rows read. */
    public final String getStep() {
        return step;
    }

    public final String getNum() {
        return num;
    }
}
