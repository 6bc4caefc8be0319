/*
 * Ten int constants valued 1 through 10, written in hex. Each value is distinct, so a switch over
 * them never matches two cases at once.
 */
package com.zenlabex.mall.api;

/***
 * 请求结果标识
 */
public class HttpParams {


    public static final int HTTP_ONE = 0x01;
    public static final int HTTP_TWO = 0x02;
    public static final int HTTP_THREE = 0x03;
    public static final int HTTP_FOUR = 0x04;
    public static final int HTTP_FIVE = 0x05;
    public static final int HTTP_SIX = 0x06;
    public static final int HTTP_SEVEN = 0x07;
    public static final int HTTP_EIGHT = 0x08;
    public static final int HTTP_NIGHT = 0x09;
    public static final int HTTP_TEN = 0x0a;


}
