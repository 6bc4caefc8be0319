/*
 * One row with name, price and stock, all mutable strings with no validation, so an empty or
 * non-numeric price or stock passes through unchanged.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class WMSizeZuHeBean implements Serializable {
    /**
     * 如 "颜色红 x 尺寸S"
     */
    String name;
    String price;
    String stock;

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

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
