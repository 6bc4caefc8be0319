/*
 * Models a two-level category: each StoreClassOne has an id, a name and a list of StoreClassTwo
 * children, each carrying an id, name and platform_rate.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class StoreClassOne implements Serializable {
    String id, name;
    ArrayList<StoreClassTwo> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<StoreClassTwo> getList() {
        return list;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    /**
     * The only writable state, starting false; setCheck changes only this flag, and StoreClassTwo
     * has no such flag.
     */
    boolean isCheck = false;



    public class StoreClassTwo implements Serializable {
        String id, name, platform_rate;

        public String getPlatform_rate() {
            return platform_rate;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
