/*
 * Makes sure the in-memory device configuration is loaded, refreshing it from the server at most
 * every 72 hours. When a refresh is due, it runs GetDeviceConfFromUpUseCase and then, whether that
 * succeeded or failed, parses the local database with ParseDeviceConfFileUseCase. The parsed lists
 * are turned into a DeviceConfData with lookup maps and published through DeviceConfDataManager.
 * The caller's callback fires only after that publish, or at once when the cached data is fresh
 * and non-empty.
 */
package com.huawei.hwid20.mydevicemanager.logic.usecase;

import android.os.Bundle;

import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.usecase.UseCaseThreadPoolScheduler;
import com.huawei.hwid.common.util.CollectionUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.mydevicemanager.logic.conf.DeviceCategoryInfo;
import com.huawei.hwid20.mydevicemanager.logic.conf.DeviceConfData;
import com.huawei.hwid20.mydevicemanager.logic.conf.DeviceConfDataManager;
import com.huawei.hwid20.mydevicemanager.logic.conf.DeviceTerminalTypeInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GetDeviceConfUseCase extends UseCase<UseCase.RequestValues> {

    private static final String TAG = "GetDeviceConfUseCase";

    /**
     * 72 h * 60 min * 60 s * 1000 ms = 259,200,000 ms.
     */
    private static final long REFRESH_DEVICE_CONF_DURATION = 72 * 60 * 60 * 1000L;

    private UseCaseHandler mUseCaseHandler = new UseCaseHandler(
            UseCaseThreadPoolScheduler.getInstance());

    @Override
    protected void executeUseCase(RequestValues requestValues) {

        //判断是否需要从服务器刷新配置
        if (needRefreshDeviceConf()) {

            // The parse runs after both outcomes, so a failed download still loads whatever local
            // file or bundled asset exists.
            mUseCaseHandler.execute(new GetDeviceConfFromUpUseCase(), null,
                    new UseCaseCallback() {
                        @Override
                        public void onSuccess(Bundle bundle) {
                            LogX.i(TAG, "GetDeviceConfFromUpUseCase onSuccess.", true);
                            // The refresh time is stored only on success, so after a failed
                            // download the next run tries the server again.
                            AccountInfoPreferences.getInstance(mContext).saveLong("lastGetDeviceConf",
                                    new Date().getTime());
                            updateDeviceConfData();

                        }

                        @Override
                        public void onError(Bundle errorBundle) {
                            LogX.i(TAG, "GetDeviceConfFromUpUseCase onError.", true);
                            updateDeviceConfData();
                        }
                    });

            // Returning here leaves the caller's callback to updateDeviceConfData.
            return;
        }

        // Fresh data whose category list is empty, for example after a parse error published an
        // empty DeviceConfData, is reparsed from the local file without downloading.
        if (CollectionUtil.isEmpty(
                DeviceConfDataManager.getInstance().getDeviceConfData()
                        .getDeviceCategoryInfoList())) {
            LogX.i(TAG, "need reparse conf file.", true);
            updateDeviceConfData();
            return;
        }

        getUseCaseCallback().onSuccess(new Bundle());
    }

    /**
     * 解析本地配置文件并更新设备配置数据
     */
    private void updateDeviceConfData() {

        // Runs the parse on the thread-pool handler, builds the maps from its lists and replaces
        // the shared DeviceConfData in a single set call. The caller sees success only after that
        // replacement.
        LogX.i(TAG, "updateDeviceConfData.", true);

        mUseCaseHandler.execute(new ParseDeviceConfFileUseCase(), null,
                new UseCaseCallback() {

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "ParseDeviceConfFileUseCase onSuccess.", true);
                        // A missing list in the result bundle becomes an empty list, so the loops
                        // below and the stored data never hold a null list.
                        ArrayList<DeviceCategoryInfo> categoryInfoList = bundle
                                .getParcelableArrayList("myDeviceConfCategoryList");
                        if (categoryInfoList == null) {
                            categoryInfoList = new ArrayList<DeviceCategoryInfo>();
                        }
                        ArrayList<DeviceTerminalTypeInfo> terminalTypeInfoList = bundle
                                .getParcelableArrayList("myDeviceConfTerminalTypeList");
                        if (terminalTypeInfoList == null) {
                            terminalTypeInfoList = new ArrayList<DeviceTerminalTypeInfo>();
                        }

                        DeviceConfData deviceConfData = new DeviceConfData();
                        deviceConfData.setDeviceCategoryInfoList(categoryInfoList);
                        deviceConfData.setDeviceTerminalTypeInfoList(terminalTypeInfoList);

                        // Maps terminal type to device type id; for duplicate terminal types, the
                        // later row wins.
                        HashMap<String, String> terminalType2DeviceTypeIdMap = new HashMap<>();
                        for (DeviceTerminalTypeInfo info : terminalTypeInfoList) {
                            if (null == info) {
                                continue;
                            }

                            terminalType2DeviceTypeIdMap
                                    .put(info.getTerminalType(), info.getDevcieTypeId());

                        }
                        deviceConfData.setDeviceTerminalTypeMap(terminalType2DeviceTypeIdMap);

                        HashMap<String, DeviceCategoryInfo> deviceCategoryInfoMap = new HashMap<>();
                        HashMap<String, DeviceCategoryInfo> wiseDeviceNotDisplayTypeMap
                                = new HashMap<>();

                        HashMap<String, String> category2DeviceTypeIdMap = new HashMap<>();

                        for (DeviceCategoryInfo info : categoryInfoList) {
                            if (null == info) {
                                continue;
                            }

                            // A value of 0 marks a category hidden in WiseDevice, yet the category
                            // also goes into the main map below, so lookups by device type id
                            // still find it.
                            if (info.getWiseDeviceDisplay() == 0) {
                                wiseDeviceNotDisplayTypeMap.put(info.getDeviceTypeId(), info);
                            }

                            deviceCategoryInfoMap.put(info.getDeviceTypeId(), info);
                            // "-1" is the default the parser uses when the database has no
                            // emui_category_id column, so such rows get no EMUI mapping.
                            if (!"-1".equals(info.getEmuiCategoryId())) {
                                category2DeviceTypeIdMap
                                        .put(info.getEmuiCategoryId(), info.getDeviceTypeId());
                            }

                        }

                        deviceConfData.setDeviceCategoryInfoMap(deviceCategoryInfoMap);

                        deviceConfData.setWiseDeviceNotDisplayTypeMap(wiseDeviceNotDisplayTypeMap);

                        deviceConfData.setEmuiCategoryId2DeviceTypeIdMap(category2DeviceTypeIdMap);

                        DeviceConfDataManager.getInstance().setDeviceConfData(deviceConfData);

                        getUseCaseCallback().onSuccess(new Bundle());

                    }

                    @Override
                    public void onError(Bundle errorBundle) {
                        LogX.i(TAG, "ParseDeviceConfFileUseCase onError.", true);
                        // On a parse failure, an empty DeviceConfData replaces the old data, so
                        // the next executeUseCase that finds no refresh due sees an empty list and
                        // parses again.
                        DeviceConfData deviceConfData = new DeviceConfData();
                        DeviceConfDataManager.getInstance().setDeviceConfData(deviceConfData);
                        getUseCaseCallback().onError(new Bundle());
                    }
                });

    }

    /**
     * 判断时间间隔是否超过3天
     */
    private boolean needRefreshDeviceConf() {

        // 0 is the default when no refresh has been recorded yet, and it forces a refresh.
        long lastGetTime = AccountInfoPreferences.getInstance(mContext).getLong("lastGetDeviceConf",
                0);
        long currentTime = new Date().getTime();
        // A stored time later than now, for example after the clock was set back, is treated as
        // never refreshed.
        if (lastGetTime > currentTime) {
            lastGetTime = 0L;
        }

        if (lastGetTime == 0L) {
            LogX.i(TAG, "needRefreshDeviceConf true", true);
            return true;
        }

        // For example, a refresh 73 hours ago gives 262,800,000 ms, more than 259,200,000, so it
        // refreshes; at 71 hours it does not.
        if ((currentTime - lastGetTime) > REFRESH_DEVICE_CONF_DURATION) {
            LogX.i(TAG, "needRefreshDeviceConf true", true);
            return true;
        }

        LogX.i(TAG, "needRefreshDeviceConf false", true);

        return false;
    }

}
