/*
 * Read-only update record: versionCode plus two int flags, isShowTip and isMustUpdate, then
 * version, updateContent and downloadUrl as text.
 */
package com.zenlabex.mall.bean;

public class Version {
    int versionCode;
    /**
     * 1 提示更新
     */
    int isShowTip;
    /**
     * 1 强制更新
     */
    int isMustUpdate;
    /**
     * Text version kept apart from the int versionCode.
     */
    String version;
    String updateContent;
    String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public int getIsShowTip() {
        return isShowTip;
    }

    public int getIsMustUpdate() {
        return isMustUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
