/*
 * Decides whether a start is allowed, using a config object and an optional Bundle. shouldStart
 * needs a non-null config with its switch open, then a caller-package match, then a ROM version
 * match. The checks short-circuit in that order, so a failed check skips the later ones. Both
 * match checks treat an empty configured value as no restriction and split multi-value settings on
 * '|'.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.android.os.Build;
import com.hihonor.mms.ui.biz.bean.AppStartConfig;

public final class AppStartChecker {
    public static boolean shouldStart(AppStartConfig config, Bundle bundle) {
        if (config == null) {
            return false;
        }
        return config.isSwitchOpened()
                && matchesFromPackage(config, bundle)
                && matchesRomVersion(config);
    }

    public static boolean matchesFromPackage(@NonNull AppStartConfig config, Bundle bundle) {
        String configuredPackage = config.getFromPackage();
        if (TextUtils.isEmpty(configuredPackage)) {
            return true;
        }

        // A null bundle passes even when packages are configured. A bundle without "fromPackage"
        // reads "" and is rejected below.
        if (bundle == null) {
            return true;
        }

        String actualPackage = bundle.getString("fromPackage", "");
        // Entries are split on '|', so configured "a.b|c.d" accepts "c.d" only as a whole entry.
        // An empty actual package is rejected.
        if (TextUtils.isEmpty(actualPackage)) {
            return false;
        }
        for (String pkg : configuredPackage.split("\\|")) {
            if (pkg.equals(actualPackage)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each entry is compared as an int with Build.VERSION.MAGIC_SDK_INT, and the first match wins;
     * e.g. "30|31" returns true when that value is 31 and false when it is 29.
     */
    public static boolean matchesRomVersion(@NonNull AppStartConfig config) {
        String configuredRosVersions = config.getRomVersion();
        if (TextUtils.isEmpty(configuredRosVersions)) {
            return true;
        }

        String[] versions = configuredRosVersions.split("\\|");
        for (String version : versions) {
            int romVersion = 0;
            try {
                romVersion = Integer.parseInt(version);
            } catch (NumberFormatException e) {
                // Invalid entries are treated as 0 and still checked.
            }

            try {
                if (Build.VERSION.MAGIC_SDK_INT == romVersion) {
                    return true;
                }
            } catch (Exception e) {
                // Ignore and check the next entry.
            }
        }

        return false;
    }
}
