/*
 * Receives one AMapLocation from the AMap location SDK per call.
 */
package com.zenlabex.mall.api;

import com.amap.api.location.AMapLocation;

public interface ILocation {
    void getLocation(AMapLocation location);
}
