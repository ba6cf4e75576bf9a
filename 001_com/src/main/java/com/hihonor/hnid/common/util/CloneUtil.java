/*
 * Manages the local state used when account data is cloned between devices: a clone folder and a
 * head-picture folder under the app's files directory, an XML file in the clone folder holding
 * cached account data, an in-memory copy of the clone data kept by HnIDMemCache, and a temporary
 * service token held in a static field. The methods that write, read or check the XML file first
 * call mkCloneDataFileDir, so the folder is created on demand, and each gives up when it cannot be
 * made. The new-device check requires that no account is present, and the old-device check
 * requires an account with a locally valid token. A static flag pairs
 * registerHnIdNetWorkChangeReceiver with unRegisterHnIdNetWorkChangeReceiver, so unregistering
 * happens only after a registration.
 */
package com.hihonor.hnid.common.util;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.BroadcastUtils;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.CloneData;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.networkchange.HnidNetWorkChangeReceiver;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;

import java.io.File;
import java.io.IOException;

public class CloneUtil {
    /**
     * Relative to the files directory; every folder check and create below appends it to the
     * canonical path of getFilesDir().
     */
    public static final String CLONE_DATA_FOLDER_PATH = File.separator + "clone" + File.separator;

    /**
     * This is the same folder name under the files directory as CommonUtil.HEAD_PIC_FOLDER_PATH.
     */
    public static final String CLONE_HEAD_PIC_FOLDER_PATH = File.separator + "headpic" + File.separator;

    public static final String CLONE_PARAMS_CLONE_FILE_PATH = HnAccountConstants.HNID_APPID + "/files/clone";

    public static final String CLONE_PARAMS_HEAD_PIC_PATH = HnAccountConstants.HNID_APPID + "/files/headpic";

    /**
     * Resolves to clone/cloneCacheAccount.xml inside the folder that mkCloneDataFileDir creates;
     * the shown code uses it only after that call succeeds.
     */
    private static final String CLONE_CACHE_ACCOUNT_FILE_NAME = CLONE_DATA_FOLDER_PATH + "cloneCacheAccount.xml";

    private static final String TAG = "CloneUtil";

    /**
     * Set true on register and false after a successful unregister. Unregistering while it is
     * false is skipped, because Context.unregisterReceiver throws IllegalArgumentException for a
     * receiver that is not registered.
     */
    protected static boolean canUnRegisterHnIdNetWorkChangeReceiver = false;

    /**
     * Held only in memory for the life of the process; the empty string means no token, and
     * hasTempServiceToken also treats null as none.
     */
    private static String mTempServiceToken = "";

    private static String ACTION_WIFI_SETTING = "android.net.conn.CONNECTIVITY_CHANGE";

    public static void cacheCloneDataInfo2Xml(Context context, HnAccount hnAccount, String faceURL, String bgpicURL,
        String loginAcctName, String nickName) {
        LogX.i(TAG, "Start cacheCloneDataInfo2Xml.", true);
        // The XML file sits inside the clone folder, so the write is skipped rather than attempted
        // when the folder cannot be created.
        if (!mkCloneDataFileDir(context)) {
            LogX.i(TAG, "mkCloneDataFileDir fail", true);
            return;
        }

        CacheDataToFileUtil.cacheCloneInfo2Xml(context, hnAccount, faceURL, bgpicURL, loginAcctName, nickName,
            CLONE_CACHE_ACCOUNT_FILE_NAME);
    }

    public static void cacheTempServiceToken(String serviceToken) {
        mTempServiceToken = serviceToken;
    }

    private static boolean canUnRegisterHnIdNetWorkChangeReceiver() {
        return canUnRegisterHnIdNetWorkChangeReceiver;
    }

    public static void clearCacheCloneData(Context context) {
        // Only the in-memory copy is cleared; the XML file written by cacheCloneDataInfo2Xml stays
        // until deleteCloneDataFile runs.
        HnIDMemCache.getInstance(context).clearCacheCloneData();
    }

    public static void clearTempServiceToken() {
        mTempServiceToken = "";
    }

    public static void deleteCloneDataFile(Context context) {
        LogX.i(TAG, "deleteCloneDataFile", true);
        // Same as deleteCloneDataFile(context, true), so the head-picture folder is passed for
        // deletion as well as the clone folder.
        deleteCloneDataFile(context, true);
    }

    public static CloneData getCacheCloneData(Context context) {
        return HnIDMemCache.getInstance(context).getCacheCloneData();
    }

    public static CloneData getCloneDataInfoFromXml(Context context, String loginAcctName, String headPicURL) {
        // Creates the clone folder as a side effect if it is missing; null is returned for a null
        // context, or when the folder cannot be made, before any XML is read.
        if (context != null && mkCloneDataFileDir(context)) {
            return CacheDataToFileUtil.getCloneDataInfoFromXml(context, CLONE_CACHE_ACCOUNT_FILE_NAME, loginAcctName,
                headPicURL);
        }
        LogX.i(TAG, "mkCloneDataFileDir fail", true);
        return null;
    }

    public static boolean hasTempServiceToken() {
        return !TextUtils.isEmpty(mTempServiceToken);
    }

    /**
     * Unlike mkCloneDataFileDir, this only checks and never creates. It returns false for a null
     * context, a failed canonical-path lookup, or a path held by a plain file.
     */
    public static boolean isCloneDataDirExist(Context context) {
        boolean fileIsDir = false;
        if (context == null) {
            LogX.w(TAG, "mkCloneDataFileDir fail", true);
            return fileIsDir;
        }
        String filePath = null;
        try {
            filePath = context.getApplicationContext().getFilesDir().getCanonicalPath() + CLONE_DATA_FOLDER_PATH;
        } catch (IOException e) {
            LogX.e(TAG, "isCloneDataDirExist IOException ", true);
        }
        if (TextUtils.isEmpty(filePath)) {
            LogX.e(TAG, "isCloneDataDirExist filePath is null ", true);
            return fileIsDir;
        }

        fileIsDir = new File(filePath).isDirectory();
        LogX.i(TAG, "isCloneDataDirExist fileIsDir = " + fileIsDir, true);
        return fileIsDir;
    }

    public static boolean isCloneDataFileExist(Context context) {
        // Goes through mkCloneDataFileDir, so even checking creates an empty clone folder; an
        // IOException while resolving the files directory yields false.
        if (context != null && mkCloneDataFileDir(context)) {
            try {
                return CacheDataToFileUtil.isCacheFileExist(context, context.getApplicationContext()
                    .getFilesDir().getCanonicalPath(), CLONE_CACHE_ACCOUNT_FILE_NAME);
            } catch (IOException e) {
                LogX.e(TAG, "isCloneDataFileExist IOException ", true);
            }
        } else {
            LogX.w(TAG, "mkCloneDataFileDir fail", true);
        }
        return false;
    }

    /**
     * Same check as isCloneDataDirExist, applied to the head-picture folder.
     */
    public static boolean isClonePicDirExist(Context context) {
        boolean fileIsDir = false;
        if (context == null) {
            LogX.w(TAG, "mkCloneDataFileDir fail", true);
            return fileIsDir;
        }
        String filePath = null;
        try {
            filePath = context.getApplicationContext().getFilesDir().getCanonicalPath() + CLONE_HEAD_PIC_FOLDER_PATH;
        } catch (IOException e) {
            LogX.e(TAG, "isClonePicDirExist IOException ", true);
        }
        if (TextUtils.isEmpty(filePath)) {
            LogX.e(TAG, "isClonePicDirExist filePath is null ", true);
            return fileIsDir;
        }

        fileIsDir = new File(filePath).isDirectory();
        LogX.i(TAG, "isClonePicDirExist fileIsDir = " + fileIsDir, true);
        return fileIsDir;
    }

    public static boolean isNewDeviceSupportClone(Context context) {
        // Requires clone support and that no account is present on this device.
        return context != null && supportClone() && !BaseUtil.checkHasAccount(context) && BaseUtil.isHonorBrand();
    }

    public static boolean isOldDeviceSupportClone(Context context) {
        // Requires clone support, an account on the device, and a token that AccountTools accepts
        // locally. The context is checked first, so the later calls never receive null.
        return context != null && supportClone() && BaseUtil.checkHasAccount(context)
            && AccountTools.isTokenValidLocal(context);
    }

    public static boolean mkCloneDataFileDir(Context context) {
        if (context == null) {
            LogX.i(TAG, "mkCloneDataFileDir context is null", true);
            return false;
        }
        String filePath = null;
        try {
            filePath = context.getApplicationContext().getFilesDir().getCanonicalPath() + CLONE_DATA_FOLDER_PATH;
        } catch (IOException e) {
            LogX.e(TAG, "mkCloneDataFileDir IOException ", true);
        }
        if (TextUtils.isEmpty(filePath)) {
            LogX.e(TAG, "mkCloneDataFileDir filePath is null ", true);
            return false;
        }

        File parentFile = new File(filePath);
        boolean isDirectory = parentFile.isDirectory();
        LogX.i(TAG, "mkCloneDataFileDir parentFile.isDirectory ret = " + isDirectory, true);
        // An existing directory is accepted as it is, so repeated calls return true without
        // touching the file system again.
        if (isDirectory) {
            return isDirectory;
        }

        // mkdir creates only the last path element and relies on the files directory already
        // existing. It also fails when a plain file occupies the path, and the method then returns
        // false.
        isDirectory = parentFile.mkdir();
        LogX.i(TAG, "mkCloneDataFileDir ret = " + isDirectory, true);
        if (!isDirectory) {
            LogX.w(TAG, "mkCloneDataFileDir fail", true);
        }
        return isDirectory;
    }

    /**
     * Same steps as mkCloneDataFileDir, applied to the headpic folder.
     */
    public static boolean mkHeadPicFileDir(Context context) {
        if (context == null) {
            LogX.i(TAG, "mkHeadPicFileDir context is null", true);
            return false;
        }
        String filePath = null;
        try {
            filePath = context.getApplicationContext().getFilesDir().getCanonicalPath() + CLONE_HEAD_PIC_FOLDER_PATH;
        } catch (IOException e) {
            LogX.e(TAG, "mkHeadPicFileDir IOException ", true);
        }
        if (TextUtils.isEmpty(filePath)) {
            LogX.e(TAG, "mkHeadPicFileDir filePath is null ", true);
            return false;
        }

        File parentFile = new File(filePath);
        boolean isDirectory = parentFile.isDirectory();
        LogX.i(TAG, "mkHeadPicFileDir parentFile.isDirectory ret = " + isDirectory, true);
        if (isDirectory) {
            return isDirectory;
        }

        isDirectory = parentFile.mkdir();
        LogX.i(TAG, "mkHeadPicFileDir ret = " + isDirectory, true);
        if (!isDirectory) {
            LogX.w(TAG, "mkHeadPicFileDir fail", true);
        }
        return isDirectory;
    }

    public static void registerHnIdNetWorkChangeReceiver(Context context) {
        LogX.i(TAG, "registerHnIdNetWorkChangeReceiver start", true);
        if (context == null) {
            LogX.i(TAG, "registerHnIdNetWorkChangeReceiver context is null", true);
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_WIFI_SETTING);
        // Registered on the application context, the same context the unregister call uses, so the
        // registration is not tied to the caller's own component.
        BroadcastUtils.registerReceiver(context.getApplicationContext(), HnidNetWorkChangeReceiver.getInstance(), filter);
        canUnRegisterHnIdNetWorkChangeReceiver = true;
    }

    public static void setCacheCloneData(Context context, CloneData cloneData) {
        HnIDMemCache.getInstance(context).setCacheCloneData(cloneData);
    }

    public static boolean supportClone() {
        // Clone is supported only when Features does not report an overseas version and the device
        // is Honor brand.
        return !Features.isOverSeaVersion() && BaseUtil.isHonorBrand();
    }

    public static void unRegisterHnIdNetWorkChangeReceiver(Context context) {
        LogX.i(TAG, "unRegisterHnIdNetWorkChangeReceiver start", true);
        if (context == null) {
            LogX.i(TAG, "unRegisterHnIdNetWorkChangeReceiver context is null", true);
            return;
        }

        if (!canUnRegisterHnIdNetWorkChangeReceiver()) {
            LogX.i(TAG, "unRegisterHnIdNetWorkChangeReceiver has unRegister", true);
            return;
        }

        context.getApplicationContext().unregisterReceiver(HnidNetWorkChangeReceiver.getInstance());
        // Cleared only after unregisterReceiver returns; if that call throws, the flag stays true.
        canUnRegisterHnIdNetWorkChangeReceiver = false;
    }

    public static void deleteCloneDataFile(Context context, boolean isDeletePic) {
        LogX.i(TAG, "deleteCloneDataFile is deletePic = " + isDeletePic, true);
        // CacheDataToFileUtil receives the folder path rather than the XML file name; head
        // pictures are kept when isDeletePic is false.
        CacheDataToFileUtil.deleteCloneDataFromXml(context, CLONE_DATA_FOLDER_PATH);
        if (isDeletePic) {
            CacheDataToFileUtil.deleteCloneDataFromXml(context, CLONE_HEAD_PIC_FOLDER_PATH);
        }
    }
}
