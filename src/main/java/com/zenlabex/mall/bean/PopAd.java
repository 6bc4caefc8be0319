/*
 * An empty Serializable type with no fields or methods, so instances carry no data.
 */
package com.zenlabex.mall.bean;

import java.io.Serializable;

public class PopAd implements Serializable
{
}
