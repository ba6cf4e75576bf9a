/*
 * Static helpers for the real-name verification flow: they mask names and ID numbers for display,
 * format expiry dates, map error bundles to messages, launch the verification screens, turn a
 * face-check result into a Base64 image for a callback, and refresh the cached account's real-name
 * data in the background. Analytics reporting shares static state. setVerifyParams stores the app
 * and service ids and the cid and Activity entries. Each report call then adds to the same
 * verifyParams map. clearVerifyParams resets the ids and empties the map, so entries persist
 * across reports until it is called.
 */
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

public final class RealNameHelper2 {
    public static final String TAG = "na4";

    /**
     * Sent with every real-name event. setVerifyParams sets it and clearVerifyParams resets it to
     * an empty string; it is null until either runs.
     */
    public static String reportAppId;

    public static String reportServiceId;

    /**
     * One lazily created map is reused by every report. Once created it is never replaced, only
     * cleared or added to.
     */
    public static HashMap<String, String> verifyParams;

    public static String getTag() {
        return TAG;
    }

    public static void clearVerifyParams() {
        reportAppId = "";
        reportServiceId = "";
        if (null == verifyParams) {
            return;
        }
        verifyParams.clear();
    }

    /**
     * True only for the exact fixed text value or 29991231. Any other far-off date is not treated
     * as open-ended.
     */
    public static boolean isForeverDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return false;
        }
        return "\u957f\u671f".equals(date) || "29991231".equals(date);
    }

    public static boolean isAgeLimitError(Bundle bundle) {
        return getErrorCode(bundle) == 70009040;
    }

    /**
     * Precondition: the bundle must be non-null, because it is dereferenced directly. A bundle
     * without a requestError parcelable gives 0.
     */
    public static int getErrorCode(Bundle bundle) {
        ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
        if (errorStatus == null) {
            return 0;
        }
        return errorStatus.c();
    }

    /**
     * Adds to the shared map rather than replacing it. An empty verifyType or a null result leaves
     * any value from an earlier call in place, and the same map instance is returned.
     */
    public static HashMap<String, String> buildVerifyParams(String verifyType, Boolean verifyResult) {
        if (null == verifyParams) {
            verifyParams = new HashMap<>();
        }
        if (!TextUtils.isEmpty(verifyType)) {
            verifyParams.put("verifyType", verifyType);
        }
        if (verifyResult != null) {
            verifyParams.put("verifyResult", verifyResult ? "success" : "fail");
        }
        return verifyParams;
    }

    public static void reportRealNameEvent(String eventId, String verifyType, Boolean verifyResult, int resultCode) {
        HashMap<String, String> params = buildVerifyParams(verifyType, verifyResult);
        // errcode is -1 only for an explicit FALSE result. A null result, as in reportVerifyStart,
        // and a TRUE result both give 0.
        params.put("errcode", String.valueOf(verifyResult != null && !verifyResult.booleanValue() ? -1 : 0));
        // On success, resultcode is forced to 1 and the passed code is ignored. Otherwise the code
        // is passed through, so reportFaceFailure(7) gives resultcode 7.
        if (verifyResult != null && verifyResult.booleanValue()) {
            params.put("resultcode", "1");
        } else {
            params.put("resultcode", String.valueOf(resultCode));
        }
        // Any other verify type, including the empty one, writes no type. A type left by an
        // earlier face or idCard report therefore stays in the map.
        if ("face".equals(verifyType)) {
            params.put("type", "4");
        } else if ("idCard".equals(verifyType)) {
            params.put("type", "3");
        }
        HiAnalyticsUtil.getInstance().onRealNameEventReport(eventId, reportAppId, reportServiceId, false, params);
    }

    public static void reportVerifyStart() {
        // With an empty type and a null result, only errcode 0 and resultcode 0 are written on top
        // of whatever the map already holds.
        reportRealNameEvent("881802183", "", null, 0);
    }

    /**
     * Face and ID card failures share one event id and are told apart only by the verifyType and
     * type entries.
     */
    public static void reportFaceFailure(int resultCode) {
        reportRealNameEvent("881802184", "face", Boolean.FALSE, resultCode);
    }

    public static void reportFaceSuccess() {
        reportRealNameEvent("881802182", "face", Boolean.TRUE, 0);
    }

    public static void reportIdCardFailure(int resultCode) {
        reportRealNameEvent("881802184", "idCard", Boolean.FALSE, resultCode);
    }

    public static void reportIdCardSuccess() {
        reportRealNameEvent("881802182", "idCard", Boolean.TRUE, 0);
    }

    /**
     * Both dates go through the same yyyyMMdd parse, so today's date is not counted as future.
     * Only a strictly later day returns true.
     */
    public static boolean isFutureDate(String date) {
        long today = BaseUtil.dateStringToMilliSeconds(BaseUtil.getCurrentDataString("yyyyMMdd"), "yyyyMMdd");
        return BaseUtil.dateStringToMilliSeconds(date, "yyyyMMdd") > today;
    }

    public static String formatExpiryDate(String date) {
        Context context = ApplicationContext.getInstance().getContext();
        if (TextUtils.isEmpty(date)) {
            return context.getString(R.string.hnid_realname_forever_time);
        }
        if (isForeverDate(date)) {
            return context.getString(R.string.hnid_realname_forever_time);
        }
        // Only an 8-character value is reformatted, so 20301231 becomes 2030/12/31. Empty values,
        // open-ended values and any other length all show the forever text.
        if (date.length() == 8) {
            return date.substring(0, 4) + "/" + date.substring(4, 6) + "/" + date.substring(6, 8);
        }
        return context.getString(R.string.hnid_realname_forever_time);
    }

    /**
     * Maps the requestError code in the bundle to a localized message. A null bundle, a missing
     * error or an unlisted code gives the generic verification-failed text. The boolean parameter
     * is not read.
     */
    public static String getErrorMessage(Bundle bundle, boolean z) {
        ErrorStatus errorStatus;
        Context context = ApplicationContext.getInstance().getContext();
        String defaultMessage = context.getResources().getString(R.string.hnid_identity_verification_failed);
        if (bundle == null || (errorStatus = (ErrorStatus) bundle.getParcelable("requestError")) == null) {
            return defaultMessage;
        }
        int errorCode = errorStatus.c();
        String d = errorStatus.d();
        if (errorCode != 70009038) {
            if (errorCode == 70009040) {
                return context.getResources().getString(R.string.hnid_realname_date_early_notset_orequal);
            }
            if (errorCode != 70009018) {
                // These two codes return the same text as the default message.
                if (!(errorCode == 10001005 || errorCode == 10002002)) {
                    if (errorCode == 10002003) {
                        return context.getResources().getString(R.string.hnid_has_chidren_need_adult_idcard, "18");
                    }
                    if (!(errorCode == 10002004 || errorCode == 10002005)) {
                        return defaultMessage;
                    }
                    return context.getResources().getString(R.string.hnid_has_register_adult_need_minor_idcard, "14");
                }
                return context.getResources().getString(R.string.hnid_identity_verification_failed);
            }
            // For error 70009018 the count comes from the status's d() text, with 5 as the
            // fallback when that text does not parse. The count both picks the plural form and
            // fills the number into the message.
            int count = 5;
            try {
                count = Integer.parseInt(d);
            } catch (NumberFormatException e) {
                LogX.i(TAG, "parseError error:" + e, true);
            }
            return context.getResources().getQuantityString(R.plurals.hnid_realname_authen_most_three_number_new, count, new Object[]{Integer.valueOf(count)});
        } else {
            return context.getResources().getString(R.string.hnid_real_name_operation_too_frequent);
        }
    }

    /**
     * Keeps only the last character and puts a star plus a space before it for each earlier
     * character, so Wang becomes * * * g. An empty value or the literal text null gives an empty
     * string.
     */
    public static String maskName(String name) {
        if (TextUtils.isEmpty(name) || "null".equals(name)) {
            return "";
        }
        String masked = name.substring(name.length() - 1);
        for (int i = 0; i < name.length() - 1; i++) {
            masked = "* " + masked;
        }
        return masked;
    }

    /**
     * Keeps the first and last characters with one star for each character between them, so 123456
     * becomes 1****6. BidiFormatter wraps the result so its characters keep their order inside
     * right-to-left text.
     */
    public static String maskIdCard(String idCard) {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(idCard) || "null".equals(idCard)) {
            return sb.toString();
        }
        StringBuilder masked = new StringBuilder(idCard.substring(idCard.length() - 1));
        for (int i = 0; i < idCard.length() - 2; i++) {
            masked.insert(0, "*");
        }
        masked.insert(0, idCard.charAt(0));
        return BidiFormatter.getInstance().unicodeWrap(masked.toString());
    }

    /**
     * Plain entry point: not from business, verifyType -1, and the calling activity is not asked
     * to close.
     */
    public static void startRealNameActivity(Activity activity, int requestCode, String callingPackage, int source) {
        startRealNameActivityWithParams(activity, requestCode, false, -1, false, callingPackage, source);
    }

    public static void startBusinessRealName(Activity activity, int requestCode, int verifyType, boolean isCloseActivity, String callingPackage, int source) {
        startRealNameActivityWithParams(activity, requestCode, true, verifyType, isCloseActivity, callingPackage, source);
    }

    /**
     * The outcome returns to the calling activity's onActivityResult under requestCode.
     */
    public static void startRealNameActivityWithParams(Activity activity, int requestCode, boolean isFromBusiness, int verifyType, boolean isCloseActivity, String callingPackage, int source) {
        Intent intent = new Intent(activity, RealNameActivity.class);
        intent.putExtra("isFromBusiness", isFromBusiness);
        intent.putExtra("source", source);
        intent.putExtra("verifyType", verifyType);
        intent.putExtra("isCloseActivity", isCloseActivity);
        intent.putExtra("callingpackage", callingPackage);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startFaceVerify(Activity activity, int requestCode) {
        activity.startActivityForResult(AccountIntentFactory.getGarraDorIntent(activity), requestCode);
    }

    /**
     * Returns without calling the callback when the intent or its result bundle is missing. In
     * that case a caller waiting on the callback gets neither onFail nor onResult.
     */
    public static void handleFaceResult(final Context context, Intent intent, boolean isFromIap, final ResultCallback2 resultCallback2) {
        if (intent == null) {
            return;
        }
        Bundle result = intent.getBundleExtra("result");
        if (result == null) {
            return;
        }
        boolean isLivePassed = result.getBoolean("check_pass");
        byte[] picture = result.getByteArray("pic_result");
        LogX.i(TAG, " isLivePassed= " + isLivePassed + ",isFromIap:" + isFromIap, true);
        // The check counts as failed when check_pass is false or the picture bytes are absent or
        // empty.
        if (!isLivePassed || picture == null || picture.length <= 0) {
            String move = result.getString("mMove");
            String reason = result.getString("mRezion");
            LogX.i(TAG, " mMove = " + move + ",mRezion:" + reason, true);
            // Toasts are shown only when isFromIap is false; the failure callback still runs in
            // both cases.
            if (!isFromIap) {
                // These four reason codes show the system-error toast. Any other reason shows the
                // face-recognition failure toast.
                if ("-1012".equals(reason) || "-1013".equals(reason) || "-1014".equals(reason) || "-1015".equals(reason)) {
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
        // Decodes the picture bytes into a Bitmap and passes its Base64 form to onResult.
        String imageBase64 = DialogHelper2.bitmapToBase64(BitmapFactory.decodeByteArray(picture, 0, picture.length));
        if (resultCallback2 != null) {
            resultCallback2.onResult(imageBase64);
        }
    }

    public interface ResultCallback2 {
        void onFail();

        void onResult(String imageBase64);
    }

    /**
     * Fetches the current account's real-name data on the thread-pool scheduler and writes it into
     * the memory cache. It returns early when there is no context or no cached account.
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
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetRealNameInfoCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                HnAccount account = hnAccount;
                if (account == null) {
                    LogX.i(RealNameHelper2.getTag(), "syncRealNameVerifyInfo onSuccess hnAccount is null", true);
                    return;
                }
                // Copies the four returned fields onto the captured account object and persists
                // them through saveRealNameInfo.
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
                // On error, the four real-name fields are blanked and the whole account is saved
                // through saveHnAccount, so earlier real-name values are not kept after a failed
                // fetch.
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
     * Overwrites both report ids on every call. "Activity" is stored even when activityName is
     * empty or null, while "cid" is stored only when it is non-empty.
     */
    public static void setVerifyParams(String cid, String appId, String serviceId, String activityName) {
        if (null == verifyParams) {
            verifyParams = new HashMap<>();
        }
        reportAppId = appId;
        reportServiceId = serviceId;
        // An empty cid leaves any cid from an earlier call in the map.
        if (!TextUtils.isEmpty(cid)) {
            verifyParams.put("cid", cid);
        }
        verifyParams.put("Activity", activityName);
    }
}
