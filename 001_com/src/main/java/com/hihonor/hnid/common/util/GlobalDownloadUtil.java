/*
 * Starts background downloads of the country-site configuration and the city list, throttled by
 * timestamps stored in AccountInfoPreferences. Each public *Background method asks needUpdateProp,
 * with type 1 for the country site or 2 for the city list, and only then runs the matching use
 * case through a UseCaseHandler on the shared thread-pool scheduler. Each callback sends empty
 * message 10001 to the optional Handler. The city list stores its check time on both success and
 * error. The country site stores its time only on success, so a failed country-site download is
 * tried again on the next call.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.ixdario.fido.asmapi.CallbackDefaults;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.GetCityListCase;
import com.hihonor.hnid.common.usecase.GetCountrySiteCase;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.Date;

public class GlobalDownloadUtil {
    /**
     * Type codes understood by needUpdateProp. The callers pass the same values as the literals 2
     * and 1.
     */
    private static final int CITY_LIST_TYPE = 2;
    private static final int COUNTRY_SITE_TYPE = 1;
    private static final String TAG = "GlobalDownloadUtil";

    public static void downloadGlobalCityListBackground(Context context, Handler handler) {
        if (needUpdateProp(context, 2)) {
            LogX.i(TAG, "-----downloadGlobalCityListBackground", true);
            downloadGlobalCityListBackgroundImmediately(context, handler);
        }
    }

    /**
     * Skips the throttle check. Because onError also records the time, a failed city-list download
     * is not retried until the fifteen-day window passes.
     */
    private static void downloadGlobalCityListBackgroundImmediately(final Context context, final Handler handler) {
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetCityListCase(), null, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                LogX.i(GlobalDownloadUtil.TAG, "downloadGlobalCityListBackgroundImmediately fail", true);
                // The handler may be null. Success and failure send the same message code, so the
                // receiver cannot tell the outcome from the "what" value.
                Handler resultHandler = handler;
                if (resultHandler != null) {
                    resultHandler.sendEmptyMessage(10001);
                }
                AccountInfoPreferences.getInstance(context).saveLong("lastCheckCityListPropDate", new Date().getTime());
            }

            @Override
            public void onProcess(Bundle bundle) {
                // Progress bundles are handed to CallbackDefaults.dispatchResult with this
                // callback.
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(GlobalDownloadUtil.TAG, "downloadGlobalCityListBackgroundImmediately Succ", true);
                Handler resultHandler = handler;
                if (resultHandler != null) {
                    resultHandler.sendEmptyMessage(10001);
                }
                AccountInfoPreferences.getInstance(context).saveLong("lastCheckCityListPropDate", new Date().getTime());
            }
        });
    }

    public static void downloadGlobalCountrySiteBackground(Context context, Handler handler) {
        if (needUpdateProp(context, 1)) {
            downloadGlobalCountrySiteBackgroundImmediately(context, handler);
        }
    }

    /**
     * Public, so callers can bypass the one-day throttle. Unlike the city-list path, its onError
     * records no timestamp.
     */
    public static void downloadGlobalCountrySiteBackgroundImmediately(final Context context, final Handler handler) {
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetCountrySiteCase(), null, new UseCase.UseCaseCallback() {
            @Override
            public void onError(Bundle bundle) {
                LogX.i(GlobalDownloadUtil.TAG, "downloadGlobalCountrySiteBackgroundImmediately fail", true);
                Handler resultHandler = handler;
                if (resultHandler != null) {
                    resultHandler.sendEmptyMessage(10001);
                }
            }

            @Override
            public void onProcess(Bundle bundle) {
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(GlobalDownloadUtil.TAG, "downloadGlobalCountrySiteBackgroundImmediately Succ", true);
                Handler resultHandler = handler;
                if (resultHandler != null) {
                    resultHandler.sendEmptyMessage(10001);
                }
                // This key must match the one read by needUpdateProp for type 1, or the throttle
                // never takes effect.
                AccountInfoPreferences.getInstance(context).saveLong("lastCheckConfigPropDate_global_cfg_for_android_mobile_honor.xml", new Date().getTime());
            }
        });
    }

    /**
     * Returns true when no time is stored (0), when the stored time lies in the future, or when
     * more than the type's duration has elapsed. Example for the city list: a check 10 days ago is
     * 864,000,000 ms, below 1,296,000,000, so false; after 16 days it is true. A type other than 1
     * or 2 always returns true, because its lastCheckTime is 0.
     */
    private static boolean needUpdateProp(Context context, int checkXmlType) {
        long lastCheckTime;
        LogX.i(TAG, "current checkXmlType is " + checkXmlType, true);
        if (checkXmlType == 1) {
            lastCheckTime = AccountInfoPreferences.getInstance(context).getLong("lastCheckConfigPropDate_global_cfg_for_android_mobile_honor.xml", 0L);
        } else if (checkXmlType == 2) {
            lastCheckTime = AccountInfoPreferences.getInstance(context).getLong("lastCheckCityListPropDate", 0L);
        } else {
            LogX.i(TAG, "other", true);
            lastCheckTime = 0;
        }
        long time = new Date().getTime();
        // A stored time later than now, for example after the clock was set back, is treated as
        // never checked, so it forces a download instead of blocking updates.
        if (lastCheckTime > time) {
            lastCheckTime = 0;
        }
        // one day for the country site config, fifteen days for the city list
        long checkDuration = checkXmlType == 1 ? 86400000L : 1296000000L;
        LogX.i(TAG, "check needUpdateProp check_duration " + checkDuration, true);
        // 86,400,000 ms is 24 hours and 1,296,000,000 ms is 15 days.
        if (lastCheckTime == 0 || time - lastCheckTime > checkDuration) {
            LogX.i(TAG, "need check prop", true);
            return true;
        }
        LogX.i(TAG, "no need check prop", true);
        return false;
    }
}
