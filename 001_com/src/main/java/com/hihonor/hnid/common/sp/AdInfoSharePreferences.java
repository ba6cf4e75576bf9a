/*
 * Lazily creates one process-wide preferences store named "AdTrackMutil"; only the first call's
 * context builds it.
 */
package com.hihonor.hnid.common.sp;

import android.content.Context;

public class AdInfoSharePreferences extends HnIdCeSharedPreferences {

    private static volatile AdInfoSharePreferences adInfoPreferences;

    private AdInfoSharePreferences(Context context) {
        super(context, "AdTrackMutil");
    }

    public static AdInfoSharePreferences getInstance(Context context) {
        if (adInfoPreferences == null) {
            // Locks on AccountInfoPreferences.class, so creation here and creation there contend
            // for the same monitor.
            synchronized (AccountInfoPreferences.class) {
                if (adInfoPreferences == null) {
                    adInfoPreferences = new AdInfoSharePreferences(context);
                }
            }
        }
        return adInfoPreferences;
    }
}
