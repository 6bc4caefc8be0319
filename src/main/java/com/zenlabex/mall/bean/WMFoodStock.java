/*
 * Wraps a list of WMFoodStockItem rows whose name is fixed while stock and day_max_stock can be
 * edited in place.
 */
package com.zenlabex.mall.bean;

import java.util.ArrayList;

public class WMFoodStock {
    ArrayList<WMFoodStockItem> list;

    public ArrayList<WMFoodStockItem> getList() {
        return list;
    }

    /**
     * 规格组合的库存，整个列表再以size_composejson提交
     */
    public static class WMFoodStockItem {
        String name;
        String stock;
        /**
         * Held as a string like stock; no parsing or range check happens in this class, so numeric
         * checks belong to callers.
         */
        String day_max_stock;

        public String getName() {
            return name;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }

        public String getDay_max_stock() {
            return day_max_stock;
        }

        public void setDay_max_stock(String day_max_stock) {
            this.day_max_stock = day_max_stock;
        }
    }
}
