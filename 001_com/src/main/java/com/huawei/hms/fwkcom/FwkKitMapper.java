package com.huawei.hms.fwkcom;

import android.text.TextUtils;

import com.huawei.hms.fwkcom.eventlog.Logger;

import java.util.HashMap;

/**
 * FwkKitMapper
 *
 */
public class FwkKitMapper {
    /**
     * Log tag used by getFwkKitInfo for its warning and error messages.
     */
    public static final String TAG = "fc_fkm";

    /**
     * list[0] : fwkKitName, list[1] : kitApkName, list[2] : kitPkgName, list[3] : installedKitName
     * list[4] : installedKitPath, list[5] : keyToInstalledKitPath, list[6] : lockFileName, list[7] : lockApkName
     */
    public static HashMap<String, String[]> infoMapper = new HashMap<String, String[]>();

    static {
        // Each key equals element 0 of its array. Every array must have exactly eight entries in
        // the documented order, because getFwkKitInfo reads indices 0 to 7 directly.
        infoMapper.put(Constants.FRAMEWORK_KIT_MANAGER,
            new String[]{Constants.FRAMEWORK_KIT_MANAGER, "framework-manager.apk", "com.huawei.hms.fwkit",
                "com.huawei.hms.fwkit.apk", "/kits/com.huawei.hms.fwkit/", "frameworkApkPath", "fwkit.lock",
                "fwkit.apk"});
        infoMapper.put(Constants.FRAMEWORK_KIT_RUNTIME,
            new String[]{Constants.FRAMEWORK_KIT_RUNTIME, "framework-runtime.apk", "com.huawei.hms.runtimekit",
                "com.huawei.hms.runtimekit.apk", "/kits/com.huawei.hms.runtimekit/", "runtimeApkPath", "runtime.lock",
                "runtime.apk"});
        infoMapper.put(Constants.FRAMEWORK_KIT_COMMONKIT,
            new String[]{Constants.FRAMEWORK_KIT_COMMONKIT, "common-kit.apk", "com.huawei.hms.commonkit",
                "com.huawei.hms.commonkit.apk", "/kits/com.huawei.hms.commonkit/", "commKitApkPath",
                "commonkit.lock", "commonkit.apk"});
        infoMapper.put(Constants.FRAMEWORK_KIT_CORE,
            new String[]{Constants.FRAMEWORK_KIT_CORE, "corekit.apk", "com.huawei.hms.corekit",
                "com.huawei.hms.corekit.apk", "/kits/com.huawei.hms.corekit/", "corekitApkPath", "corekit.lock",
                "corekit.apk"});
    }

    /**
     * build FwkKitInfo from the mapped String[]
     *
     * @param fwkKitName framework kit name
     */
    static public FwkKitInfo getFwkKitInfo(String fwkKitName) {
        // Returns null for a null or empty name and for a name not in the table. Callers must
        // check for null.
        FwkKitInfo info = null;

        if (TextUtils.isEmpty(fwkKitName)) {
            Logger.w(TAG, "fwkKitName is null");
            return info;
        }

        // when support new kit, supplement infoMapper
        String[] infoList = getInfoMapper().get(fwkKitName);
        // This only rejects a missing or empty array. An array shorter than eight still throws
        // ArrayIndexOutOfBoundsException below.
        if (null != infoList && infoList.length != 0) {
            // A new object is built on each call, so changes made by a caller do not reach the
            // shared table.
            info = new FwkKitInfo();
            info.setFwkKitName(infoList[0]);
            info.setKitApkName(infoList[1]);
            info.setKitPkgName(infoList[2]);
            info.setInstalledKitName(infoList[3]);
            info.setInstalledKitPath(infoList[4]);
            info.setKeyToInstalledKitPath(infoList[5]);
            info.setLockFileName(infoList[6]);
            info.setLockApkName(infoList[7]);
            // The JSON-derived fields are reset so that every result starts from the same
            // defaults, whatever the caller later changes.
            info.setKitApkVerInJson(0); // reset by value in json file
            info.setKitApkNameInJson(null); // reset by value in json file
            info.setApkInAssetOk(false); // to record if file exsit in preinstall path, installed path and is apk in assetsOk
            info.setSystemApp(false); // reset true by judge in app
        } else {
            Logger.e(TAG, "infoList is null, getInfoList failed!");
        }
        return info;
    }

    /**
     * Returns the shared static map itself. Entries added through it are seen by every later
     * getFwkKitInfo call.
     */
    public static HashMap<String, String[]> getInfoMapper() {
        return infoMapper;
    }
}
