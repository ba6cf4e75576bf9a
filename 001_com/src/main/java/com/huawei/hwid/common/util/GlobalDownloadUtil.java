/*
 * Throttles background downloads of the country-site file and the city list by remembering in
 * AccountInfoPreferences when each was last fetched. Each plain download method asks
 * needUpdateProp whether enough time has passed and only then calls its Immediately counterpart,
 * which runs a use case through UseCaseHandler on the shared thread-pool scheduler and records the
 * time in the callback. The preference keys written by the callbacks must match the ones
 * needUpdateProp reads, or every call would download again.
 */
package com.huawei.hwid.common.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.usecase.GetCityListCase;
import com.huawei.hwid.common.usecase.GetCountrySiteCase;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.log.LogX;

import java.util.Date;

/**
 * Class to regularly check whether the downloaded online-configuration files should be updated or
 * not.
 * 
 */
public class GlobalDownloadUtil {
    public static final String TAG = "GlobalDownloadUtil";

    public static final int COUNTRY_SITE_TYPE = 1;

    public static final int CITY_LIST_TYPE = 2;

    /**
     * Download city list .
     * 
     * @param context Context.
     * @param handler Handler.
     */
    public static void downloadGlobalCityListBackground(Context context, final Handler handler) {
        // Repeated calls within the check window do nothing, so callers may invoke this freely.
        final boolean checkGlobalcitylistPropDate = needUpdateProp(context, CITY_LIST_TYPE);
        if (checkGlobalcitylistPropDate) {
            LogX.i(TAG, "-----downloadGlobalCityListBackground", true);
            downloadGlobalCityListBackgroundImmediately(context, handler);
        }
    }

    /**
     * the city list be download immediately.
     * 
     * @param context Context.
     * @param handler Handler.
     */
    public static void downloadGlobalCityListBackgroundImmediately(final Context context,
            final Handler handler) {
        // Skips the throttle check; the callback notifies the handler with 10001 and records the
        // current time on both success and error, so a failed download is not retried until the
        // 15-day window passes.
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(new GetCityListCase(),
                null, new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "downloadGlobalCityListBackgroundImmediately Succ", true);
                        if (handler != null) {
                            handler.sendEmptyMessage(10001);
                        }
                        AccountInfoPreferences.getInstance(context).saveLong(
                                "lastCheckCityListPropDate", (new Date()).getTime());
                    }

                    @Override
                    public void onError(Bundle errorRet) {
                        LogX.i(TAG, "downloadGlobalCityListBackgroundImmediately fail", true);
                        if (handler != null) {
                            handler.sendEmptyMessage(10001);
                        }
                        AccountInfoPreferences.getInstance(context).saveLong(
                                "lastCheckCityListPropDate", (new Date()).getTime());
                    }
                });

    }

    /**
     * Download the file the indicates country sites.
     * 
     * @param context Context.
     * @param handler Handler.
     */
    public static void downloadGlobalCountrySiteBackground(Context context, final Handler handler) {
        final boolean checkCountrySitePropDate = needUpdateProp(context, COUNTRY_SITE_TYPE);

        if (checkCountrySitePropDate) {
            downloadGlobalCountrySiteBackgroundImmediately(context, handler);
        }
    }

    /**
     * download GlobalCountrySiteBackgroundImmediately.
     * @param context Context
     * @param handler handler
     */
    public static void downloadGlobalCountrySiteBackgroundImmediately(final Context context,
            final Handler handler) {
        new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance()).execute(
                new GetCountrySiteCase(), null, new UseCase.UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle response) {
                        LogX.i(TAG, "downloadGlobalCountrySiteBackgroundImmediately Succ", true);
                        if (handler != null) {
                            handler.sendEmptyMessage(10001);
                        }
                        // Unlike the city list, only onSuccess stores the timestamp, so after an
                        // error needUpdateProp keeps returning true and the next
                        // downloadGlobalCountrySiteBackground call tries again.
                        AccountInfoPreferences.getInstance(context).saveLong(
                                "lastCheckConfigPropDate_" + "global_cfg_for_android_mobile_honor.xml",
                                (new Date()).getTime());
                    }

                    @Override
                    public void onError(Bundle errorRet) {
                        LogX.i(TAG, "downloadGlobalCountrySiteBackgroundImmediately fail", true);
                        if (handler != null) {
                            handler.sendEmptyMessage(10001);
                        }
                    }
                });
    }

    /**
     * Returns true when the resource has never been checked or its last check is older than the
     * window: 1,296,000,000 ms (15 days) for the city list and 86,400,000 ms (one day) for the
     * country-site file. For example a city list checked 10 days ago gives false, while a
     * country-site file checked 2 days ago gives true; an unknown checkXmlType keeps lastCheckTime
     * at 0 and always gives true.
     */
    public static boolean needUpdateProp(Context context, int checkXmlType) {
        LogX.i(TAG, "current checkXmlType is " + checkXmlType, true);
        long lastCheckTime = 0;

        if (checkXmlType == COUNTRY_SITE_TYPE) {
            lastCheckTime = AccountInfoPreferences
                    .getInstance(context)
                    .getLong(
                            "lastCheckConfigPropDate_" + "global_cfg_for_android_mobile_honor.xml",
                            0);

        } else if (checkXmlType == CITY_LIST_TYPE) {
            lastCheckTime = AccountInfoPreferences.getInstance(context).getLong(
                    "lastCheckCityListPropDate", 0);
        } else {
            LogX.i(TAG, "other", true);
        }
        long currentTime = (new Date()).getTime();
        // A stored time in the future, as after the device clock moves back, is treated as never
        // checked so downloads are not suppressed until the clock catches up.
        if (lastCheckTime > currentTime) {
            lastCheckTime = 0;
        }
        long check_duration = 1296000000L;

        if (checkXmlType == COUNTRY_SITE_TYPE) {
            check_duration = 86400000L;
        }

        LogX.i(TAG, "check needUpdateProp check_duration " + check_duration, true);
        if ((lastCheckTime == 0)
                || ((currentTime - lastCheckTime) > check_duration)) {
            LogX.i(TAG, "need check prop", true);
            return true;
        }
        LogX.i(TAG, "no need check prop", true);

        return false;
    }

}
