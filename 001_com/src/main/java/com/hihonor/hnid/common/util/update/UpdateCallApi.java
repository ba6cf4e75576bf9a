/*
 * Wraps calls to a system app updater that is reached through a content provider or a view intent.
 * checkAndUpdate and startAppUpdateAndInstall each get an unstable client for the same provider
 * URI and send a Bundle holding the package name, version code and version name through
 * ContentProviderClient.call. Each closes the client and turns the reply Bundle into a ResultBean,
 * or returns null if there is no client, the call fails or the reply is null. skipUpdaterDeepLink
 * instead starts an activity on the updater's page for the package. The methods are static, share
 * no state and need no call order.
 */
package com.hihonor.hnid.common.util.update;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;

import com.hihonor.hnid.common.util.log.LogX;

public class UpdateCallApi {
    private static final String TAG = "UpdateCallApi";

    /**
     * Constants of the system apps updater provider
     */
    public interface Constants {
        String URL = "content://com.hihonor.systemappsupdater.appupdateprovider";
        String KEY_Y = "Y";
    }

    /**
     * Methods called on the updater provider
     */
    public interface Method {
        String QUERY_APP_UPDATE_INFO = "queryAppUpdateInfo";
        String START_APP_UPDATE_AND_INSTALL = "startAppUpdateAndInstall";
    }

    /**
     * Bundle keys used with the updater provider
     */
    public interface Params {
        String KEY_PACKAGE_NAME = "packageName";
        String KEY_VERSION_CODE = "versionCode";
        String KEY_VERSION_NAME = "versionName";
        String KEY_RESULT_CODE = "resultCode";
        String KEY_APK_SIZE = "apkSize";
        String KEY_DESC = "desc";
        String KEY_FORCE = "force";
        String KEY_NEED_UPDATE = "needUpdate";
    }

    /**
     * Queries the updater for update info of the given app; returns null when no answer is received
     */
    public static ResultBean checkAndUpdate(Context context, String packageName,
        String versionCode, String versionName) {
        Uri uri = Uri.parse(Constants.URL);
        Bundle bundle = null;
        // Try-with-resources closes the client when the block ends and skips the close when the
        // client is null. An unstable client turns a crash of the provider's process into a
        // RemoteException here instead of ending this process.
        try (ContentProviderClient client =
            context.getContentResolver()
                .acquireUnstableContentProviderClient(uri)) {
            // A null client means no provider answers the URI; bundle then stays null and the
            // method returns null.
            if (client != null) {
                Bundle bundleReq = new Bundle();
                bundleReq.putString(Params.KEY_PACKAGE_NAME, packageName);
                bundleReq.putString(Params.KEY_VERSION_CODE, versionCode);
                bundleReq.putString(Params.KEY_VERSION_NAME, versionName);
                bundle = client.call(Method.QUERY_APP_UPDATE_INFO, "", bundleReq);
            }
        } catch (SecurityException | RemoteException e) {
            LogX.e(TAG, "checkAndUpdate()", true);
        }
        if (bundle == null) {
            LogX.e(TAG, "queryAppUpdateInfo() bundle is null", true);
            return null;
        }
        // A missing result code reads as -1, so only an explicit 0 fills the detail fields. For
        // example, a reply with resultCode 3 gives a ResultBean whose strings stay null and whose
        // apkSize stays 0.
        int resultCode = bundle.getInt(Params.KEY_RESULT_CODE, -1);
        ResultBean resultBean;
        if (resultCode == 0) {
            // The parameter is reused to hold the version code from the reply, which may differ
            // from the one sent.
            versionCode = bundle.getString(Params.KEY_VERSION_CODE);
            String versionNameBundle = bundle.getString(Params.KEY_VERSION_NAME);
            // getLong returns 0 when the reply has no size entry.
            long apkSize = bundle.getLong(Params.KEY_APK_SIZE);
            String desc = bundle.getString(Params.KEY_DESC);
            String force = bundle.getString(Params.KEY_FORCE);
            String needUpdate = bundle.getString(Params.KEY_NEED_UPDATE);
            resultBean =
                new ResultBean(resultCode, versionCode, versionNameBundle, apkSize, desc, force,
                    needUpdate);
        } else {
            resultBean = new ResultBean(resultCode);
        }
        return resultBean;
    }

    /**
     * Opens the updater page of the given app
     */
    public static void skipUpdaterDeepLink(Context context, String packageName) {
        // The package name is appended to the query unencoded.
        Uri uri = Uri.parse("hnu://www.updater.example/systemappsupdater?packageName=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // If no app handles the URI, startActivity throws ActivityNotFoundException, and it
        // reaches the caller.
        context.startActivity(intent);
    }

    /**
     * Asks the updater to download and install the given app; returns null when no answer is received
     */
    public static ResultBean startAppUpdateAndInstall(Context context, String packageName,
        String versionCode, String versionName) {
        Uri uri = Uri.parse(Constants.URL);
        // The client is acquired outside the try, so the finally block closes it by hand, and only
        // when it is non-null.
        ContentProviderClient client =
            context.getContentResolver()
                .acquireUnstableContentProviderClient(uri);
        Bundle bundle = null;
        try {
            if (client != null) {
                Bundle bundleReq = new Bundle();
                bundleReq.putString(Params.KEY_PACKAGE_NAME, packageName);
                bundleReq.putString(Params.KEY_VERSION_CODE, versionCode);
                bundleReq.putString(Params.KEY_VERSION_NAME, versionName);
                bundle = client.call(Method.START_APP_UPDATE_AND_INSTALL, "", bundleReq);
            }
        } catch (SecurityException | RemoteException e) {
            LogX.e(TAG, "startAppUpdateAndInstall()", true);
            // Clearing bundle makes a failed call take the same null return as a missing reply.
            bundle = null;
        } finally {
            if (client != null) {
                client.close();
            }
        }
        if (bundle == null) {
            LogX.e(TAG, "startAppUpdateAndInstall() bundle is null", true);
            return null;
        }
        int resultCode = bundle.getInt(Params.KEY_RESULT_CODE, -1);
        // Only the result code is read from this reply, so the other getters return null or 0.
        return new ResultBean(resultCode);
    }

    /**
     * Result returned by the updater provider
     */
    public static class ResultBean {
        private final int resultCode;

        private String versionCode;

        private String versionName;

        private long apkSize;

        private String desc;

        private String force;

        private String needUpdate;

        /**
         * Leaves every detail field unset, so getVersionCode returns 0 for such a result.
         */
        public ResultBean(int resultCode) {
            this.resultCode = resultCode;
        }

        public ResultBean(int resultCode, String versionCode, String versionName, long apkSize,
            String desc, String force, String needUpdate) {
            this.resultCode = resultCode;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.apkSize = apkSize;
            this.desc = desc;
            this.force = force;
            this.needUpdate = needUpdate;
        }

        public long getApkSize() {
            return apkSize;
        }

        public String getDesc() {
            return desc;
        }

        public String getForce() {
            return force;
        }

        public String getNeedUpdate() {
            return needUpdate;
        }

        public int getResultCode() {
            return resultCode;
        }

        /**
         * Version code as a number, 0 when it is not a valid integer
         */
        public int getVersionCode() {
            // Integer.valueOf throws NumberFormatException on null or non-numeric text such as
            // "1.2". The exception is caught, so version stays 0, while "120" gives 120.
            int version = 0;
            try {
                version = Integer.valueOf(versionCode);
            } catch (NumberFormatException e) {
                LogX.i(TAG, "versionCode is not Integer", true);
            }
            return version;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
