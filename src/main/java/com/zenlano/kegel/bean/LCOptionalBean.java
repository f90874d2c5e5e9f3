/*
 * Holds one option of an LCAssessBean entry: its text plus two integer values, previous and score,
 * which read 0 when never set.
 */
package com.zenlano.kegel.bean;

public class LCOptionalBean {

    public String option;
    public int previous;
    public int score;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public int getPrevious() {
        return previous;
    }

    public void setPrevious(int previous) {
        this.previous = previous;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
