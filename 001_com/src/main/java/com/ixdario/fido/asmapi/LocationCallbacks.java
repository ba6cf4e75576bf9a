/*
 * Forwards location events to a LocationListenerCompat. dispatchLocations calls onLocationChanged
 * once for each location, in list order. The other four dispatch methods have empty bodies, so
 * their events are dropped.
 */
package com.ixdario.fido.asmapi;

import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.location.LocationListenerCompat;

import java.util.List;

public final class LocationCallbacks {
    public static void dispatchGpsStatus(LocationListenerCompat locationListenerCompat, int event) {
    }

    public static void dispatchLocations(LocationListenerCompat locationListenerCompat, @NonNull List<Location> locations) {
        // An empty list makes no calls, and a null list throws.
        for (int i = 0; i < locations.size(); i++) {
            locationListenerCompat.onLocationChanged(locations.get(i));
        }
    }

    public static void dispatchProviderEnabled(LocationListenerCompat locationListenerCompat, @NonNull String provider) {
    }
    public static void dispatchProviderDisabled(LocationListenerCompat locationListenerCompat, @NonNull String provider) {
    }
    public static void dispatchStatusChanged(LocationListenerCompat locationListenerCompat, @NonNull String provider, int status, @Nullable Bundle extras) {
    }

}
