/*
 * Read-only holder of a banner's linkurl and videoUrl; this class has no constructor arguments or
 * setters that fill them.
 */
package com.zenlabex.mall.bean;

public class Banner {
    /**
     * 图片地址（视频时为封面）
     */
    String linkurl;
    String videoUrl;

    public String getLinkurl() {
        return linkurl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
