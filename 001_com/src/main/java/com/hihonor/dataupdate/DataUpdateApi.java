package com.hihonor.dataupdate;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.android.cust.HwCfgFilePolicy;
import com.hihonor.dataupdate.callback.DownloadCallback;
import com.hihonor.dataupdate.callback.GetChangeLogCallback;
import com.hihonor.dataupdate.callback.InstallCallback;
import com.hihonor.dataupdate.callback.SearchCallback;
import com.hihonor.dataupdate.param.DataUpdateResultInfo;
import com.hihonor.dataupdate.provider.CfgParam;
import com.hihonor.dataupdate.provider.ResParam;
import com.hihonor.dataupdate.provider.ResRequestParam;
import com.hihonor.dataupdate.utils.FileUtil;
import com.hihonor.dataupdate.utils.ReflectUtil;

import java.util.List;
import java.util.Locale;
import java.util.Optional;

/**
 * DataUpdateApi, which provides all capabilities(including search for new versions, download, installation, and result reporting) of the data update capability set
 *
 */
public class DataUpdateApi {
    /**
     * The global tag constant is exposed to external interfaces.
     */
    public static final String TAG = "DataUpdateApi";

    /**
     * Single process-wide instance, created lazily under the class lock in getInstance.
     */
    private static DataUpdateApi sInstance;

    private final ServiceManager mServiceManager;

    private Context mContext;

    /**
     * DataUpdateApi constructor
     *
     * @param context Context
     */
    private DataUpdateApi(Context context) {
        mContext = context;
        mServiceManager = new ServiceManager(context);
    }

    /**
     * Obtain the DataUpdateApi instance.
     *
     * @param application application
     * @return DataUpdateApi instance.
     */
    public static synchronized DataUpdateApi getInstance(Application application) {
        // A null application yields null rather than an instance, so callers must check the
        // result.
        if (application == null) {
            return null;
        }

        // Only the first application passed is kept; later calls return the same instance whatever
        // they pass.
        if (sInstance == null) {
            sInstance = new DataUpdateApi(application);
        }
        return sInstance;
    }

    /**
     * Search for a new version.
     *
     * @param config   search config information
     * @param callback callback
     */
    public void searchNewVersion(CfgParam.SelfDefineConfig config, SearchCallback callback) {
        // Rejected input returns silently and the callback is never invoked.
        if (config == null || callback == null || config.invalid()) {
            return;
        }

        CfgParam param = new CfgParam();
        param.setSelfDefineConfig(config);

        mServiceManager.searchNewVersion(param, callback);
    }

    /**
     * Search for a new version.
     *
     * @param config   search config information
     * @param callback callback
     */
    public void searchNewVersion(CfgParam.SystemConfig config, SearchCallback callback) {
        if (config == null || callback == null || config.invalid()) {
            return;
        }

        CfgParam param = new CfgParam();
        param.setSystemConfig(config);

        mServiceManager.searchNewVersion(param, callback);
    }

    /**
     * Search for a new version.
     *
     * @param resRequestParam resRequestParam config information
     * @param callback        callback
     */
    public void searchNewVersion(ResRequestParam resRequestParam, SearchCallback callback) {
        if (resRequestParam == null || callback == null || resRequestParam.invalid()) {
            return;
        }

        // Missing package name or version code is first taken from the first ResParam whose type
        // and branch both match the request. If the list is null or nothing matches, both lookups
        // stay "", so the fallbacks below still apply.
        if (TextUtils.isEmpty(resRequestParam.getApkPackageName()) || TextUtils.isEmpty(resRequestParam.getApkVersionCode())) {
            List<ResParam> resParams = ReflectUtil.getQueryImpl().getResParam(mContext);
            String apkPackageName = "";
            String apkVersionCode = "";
            if (resParams != null) {
                Optional<ResParam> resParamOptional = resParams.stream()
                        .filter(resParam -> TextUtils.equals(resParam.getType(), resRequestParam.getType())
                                && TextUtils.equals(resParam.getBranch(), resRequestParam.getBranch()))
                        .findFirst();
                if (resParamOptional.isPresent()) {
                    apkPackageName = resParamOptional.get().getApkPackageName();
                    apkVersionCode = resParamOptional.get().getApkVersionCode();
                }
            }
            // Only empty fields are filled, so a value the caller set always wins over the
            // looked-up one.
            if (TextUtils.isEmpty(resRequestParam.getApkPackageName())) {
                resRequestParam.setApkPackageName(apkPackageName);
            }
            if (TextUtils.isEmpty(resRequestParam.getApkVersionCode())) {
                resRequestParam.setApkVersionCode(apkVersionCode);
            }
        }
        // Last resort: the calling app's own package name.
        if (TextUtils.isEmpty(resRequestParam.getApkPackageName())) {
            if (mContext != null) {
                resRequestParam.setApkPackageName(mContext.getPackageName());
            }
        }
        if (TextUtils.isEmpty(resRequestParam.getApkVersionCode())) {
            try {
                if (mContext != null) {
                    // getLongVersionCode joins versionCodeMajor (high 32 bits) and versionCode
                    // (low 32 bits). For example, major 1 with code 5 gives 4294967301.
                    PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
                    if (packageInfo != null) {
                        resRequestParam.setApkVersionCode(String.valueOf(packageInfo.getLongVersionCode()));
                    }
                }
            } catch (PackageManager.NameNotFoundException exception) {
                // The version code stays empty on this path, and the request is still sent.
                Log.e(TAG, "searchNewVersion packageName not  found");
            }
        }
        // The caller's ResRequestParam has been filled in place, so the caller sees the changed
        // fields afterwards.
        mServiceManager.searchNewVersion(resRequestParam, callback);
    }

    /**
     * Download the new version.
     *
     * @param downloadKey   Data Key
     * @param pausedDataKey Disable Key
     * @param callback      callback
     */
    public void downloadNewVersion(String downloadKey, boolean pausedDataKey, DownloadCallback callback) {
        if (TextUtils.isEmpty(downloadKey) || callback == null) {
            return;
        }

        mServiceManager.downloadNewVersion(downloadKey, pausedDataKey, callback);
    }

    /**
     * Install the downloaded new version.
     *
     * @param dataKey  Data Key
     * @param callback callback
     */
    public void installNewVersion(String dataKey, InstallCallback callback) {
        if (TextUtils.isEmpty(dataKey) || callback == null) {
            return;
        }

        mServiceManager.installNewVersion(dataKey, callback);
    }

    /**
     * Cancel the download of a new version
     *
     * @param dataKey DataKey
     */
    public void cancelDownload(String dataKey) {
        if (TextUtils.isEmpty(dataKey)) {
            return;
        }

        mServiceManager.cancelDownload(dataKey);
    }

    /**
     * Cancel a new data version
     *
     * @param dataKey DateKey
     */
    public void cancelUpdateVersion(String dataKey) {
        // The key is forwarded without the emptiness check the other key-taking methods apply.
        mServiceManager.cancelUpdateVersion(dataKey);
    }

    /**
     * Query the update log.
     *
     * @param dataKey  DataKey
     * @param callback callback
     */
    public void getChangeLog(String dataKey, GetChangeLogCallback callback) {
        if (TextUtils.isEmpty(dataKey) || callback == null) {
            return;
        }

        // A null locale is forwarded when the caller gives none.
        mServiceManager.getChangeLog(dataKey, null, callback);
    }

    /**
     * Query the update log.
     *
     * @param dataKey  DataKey
     * @param languages Locale of the log
     * @param callback callback
     */
    public void getChangeLog(String dataKey, Locale languages, GetChangeLogCallback callback) {
        if (TextUtils.isEmpty(dataKey) || callback == null) {
            return;
        }

        mServiceManager.getChangeLog(dataKey, languages, callback);
    }

    /**
     * Output the data update result code to a service and the corresponding installation data size.
     *
     * @param result Data update result and error information.
     */
    public void reportResult(DataUpdateResultInfo result) {
        // The result is forwarded unchecked and may be null.
        mServiceManager.reportResult(result);
    }

    /**
     * Disable the DataUpdate service
     */
    public void unbindService() {
        mServiceManager.unbindUpdateService();
    }

    /**
     * Obtain the data download path.
     *
     * @param type Data type
     * @param branch Some data types have data branches.
     * @return data download path
     */
    public String getUpdateResPath(String type,String branch) {
        return FileUtil.getUpdateResPath(type,branch);
    }

    /**
     * @param fileName configuration file name
     * @param defValue defValue
     * @return file path
     */
    public String[] getDownloadCfgFile(String fileName, String defValue) {
        // Empty file name or null default returns an empty array, never null, without consulting
        // the policy.
        if (TextUtils.isEmpty(fileName) || defValue == null) {
            return new String[0];

        }
        return HwCfgFilePolicy.getDownloadCfgFile(fileName, defValue);
    }

    /**
     * @param khdm khdm
     * @param mhdm mhdm
     * @param def default value
     * @return boolean
     */
    public boolean getCloudCfgBoolValue(String khdm, String mhdm, boolean def) {
        // Empty names return the caller's default without a lookup.
        if (TextUtils.isEmpty(khdm) || TextUtils.isEmpty(mhdm)) {
            return def;

        }
        return HwCfgFilePolicy.getCloudCfgBoolValue(khdm, mhdm, def);
    }

    /**
     * Query file configuration parameters.
     *
     * @param name file name config
     * @param key  key
     * @return config value
     */
    public String getCloudCfgListValue(String name, String key) {
        // Empty name or key returns "" without a lookup.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(key)) {
            return "";

        }
        return HwCfgFilePolicy.getCloudCfgListValue(name, key);
    }
}
