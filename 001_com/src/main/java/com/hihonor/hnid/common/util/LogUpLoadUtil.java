package com.hihonor.hnid.common.util;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Map;

/**
 * log upload util
 *
 */
public class LogUpLoadUtil {
    private static final String TAG_PRE = "LogUpLoadUtil";

    /**
     * Only flips this flag once. Later calls just log.
     */
    private static boolean hasInited = false;

    /**
     * init hiAnalytics
     *
     * @param context service context
     */
    public static void init(Context context) {
        LogX.i(TAG_PRE, "enter init", true);
        if (context == null) {
            return;
        }
        if (!hasInited) {
            LogX.i(TAG_PRE, "call appLogApi init", true);
            hasInited = true;
        }
    }

    /**
     * Auto upload log to analytics
     *
     * @param tag tag
     * @param resultCode result code
     * @param ctx context
     * @param responseCode responseCode
     * @param errorDesc errorDesc
     * @param requestName requestName
     * @param appId appId
     */
    public static void autoUpLoadLog(String tag, int resultCode, Context ctx, String responseCode, String errorDesc,
            String requestName, String appId) {
        LogX.i(TAG_PRE + tag, "autoUpLoadLog in apk " + resultCode, true);
        // Zero or negative result codes are never reported.
        if (ctx == null || resultCode <= 0) {
            return;
        }
        // Requests named "opLog" are skipped. All others are reported.
        if ("opLog".equals(requestName)) {
            LogX.i(TAG_PRE + tag, "ignore upload log requestName is oplog.", true);
        } else {
            // Integer.parseInt throws NumberFormatException for a null or non-numeric responseCode, and
            // nothing here catches it.
            HiAnalyticsUtil.getInstance()
                    .report(resultCode, Integer.parseInt(responseCode), errorDesc,
                            TextUtils.isEmpty(appId) ? HnAccountConstants.HNID_APPID : appId);
        }
    }

    /**
     * Load log to analytics local
     *
     * @param tag tag
     * @param result result
     * @param ctx context
     * @param appId appId
     * @param reportText report text from caller
     */
    public static void autoUpLoadLogLocal(String tag, int result, Context ctx, String appId, String reportText) {
        LogX.i(TAG_PRE + tag, "autoUpLoadLogLocal in apk " + result, true);
        if (ctx == null || result <= 0) {
            return;
        }
        // A null or empty appId falls back to HNID_APPID.
        String appid = (TextUtils.isEmpty(appId) ? HnAccountConstants.HNID_APPID : appId);
        // The result is passed as both numeric fields of the report.
        HiAnalyticsUtil.getInstance().report(result, result, reportText, appid);
    }

    /**
     * Upload log for interface
     *
     * @param tag tag
     * @param result result
     * @param ctx context
     * @param requestParam requestParam
     * @param strError strError
     * @param requestName requestName
     * @param appId appId
     */
    public static void autoUpLoadLogMember(String tag, int result, Context ctx, String requestParam, String strError,
            String requestName, String appId) {
        LogX.i(TAG_PRE + tag, "autoUpLoadLogMember in apk " + result, true);
        // Unlike the other upload methods, this one reports any result value, including zero or
        // negative. It always reports under HNID_APPID.
        if (ctx == null) {
            return;
        }
        String appIdReal = HnAccountConstants.HNID_APPID;
        // requestParam must parse as an int, or NumberFormatException propagates.
        HiAnalyticsUtil.getInstance().report(result, Integer.parseInt(requestParam), strError, appIdReal);
    }

    /**
     * Load log to analytics local
     *
     * @param tag tag
     * @param result result
     * @param ctx context
     * @param requestParam requestParam
     */
    public static void autoUpLoadLogLocal(String tag, int result, Context ctx, Map<String, String> requestParam) {
        LogX.i(TAG_PRE + tag, "autoUpLoadLogLocal in apk " + result, true);
        if (ctx == null || result <= 0) {
            return;
        }
        // requestParam must be non-null. A missing "error_reason" entry reports null text.
        HiAnalyticsUtil.getInstance().report(result, result, requestParam.get("error_reason"),
                HnAccountConstants.HNID_APPID);
    }

    /**
     * isUpLoadByServerErrorCode
     *
     * @param code error code
     * @return boolean
     */
    public static boolean isUpLoadByServerErrorCode(int code) {
        // Fixed membership test over specific server error codes. Any other code returns false.
        return 70001201 == code || 70001401 == code || 70002017 == code || 70002018 == code || 70002030 == code
                || 70002001 == code || 70002005 == code || 70002008 == code || 70002028 == code || 70002033 == code
                || 70002039 == code || 70002043 == code || 70002053 == code || 70002067 == code || 70002073 == code
                || 70006001 == code || 70006002 == code || 70006003 == code || 70006004 == code || 70006005 == code
                || 70006009 == code;
    }
}
