/*
 * Holds one priced product entry as four plain strings: an id, a name, a current price and an
 * original price. PriceBean groups these entries into its lists.
 */
package com.zenlano.kegel.bean;

public class ABTestPriceBean {
    public String product_unique_id;
    public String name;
    /**
     * Prices stay text, so no parsing or rounding happens here, and a null or non-numeric value is
     * stored as given.
     */
    public String price;
    public String orig_price;

    public ABTestPriceBean() {
    }

    public String getProduct_unique_id() {
        return product_unique_id;
    }

    public void setProduct_unique_id(String product_unique_id) {
        this.product_unique_id = product_unique_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrig_price() {
        return orig_price;
    }

    public void setOrig_price(String orig_price) {
        this.orig_price = orig_price;
    }
}
