/*
 * Process-wide singleton that holds transient login state in memory only: the application Context,
 * a list of tracked activities, an account intent, an error string, a password, a code string and
 * a second password that expires. Callers write values through the setters and read them back
 * through the getters, and nothing here is persisted. The time-limited password is stamped when it
 * is set and is wiped lazily on the first read made more than ten minutes later.
 */
package com.hihonor.hnid.common.context;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ApplicationContext {
    private static final String TAG = "ApplicationContext";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ApplicationContext context;
    private Context mContext;
    private String mWexXinCode;
    /**
     * setActivity keeps this list free of duplicates, and clear() replaces it with a new empty
     * list rather than emptying it.
     */
    private ArrayList<Activity> mActivityList;
    private Intent intentOfHnAccount = null;
    private String mException = null;
    private String mPassword = null;
    /**
     * Epoch milliseconds when mPwdForSim was last set; 0 means there is no valid stored value.
     */
    private long mSavePwdTime = 0;
    private String mPwdForSim = null;
    /**
     * 10 * 60 * 1000 = 600000 ms.
     */
    private long TEN_MINUTES = 10 * 60 * 1000;

    private ApplicationContext() {
        mActivityList = new ArrayList<Activity>();
    }

    /**
     * synchronized so that concurrent first calls share one instance.
     */
    public static synchronized ApplicationContext getInstance() {
        if (context == null) {
            context = new ApplicationContext();
        }
        return context;
    }

    /**
     * Resets only the activity list, the intent and the error string; the context, both passwords
     * and the code string survive.
     */
    public void clear() {
        mActivityList = new ArrayList<Activity>();
        intentOfHnAccount = null;
        mException = null;
    }

    public Context getContext() {
        return mContext;
    }

    public String getException() {
        return mException;
    }

    public Intent getIntentOfHnAccount() {
        return intentOfHnAccount;
    }

    /**
     * @return 通过application提供全局password
     */
    public String getPassword() {
        return mPassword;
    }

    public String getWexXinCode() {
        return mWexXinCode;
    }

    public String getmPasswordForSim() {
        // Empty or expired values are wiped before returning, so the result is never null. For
        // example, a value set at t=0 and read at t=600001 ms exceeds TEN_MINUTES, so the read
        // returns "" and resets the timestamp; at exactly 600000 ms the value is still returned.
        if (TextUtils.isEmpty(mPwdForSim)
                || mSavePwdTime <= 0
                || (System.currentTimeMillis() - mSavePwdTime) > TEN_MINUTES) {
            mPwdForSim = "";
            mSavePwdTime = 0;
        }
        return mPwdForSim;
    }

    public void initContext(Context appContext) {
        this.mContext = appContext;
    }

    public void removeActivity(Activity activity) {
        if (mActivityList != null && mActivityList.contains(activity)) {
            mActivityList.remove(activity);
        }
    }

    public void setActivity(Activity activity) {
        // Adding the same activity twice keeps a single entry.
        if (mActivityList != null && !mActivityList.contains(activity)) {
            mActivityList.add(activity);
        }
    }

    public void setException(String exception) {
        mException = exception;
    }

    public void setIntentOfHnAccount(Intent intent) {
        intentOfHnAccount = intent;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setWeiXinCode(String weiXinCode) {
        mWexXinCode = weiXinCode;
    }

    public void setmPasswordForSim(String mPwdForSim) {
        this.mPwdForSim = mPwdForSim;
        // Each set restarts the ten-minute window, even when the value is empty.
        mSavePwdTime = System.currentTimeMillis();
    }
}
