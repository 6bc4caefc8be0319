/*
 * Declares an empty class with no fields or methods.
 */
package com.zenlabex.mall.bean;

public class Test {
}
