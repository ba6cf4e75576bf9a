/*
 * Decides whether an app id may start the cloud-binding flow, using a server-controlled switch and
 * either an allow list or a block list of app ids. isStartCloud reads the switch from preferences
 * and reads the list from an XML file in the app's files directory, falling back to
 * FileUtil.getAppIds. It then starts GetCloudListService to refresh that resource in the
 * background. The service calls getAppListFromServer, and GetResourceCallBack saves the switch or
 * the resource version to preferences and writes a non-empty list to the XML file on the file
 * thread pool. Each check therefore uses data from an earlier refresh, and a new download only
 * affects later checks.
 */
package com.huawei.hwid.ui.extend.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.model.http.HttpRequest;
import com.huawei.hwid.common.model.http.RequestAgent;
import com.huawei.hwid.common.model.http.RequestTask;
import com.huawei.hwid.common.model.http.request.GetResourceRequest;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.threadpool.storage.FileThreadPool;
import com.huawei.hwid.common.util.FileUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BindCloudUtils {
    public static final boolean IS_SUPPORT_START_CLODE = false;
    public static final String TAG = "BindCloudUtils";
    public static final String BIND_CLOUD_WHITE_NAME = "bindcloudwhite";
    public static final String BIND_CLOUD_BLACK_NAME = "bindcloudblack";
    public static final String GET_IS_SUPPORT_CLOUD = "BindOfCloud";
    public static final String GET_ALLOW_LIST_ID = "BindOfCloudWhiteList";
    public static final String GET_BLOCK_LIST_ID = "BindOfCloudBlackList";
    public static final String DEF_OLD_RESOURCE_VALUE = "";
    public static final int SEND_REQUEST = 0;
    public static final String KEY_FILENAME = "fileName";
    public static final String KEY_RESOUCEID = "resourceID";
    public static final String SUPPORT_START_CLODE = "open";
    public static final String BIND_CLOUD_WHITE_PATH = BIND_CLOUD_WHITE_NAME + ".xml";
    public static final String BIND_CLOUD_BLACK_PATH = BIND_CLOUD_BLACK_NAME + ".xml";
    public static BindCloudUtils mBindCloudUtils = null;

    public static synchronized BindCloudUtils getInstance() {
        if (mBindCloudUtils == null) {
            mBindCloudUtils = new BindCloudUtils();
        }
        return mBindCloudUtils;
    }

    /**
     * Returns true only when bindcloudblack.xml exists in the app's files directory; an exception
     * from the existence check also yields false.
     */
    public static boolean isBindCloudBlackExit(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append(context.getFilesDir().getPath()).append("/");
        File bindCloudBlackFile = new File(sb.toString(), BIND_CLOUD_BLACK_PATH);
        try {
            if (bindCloudBlackFile.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Same check as the block-list file, but for bindcloudwhite.xml.
     */
    public static boolean isBindCloudWhiteExit(Context context) {
        StringBuffer sb = new StringBuffer();
        sb.append(context.getFilesDir().getPath()).append("/");
        File bindCloudWhiteFile = new File(sb.toString(), BIND_CLOUD_WHITE_PATH);
        try {
            if (bindCloudWhiteFile.exists()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns the switch saved by an earlier refresh (false if none) and starts a new refresh. A
     * change on the server therefore shows up only on a later call.
     */
    private boolean isSupportStartCloud(Context context) {
        boolean isSupportCloud = false;
        isSupportCloud = AccountInfoPreferences.getInstance(context).getBoolean("is_supprot_start_cloud", false);
        startGetListService(context, GET_IS_SUPPORT_CLOUD, DEF_OLD_RESOURCE_VALUE);
        return isSupportCloud;
    }

    /**
     * The extra keys match the ones GetCloudListService reads in onStart. For the switch resource
     * the file name is the empty default, since no file is written for it.
     */
    private void startGetListService(Context context, String resourceId, String fileName) {
        Intent intent = new Intent();
        intent.setClass(context, GetCloudListService.class);
        intent.putExtra(KEY_RESOUCEID, resourceId);
        intent.putExtra(KEY_FILENAME, fileName);
        context.startService(intent);
    }

    /**
     * Splits on commas with no trimming: "a,b" gives [a, b] and "a, b" gives [a, " b"]. Input with
     * only commas, such as ",,", splits to a zero-length array and returns null, as do null and
     * empty input. The list comes from Arrays.asList and has a fixed size.
     */
    public static List<String> convertStringToList(String contentStr) {
        LogX.i(TAG, "convertStringToList", true);
        if (contentStr == null || "".equals(contentStr)) {
            LogX.e(TAG, "contentStr == null", true);
            return null;
        }

        String[] cache = contentStr.split("\\,");
        if (cache.length <= 0) {
            return null;
        }
        List<String> listAppid = Arrays.asList(cache);
        return listAppid;
    }

    /**
     * The version sent is whatever GetCloudListService read from preferences. Error code 70001201
     * is passed to addUIHandlerErrorCode, and onFail uses the same code to turn the switch off.
     */
    public void getAppListFromServer(Context context, String resourceId, String ver, String fileName) {
        LogX.i(TAG, "getSignFromServer", true);
        GetResourceCallBack getResourceCallBack = new GetResourceCallBack(context, resourceId, fileName);
        HttpRequest request = new GetResourceRequest(context, resourceId, ver, null);
        request.addUIHandlerErrorCode(70001201);
        RequestTask task = new RequestTask.Builder(context, request, getResourceCallBack).build();
        RequestAgent.get(context).addTask(task);
    }

    public ForegroundRequestHandler getHandler(Context context, RequestCallback callback) {
        return new ForegroundRequestHandler(context.getMainLooper(), callback);
    }

    static class ForegroundRequestHandler extends Handler {
        public RequestCallback callback = null;

        public ForegroundRequestHandler(Looper looper, RequestCallback cback) {
            super(looper);
            this.callback = cback;
        }

        /**
         * Only SEND_REQUEST messages reach the callback, and msg.obj must be a Bundle or the cast
         * throws.
         */
        @Override
        public void handleMessage(Message msg) {
            if (SEND_REQUEST == msg.what) {
                callback.disposeRequestMessage((Bundle) msg.obj);
            }
            super.handleMessage(msg);
        }

    }

    /**
     * Runs the XML write on the shared file thread pool instead of the thread that delivered the
     * response.
     */
    private void startThreadToWrite(final Context context, final String fileName, final List<String> appIdList) {
        FileThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                writeAppIDListToXml(context, fileName, appIdList);
            }
        });
    }

    private void writeAppIDListToXml(Context context, String fileName, List<String> appIdList) {
        FileUtil.writeAppIDListToXml(context, fileName, appIdList);
    }

    /**
     * Keeps the resource id and target file name so the shared onSuccess can tell which resource
     * arrived.
     */
    class GetResourceCallBack extends RequestCallback {
        public String mFileName;
        public String mResourceId;

        public GetResourceCallBack(Context context, String resourceId, String fileName) {
            super(context);
            this.mFileName = fileName;
            this.mResourceId = resourceId;
        }

        @Override
        public void onSuccess(Bundle data) {
            if (data == null) {
                return;
            }
            LogX.i(TAG, "GetResourceCallBack execute success", true);
            String ver = data.getString("ResourceVer");
            String content = data.getString("ResourceContent");

            // For the switch resource the version is saved even when the content is empty. The
            // flag changes only for non-empty content: "open" in any letter case turns it on, and
            // any other text turns it off.
            if (GET_IS_SUPPORT_CLOUD.equals(mResourceId)) {
                AccountInfoPreferences.getInstance(mContext).saveString("resourceOldVer_cloud_support", ver);
                if (!TextUtils.isEmpty(content)) {
                    if (SUPPORT_START_CLODE.equalsIgnoreCase(content)) {
                        AccountInfoPreferences.getInstance(mContext).saveBoolean("is_supprot_start_cloud", true);
                    } else {
                        AccountInfoPreferences.getInstance(mContext).saveBoolean("is_supprot_start_cloud", false);
                    }
                }
                return;
            }

            // For list resources, an empty or missing list leaves the stored version and the file
            // unchanged, so the next request sends the same old version again.
            List<String> appIdList = convertStringToList(content);
            if (appIdList == null || appIdList.isEmpty()) {
                return;
            }

            if (GET_ALLOW_LIST_ID.equals(mResourceId)) {
                AccountInfoPreferences.getInstance(mContext).saveString("resourceOldVer_cloud_white", ver);
            } else if (GET_BLOCK_LIST_ID.equals(mResourceId)) {
                AccountInfoPreferences.getInstance(mContext).saveString("resourceOldVer_cloud_black", ver);
            } else {
                // A resource id that matches none of the three is logged and nothing is written.
                LogX.e(TAG, "error resourceId = " + mResourceId, true);
                return;
            }
            startThreadToWrite(mContext, mFileName, appIdList);
        }

        @Override
        public void onFail(Bundle error) {
            LogX.i(TAG, "GetResourceCallBack onFail", true);
            if (error == null) {
                return;
            }
            ErrorStatus status = error.getParcelable("requestError");
            if (status == null) {
                return;
            }
            // Only the switch resource reacts to failure, and only error code 70001201 turns it
            // off; other failures keep the last saved value.
            if (BindCloudUtils.GET_IS_SUPPORT_CLOUD.equals(mResourceId)
                    && 70001201 == status.getErrorCode()) {
                AccountInfoPreferences.getInstance(mContext).saveBoolean("is_supprot_start_cloud", false);
            }
            LogX.e(TAG, "GetResourceCallBack execute error:", true);
        }

    }

    /**
     * In allow mode the result is true only when appId is in the list. In block mode it is true
     * unless appId is in the list. An empty list gives false in both modes. Example: block list
     * [x, y] gives true for z and false for x. The method returns false at once when the switch is
     * off, before reading any list or starting a list refresh.
     */
    public boolean isStartCloud(Context context, String appId, boolean isWhite) {
        if (!isSupportStartCloud(context)) {
            return false;
        }
        List<String> appIdLists = null;
        if (isWhite) {
            if (isBindCloudWhiteExit(context)) {
                appIdLists = FileUtil.getAppIdListFromFile(context, BIND_CLOUD_WHITE_PATH);
            }
            // If the downloaded file is missing or empty, the built-in list from
            // FileUtil.getAppIds is used instead. The stored version is reset to the empty
            // default, and the refresh started next sends that to the server.
            if (appIdLists == null || appIdLists.isEmpty()) {
                appIdLists = FileUtil.getAppIds(context, BIND_CLOUD_WHITE_NAME);
                AccountInfoPreferences.getInstance(context).saveString("resourceOldVer_cloud_white", DEF_OLD_RESOURCE_VALUE);
            }
            startGetListService(context, GET_ALLOW_LIST_ID, BIND_CLOUD_WHITE_PATH);
            if (appIdLists.isEmpty()) {
                return false;
            }
            if (appIdLists.contains(appId)) {
                return true;
            } else {
                return false;
            }
        } else {
            if (isBindCloudBlackExit(context)) {
                appIdLists = FileUtil.getAppIdListFromFile(context, BIND_CLOUD_BLACK_PATH);
            }
            // Same fallback as the allow list, using the block list's built-in ids and version
            // key.
            if (appIdLists == null || appIdLists.isEmpty()) {
                appIdLists = FileUtil.getAppIds(context, BIND_CLOUD_BLACK_NAME);
                AccountInfoPreferences.getInstance(context).saveString("resourceOldVer_cloud_black", DEF_OLD_RESOURCE_VALUE);
            }
            startGetListService(context, GET_BLOCK_LIST_ID, BIND_CLOUD_BLACK_PATH);
            if (appIdLists.isEmpty()) {
                return false;
            }
            if (appIdLists.contains(appId)) {
                return false;
            } else {
                return true;
            }
        }
    }
}
