package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.hihonor.iap.core.api.IAP;
import com.hihonor.iap.core.bean.BaseResponse;
import com.hihonor.iap.core.bean.SpKey;
import com.hihonor.iap.core.bean.auth.GetAuthSystemSetResult;
import com.hihonor.iap.core.utils.ConfigUtil;
import com.hihonor.iap.framework.utils.JsonUtil;

/**
 * The payment authentication settings (fingerprint and password-free guides) as the server last
 * answered them, and what this device keeps about them: how often each guide was shown and the
 * authentication type the user chose.
 */
public final class AuthSystemSetCache {
    private static final String KEY_AUTH_TYPE = "iap_pay_auth_type";

    /**
     * Asks the server for the settings, off the main thread; the answer arrives on it.
     */
    public Observable<BaseResponse<GetAuthSystemSetResult>> queryAuthSystemSet() {
        return ServiceLocator.getDefault().get(IAP.class)
                .getAuthSystemSettings(IapUtils.copyHeaders(ConfigUtil.getCommonHttpHeader()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static GetAuthSystemSetResult getCachedResult() {
        String json = MmkvStore.getString(SpKey.Finger.KEY_AUTH_SYSTEM_SET);
        return TextUtils.isEmpty(json) ? null : JsonUtil.parse(json, GetAuthSystemSetResult.class);
    }

    public static void saveResult(GetAuthSystemSetResult result) {
        MmkvStore.putString(SpKey.Finger.KEY_AUTH_SYSTEM_SET, JsonUtil.toJson(result));
    }

    /**
     * How often the fingerprint pay guide was shown.
     */
    public static int getGuideCount() {
        return MmkvStore.getIntOrDefault(SpKey.Finger.KEY_FINGER_PAY_GUIDE_TIMES, 0);
    }

    public static void setGuideCount(int count) {
        MmkvStore.putInt(SpKey.Finger.KEY_FINGER_PAY_GUIDE_TIMES, count);
    }

    /**
     * How often the password-free pay guide was shown.
     */
    public static int getSecondaryGuideCount() {
        return MmkvStore.getIntOrDefault(SpKey.PwdFree.KEY_PWDFREE_PAY_GUIDE_TIMES, 0);
    }

    public static void setSecondaryGuideCount(int count) {
        MmkvStore.putInt(SpKey.PwdFree.KEY_PWDFREE_PAY_GUIDE_TIMES, count);
    }

    /**
     * The payment authentication type the user last confirmed (0 when never set).
     */
    public static int getAuthType() {
        return MmkvStore.getIntOrDefault(KEY_AUTH_TYPE, 0);
    }

    public static void setAuthType(int authType) {
        MmkvStore.putInt(KEY_AUTH_TYPE, authType);
    }

    /**
     * The password-free period in minutes, as the settings page last showed it ("30" when never
     * saved).
     */
    public static String getPeriodicPwdFreeDuration() {
        return MmkvStore.getStringOrDefault(SpKey.PwdFree.IAP_PWDFREE_PAY_PERIOD, "30");
    }

    public static void savePeriodicPwdFreeDuration(String minutes) {
        MmkvStore.putString(SpKey.PwdFree.IAP_PWDFREE_PAY_PERIOD, minutes);
    }
}
