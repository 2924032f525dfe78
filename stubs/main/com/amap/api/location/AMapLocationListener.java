/*
 * Stand-in for AMap's com.amap.api.location.AMapLocationListener (AMap location SDK, served by no
 * registry reached here).
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
