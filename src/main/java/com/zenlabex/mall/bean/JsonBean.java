/*
 * The constructor sets all three fields once, and only getters follow. Because code stays a
 * string, callers compare it as text and parse data themselves.
 */
package com.zenlabex.mall.bean;

/**
 * 接口返回的外层结构：code为数字字符串（"0"成功），data保留原始JSON文本，由调用方再解析。
 */
public class JsonBean {
    String code;
    String msg;
    String data;

    public JsonBean(String code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
