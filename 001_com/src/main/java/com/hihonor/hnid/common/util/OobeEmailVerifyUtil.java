/*
 * Holds process-wide state for an email verification step: an activation flag, a timestamp and an
 * Intent. All of it lives in one lazily created instance that callers reach through getInstance
 * and then read or write with plain getters and setters.
 */
package com.hihonor.hnid.common.util;

import android.content.Intent;

public final class OobeEmailVerifyUtil {
    private static final String TAG = "OobeEmailVerifyCache";
    public static final int EMAIL_VERIFY_UNACTIVATE = 1;
    public static final int EMAIL_VERIFY_ACTIVATE = 0;
    private int oobeEmailUnactivated = EMAIL_VERIFY_ACTIVATE;
    private long oobeEemailUnactivatedTimestap;
    private Intent intent;
    private static OobeEmailVerifyUtil mInstance;

    /**
     * Synchronized so that concurrent first calls create only one instance; the field accessors
     * themselves are not synchronized.
     */
    public static synchronized OobeEmailVerifyUtil getInstance() {
        if (mInstance == null) {
            mInstance = new OobeEmailVerifyUtil();
        }
        return mInstance;
    }

    public void setOobeEmailUnactivated(int oobeEmailUnactivated) {
        this.oobeEmailUnactivated = oobeEmailUnactivated;
    }

    public int getOobeEmailUnactivated() {
        return this.oobeEmailUnactivated;
    }

    public void setOobeEemailUnactivatedTimestap(long oobeEemailUnactivatedTimestap) {
        this.oobeEemailUnactivatedTimestap = oobeEemailUnactivatedTimestap;
    }

    public long getOobeEemailUnactivatedTimestap() {
        return this.oobeEemailUnactivatedTimestap;
    }

    /**
     * Resets the flag to EMAIL_VERIFY_ACTIVATE and the timestamp to 0; the stored Intent is kept.
     */
    public void clearOobeVerifyEmailCache() {
        setOobeEmailUnactivated(EMAIL_VERIFY_ACTIVATE);
        setOobeEemailUnactivatedTimestap(0);
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }
}
