/*
 * Describes one timed step of an exercise: its number and how many seconds to tighten, relax and
 * rest. A step can be read from JSON or built in code with the setters.
 */
package com.zenlano.kegel.bean;

import java.io.Serializable;

public class LCStepsBean implements Serializable {
    private int num;
    /**
     * Durations are plain int seconds that default to 0, and the setters accept any value,
     * including negatives.
     */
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

    /** Setters for a step built in code (the Kegel test's fixed step). */
    public final void setNum(int num) {
        this.num = num;
    }

    public final void setTightenSeconds(int tightenSeconds) {
        this.tightenSeconds = tightenSeconds;
    }

    public final void setRelaxSeconds(int relaxSeconds) {
        this.relaxSeconds = relaxSeconds;
    }

    public final void setRestSeconds(int restSeconds) {
        this.restSeconds = restSeconds;
    }
}
