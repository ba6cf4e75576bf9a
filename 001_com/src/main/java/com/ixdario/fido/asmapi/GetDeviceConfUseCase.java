/*
 * Keeps the device configuration cache filled, fetching new configuration at most once per fixed
 * interval. executeUseCase asks needRefreshDeviceConf whether the last successful fetch time
 * stored in account preferences is missing, in the future or too old. If so, reloadDeviceConf runs
 * a fetch use case and then, whatever the outcome, updateDeviceConfData. Otherwise a parse runs
 * only when the cached category list is empty. updateDeviceConfData runs a parse use case, turns
 * its lists into lookup maps inside a new DeviceConfigHolder, replaces DeviceConfigCache's store
 * with it, and reports success or error through this use case's own callback.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.usecase.UseCaseThreadPoolScheduler;
import com.hihonor.hnid.common.util.CollectionUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceCategoryInfo;
import com.hihonor.hnid20.mydevicemanager.logic.conf.DeviceTerminalTypeInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GetDeviceConfUseCase extends UseCase<UseCase.RequestValues>
{
    private static final String TAG = "GetDeviceConfUseCase";

    /**
     * Runs the nested fetch and parse use cases on the shared thread-pool scheduler, so their
     * callbacks can arrive after executeUseCase has returned.
     */
    public UseCaseHandler useCaseHandler = new UseCaseHandler(UseCaseThreadPoolScheduler.getInstance());

    public final boolean needRefreshDeviceConf()
    {
        AccountInfoPreferences accountInfoPreferences = AccountInfoPreferences.getInstance(mContext);
        // 0 is the default when no fetch has ever succeeded, and a 0 always forces a refresh
        // below.
        long lastDate = accountInfoPreferences.getLong("lastGetDeviceConf", 0L);
        long currentTime = (new Date()).getTime();
        // A stored time later than now, for example after the device clock was moved back, is
        // treated as missing, which forces a refresh instead of waiting for the clock to catch up.
        if (lastDate > currentTime)
        {
            lastDate = 0;
        }

        // The configuration is refreshed at most once every three days.
        if (lastDate != 0 && (currentTime - lastDate) <= 259200000L)
        {
            // Example: a last fetch at 1,000,000 and now at 260,200,000 give a difference of
            // exactly 259,200,000, so there is no refresh; one millisecond later a refresh runs.
            LogX.i(TAG, "needRefreshDeviceConf false", true);
            return false;
        }
        LogX.i(TAG, "needRefreshDeviceConf true", true);
        return true;
    }

    private void reloadDeviceConf()
    {
        FetchDeviceConfUseCase getDeviceConfFromUpUseCase = new FetchDeviceConfUseCase();
        UseCase.UseCaseCallback getDeviceConfFromUpCallback = new UseCase.UseCaseCallback()
        {

            @Override
            public void onSuccess(Bundle responseValue)
            {
                LogX.i(TAG, "GetDeviceConfFromUpUseCase onSuccess.", true);
                AccountInfoPreferences accountInfoPreferences = AccountInfoPreferences.getInstance(mContext);
                // The timestamp is saved only when the fetch succeeds, so a failed fetch is tried
                // again on the next execution.
                accountInfoPreferences.saveLong("lastGetDeviceConf", (new Date()).getTime());
                updateDeviceConfData();
            }

            @Override
            public void onError(Bundle errorValue)
            {
                LogX.i(TAG, "GetDeviceConfFromUpUseCase onError.", true);

                // A failed fetch still goes on to parsing, so the caller receives its callback
                // from the parse step on both paths.
                updateDeviceConfData();
            }
        };

        useCaseHandler.execute(getDeviceConfFromUpUseCase, null, getDeviceConfFromUpCallback);
    }

    public final void updateDeviceConfData()
    {
        LogX.i(TAG, "updateDeviceConfData.", true);
        UseCase.UseCaseCallback parseDeviceConfFileCallback = new UseCase.UseCaseCallback()
        {

            @Override
            public void onSuccess(Bundle responseValue)
            {
                LogX.i(TAG, "ParseDeviceConfFileUseCase onSuccess.", true);
                ArrayList<DeviceCategoryInfo> deviceCategoryInfoList =
                        responseValue.getParcelableArrayList("myDeviceConfCategoryList");
                // Missing lists become empty ones, so the holder and the loops below never see
                // null lists.
                if (deviceCategoryInfoList == null)
                {
                    deviceCategoryInfoList = new ArrayList<>();
                }

                ArrayList<DeviceTerminalTypeInfo> deviceTerminalTypeInfoList =
                        responseValue.getParcelableArrayList("myDeviceConfTerminalTypeList");
                if (deviceTerminalTypeInfoList == null)
                {
                    deviceTerminalTypeInfoList = new ArrayList<>();
                }
                DeviceConfigHolder deviceConfigHolder = new DeviceConfigHolder();
                deviceConfigHolder.setCategoryList(deviceCategoryInfoList);
                deviceConfigHolder.setTerminalTypeList(deviceTerminalTypeInfoList);

                HashMap<String, String> terminalTypeIdAbbrMap = new HashMap<>();
                // Maps terminal type to device type id. Null entries are skipped, and when a
                // terminal type repeats, the last entry's value is kept.
                for (DeviceTerminalTypeInfo terminalTypeInfo : deviceTerminalTypeInfoList)
                {
                    if (terminalTypeInfo == null)
                    {
                        continue;
                    }
                    terminalTypeIdAbbrMap.put(terminalTypeInfo.getTerminalType(), terminalTypeInfo.getDevcieTypeId());
                }
                deviceConfigHolder.setTerminalTypeMap(terminalTypeIdAbbrMap);

                HashMap<String, DeviceCategoryInfo> categoryInfoMap = new HashMap<>();
                HashMap<String, DeviceCategoryInfo> displayInWISECategoryInfoMap = new HashMap<>();
                HashMap<String, String> categoryMap = new HashMap<>();
                for (DeviceCategoryInfo categoryInfo : deviceCategoryInfoList)
                {
                    if (categoryInfo == null)
                    {
                        continue;
                    }

                    // Only categories whose wise display flag is 0 enter the display map, while
                    // every non-null category enters categoryInfoMap keyed by device type id.
                    if (categoryInfo.getWiseDeviceDisplay() == 0)
                    {
                        displayInWISECategoryInfoMap.put(categoryInfo.getDeviceTypeId(), categoryInfo);
                    }
                    categoryInfoMap.put(categoryInfo.getDeviceTypeId(), categoryInfo);
                    // A magic category id of "-1" is left out of the magic-id to device-type-id
                    // map. A null id is still added, because the comparison calls equals on the
                    // literal.
                    if (!"-1".equals(categoryInfo.getMagicCategoryId()))
                    {
                        categoryMap.put(categoryInfo.getMagicCategoryId(), categoryInfo.getDeviceTypeId());
                    }
                }

                deviceConfigHolder.setCategoryInfoMap(categoryInfoMap);
                deviceConfigHolder.setDisplayCategoryInfoMap(displayInWISECategoryInfoMap);
                deviceConfigHolder.setCategoryIdMap(categoryMap);
                // The holder is filled completely before it replaces the cache's store.
                DeviceConfigCache.getInstance().setStore(deviceConfigHolder);
                UseCase.UseCaseCallback useCaseCallback = getUseCaseCallback();
                useCaseCallback.onSuccess(new Bundle());
            }

            @Override
            public void onError(Bundle errorValue)
            {
                LogX.i(TAG, "ParseDeviceConfFileUseCase onError.", true);
                // On a parse failure an empty holder replaces the store, which clears any
                // previously cached configuration before the error is reported.
                DeviceConfigHolder deviceConfigHolder = new DeviceConfigHolder();
                DeviceConfigCache.getInstance().setStore(deviceConfigHolder);
                UseCase.UseCaseCallback useCaseCallback = getUseCaseCallback();
                useCaseCallback.onError(new Bundle());
            }
        };
        useCaseHandler.execute(new DeviceConfParseUseCase(), null, parseDeviceConfFileCallback);
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues)
    {
        // When a refresh is due, the cache check is skipped; the reload path ends in
        // updateDeviceConfData and its callbacks.
        if (needRefreshDeviceConf())
        {
            reloadDeviceConf();
        }
        else
        {
            // Only emptiness matters here: 0 means no cached categories, which triggers a reparse
            // without a new fetch.
            int deviceConfSize =
                    CollectionUtil.isEmpty(DeviceConfigCache.getInstance().getStore().getCategoryList()) ? 0 : 1;
            if (deviceConfSize == 0)
            {
                LogX.i(TAG, "need reparse conf file.", true);
                updateDeviceConfData();
            }
            else
            {
                // The cache is filled and recent enough, so success is reported at once with an
                // empty Bundle and neither nested use case runs.
                UseCase.UseCaseCallback useCaseCallback = getUseCaseCallback();
                useCaseCallback.onSuccess(new Bundle());
            }
        }
    }
}
