/*
 * Decides whether the caller should jump to the MyCenter app and reports the answer as the boolean
 * "result_flag". The package and launcher action are chosen by BaseUtil.isHonorBrand. If the app
 * is not installed, lacks that action, or the request has an empty current hc, the answer is
 * false. Otherwise AccountInfoPreferences.isJumpMyCenter decides, from the hc, the SDK flag and
 * the calling package. Both paths report through onSuccess.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;

/**
 * 查询是否需要跳转到MyCenter应用的用例
 */
public class CheckJumpMyCenterCase extends UseCase<CheckJumpMyCenterCase.RequestValues> {
    private static final String TAG = "CheckJumpMyCenterCase";

    /**
     * Replaced on every execution and read only within that same call.
     */
    private CheckJumpMyCenterCase.RequestValues mRequestValues;

    @Override
    public void executeUseCase(CheckJumpMyCenterCase.RequestValues requestValues) {
        mRequestValues = requestValues;
        LogX.i(TAG, "executeUseCase", true);
        Bundle bundle = new Bundle();
        String packageName;
        String action;
        // Both the package name and the action come from the same brand check, so they always
        // belong to one app.
        if (BaseUtil.isHonorBrand()) {
            packageName = "com.hihonor.mycenter";
            action = "com.hihonor.mycenter.launcher";
        } else {
            packageName = "com.huawei.mycenter";
            action = "com.huawei.mycenter.launcher";
        }
        // The conditions short-circuit in order, so the action is only checked for an installed
        // package. Any failure answers false without touching the preferences.
        if (!BaseUtil.isAppInstall(mContext, packageName) ||
                !BaseUtil.hasActionInActivitys(mContext, action, packageName) ||
                TextUtils.isEmpty(mRequestValues.mCurrentHc)) {
            bundle.putBoolean("result_flag", false);
            getUseCaseCallback().onSuccess(bundle);
            return;
        }
        LogX.i(TAG, "mCurrentHc " + mRequestValues.mCurrentHc, false);
        // The answer here comes entirely from AccountInfoPreferences.isJumpMyCenter.
        bundle.putBoolean("result_flag", AccountInfoPreferences.getInstance(mContext)
                .isJumpMyCenter(mContext, mRequestValues.mCurrentHc, mRequestValues.mIsFromSdk,
                        mRequestValues.mCallingPackage));
        getUseCaseCallback().onSuccess(bundle);
    }

    /**
     * CheckJumpMyCenterCase RequestValues
     */
    public static final class RequestValues extends UseCase.RequestValues {
        /**
         * CREATOR
         */
        public static final Parcelable.Creator<CheckJumpMyCenterCase.RequestValues> CREATOR =
                new Parcelable.Creator<CheckJumpMyCenterCase.RequestValues>() {
                    @Override
                    public CheckJumpMyCenterCase.RequestValues createFromParcel(Parcel in) {
                        return new CheckJumpMyCenterCase.RequestValues(in);
                    }

                    @Override
                    public CheckJumpMyCenterCase.RequestValues[] newArray(int size) {
                        return new CheckJumpMyCenterCase.RequestValues[size];
                    }
                };
        /**
         * Hc of the current account. An empty value makes the use case answer false.
         */
        private String mCurrentHc;
        /**
         * Whether the request came from the SDK. It is passed straight to isJumpMyCenter.
         */
        private boolean mIsFromSdk;
        private String mCallingPackage;

        /**
         * 构造方法
         *
         * @param currentHc 当前帐号的hc
         * @param isFromSdk 是否来自SDK
         * @param callingPackage 调用方包名
         */
        public RequestValues(String currentHc, boolean isFromSdk, String callingPackage) {
            mCurrentHc = currentHc;
            mIsFromSdk = isFromSdk;
            mCallingPackage = callingPackage;
        }

        /**
         * Parcel参数的的构造器
         *
         * @param in Parcel对象引用
         */
        protected RequestValues(Parcel in) {
            // Must read in the order writeToParcel writes: string, byte, string. Only a byte of 1
            // reads back as true.
            mCurrentHc = in.readString();
            mIsFromSdk = in.readByte() == 1;
            mCallingPackage = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mCurrentHc);
            // The boolean is stored as one byte, 1 for true and 0 for false.
            dest.writeByte((byte) (mIsFromSdk ? 1 : 0));
            dest.writeString(mCallingPackage);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
