/*
 * Carries results as a variable-length Object array; receivers must know the count and types.
 */
package com.zenlabex.mall.api;

public interface IHttpResult {

    void result(Object... obj);
}
