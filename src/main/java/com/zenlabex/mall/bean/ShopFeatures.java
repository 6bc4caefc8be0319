/*
 * Serializable shop feature with id, name and pic; id has no setter, while name and pic can be
 * changed on an existing instance.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class ShopFeatures implements Serializable {
    String id;
    String name;
    String pic;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
