/*
 * Decides whether the open-child-mode screen should be shown after a login or registration, and
 * answers through the callback. onSuccess with an empty Bundle means show; onError with an empty
 * Bundle means don't. executeUseCase copies the RequestValues data into the use case's public
 * fields. need_show_open_child_mode_dialog then combines those fields with cached user info, ROM
 * properties and a per-country configuration value. The fields must be set first, because the
 * check takes no arguments.
 */
package com.hihonor.hnid20.usecase;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.util.ConfigUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;

public class OpenChildModeCase extends UseCase<OpenChildModeCase.RequestValues> {
    private static final String TAG = "OpenChildModeCase";
    /**
     * These fields are overwritten on every executeUseCase call. They are the inputs to
     * need_show_open_child_mode_dialog.
     */
    public HnAccount hnAccount;
    public boolean isLoginFromSetting;
    public boolean isFromRegister = false;
    public boolean isChildAccount = false;
    public String guardianAccount;

    @Override
    public void executeUseCase(RequestValues requestValues) {
        hnAccount = RequestValues.getHnAccount(requestValues);
        isLoginFromSetting = RequestValues.getLoginFromSetting(requestValues);
        isFromRegister = RequestValues.isFromRegister(requestValues);
        isChildAccount = RequestValues.isChildAccount(requestValues);
        guardianAccount = RequestValues.getGuardianAccount(requestValues);
        if (need_show_open_child_mode_dialog()) {
            getUseCaseCallback().onSuccess(new Bundle());
        } else {
            getUseCaseCallback().onError(new Bundle());
        }
    }

    public final boolean need_show_open_child_mode_dialog() {
        LogX.i(TAG, "enter needShowOpenChildModeDialog", true);
        String guardianAccountName = "";
        boolean childAccount = false;
        // During registration, the caller supplies the child status and guardian. Otherwise both
        // come from the in-memory cache. If no UserInfo is cached they stay false and "", which
        // forces a false result.
        if (isFromRegister) {
            childAccount = isChildAccount;
            guardianAccountName = guardianAccount;
        } else {
            ApplicationContext applicationContext = ApplicationContext.getInstance();
            Context context = applicationContext.getContext();
            HnIDMemCache cache = HnIDMemCache.getInstance(context);
            UserInfo userInfo = cache.getUserInfo();
            if (userInfo != null) {
                // Only the exact string "2" sets childAccount. A null or any other flag leaves it
                // false.
                childAccount = "2".equals(userInfo.getAgeGroupFlag());
                //guardian account
                guardianAccountName = userInfo.getGuardianAccount();
            }
        }
        String countryCode = "";
        // With no account, getChildModeConfig is queried with an empty country code.
        if (hnAccount != null) {
            countryCode = hnAccount.getIsoCountryCode();
        }

        //start check conditions whether need open child mode
        boolean isCN = PropertyUtils.isChinaROM();
        boolean isHwRom = PropertyUtils.isHwROM();
        boolean isGuardianAccountNull = TextUtils.isEmpty(guardianAccountName);
        LogX.i(TAG, "guardian account is null: " + isGuardianAccountNull, true);
        LogX.i(TAG, "is chinaROM: " + isCN, true);
        LogX.i(TAG, "is hwROM: " + isHwRom, true);
        LogX.i(TAG, "isLoginFromSetting: " + isLoginFromSetting, true);
        LogX.i(TAG, "is child account: " + childAccount, false);
        //Query configuration: need to open child mode(0:dont't open,1:open) by countryCode
        int configVlue = getChildModeConfig(countryCode);
        // Show the child mode activity only when the configuration value is 1, on a China hw ROM,
        // for a child account that has a guardian account.
        if (1 == configVlue && isCN && isHwRom && childAccount && !isGuardianAccountNull) {
            LogX.i(TAG, "configuration support open child mode", true);
            // Passing the outer test is not enough. For example, with config 1, a China ROM,
            // isHwROM true and a child with a guardian, the method still returns false when both
            // isLoginFromSetting and isFromRegister are false.
            if (isLoginFromSetting || isFromRegister) {
                LogX.i(TAG, "need show open child mode activity", true);
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the open child mode configuration for the country code; 0 when it is missing or invalid.
     */
    public final int getChildModeConfig(String countryCode) {
        LogX.i(TAG, "getOpenChildModeFromConfiguration", true);
        ConfigUtil configUtil = ConfigUtil.getInstance();
        String openChildMode = configUtil.getConfigurationData("openChildModeV3", countryCode);
        LogX.i(TAG, "OpenChildMode: " + openChildMode, true);
        // An empty value, or "ERROR" in any letter case, is treated as missing and yields 0.
        boolean getConfigDataSuc = (!TextUtils.isEmpty(openChildMode)
                && !"ERROR".equalsIgnoreCase(openChildMode));
        if (getConfigDataSuc) {
            LogX.i(TAG, "getConfigurationData openChildMode is success.", true);
            try {
                LogX.i(TAG, "cfgValue parseInt success", true);
                // For example, "1" returns 1 and "2" returns 2, which the caller does not treat as
                // open. " 1" with a space, or "yes", throws NumberFormatException and yields 0.
                int childMode = Integer.parseInt(openChildMode);
                return childMode;
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
            return 0;
        }
    }


    /**
     * Carries the account, the entry-point flags and the registration-time child and guardian
     * data. The two-argument constructor leaves the registration fields false and null, so the
     * check falls back to the cached user info.
     */
    public static final class RequestValues extends UseCase.RequestValues {

        private HnAccount mHnAccount;
        private boolean isLoginFromSetting = false;
        private boolean mIsChildAccount = false;
        private boolean mIsFromRegister = false;
        private String mGuradianAccount;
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


        public RequestValues(HnAccount account, boolean isLoginFromSetting) {
            this.mHnAccount = account;
            this.isLoginFromSetting = isLoginFromSetting;
        }

        public RequestValues(HnAccount account, boolean isLoginFromSetting,
                             boolean isFromRegister, boolean isChildAccount, String guardianAccount) {
            this.mHnAccount = account;
            this.isLoginFromSetting = isLoginFromSetting;
            this.mIsFromRegister = isFromRegister;
            this.mIsChildAccount = isChildAccount;
            this.mGuradianAccount = guardianAccount;
        }


        public RequestValues(Parcel in) {
        }


        /**
         * The accessors are static and take the instance, so a null argument throws
         * NullPointerException. executeUseCase therefore needs a non-null RequestValues.
         */
        public static HnAccount getHnAccount(RequestValues requestValues) {
            return requestValues.mHnAccount;
        }

        public static boolean getLoginFromSetting(RequestValues requestValues) {
            return requestValues.isLoginFromSetting;
        }

        public static boolean isFromRegister(RequestValues requestValues) {
            return requestValues.mIsFromRegister;
        }

        public static boolean isChildAccount(RequestValues requestValues) {
            return requestValues.mIsChildAccount;
        }

        public static String getGuardianAccount(RequestValues requestValues) {
            return requestValues.mGuradianAccount;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

        }
    }
}
