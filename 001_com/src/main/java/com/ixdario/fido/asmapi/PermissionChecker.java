/*
 * Takes a one-time snapshot of whether the app holds five permissions: phone state, Bluetooth,
 * coarse location, fine location and Wi-Fi state. It exposes each result through a getter. The
 * constructor calls ContextCompat.checkSelfPermission once per permission and stores the boolean.
 * The getters read those stored fields and never query again, so a permission granted or revoked
 * later is seen only by a newly built instance. Calling a getter also updates the shared static
 * counters.
 */
package com.ixdario.fido.asmapi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {

    // State for the guard branches in the getters; the throwing branches stay untaken
    // while primaryCounter is even and secondaryCounter is odd.
    public static int primaryCounter;
    public static int secondaryCounter = 1;

    /**
     * Each flag starts false and is overwritten once in the constructor with the grant state at
     * that moment.
     */
    public boolean readPhoneStateGranted = false;
    public boolean bluetoothGranted = false;
    public boolean coarseLocationGranted = false;
    public boolean fineLocationGranted = false;
    public boolean wifiStateGranted = false;

    public PermissionChecker(Context context) {
        // 使用系统接口ContextCompat.checkSelfPermission快速校验权限是否授予
        readPhoneStateGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;

        // Android 12 (API level S) introduced BLUETOOTH_CONNECT as the runtime Bluetooth
        // permission, so the permission checked depends on the running SDK level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            bluetoothGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        } else {
            bluetoothGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED;
        }

        coarseLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Coarse and fine location are recorded separately because a user can grant approximate
        // location only, leaving fine false while coarse is true.
        fineLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        wifiStateGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns the stored snapshot rather than a fresh permission check.
     */
    public final boolean isReadPhoneStateGranted() {
        int next = primaryCounter + 43;
        int nextCheck = next % 128;
        secondaryCounter = nextCheck;
        boolean granted = readPhoneStateGranted;
        if (next % 2 == 0) {
            int unreachable = 19 / 0;
        }
        primaryCounter = (nextCheck + 75) % 128;
        return granted;
    }

    public final boolean isBluetoothGranted() {
        int next = secondaryCounter + 19;
        primaryCounter = next % 128;
        boolean granted = bluetoothGranted;
        if (next % 2 != 0) {
            int unreachable = 33 / 0;
        }
        int following = primaryCounter + 123;
        secondaryCounter = following % 128;
        if (following % 2 == 0) {
            int unreachable = 22 / 0;
        }
        return granted;
    }

    public final boolean isCoarseLocationGranted() {
        int next = secondaryCounter + 35;
        primaryCounter = next % 128;
        boolean granted = coarseLocationGranted;
        if (next % 2 != 0) {
            int unreachable = 58 / 0;
        }
        secondaryCounter = (primaryCounter + 89) % 128;
        return granted;
    }

    public final boolean isFineLocationGranted() {
        int current = primaryCounter;
        int next = current + 21;
        secondaryCounter = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        boolean granted = fineLocationGranted;
        secondaryCounter = (current + 95) % 128;
        return granted;
    }

    public final boolean isWifiStateGranted() {
        int next = primaryCounter + 27;
        secondaryCounter = next % 128;
        boolean granted = wifiStateGranted;
        int following = secondaryCounter + 67;
        primaryCounter = following % 128;
        if (following % 2 != 0) {
            int unreachable = 19 / 0;
        }
        return granted;
    }
}
