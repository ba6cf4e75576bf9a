/*
 * Copies fields from configuration and resource entries into a DataUpdateSearchParam and sets its
 * search category by the kind of entry copied. The public methods return early on null arguments;
 * the private overloads do the field mapping.
 */
package com.hihonor.dataupdate.utils;

import com.hihonor.dataupdate.param.DataUpdateSearchParam;
import com.hihonor.dataupdate.param.SearchCategory;
import com.hihonor.dataupdate.provider.CfgParam;
import com.hihonor.dataupdate.provider.ResRequestParam;

/**
 * 构建搜索参数
 */
public class BuildSearchParamsUtil {
    /**
     * When both parts are present, the system part is written first and the app-defined part
     * second. The final category is therefore the app-defined one, and the shared fields cfgDir,
     * needRestart and installLocation hold app-defined values.
     */
    public static void setParaParam(final DataUpdateSearchParam searchParams, final CfgParam cfgParam) {
        if (searchParams == null || cfgParam == null) {
            return;
        }
        if (cfgParam.getSystemConfig() != null) {
            setParaParam(searchParams, cfgParam.getSystemConfig());
        }
        if (cfgParam.getSelfDefineConfig() != null) {
            setParaParam(searchParams, cfgParam.getSelfDefineConfig());
        }
    }

    /**
     * Maps a resource request onto the search parameters under the resource category; the period
     * is not copied.
     */
    public static void setResRequestParam(final DataUpdateSearchParam updateParams,
                                          final ResRequestParam resParam) {
        if (updateParams == null || resParam == null) {
            return;
        }
        updateParams.searchCategory = SearchCategory.RES_CATEGORY.value;
        updateParams.type = resParam.getType();
        updateParams.branch = resParam.getBranch();
        updateParams.presetDir = resParam.getPresetDir();
        updateParams.currentVersion = resParam.getCurrentVersion();
        updateParams.apkPackageName = resParam.getApkPackageName();
        updateParams.apkVersionCode = resParam.getApkVersionCode();
        updateParams.updateAction = resParam.getUpdateAction();
        updateParams.installTimeOut = resParam.getInstallTimeout();
        updateParams.compatibleVersion = resParam.getCompatibleVersion();
        updateParams.targetVersion = resParam.getTargetVersion();
    }

    /**
     * Writes only the directory, restart flag and install location; other fields keep whatever
     * they held before.
     */
    private static void setParaParam(DataUpdateSearchParam updateParams, CfgParam.SystemConfig systemConfig) {
        updateParams.searchCategory = SearchCategory.PARA_SYSTEM_CATEGORY.value;
        updateParams.cfgDir = systemConfig.getCfgDir();
        updateParams.needRestart = systemConfig.getNeedRestart();
        updateParams.installLocation = systemConfig.getInstallLocation();
    }

    /**
     * Also fills type, subtype, version and compatible version, which the system overload leaves
     * untouched.
     */
    private static void setParaParam(DataUpdateSearchParam updateParams, CfgParam.SelfDefineConfig selfDefineConfig) {
        updateParams.searchCategory = SearchCategory.PARA_SELF_DEFINE_CATEGORY.value;
        updateParams.cfgDir = selfDefineConfig.getCfgDir();
        updateParams.type = selfDefineConfig.getType();
        updateParams.subType = selfDefineConfig.getSubType();
        updateParams.version = selfDefineConfig.getVersion();
        updateParams.compatibleVersion = selfDefineConfig.getCompatibleVersion();
        updateParams.installLocation = selfDefineConfig.getInstallLocation();
        updateParams.needRestart = selfDefineConfig.getNeedRestart();
    }
}
