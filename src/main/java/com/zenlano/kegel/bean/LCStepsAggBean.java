package com.zenlano.kegel.bean;

import java.io.Serializable;

/**
 * No accessors; step and num are strings, unlike the int num in LCStepsBean.
 */
public class LCStepsAggBean implements Serializable {
    private String step;
    private String num;
}
