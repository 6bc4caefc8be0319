/*
 * Serializable user record: token has only a getter, while nickname, headimgurl and sex have only
 * setters, so those three can be changed but not read through this class.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    String token;
    String nickname;
    String headimgurl;
    String sex;

    public String getToken() {
        return token;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
