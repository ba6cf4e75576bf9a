package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.BidiFormatter;
import android.text.TextUtils;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountdetail.RealNameActivity;
import com.hihonor.hnid20.usecase.GetRealNameInfoCase;

import java.util.HashMap;

/**
 * Holds shared, static report state, so every caller reads and writes the same app id, service id
 * and parameter map.
 */
public final class RealNameHelper2 {
    public static final String TAG = "na4";

    public static String reportAppId;

    public static String reportServiceId;

    public static HashMap<String, String> verifyParams;

    public static String getTag() {
        return TAG;
    }

    /**
     * Ids become empty strings rather than null. The map is emptied but kept, so earlier
     * references to it see the cleared contents.
     */
    public static void clearVerifyParams() {
        reportAppId = "";
        reportServiceId = "";
        if (null == verifyParams) {
            return;
        }
        verifyParams.clear();
    }

    public static boolean isForeverDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        // A date counts as permanent if it is either the escaped literal or the sentinel 29991231.
        return "\u957f\u671f".equals(str) || "29991231".equals(str);
    }

    public static boolean isAgeLimitError(Bundle bundle) {
        return getErrorCode(bundle) == 70009040;
    }

    /**
     * Returns 0 when the bundle carries no "requestError" entry, so 0 means no server error code.
     */
    public static int getErrorCode(Bundle bundle) {
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (errorStatus == null) {
            return 0;
        }
        return errorStatus.c();
    }

    /**
     * Mutates and returns the shared static map, not a copy. Keys from earlier calls stay until
     * clearVerifyParams runs.
     */
    public static HashMap<String, String> buildVerifyParams(String str, Boolean bool) {
        if (null == verifyParams) {
            verifyParams = new HashMap<>();
        }
        if (!TextUtils.isEmpty(str)) {
            verifyParams.put("verifyType", str);
        }
        if (bool != null) {
            verifyParams.put("verifyResult", bool ? "success" : "fail");
        }
        return verifyParams;
    }

    /**
     * The errcode is -1 only for an explicit FALSE result; a null or TRUE result gives 0.
     */
    public static void reportRealNameEvent(String str, String str2, Boolean bool, int i) {
        HashMap<String, String> buildVerifyParams = buildVerifyParams(str2, bool);
        buildVerifyParams.put("errcode", String.valueOf(bool != null && !bool.booleanValue() ? -1 : 0));
        // A success always reports resultcode "1", and the caller's code is ignored.
        if (bool != null && bool.booleanValue()) {
            buildVerifyParams.put("resultcode", "1");
        } else {
            buildVerifyParams.put("resultcode", String.valueOf(i));
        }
        // Only "face" (4) and "idCard" (3) set a type. Any other type leaves whatever "type" a
        // previous call stored in the shared map.
        if ("face".equals(str2)) {
            buildVerifyParams.put("type", "4");
        } else if ("idCard".equals(str2)) {
            buildVerifyParams.put("type", "3");
        }
        HiAnalyticsUtil.getInstance().onRealNameEventReport(str, reportAppId, reportServiceId, false, buildVerifyParams);
    }

    public static void reportVerifyStart() {
        // An empty verify type keeps the previous "verifyType" in the map, because
        // buildVerifyParams skips empty strings.
        reportRealNameEvent("881802183", "", null, 0);
    }

    public static void reportFaceFailure(int i) {
        reportRealNameEvent("881802184", "face", Boolean.FALSE, i);
    }

    public static void reportFaceSuccess() {
        reportRealNameEvent("881802182", "face", Boolean.TRUE, 0);
    }

    public static void reportIdCardFailure(int i) {
        reportRealNameEvent("881802184", "idCard", Boolean.FALSE, i);
    }

    public static void reportIdCardSuccess() {
        reportRealNameEvent("881802182", "idCard", Boolean.TRUE, 0);
    }

    /**
     * Compares at day granularity by parsing today's yyyyMMdd string, so today's own date is not a
     * future date.
     */
    public static boolean isFutureDate(String str) {
        long today = BaseUtil.dateStringToMilliSeconds(BaseUtil.getCurrentDataString("yyyyMMdd"), "yyyyMMdd");
        return BaseUtil.dateStringToMilliSeconds(str, "yyyyMMdd") > today;
    }

    /**
     * "20301231" becomes "2030/12/31". Empty, permanent, or any value not 8 characters long falls
     * back to the permanent-validity text.
     */
    public static String formatExpiryDate(String str) {
        Context context = ApplicationContext.getInstance().getContext();
        if (TextUtils.isEmpty(str)) {
            return context.getString(R.string.hnid_realname_forever_time);
        }
        if (isForeverDate(str)) {
            return context.getString(R.string.hnid_realname_forever_time);
        }
        if (str.length() == 8) {
            return str.substring(0, 4) + "/" + str.substring(4, 6) + "/" + str.substring(6, 8);
        }
        return context.getString(R.string.hnid_realname_forever_time);
    }

    public static String getErrorMessage(Bundle bundle, boolean z) {
        ErrorStatus errorStatus;
        Context context = ApplicationContext.getInstance().getContext();
        String string = context.getResources().getString(R.string.hnid_identity_verification_failed);
        if (bundle == null || (errorStatus = (ErrorStatus) bundle.getParcelable("requestError")) == null) {
            return string;
        }
        int c = errorStatus.c();
        String d = errorStatus.d();
        // 70009038 means too frequent and 70009040 is a date message. For 70009018 the count comes
        // from the status detail. 10001005 and 10002002 give the generic failure. 10002003 asks
        // for an adult ID with age 18, and 10002004/10002005 ask for a minor ID with age 14.
        if (c != 70009038) {
            if (c == 70009040) {
                return context.getResources().getString(R.string.hnid_realname_date_early_notset_orequal);
            }
            if (c != 70009018) {
                if (!(c == 10001005 || c == 10002002)) {
                    if (c == 10002003) {
                        return context.getResources().getString(R.string.hnid_has_chidren_need_adult_idcard, "18");
                    }
                    if (!(c == 10002004 || c == 10002005)) {
                        return string;
                    }
                    return context.getResources().getString(R.string.hnid_has_register_adult_need_minor_idcard, "14");
                }
                return context.getResources().getString(R.string.hnid_identity_verification_failed);
            }
            // Falls back to a count of 5 when the detail string is not a number.
            int i = 5;
            try {
                i = Integer.parseInt(d);
            } catch (NumberFormatException e) {
                LogX.i(TAG, "parseError error:" + e, true);
            }
            return context.getResources().getQuantityString(R.plurals.hnid_realname_authen_most_three_number_new, i, new Object[]{Integer.valueOf(i)});
        } else {
            return context.getResources().getString(R.string.hnid_real_name_operation_too_frequent);
        }
    }

    /**
     * Keeps only the last character and puts "* " before it for each other character, for example
     * "abc" becomes "* * c".
     */
    public static String maskName(String str) {
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return "";
        }
        String substring = str.substring(str.length() - 1);
        for (int i = 0; i < str.length() - 1; i++) {
            substring = "* " + substring;
        }
        return substring;
    }

    /**
     * Keeps the first and last characters and stars the rest, for example "12345678" becomes
     * "1******8". The wrap keeps that order inside right-to-left text.
     */
    public static String maskIdCard(String str) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(str) || "null".equals(str)) {
            return sb.toString();
        }
        StringBuilder sb2 = new StringBuilder(str.substring(str.length() - 1));
        for (int i = 0; i < str.length() - 2; i++) {
            sb2.insert(0, "*");
        }
        sb2.insert(0, str.charAt(0));
        return BidiFormatter.getInstance().unicodeWrap(sb2.toString());
    }

    public static void startRealNameActivity(Activity activity, int i, String str, int i2) {
        // A plain launch sends isFromBusiness false and verifyType -1.
        startRealNameActivityWithParams(activity, i, false, -1, false, str, i2);
    }

    public static void startBusinessRealName(Activity activity, int i, int i2, boolean z, String str, int i3) {
        startRealNameActivityWithParams(activity, i, true, i2, z, str, i3);
    }

    public static void startRealNameActivityWithParams(Activity activity, int i, boolean z, int i2, boolean z2, String str, int i3) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        intent.putExtra("isFromBusiness", z);
        intent.putExtra("source", i3);
        intent.putExtra("verifyType", i2);
        intent.putExtra("isCloseActivity", z2);
        intent.putExtra("callingpackage", str);
        activity.startActivityForResult(intent, i);
    }

    public static void startFaceVerify(Activity activity, int i) {
        activity.startActivityForResult(AccountIntentFactory.getGarraDorIntent(activity), i);
    }

    /**
     * A null intent or a missing "result" bundle returns without calling either callback.
     */
    public static void handleFaceResult(final Context context, Intent intent, boolean z, final ResultCallback2 resultCallback2) {
        if (intent == null) {
            return;
        }
        Bundle bundleExtra = intent.getBundleExtra("result");
        if (bundleExtra == null) {
            return;
        }
        boolean z2 = bundleExtra.getBoolean("check_pass");
        byte[] byteArray = bundleExtra.getByteArray("pic_result");
        LogX.i(TAG, " isLivePassed= " + z2 + ",isFromIap:" + z, true);
        // The check fails when liveness did not pass or no picture bytes came back.
        if (!z2 || byteArray == null || byteArray.length <= 0) {
            String string = bundleExtra.getString("mMove");
            String string2 = bundleExtra.getString("mRezion");
            LogX.i(TAG, " mMove = " + string + ",mRezion:" + string2, true);
            // Toasts are shown only when z is false; the failure callback still runs in both
            // cases.
            if (!z) {
                // Reasons -1012 to -1015 show the system-error text instead of the face-failure
                // text.
                if ("-1012".equals(string2) || "-1013".equals(string2) || "-1014".equals(string2) || "-1015".equals(string2)) {
                    DialogHelper2.showToastWithTheme(context, context.getResources().getString(R.string.hnid_system_error), 0);
                } else {
                    DialogHelper2.showToastWithTheme(context, context.getResources().getString(R.string.hnid_face_recognition_faile), 0);
                }
            }
            if (resultCallback2 != null) {
                resultCallback2.onFail();
            }
            return;
        }
        String str = DialogHelper2.bitmapToBase64(BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length));
        if (resultCallback2 != null) {
            resultCallback2.onResult(str);
        }
    }

    public interface ResultCallback2 {
        void onFail();

        void onResult(String str);
    }

    /**
     * Runs asynchronously on the use-case thread pool and returns before the account is updated.
     */
    public static void syncRealNameVerifyInfo() {
        final Context context = ApplicationContext.getInstance().getContext();
        if (context == null) {
            LogX.i(TAG, "syncRealNameVerifyInfo context is null", true);
            return;
        }
        final HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount == null) {
            LogX.i(TAG, "syncRealNameVerifyInfo hnAccount is null", true);
            return;
        }
        GetRealNameInfoCase.RequestValues requestValues = new GetRealNameInfoCase.RequestValues(hnAccount.getUserIdByAccount());
        UseCaseHandler createInstance = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());
        createInstance.execute(new GetRealNameInfoCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                HnAccount account = hnAccount;
                if (account == null) {
                    LogX.i(RealNameHelper2.getTag(), "syncRealNameVerifyInfo onSuccess hnAccount is null", true);
                    return;
                }
                account.setRealName(bundle.getString("realName"));
                account.setIdCardCode(bundle.getString("idCardCode"));
                account.setVerifyResult(bundle.getString("verifyResult"));
                account.setIdCardExpiryDate(bundle.getString("idCardExpiryDate"));
                HnIDMemCache.getInstance(context).saveRealNameInfo(account);
                LogX.i(RealNameHelper2.getTag(), "syncRealNameVerifyInfo onSuccess", true);
            }

            @Override
            public void onError(Bundle bundle) {
                HnAccount account = hnAccount;
                if (account == null) {
                    LogX.i(RealNameHelper2.getTag(), "syncRealNameVerifyInfo onError hnAccount is null", true);
                    return;
                }
                // On error the four real-name fields are blanked, and the account is saved through
                // saveHnAccount rather than saveRealNameInfo.
                account.setRealName("");
                account.setVerifyResult("");
                account.setIdCardCode("");
                account.setIdCardExpiryDate("");
                HnIDMemCache.getInstance(context).saveHnAccount(account, false);
                LogX.i(RealNameHelper2.getTag(), "syncRealNameVerifyInfo onError", true);
            }
        });
    }

    /**
     * Overwrites both report ids on every call. "Activity" is stored even when str4 is empty or
     * null, while "cid" is stored only when it is non-empty.
     */
    public static void setVerifyParams(String str, String str2, String str3, String str4) {
        if (null == verifyParams) {
            verifyParams = new HashMap<>();
        }
        reportAppId = str2;
        reportServiceId = str3;
        if (!TextUtils.isEmpty(str)) {
            verifyParams.put("cid", str);
        }
        verifyParams.put("Activity", str4);
    }
}
