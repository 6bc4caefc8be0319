/*
 * Wraps a typelist of TypeBean entries, each carrying id, name, num and a check flag; TypeBean is
 * Serializable, while the wrapper is not.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TypeManage {
    ArrayList<TypeBean> typelist;

    /**
     * Returns the held list itself, so changes made by callers show up in this object; null when
     * typelist was never set.
     */
    public ArrayList<TypeBean> getTypelist() {
        return typelist;
    }

    public static class TypeBean implements Serializable {
        String id;
        String name;
        /**
         * 分类下商品数
         */
        String num;
        /**
         * Only check and name have setters; id and num keep whatever value they were given.
         */
        boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNum() {
            return num;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
