/*
 * Decides whether the open child mode screen should be shown. It reports yes through onSuccess and
 * no through onError, each with an empty Bundle, and makes no network request. executeUseCase
 * first copies the request values into the use case's fields, and needShowOpenChildModeDialog then
 * reads those fields, so the copy must happen first. The child flag and guardian account come from
 * the request when fromRequestValues is set, or else from the UserInfo cached in HwIDMemCache. The
 * screen is shown only when the country's configuration value is 1, the ROM is both a China and a
 * Huawei ROM, the user is a child with a non-empty guardian account, and either loginFromSetting
 * or fromRequestValues is true.
 */
package com.huawei.hwid20.usecase;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.util.ConfigUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;

import lib.core.ui.usecase.OpenChildModeValuesCreator;

public class OpenChildModeCase extends UseCase<OpenChildModeCase.RequestValues> {

    /**
     * These fields mirror the request values; executeUseCase overwrites all of them before each
     * decision.
     */
    public HwAccount account;

    public boolean loginFromSetting;

    public boolean fromRequestValues = false;

    public boolean isChildAccount = false;

    public String guardianAccount;

    public static final class RequestValues extends UseCase.RequestValues {

        public static final Parcelable.Creator<RequestValues> CREATOR = new OpenChildModeValuesCreator();

        public HwAccount account;

        public boolean loginFromSetting = false;

        public boolean isChildAccount = false;

        public boolean fromRequestValues = false;

        public String guardianAccount;

        /**
         * This constructor leaves fromRequestValues false, so the decision reads the child flag
         * and guardian account from the cached UserInfo.
         */
        public RequestValues(HwAccount account, boolean loginFromSetting) {
            this.account = account;
            this.loginFromSetting = loginFromSetting;
        }

        public RequestValues(HwAccount account, boolean loginFromSetting, boolean fromRequestValues, boolean isChildAccount, String guardianAccount) {
            this.account = account;
            this.loginFromSetting = loginFromSetting;
            this.fromRequestValues = fromRequestValues;
            this.isChildAccount = isChildAccount;
            this.guardianAccount = guardianAccount;
        }

        /**
         * These static accessors take the instance as an argument; executeUseCase reads every
         * field through them.
         */
        public static HwAccount getAccount(RequestValues requestValues) {
            return requestValues.account;
        }

        public static boolean isLoginFromSetting(RequestValues requestValues) {
            return requestValues.loginFromSetting;
        }

        public static boolean isFromRequestValues(RequestValues requestValues) {
            return requestValues.fromRequestValues;
        }

        public static boolean isChildAccount(RequestValues requestValues) {
            return requestValues.isChildAccount;
        }

        public static String getGuardianAccount(RequestValues requestValues) {
            return requestValues.guardianAccount;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
        }

        public RequestValues(Parcel in) {
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        this.account = RequestValues.getAccount(requestValues);
        this.loginFromSetting = RequestValues.isLoginFromSetting(requestValues);
        this.fromRequestValues = RequestValues.isFromRequestValues(requestValues);
        this.isChildAccount = RequestValues.isChildAccount(requestValues);
        this.guardianAccount = RequestValues.getGuardianAccount(requestValues);
        if (needShowOpenChildModeDialog()) {
            getUseCaseCallback().onSuccess(new Bundle());
        } else {
            getUseCaseCallback().onError(new Bundle());
        }
    }

    public final boolean needShowOpenChildModeDialog() {
        LogX.i("OpenChildModeCase", "enter needShowOpenChildModeDialog", true);
        boolean isChild = false;
        String guardianAccountNum = "";
        // fromRequestValues picks the source: the values passed in, or the cache for the current
        // application context.
        if (fromRequestValues) {
            guardianAccountNum = guardianAccount;
            isChild = isChildAccount;
        } else {
            // With no cached UserInfo, isChild stays false and the guardian stays "", so the
            // method returns false.
            UserInfo userInfo = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserInfo();
            if (userInfo != null) {
                // Only an age group flag equal to the string "2" counts as a child; null or any
                // other value does not.
                isChild = "2".equals(userInfo.getAgeGroupFlag());
                guardianAccountNum = userInfo.getGuardianAccount();
            }
        }

        String countryCode = "";
        // A null account leaves the country code "", and that empty code is still passed to the
        // configuration lookup.
        if (account != null) {
            countryCode = account.getIsoCountryCode();
        }

        boolean isChinaROM = PropertyUtils.isChinaROM();
        boolean isHuaweiROM = PropertyUtils.isHuaweiROM();
        LogX.i("OpenChildModeCase", "guardian account is null: " + TextUtils.isEmpty(guardianAccountNum), true);
        LogX.i("OpenChildModeCase", "is chinaROM: " + isChinaROM, true);
        LogX.i("OpenChildModeCase", "is huaweiROM: " + isHuaweiROM, true);
        LogX.i("OpenChildModeCase", "isLoginFromSetting: " + loginFromSetting, true);
        LogX.i("OpenChildModeCase", "is child account: " + isChild, false);

        // Example: configuration "1", both ROM checks true, a child with guardian set, but
        // loginFromSetting and fromRequestValues both false, gives false; if fromRequestValues is
        // true, the same inputs give true.
        if (1 == getOpenChildModeFromConfiguration(countryCode) && isChinaROM && isHuaweiROM && isChild
                && !TextUtils.isEmpty(guardianAccountNum)) {
            LogX.i("OpenChildModeCase", "configuration support open child mode", true);
            if (loginFromSetting || fromRequestValues) {
                LogX.i("OpenChildModeCase", "need show open child mode activity", true);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0 unless the stored value parses as an int: "1" gives 1, while "", null, "error" in
     * any case, or "abc" give 0.
     */
    public final int getOpenChildModeFromConfiguration(String countryCode) {
        LogX.i("OpenChildModeCase", "getOpenChildModeFromConfiguration", true);
        int cfgValue = 0;
        String openChildMode = ConfigUtil.getInstance().getConfigurationData(
                "openChildModeV3", countryCode);
        LogX.i("OpenChildModeCase", "OpenChildMode: " + openChildMode, true);
        if (!TextUtils.isEmpty(openChildMode) && !"ERROR".equalsIgnoreCase(openChildMode)) {
            LogX.i("OpenChildModeCase", "getConfigurationData openChildMode is success.", true);
            try {
                LogX.i("OpenChildModeCase", "cfgValue parseInt success", true);
                cfgValue = Integer.parseInt(openChildMode);
            } catch (NumberFormatException e) {
                cfgValue = 0;
            }
        }
        return cfgValue;
    }
}
