package com.hihonor.cloudservice.hnid.api.utils;

import android.content.Intent;

/**
 * {@link com.hihonor.cloudservice.hnid.api.hihonorid.HnIdSignInClient}
 * Listen to the version tag information sent.
 */
public class HnIdVersionUtils {
    public static final String HONORIDSIGNXXREQUESTVERSION =
            "HONORID_SIGNXX_REQUEST_VERSION";

    /**
     * Obtain the version tag included in the request.
     * @param intent Intent information of the request.
     * @return Version number. If the version number is not included, 0 is returned.
     */
    public static int getVersionTag(Intent intent) {
        // A null intent is treated like one without the extra, so both read as version 0.
        if (intent == null) {
            return 0;
        }
        return intent.getIntExtra(HONORIDSIGNXXREQUESTVERSION, 0);
    }

    /**
     * Check whether the request version tag is greater than or equal to the target version.
     * @param request Invitation intent information
     * @param targetVersion target edition
     * @return Returns true if the request version is greater than or equal to the target
     *     version; otherwise, returns false.
     */
    public static boolean isHnidVersionHigherThan(Intent request, int targetVersion) {
        int tag = getVersionTag(request);
        // The comparison is inclusive, so a tag equal to targetVersion also passes. A missing tag
        // reads as 0 and so fails any positive target.
        if (tag >= targetVersion) {
            return true;
        }
        return false;
    }

    /**
     * Check whether the request version tag is CloudService3.0.
     * @param request Invitation intent information
     * @return Returns true if the request version is at least CloudService3.0; otherwise,
     *     returns false.
     */
    public static boolean isHnidVersionV3(Intent request) {
        // A request with no version tag reads as 0 and is never treated as V3.
        return isHnidVersionHigherThan(request, HnIdVersion.CloudService_3X);
    }
}
