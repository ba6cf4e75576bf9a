/*
 * Keeps the app-switch configuration as a JSON string and its parsed list of AppSwitchBizInfo, and
 * pushes the entry named MMSCommonUI to MMSUIModuleWrapper. refreshAppSwitchConfig is the entry
 * point: it runs only in the core process, with an application context, and when
 * PropertyUtils.isHwROM is true. It reads the current config string and, if it is empty or has
 * changed, stores it, reparses the list and notifies. The two static fields are shared state;
 * refreshes take the class lock, and findBizInfo reads the copy-on-write list without locking.
 */
package com.ixdario.fido.asmapi;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.mms.appswitch.AppSwitchBizInfo;
import com.qihoo360.replugin.base.IPC;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 归属地开关服务类
 *
 */
public final class MmsAppSwitchWrapper {
    private static final String TAG = "MMSAppSwitchWrapper";

    public static final String[] bizNames = {"MMSCommonUI"};

    public static volatile String appSwitchConfig = "";

    /**
     * Copy-on-write lets findBizInfo iterate a stable snapshot while a refresh clears and refills
     * the list.
     */
    public static final CopyOnWriteArrayList<AppSwitchBizInfo> bizList =
        new CopyOnWriteArrayList<>();

    /**
     * 按开关业务类型筛选对应归属地开关状态
     *
     * @param bizName 归属地开关业务类型
     * @return 开关状态
     */
    @Nullable
    public static AppSwitchBizInfo findBizInfo(String bizName) {
        if (TextUtils.isEmpty(bizName)) {
            return null;
        }
        if (bizList.isEmpty()) {
            return null;
        }
        // Null entries are skipped and the first entry with a matching name wins.
        for (AppSwitchBizInfo info : bizList) {
            if (info == null) {
                continue;
            }
            if (bizName.equals(info.getBizName())) {
                return info;
            }
        }
        return null;
    }

    /**
     * 向MMSUI模块通知归属地开关状态
     */
    public static void notifyAppSwitch() {
        // Passes null when no MMSCommonUI entry exists.
        MMSUIModuleWrapper.updateAppSwitchListener(findBizInfo(bizNames[0]));
    }

    public static boolean parseBizList() {
        // An empty config leaves bizList as it was and still returns true.
        if (!TextUtils.isEmpty(appSwitchConfig)) {
            // The list is cleared before parsing, so a JSON error leaves it empty and returns
            // false, and refresh then skips the notification.
            bizList.clear();
            Type type = new TypeToken<List<AppSwitchBizInfo>>() {
            }.getType();
            try {
                bizList.addAll(new Gson().fromJson(appSwitchConfig, type));
            } catch (JsonParseException e) {
                LogX.i(TAG, " parse app start config error:" + e.getMessage(), true);
                return false;
            }
            LogX.i(TAG, "end parse:" + bizList.size(), true);
        } else {
            LogX.i(TAG, "sAppSwitchBizList is empty", true);
        }
        return true;
    }

    /**
     * 刷新归属地开关配置信息
     */
    public static void refreshAppSwitchConfig() {
        if (!IPC.isCore()) {
            return;
        }
        if (ApplicationContext.getInstance().getContext() == null) {
            return;
        }

        if (!PropertyUtils.isHwROM()) {
            return;
        }

        synchronized (MmsAppSwitchWrapper.class) {
            String switchConfig = IpCountryUtil.getAppSwitchBizList();
            // An empty string is always processed again; a non-empty one only when it differs from
            // the stored config.
            if (TextUtils.isEmpty(switchConfig) || !switchConfig.equals(appSwitchConfig)) {
                appSwitchConfig = switchConfig;
                if (parseBizList()) {
                    notifyAppSwitch();
                }
            }
        }
    }
}
