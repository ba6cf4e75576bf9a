/*
 * Decides whether an app id may start cloud binding, using two cached inputs. One is a support
 * switch cached in AccountInfoPreferences. The other is an allow list or block list cached as XML
 * under the app files dir, with built-in lists from FileUtil.getAppIds as fallback. isStartCloud
 * answers only from cached data, then starts GetCloudListService, which calls back into
 * getAppListFromServer. GetResourceCallBack then stores the returned version and switch, or writes
 * the list file on FileThreadPool. A refresh therefore only affects later calls, never the one
 * that triggered it.
 */
package com.hihonor.hnid.ui.extend.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.sp.AccountInfoPreferences;
import com.hihonor.hnid.common.threadpool.storage.FileThreadPool;
import com.hihonor.hnid.common.util.FileUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BindCloudUtils {
    /**
     * The *_NAME constants select the built-in lists read by FileUtil.getAppIds, and the *_PATH
     * constants are the files written and read under getFilesDir.
     */
    private static final String BIND_CLOUD_BLACK_NAME = "bindcloudblack";
    private static final String BIND_CLOUD_BLACK_PATH = "bindcloudblack.xml";
    private static final String BIND_CLOUD_WHITE_NAME = "bindcloudwhite";
    private static final String BIND_CLOUD_WHITE_PATH = "bindcloudwhite.xml";
    public static final String DEF_OLD_RESOURCE_VALUE = "";
    /**
     * These resource ids go to the server and also decide which "resourceOldVer_cloud_*"
     * preference key holds that resource's version.
     */
    public static final String GET_ALLOW_LIST_ID = "BindOfCloudWhiteList";
    public static final String GET_BLOCK_LIST_ID = "BindOfCloudBlackList";
    public static final String GET_IS_SUPPORT_CLOUD = "BindOfCloud";
    private static final int SEND_REQUEST = 0;
    /**
     * Compared case-insensitively with the BindOfCloud content, so "OPEN" or "Open" also turns the
     * switch on.
     */
    public static final String SUPPORT_START_CLODE = "open";
    private static final String TAG = "BindCloudUtils";
    private static BindCloudUtils mBindCloudUtils = null;
    public static final boolean IS_SUPPORT_START_CLODE = false;
    public static final String KEY_FILENAME = "fileName";
    public static final String KEY_RESOUCEID = "resourceID";

    /**
     * Runs the callback on the looper it was built with; getHandler passes the main looper.
     */
    public static class ForegroundRequestHandler extends Handler {
        private RequestCallback callback;

        public ForegroundRequestHandler(Looper looper, RequestCallback requestCallback) {
            super(looper);
            callback = requestCallback;
        }

        @Override // android.os.Handler
        public void handleMessage(Message message) {
            // Only SEND_REQUEST reaches the callback, and obj must then be a Bundle.
            if (message.what == SEND_REQUEST) {
                callback.disposeRequestMessage((Bundle) message.obj);
            }
            super.handleMessage(message);
        }
    }

    /**
     * Declared as an inner, non-static class so onSuccess can call startThreadToWrite on the
     * enclosing singleton.
     */
    public class GetResourceCallBack extends RequestCallback {
        private String mFileName;
        private String mResourceId;

        /**
         * fileName is the file that list content is written to.
         */
        public GetResourceCallBack(Context context, String resourceId, String fileName) {
            super(context);
            mFileName = fileName;
            mResourceId = resourceId;
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onFail(Bundle bundle) {
            LogX.i(BindCloudUtils.TAG, "GetResourceCallBack onFail", true);
            if (bundle == null) {
                return;
            }
            ErrorStatus errorStatus = (ErrorStatus) bundle.getParcelable("requestError");
            if (errorStatus == null) {
                return;
            }
            if (BindCloudUtils.GET_IS_SUPPORT_CLOUD.equals(mResourceId) && 70001201 == errorStatus.getErrorCode()) {
                AccountInfoPreferences.getInstance(mContext).saveBoolean("is_supprot_start_cloud", false);
            }
            LogX.e(BindCloudUtils.TAG, "GetResourceCallBack execute error:", true);
        }

        @Override // com.hihonor.hnid.common.helper.handler.RequestCallback
        public void onSuccess(Bundle bundle) {
            if (bundle == null) {
                return;
            }
            LogX.i(BindCloudUtils.TAG, "GetResourceCallBack execute success", true);
            // The support version is saved even when the content is empty, so the next request
            // carries it.
            String resourceVer = bundle.getString("ResourceVer");
            String resourceContent = bundle.getString("ResourceContent");
            if (BindCloudUtils.GET_IS_SUPPORT_CLOUD.equals(mResourceId)) {
                AccountInfoPreferences.getInstance(mContext).saveString("resourceOldVer_cloud_support", resourceVer);
                // Empty content keeps the previous switch value.
                if (TextUtils.isEmpty(resourceContent)) {
                    return;
                }
                if (BindCloudUtils.SUPPORT_START_CLODE.equalsIgnoreCase(resourceContent)) {
                    AccountInfoPreferences.getInstance(mContext).saveBoolean("is_supprot_start_cloud", true);
                    return;
                } else {
                    AccountInfoPreferences.getInstance(mContext).saveBoolean("is_supprot_start_cloud", false);
                    return;
                }
            }
            // For example, "a,b" gives [a, b]. Empty content gives null and returns before any
            // version is saved, so the next request sends the old version again.
            List appIds = BindCloudUtils.convertStringToList(resourceContent);
            if (appIds == null || appIds.isEmpty()) {
                return;
            }
            // A list version is saved only for the two known list ids. It is saved before the file
            // is written, and the write runs asynchronously.
            if (BindCloudUtils.GET_ALLOW_LIST_ID.equals(mResourceId)) {
                AccountInfoPreferences.getInstance(mContext).saveString("resourceOldVer_cloud_white", resourceVer);
            } else if (BindCloudUtils.GET_BLOCK_LIST_ID.equals(mResourceId)) {
                AccountInfoPreferences.getInstance(mContext).saveString("resourceOldVer_cloud_black", resourceVer);
            } else {
                LogX.e(BindCloudUtils.TAG, "error resourceId = " + mResourceId, true);
                return;
            }
            // Runs on FileThreadPool, so an isStartCloud call made right after this may still read
            // the old file or the built-in list.
            BindCloudUtils.this.startThreadToWrite(mContext, mFileName, appIds);
        }
    }

    private BindCloudUtils() {
    }

    /**
     * Splits on commas without trimming. "a,,b" gives [a, "", b], while "," gives no parts and
     * therefore null. The list from Arrays.asList is fixed-size.
     */
    private static List<String> convertStringToList(String content) {
        LogX.i(TAG, "convertStringToList", true);
        if (TextUtils.isEmpty(content)) {
            LogX.e(TAG, "contentStr == null", true);
            return null;
        }
        String[] parts = content.split("\\,");
        if (parts.length > 0) {
            return Arrays.asList(parts);
        }
        return null;
    }

    /**
     * Locks the same class monitor twice, as ForgetPwdNotifier does, so the single instance is
     * created once.
     */
    public static synchronized BindCloudUtils getInstance() {
        BindCloudUtils bindCloudUtils;
        synchronized (BindCloudUtils.class) {
            if (mBindCloudUtils == null) {
                mBindCloudUtils = new BindCloudUtils();
            }
            bindCloudUtils = mBindCloudUtils;
        }
        return bindCloudUtils;
    }

    /**
     * "Exit" here means the file exists; any exception from the check is treated as absent.
     */
    public static boolean isBindCloudBlackExit(Context context) {
        String filesDir = context.getFilesDir().getPath() + File.separator;
        try {
            return new File(filesDir, BIND_CLOUD_BLACK_PATH).exists();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Same check as the black list, for the allow-list file.
     */
    public static boolean isBindCloudWhiteExit(Context context) {
        String filesDir = context.getFilesDir().getPath() + File.separator;
        try {
            return new File(filesDir, BIND_CLOUD_WHITE_PATH).exists();
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Returns the cached value first and only then starts a refresh. With no cached value it
     * returns false, and the refresh result applies from the next call.
     */
    private boolean isSupportStartCloud(Context context) {
        boolean isSupported = AccountInfoPreferences.getInstance(context).getBoolean("is_supprot_start_cloud", false);
        startGetListService(context, GET_IS_SUPPORT_CLOUD, "");
        return isSupported;
    }

    /**
     * The service gets both extras. The support refresh passes "" as the file name because its
     * result goes to preferences, not to a file.
     */
    private void startGetListService(Context context, String resourceId, String fileName) {
        Intent intent = new Intent();
        intent.setClass(context, GetCloudListService.class);
        intent.putExtra(KEY_RESOUCEID, resourceId);
        intent.putExtra(KEY_FILENAME, fileName);
        context.startService(intent);
    }

    /**
     * Returns at once; the XML write happens later on the pool thread.
     */
    private void startThreadToWrite(final Context context, final String fileName, final List<String> list) {
        FileThreadPool.getInstance().execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                BindCloudUtils.this.writeAppIDListToXml(context, fileName, list);
            }
        });
    }

    private void writeAppIDListToXml(Context context, String fileName, List<String> list) {
        FileUtil.writeAppIDListToXml(context, fileName, list);
    }

    /**
     * The request carries oldVersion, and the callback stores the new version and content by
     * resourceId. 70001201 is registered on the request and is the same code that onFail checks
     * for BindOfCloud.
     */
    public void getAppListFromServer(Context context, String resourceId, String oldVersion, String fileName) {
        LogX.i(TAG, "getSignFromServer", true);
        RequestCallback getResourceCallBack = new GetResourceCallBack(context, resourceId, fileName);
        // oldVersion is the version previously stored for this resource, sent with the request.
        HttpRequest getResourceRequest = new GetResourceRequest(context, resourceId, oldVersion, null);
        getResourceRequest.addUIHandlerErrorCode(70001201);
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, getResourceRequest, getResourceCallBack).build());
    }

    public ForegroundRequestHandler getHandler(Context context, RequestCallback requestCallback) {
        return new ForegroundRequestHandler(context.getMainLooper(), requestCallback);
    }

    // White list mode: the app id must be listed; black list mode: the app id must not be listed.
    public boolean isStartCloud(Context context, String appId, boolean isWhiteListMode) {
        // A disabled switch returns before any list is read or refreshed, so only the support
        // refresh has been started.
        if (!isSupportStartCloud(context)) {
            return false;
        }
        ArrayList<String> list = null;
        if (isWhiteListMode) {
            if (isBindCloudWhiteExit(context)) {
                list = FileUtil.getAppIdListFromFile(context, BIND_CLOUD_WHITE_PATH);
            }
            // Falls back to the built-in list when the file is missing or empty, and clears the
            // stored version so the next refresh request carries "" instead of a version whose
            // file is gone.
            if (list == null || list.isEmpty()) {
                list = FileUtil.getAppIds(context, BIND_CLOUD_WHITE_NAME);
                AccountInfoPreferences.getInstance(context).saveString("resourceOldVer_cloud_white", "");
            }
            // A refresh is started on every call whatever the answer, and the answer comes from
            // the list read above.
            startGetListService(context, GET_ALLOW_LIST_ID, BIND_CLOUD_WHITE_PATH);
            // In allow-list mode, an empty list or an unlisted id gives false.
            if (!list.isEmpty() && list.contains(appId)) {
                return true;
            }
        } else {
            if (isBindCloudBlackExit(context)) {
                list = FileUtil.getAppIdListFromFile(context, BIND_CLOUD_BLACK_PATH);
            }
            if (list == null || list.isEmpty()) {
                list = FileUtil.getAppIds(context, BIND_CLOUD_BLACK_NAME);
                AccountInfoPreferences.getInstance(context).saveString("resourceOldVer_cloud_black", "");
            }
            startGetListService(context, GET_BLOCK_LIST_ID, BIND_CLOUD_BLACK_PATH);
            // In block-list mode, an empty list also gives false. For example, with list [x, y],
            // appId z gives true and appId x gives false.
            if (!list.isEmpty() && !list.contains(appId)) {
                return true;
            }
        }
        return false;
    }
}
