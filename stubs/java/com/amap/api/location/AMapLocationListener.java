/*
 * Stand-in for AMap's AMapLocationListener (AMap location SDK), a small stand-in written for this project.
 */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
