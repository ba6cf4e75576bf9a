/*
 * Use case that answers one of two questions about the lock screen, chosen by the check type in
 * its request values, and posts the boolean under CHECK_SCREEN_LOCK_ON in the success bundle. Type
 * 0 asks whether a secure lock is set up, and any other type asks whether the keyguard is showing
 * now. When a type-0 check finds no secure lock, the use case stores a device-trust value of "0"
 * for this device after the success callback has run.
 */
package com.huawei.hwid.common.usecase;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.log.LogX;

public class CheckScreenLockOn extends UseCase<CheckScreenLockOn.RequestValues> {
    public static final String CHECK_SCREEN_LOCK_ON = "CheckScreenLockOn";
    public static final int CheckHasLockScreenPwd = 0;
    public static final int CheckScreenLocked = 1;
    public static final String TAG = "CheckScreenLockOn";

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        /**
         * 0 (CheckHasLockScreenPwd) selects the secure-lock check. Every other value, including
         * CheckScreenLocked, selects the locked-status check.
         */
        public int mCheckType = 0;

        public RequestValues(int checkType) {
            this.mCheckType = checkType;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.mCheckType);
        }

        public RequestValues(Parcel in) {
            this.mCheckType = in.readInt();
        }

        public int describeContents() {
            return 0;
        }
    }

    /**
     * Static, so it can be called without a use case instance. On API 23 and up it asks
     * isDeviceSecure, on API 16 to 22 it asks isKeyguardSecure, and below 16 it returns false
     * without asking. A null context also yields false.
     */
    public static boolean getScreenLockOn(Context context) {
        boolean ret = false;
        if (context == null) {
            LogX.e(TAG, "getScreenLockOn with empty context", true);
            return false;
        }
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 23) {
            ret = keyguardManager.isDeviceSecure();
        } else if (sdkInt >= 16) {
            ret = keyguardManager.isKeyguardSecure();
        }
        LogX.i(TAG, "getScreenLockOn " + ret, true);
        return ret;
    }

    /**
     * Writes result as the trust value for the id returned by TerminalInfo.getGdprUnitedId,
     * passing null as the middle argument of updateDeviceTrust.
     */
    private void startSaveUserDeviceInfo(String result) {
        LocalRepository.getInstance(this.mContext).updateDeviceTrust(TerminalInfo.getGdprUnitedId(this.mContext), null, result);
    }

    public boolean getScreenLockedStatus(Context context) {
        boolean ret = ((KeyguardManager) context.getSystemService("keyguard")).inKeyguardRestrictedInputMode();
        LogX.i(TAG, "getScreenLockedStatus " + ret, true);
        return ret;
    }

    public void executeUseCase(RequestValues requestValues) {
        // Starts as true, the value that skips the trust write at the end, so only a secure-lock
        // check that returns false can reach it.
        boolean result = true;
        Bundle data = new Bundle();
        if (requestValues.mCheckType == 0) {
            result = getScreenLockOn(this.mContext);
            data.putBoolean(CHECK_SCREEN_LOCK_ON, result);
        } else {
            // The locked-status check never triggers the device trust update
            data.putBoolean(CHECK_SCREEN_LOCK_ON, getScreenLockedStatus(this.mContext));
        }
        // The caller is notified before the repository write starts, so the answer does not wait
        // on that write.
        getUseCaseCallback().onSuccess(data);
        if (!result) {
            startSaveUserDeviceInfo("0");
        }
    }
}
