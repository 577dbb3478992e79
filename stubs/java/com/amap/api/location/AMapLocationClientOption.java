/*
 * Stand-in for AMap's AMapLocationClientOption (AMap location SDK), a small stand-in written for this project.
 * The stand-in client always takes one fix per startLocation, so these settings change nothing.
 */
package com.amap.api.location;

public class AMapLocationClientOption {

    public enum AMapLocationMode {
        /**
         * AMap also defines Battery_Saving and Device_Sensors.
         */
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }
}
