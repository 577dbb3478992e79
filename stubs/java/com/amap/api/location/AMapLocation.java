/*
 * Stand-in for AMap's AMapLocation (AMap location SDK), a small stand-in written for this project.
 * A location fix, or an error code when there is none.
 */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_NO_FIX = 4;
    public static final int ERROR_NO_PERMISSION = 12;

    private final int errorCode;

    /**
     * Package-private here, unlike AMap's public constructors.
     */
    AMapLocation(Location fix) {
        super(fix);
        errorCode = LOCATION_SUCCESS;
    }

    AMapLocation(int errorCode) {
        super("amap");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
