/*
 * Stand-in for AMap's AMapLocationClient (AMap location SDK), a small stand-in written for this project.
 * startLocation delivers one AMapLocation on the main thread: the device's newest last known
 * location from LocationManager, or an error code when there is none or no permission.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Empty here: AMap's client applies the option's mode and once-only setting.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * One result per call; AMap's client keeps sending fixes until stopLocation unless once-only
     * location is set.
     */
    public void startLocation() {
        final AMapLocation result = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onLocationChanged(result);
            }
        });
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) return new AMapLocation(AMapLocation.ERROR_NO_FIX);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (best == null || fix.getTime() > best.getTime())) best = fix;
            }
        } catch (SecurityException e) {
            return new AMapLocation(AMapLocation.ERROR_NO_PERMISSION);
        }
        return best == null ? new AMapLocation(AMapLocation.ERROR_NO_FIX) : new AMapLocation(best);
    }
}
