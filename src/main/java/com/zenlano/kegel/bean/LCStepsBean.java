package com.zenlano.kegel.bean;

import java.io.Serializable;

/**
 * All four values are ints and read as 0 when absent.
 */
public class LCStepsBean implements Serializable {
    private int num;
    private int tightenSeconds;
    private int relaxSeconds;
    private int restSeconds;

    public final int getNum() {
        return num;
    }

    public final int getTightenSeconds() {
        return tightenSeconds;
    }

    public final int getRelaxSeconds() {
        return relaxSeconds;
    }

    public final int getRestSeconds() {
        return restSeconds;
    }
}
