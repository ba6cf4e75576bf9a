/*
 * Reports one of two screen-lock facts to the use case callback in a Bundle under the key
 * CHECK_SCREEN_LOCK_ON, chosen by the check type in the request. Type CheckHasLockScreenPwd asks
 * KeyguardManager whether a secure lock is set up, and any other type asks whether the keyguard is
 * currently restricting input. Only the first kind of check can lead to a write: when no secure
 * lock is set, the device trust record for this device's GDPR united ID is updated after the
 * callback has been told.
 */
package com.hihonor.hnid.common.usecase;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;

import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.util.TerminalInfo;
import com.hihonor.hnid.common.util.log.LogX;

/**
 Check if Screen lock is on
 */

public class CheckScreenLockOn extends UseCase<CheckScreenLockOn.RequestValues> {
    private static final String TAG = "CheckScreenLockOn";

    /**
     * check type contains check lock screen password
     */
    public static final int CheckHasLockScreenPwd = 0;

    /**
     * check type contains check screen locked
     */
    public static final int CheckScreenLocked = 1;

    /**
     * bundle key and value contains screen lock enable result
     */
    public static final String CHECK_SCREEN_LOCK_ON = "CheckScreenLockOn";

    /**
     * Static so callers can use it without a use case instance; a null context yields false
     * instead of an exception.
     */
    public static boolean getScreenLockOn(Context context) {
        if (context == null) {
            LogX.e(TAG, "getScreenLockOn with empty context", true);
            return false;
        }
        KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean lockOn = kgMgr.isDeviceSecure();
        LogX.i(TAG, "getScreenLockOn " + lockOn, true);
        return lockOn;
    }

    private void startSaveUserDeviceInfo(String deviceType) {
        LocalRepository localRepository = LocalRepository.getInstance(mContext);
        localRepository.updateDeviceTrust(TerminalInfo.getGdprUnitedId(mContext), null, deviceType);
    }

    /**
     * Unlike getScreenLockOn, this has no null check, so the context must be non-null.
     */
    public boolean getScreenLockedStatus(Context context) {
        KeyguardManager kgMgr = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean lockOn = kgMgr.inKeyguardRestrictedInputMode();
        LogX.i(TAG, "getScreenLockedStatus " + lockOn, true);
        return lockOn;
    }

    /**
     * executor to check screen lock status in two type
     *
     * @param requestValues screen lock status check type
     */
    @Override
    public void executeUseCase(CheckScreenLockOn.RequestValues requestValues) {
        boolean isSetScreenLock = false;
        Bundle bundle = new Bundle();

        // first step check screen lock setting
        if (requestValues.mCheckType == CheckHasLockScreenPwd) {
            isSetScreenLock = getScreenLockOn(mContext);
            bundle.putBoolean(CHECK_SCREEN_LOCK_ON, isSetScreenLock);
        } else {
            // Forced true so the locked-status check never triggers the trust update below.
            isSetScreenLock = true;
            bundle.putBoolean(CHECK_SCREEN_LOCK_ON, getScreenLockedStatus(mContext));
        }
        // The callback is read here, so setUseCaseCallback must have been called before run, and
        // the trust update happens only after the result is delivered. Example: type 0 on a device
        // without a PIN sends false, then updates trust with device type "0".
        getUseCaseCallback().onSuccess(bundle);
        // second step cache screen lock status if necessary
        if (!isSetScreenLock) {
            startSaveUserDeviceInfo("0");
        }
    }

    public static final class RequestValues extends UseCase.RequestValues {
        public static final Creator<RequestValues> CREATOR = new Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };
        private int mCheckType = CheckHasLockScreenPwd;

        public RequestValues(int checkType) {
            this.mCheckType = checkType;
        }

        public RequestValues(Parcel in) {
            mCheckType = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mCheckType);
        }

    }

}
