/*
 * Holds an imageRootPath beside a list of UserBean rows, each with headimgurl, nickname, phone and
 * status as read-only strings.
 */
package com.zenlabex.mall.bean;

import java.util.ArrayList;

public class UserList {
    String imageRootPath;
    ArrayList<UserBean> list;

    public String getImageRootPath() {
        return imageRootPath;
    }

    public ArrayList<UserBean> getList() {
        return list;
    }

    /**
     * status is a string, so a check against the active value compares with "1" as text, not as a
     * number.
     */
    public static class UserBean {
        String headimgurl;
        String nickname;
        String phone;
        /**
         * 1 使用中，其余冻结
         */
        String status;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }
    }
}
