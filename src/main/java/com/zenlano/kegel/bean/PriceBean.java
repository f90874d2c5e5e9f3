/*
 * Groups ABTestPriceBean entries into three lists, initial, test and third_products, each of which
 * is null until set.
 */
package com.zenlano.kegel.bean;

import java.util.List;

public class PriceBean {

    public List<ABTestPriceBean> initial;
    public List<ABTestPriceBean> test;
    public List<ABTestPriceBean> third_products;

    public PriceBean() {
    }

    /**
     * Returns the stored list itself rather than a copy, so edits through it change this bean's
     * contents.
     */
    public List<ABTestPriceBean> getInitial() {
        return initial;
    }

    public void setInitial(List<ABTestPriceBean> initial) {
        this.initial = initial;
    }

    public List<ABTestPriceBean> getTest() {
        return test;
    }

    public void setTest(List<ABTestPriceBean> test) {
        this.test = test;
    }

    public List<ABTestPriceBean> getThird_products() {
        return third_products;
    }

    public void setThird_products(List<ABTestPriceBean> third_products) {
        this.third_products = third_products;
    }
}
