package com.huawei.hwid.common.util;

import android.content.Intent;

/**
 * OOBE E-mail verify cache
 *
 */
public final class OobeEmailVerifyUtil {
    /**
     * E-mail is in active state
     */
    public static final int EMAIL_VERIFY_ACTIVATE = 0;

    /**
     * E-mail is inactive state
     */
    public static final int EMAIL_VERIFY_UNACTIVATE = 1;

    public static final String TAG = "OobeEmailVerifyCache";

    /**
     * Created lazily by getInstance and shared for the life of the process.
     */
    public static OobeEmailVerifyUtil mInstance;

    public Intent intent;

    /**
     * A fresh instance reports the e-mail as active, with a timestamp of 0.
     */
    public int oobeEmailUnactivated = EMAIL_VERIFY_ACTIVATE;

    /**
     * OOBE E-mail becomes inactive state last time time stamp
     */
    public long oobeEemailUnactivatedTimestap;

    /**
     * get instance object
     *
     * @return instance object
     */
    public synchronized static OobeEmailVerifyUtil getInstance() {
        // Creation runs under the class lock, so concurrent first calls still get a single
        // instance.
        if (mInstance == null) {
            mInstance = new OobeEmailVerifyUtil();
        }
        return mInstance;
    }

    /**
     * clear E-mail inactive status cache
     */
    public void clearOobeVerifyEmailCache() {
        // Restores the initial state. The stored intent is left unchanged.
        setOobeEmailUnactivated(EMAIL_VERIFY_ACTIVATE);
        setOobeEemailUnactivatedTimestap(0l);
    }

    /**
     * get intent
     *
     * @return intent
     */
    public Intent getIntent() {
        return intent;
    }

    /**
     * get OOBE E-mail inactive state last timestamp
     *
     * @return E-mail inactive state last timestamp
     */
    public long getOobeEemailUnactivatedTimestap() {
        return oobeEemailUnactivatedTimestap;
    }

    /**
     * get OOBE E-mail activate status
     *
     * @return OOBE E-mail activate status
     */
    public int getOobeEmailUnactivated() {
        return oobeEmailUnactivated;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    /**
     * set OOBE E-mail inactive state last time timestamp
     *
     * @param oobeEemailUnactivatedTimestap timestamp
     */
    public void setOobeEemailUnactivatedTimestap(long oobeEemailUnactivatedTimestap) {
        this.oobeEemailUnactivatedTimestap = oobeEemailUnactivatedTimestap;
    }

    /**
     * set OOBE mailbox activate status
     *
     * @param oobeEmailUnactivated activate status
     */
    public void setOobeEmailUnactivated(int oobeEmailUnactivated) {
        this.oobeEmailUnactivated = oobeEmailUnactivated;
    }
}
