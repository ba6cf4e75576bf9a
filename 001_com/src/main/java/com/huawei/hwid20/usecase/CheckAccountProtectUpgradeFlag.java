/*
 * Decides whether the account-protection upgrade red dot should be shown, and records each time it
 * is shown. The count and the last-shown time are kept in LocalRepository. The caller picks the
 * action with the method code in RequestValues. Code 2 bumps the count, up to a cap, and stamps
 * the current time. Code 1 reads both values and returns a 0/1 flag in the result Bundle.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.datasource.LocalDataSource;
import com.hihonor.hnid.common.datasource.LocalRepository;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 校验账号保护升级红点标志
 */
public class CheckAccountProtectUpgradeFlag extends UseCase<CheckAccountProtectUpgradeFlag.RequestValues> {
    /**
     * Cap on the stored count. Once the count reaches 3, saving stops changing it and getting can
     * no longer yield 1.
     */
    private static final int DURATION_TIMES = 3;
    private static final String TAG = "CheckAccountProtectUpgradeFlag";
    private static final int METHOD_GET = 1;
    private static final int METHOD_SAVE = 2;
    private static final String CHECK_ACCOUNT_PROTECT_UPGRADE_FLAG = "CheckAccountProtectUpgradeFlag";

    @Override
    public void executeUseCase(CheckAccountProtectUpgradeFlag.RequestValues requestValues) {
        // Method codes other than 1 and 2 match neither branch, so no callback is made.
        int method = requestValues.mMethod;
        Bundle bundle = new Bundle();
        if (method == METHOD_SAVE) {
            LocalDataSource localDataSource = LocalRepository.getInstance(mContext);
            // The count and time are only written while below the cap, so the time keeps the
            // moment of the third showing.
            if (localDataSource.getAccountProtectRedTipCount() < DURATION_TIMES) {
                localDataSource.saveAccountProtectRedTipCount(localDataSource.getAccountProtectRedTipCount() + 1);
                localDataSource.saveAccountProtectRedTipTime(System.currentTimeMillis());
            }
            // A save reports success with an empty Bundle, whether or not the count changed.
            getUseCaseCallback().onSuccess(bundle);
        } else if (method == METHOD_GET) {
            LocalDataSource localDataSource = LocalRepository.getInstance(mContext);
            int count = localDataSource.getAccountProtectRedTipCount();
            long timeInMillis = localDataSource.getAccountProtectRedTipTime();
            int flag = 0;
            // The 7-day window is 604800000 ms, and timeInMillis > 0 requires a stored time.
            // Example: count 0 gives 1 at once. Count 2 with a time 8 days ago gives 1. Count 2
            // with a time 3 days ago gives 0. Count 3 always gives 0.
            if ((count == 0) || (count < DURATION_TIMES && timeInMillis > 0 && System.currentTimeMillis() - timeInMillis > 7L * 24L * 60L * 60L * 1000L)) {
                flag = 1;
            }
            // The flag goes under the key "CheckAccountProtectUpgradeFlag".
            bundle.putInt(CHECK_ACCOUNT_PROTECT_UPGRADE_FLAG, flag);
            getUseCaseCallback().onSuccess(bundle);
            LogX.i(TAG, "flag = " + flag, true);
        }
    }


    /**
     * Carries only the method code, parcelled as a single int.
     */
    public static final class RequestValues extends UseCase.RequestValues {
        int mMethod;

        public RequestValues(int method) {
            this.mMethod = method;
        }

        public static final Parcelable.Creator<RequestValues> CREATOR = new Parcelable.Creator<RequestValues>() {
            @Override
            public RequestValues createFromParcel(Parcel in) {
                return new RequestValues(in);
            }

            @Override
            public RequestValues[] newArray(int size) {
                return new RequestValues[size];
            }
        };

        /**
         * Reads the single int that writeToParcel writes.
         */
        protected RequestValues(Parcel in) {
            mMethod = in.readInt();
        }

        public int getMethod() {
            return mMethod;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(mMethod);
        }
    }
}
