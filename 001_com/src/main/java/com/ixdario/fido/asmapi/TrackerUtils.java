/*
 * Builds an analytics tag from the tracker's runtime class name. It is prefixed with the value of
 * SystemUtils.f() and a slash when that value is non-empty.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import com.hihonor.hianalytics.module.IScreenAutoTracker;
import com.hihonor.hianalytics.util.SystemUtils;

public final class TrackerUtils {
    public static String getTrackerTag(IScreenAutoTracker iScreenAutoTracker) {
        String tagPrefix;
        String prefix = SystemUtils.f();
        // TextUtils.isEmpty covers both null and "", so either gives just the class name; a prefix
        // "p" gives "p/" plus the name.
        if (TextUtils.isEmpty(prefix)) {
            tagPrefix = "";
        } else {
            tagPrefix = prefix + "/";
        }
        return tagPrefix + iScreenAutoTracker.getClass().getName();
    }
}
