/*
 * Describes a logout Intent registered by a package, along with a priority and a flag, and keeps
 * the Intent itself as a Base64 string. toBase64Str flattens an Intent into Parcel bytes and
 * encodes them. fromBase64Str decodes the string and rebuilds the Intent, and getIntent applies it
 * to the stored string on each call.
 */
package com.huawei.hwid.common.datatype;

import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;

import com.huawei.hwid.common.util.log.LogX;

public class LogoutIntent {
    public static final String TAG = "LogoutIntent";
    public int mFlag = 0;
    public String mIntent = "";
    public String mPackageName = "";
    public int mPriority = 0;

    public static Intent fromBase64Str(String intentStr) {
        Intent logoutIntent = null;
        Parcel parcel = Parcel.obtain();
        try {
            byte[] arrayForParcel = Base64.decode(intentStr, 0);
            parcel.unmarshall(arrayForParcel, 0, arrayForParcel.length);
            // unmarshall leaves the read position at the end of the data, so it must be rewound
            // before the Intent is read back.
            parcel.setDataPosition(0);
            logoutIntent = (Intent) Intent.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            LogX.e(TAG, "execption = " + e.getClass().getSimpleName(), true);
        } finally {
            parcel.recycle();
        }
        return logoutIntent;
    }

    public static String toBase64Str(Intent logoutIntent) {
        String str;
        Parcel parcel = Parcel.obtain();
        try {
            logoutIntent.writeToParcel(parcel, 0);
            str = Base64.encodeToString(parcel.marshall(), 0);
            return str;
        } catch (Exception e) {
            LogX.e(TAG, "Exception = " + e.getClass().getSimpleName(), true);
            str = "";
        } finally {
            parcel.recycle();
        }
        return str;
    }

    public void setPackageName(String name) {
        this.mPackageName = name;
    }

    public String getPackageName() {
        return this.mPackageName;
    }

    public void setIntent(String logoutIntent) {
        this.mIntent = logoutIntent;
    }

    public Intent getIntent() {
        return fromBase64Str(this.mIntent);
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public int getPriority() {
        return this.mPriority;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    public int getFlag() {
        return this.mFlag;
    }
}
