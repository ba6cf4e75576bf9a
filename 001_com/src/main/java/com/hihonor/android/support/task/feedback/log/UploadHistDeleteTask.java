/*
 * Deletes one entry from the user's log upload history on the support server in the background.
 * doInBackground checks, in order, the SDK config for an app code and key, the user's access token
 * and user ID, and the serial. It logs and returns early when any of them is missing. Otherwise it
 * signs the request with an auth header and runs the delete synchronously. Success means a
 * response code of 0 and is only logged; the method returns null on each path.
 */
package com.hihonor.android.support.task.feedback.log;

import android.os.AsyncTask;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.UserInfo;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.net.self.SupportServerApiService;
import com.hihonor.android.support.utils.SignUtils;
import com.hihonor.android.support.utils.common.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;

/**
 * 日志上传历史删除任务。
 */
@NBSInstrumented
public class UploadHistDeleteTask extends AsyncTask<Object, Object, Void> {
    private static final String TAG = "UploadHistDeleteTask";
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    /**
     * This is the serial of the history entry to delete. A null serial is rejected before any
     * request is made.
     */
    private Long serial;

    /**
     * 构造方法
     *
     * @param serial 序列号
     */
    public UploadHistDeleteTask(Long serial) {
        this.serial = serial;
    }

    @Override
    public Void doInBackground(Object... objects) {
        NBSRunnableInstrumentation.preRunMethod(this);

        // The service is obtained before any check, from whatever support server URL CoreManager
        // holds at that moment.
        SupportServerApiService.ISupportServerApiService server =
            SupportServerApiService.getApiService(CoreManager.supportServerUrl);

        UserInfo userInfo = SupportSDK.getUserInfo();
        FunctionConfig config = CoreManager.config;

        String appCode = null;
        String appKey = null;
        String accessToken = null;
        String userId = null;

        // The assignments inside the condition capture appCode and appKey as they are tested, so
        // the log below shows which one was null. appKey is read through CoreManager.config again.
        if (config == null || null == (appCode = config.getAppCode()) || null == (appKey = CoreManager.config
            .getAppKey())) {
            Log.e(TAG, "appcode is null ? : " + (appCode == null) + "\nappKey is null ? : " + (appKey == null));
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        // 在确认appcode 、 appkey 不为空后执行。
        if (userInfo == null || StringUtils.isEmpty((accessToken = userInfo.getAccessToken()))
            || StringUtils.isEmpty((userId = userInfo.getUserId()))) {

            // This is reached when the user info is missing or its token or ID is empty. Because
            // of short-circuit evaluation, variables that were never reached stay null when the
            // log line is built.
            Log.e(TAG, "userInfo error : \n" + "userInfo is null ? "
                + (userInfo == null) + "\naccessToken is empty: "
                + StringUtils.isEmpty(accessToken) + "\nuserid is empty : "
                + StringUtils.isEmpty(userId) + "\n");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        // The serial is checked last, after the config and the user, so an earlier failure is
        // logged instead of this one.
        if (serial == null) {
            Log.e(TAG, "serial is null, delete operation will not execute.");
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        // The auth header is built only after the app code and key are known to be non-null.
        String authHeader = SignUtils.authHeader(appCode, appKey);

        Call<BaseResp<Object>> call =
            server.deleteUploadLog(authHeader, appCode, accessToken, userId, serial);
        BaseResp<Object> baseResp;
        try {
            Response<BaseResp<Object>> response = call.execute();
            baseResp = response.body();
            // The code must equal Integer 0. A null body or a null code is logged as an error,
            // with the body text when a body exists.
            if (baseResp == null || baseResp.getCode() == null || !(baseResp.getCode().equals(0))) {
                Log.e(
                    TAG,
                    "delete log upload history " + (serial == null ? "" : serial) + " error : "
                        + (baseResp == null ? "" : baseResp.toString()));
            } else {
                Log.i(TAG, "delete upload history success. serial is " + serial + ".");
            }
        } catch (IOException e) {
            // A network IOException is logged together with the serial, and the task ends without
            // retrying.
            Log.e(TAG, "delete log upload history " + (serial != null ? serial : "") + " error! " + e.getMessage());
        }

        NBSRunnableInstrumentation.sufRunMethod(this);
        return null;
    }
}
