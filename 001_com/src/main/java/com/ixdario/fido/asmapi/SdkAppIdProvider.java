/*
 * Keeps a random UUID in shared preferences and issues a new one whenever the package's
 * last-update time changes. The constructor calls getOrCreateSdkAppId at once. That method
 * compares the stored LastUpdatedTime with the package manager's lastUpdateTime, then either
 * returns the stored ID or writes a new ID with the current time. Every instance shares the two
 * static counters, which advance modulo 128 on each call; their parity picks which branch runs.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.pm.PackageManager;

import com.solretix.a.setShadowLayer;
import com.solretix.a.setTextCursorDrawable;
import com.solretix.shared.userinterfaces.UiCustomization;

import java.util.UUID;

/**
 * Provides SDK App ID for this application.
 */
public final class SdkAppIdProvider {
    // Obfuscation state counters; they also select the branches taken below.
    public static int callCounter;
    public static int stepCounter = 1;
    public final Context appContext;
    public final setTextCursorDrawable cachedDrawable = null;
    public String sdkAppId;
    public String cachedId;

    public UiCustomization uiCustomization;


    public SdkAppIdProvider() {
        this.appContext = setShadowLayer.a;
        this.sdkAppId = getOrCreateSdkAppId(appContext);
    }


    public final String getOrCreateSdkAppId(Context context) {
        // An odd step queries package info with flags 0 and an even step uses flags 1; both
        // branches read the same two preference keys.
        int step = callCounter + 55;
        stepCounter = step % 128;

        SharedPrefs instance;
        long lastUpdateTime;
        long currentUpdateTime;
        readUpdateTimes:
        {
            if (step % 2 != 0) {
                instance = SharedPrefs.getInstance(context);
                this.sdkAppId = instance.getString("SDKAppID", null);
                lastUpdateTime = instance.getLong("LastUpdatedTime");
                currentUpdateTime = 0L;
                try {
                    currentUpdateTime = context.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException ignored) {
                    // If the package is not found, the labelled block ends early. The update time
                    // keeps the default set just above (0 or 1), and the counter update is
                    // skipped.
                    break readUpdateTimes;
                }
            } else {
                instance = SharedPrefs.getInstance(context);
                this.sdkAppId = instance.getString("SDKAppID", null);
                lastUpdateTime = instance.getLong("LastUpdatedTime");
                currentUpdateTime = 1L;
                try {
                    currentUpdateTime = context.getPackageManager().getPackageInfo(appContext.getPackageName(), 1).lastUpdateTime;
                } catch (PackageManager.NameNotFoundException ignored) {
                    break readUpdateTimes;
                }
            }
            callCounter = (stepCounter + 35) % 128;
        }

        String storedId = this.sdkAppId;
        if (storedId != null) {
            int currentStep = stepCounter;
            callCounter = (currentStep + 23) % 128;
            // A stored time of 0 always forces a new ID. The stored ID is returned only when both
            // times match exactly, so after an app update the package time changes and a new UUID
            // replaces the old one.
            if (lastUpdateTime != 0L) {
                callCounter = (currentStep + 121) % 128;
                if (lastUpdateTime == currentUpdateTime) {
                    int check = callCounter + 73;
                    stepCounter = check % 128;
                    if (check % 2 == 0) {
                        // Obfuscator trap: throws ArithmeticException on this path.
                        int trap = 33 / 0;
                    }
                    return storedId;
                }
            }
        }

        // Reached when there is no stored ID, the stored time is zero or the update time has
        // changed. The ID and the current update time are written together so that the next call
        // matches.
        String newId = UUID.randomUUID().toString();
        instance.putString("SDKAppID", newId);
        instance.putLong("LastUpdatedTime", currentUpdateTime);
        stepCounter = (callCounter + 7) % 128;
        return newId;
    }

    public char[] secret;

    /**
     * Returns the secret array field itself rather than a copy, so callers share the same array.
     */
    public final char[] getSecret() {
        int step = stepCounter;
        callCounter = (step + 13) % 128;
        char[] result = this.secret;
        int check = step + 21;
        callCounter = check % 128;
        if (check % 2 != 0) {
            // Obfuscator trap: throws ArithmeticException on this path.
            int trap = 28 / 0;
        }
        return result;
    }
}
