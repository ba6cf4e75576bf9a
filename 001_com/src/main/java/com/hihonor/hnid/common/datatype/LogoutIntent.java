/*
 * Stores a logout target (package name, priority and flag) together with an Intent kept as a
 * Base64 string of that Intent's parcel bytes. The static helpers convert between the two forms,
 * and getIntent decodes the stored string on each call.
 */
package com.hihonor.hnid.common.datatype;

import android.content.Intent;
import android.os.Parcel;
import android.util.Base64;

import com.hihonor.hnid.common.util.log.LogX;

public class LogoutIntent {
    private static final String TAG = "LogoutIntent";
    private int mFlag = 0;
    private String mIntent = "";
    private String mPackageName = "";
    private int mPriority = 0;

    /**
     * Marshals the intent into a pooled Parcel and encodes the bytes with Base64 flag 0 (DEFAULT).
     * On any exception it logs and returns the empty string, and the parcel is recycled either
     * way.
     */
    public static String toBase64Str(Intent intent) {
        Parcel parcel = Parcel.obtain();
        String strIntent = "";
        try {
            intent.writeToParcel(parcel, 0);
            byte[] bytes = parcel.marshall();
            strIntent = Base64.encodeToString(bytes, 0);
        } catch (Exception e) {
            LogX.e(TAG, "Exception = " + e.getClass().getSimpleName(), true);
        } finally {
            parcel.recycle();
        }
        return strIntent;
    }

    /**
     * Reverses toBase64Str; setDataPosition(0) rewinds after unmarshall so the Intent is read from
     * the start. Returns null when decoding or parsing throws.
     */
    public static Intent fromBase64Str(String strIntent) {
        Parcel parcel = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(strIntent, 0);
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } catch (Exception e) {
            LogX.e(TAG, "execption = " + e.getClass().getSimpleName(), true);
        } finally {
            parcel.recycle();
        }
        return null;
    }

    public String getPackageName() {
        return this.mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    /**
     * Decodes afresh on each call, so callers get a new Intent object and must handle null.
     */
    public Intent getIntent() {
        return fromBase64Str(this.mIntent);
    }

    public void setIntent(String intent) {
        this.mIntent = intent;
    }

    public int getPriority() {
        return this.mPriority;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public void setFlag(int flag) {
        this.mFlag = flag;
    }

    public int getFlag() {
        return this.mFlag;
    }
}
