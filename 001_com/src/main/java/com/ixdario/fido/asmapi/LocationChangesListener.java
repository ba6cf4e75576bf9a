/*
 * Receives GPS location updates and hands each location to a_2.b().g. startLocationUpdates first
 * requires fine or coarse location permission. It then registers this listener with the system
 * LocationManager on the main looper and at once forwards the last known GPS fix. When permission
 * is missing, or registration throws SecurityException, it calls i.m with the context instead.
 * providerEnabled keeps the most recent enable or disable notice.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

public class LocationChangesListener implements LocationListener {
    private static final String TAG = "LocationChangesListener";
    public boolean providerEnabled = false;

    public LocationChangesListener() {
    }

    public void startLocationUpdates(@NonNull Context context, int locationSamplingFrequencySec, int locationMinimalDistanceHysteresisMeters) {
        try {
            if (!hasLocationPermission(context)) {
                com.aldabex.mobile.fortersdk.i.m(context);
                return;
            }

            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager != null) {
                // The sampling period is given in seconds and multiplied into the milliseconds
                // that requestLocationUpdates expects, so 30 becomes 30000. Updates also wait for
                // the given minimum movement in meters.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, locationSamplingFrequencySec * 1000, locationMinimalDistanceHysteresisMeters, this, Looper.getMainLooper());
                onLocationChanged(locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
            } else {
                Log.v(TAG, "Failed to register for location updates, location manager == null");
            }
        } catch (Throwable th) {
            Log.v(TAG, "Failed to register for location updates, th: " + th);
            if (th instanceof SecurityException) {
                com.aldabex.mobile.fortersdk.i.m(context);
            }
        }
    }

    public static boolean hasLocationPermission(Context context) {
        return (PermissionUtils.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0) || (PermissionUtils.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        com.aldabex.mobile.fortersdk.a_2.b().g(location);
    }

    @Override
    public void onProviderDisabled(@NonNull String provider) {
        this.providerEnabled = false;
    }

    @Override
    public void onProviderEnabled(@NonNull String provider) {
        this.providerEnabled = true;
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
