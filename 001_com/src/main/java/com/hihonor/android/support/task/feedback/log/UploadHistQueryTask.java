/*
 * Looks up the log upload history for a feedback code and appends the returned records to the base
 * request task's content list. request needs the user info captured at construction, with a
 * non-empty access token and user ID. It then queries the support server synchronously with the
 * code, token and user ID. A body is passed on through addItemsIntoContent; a missing body or an
 * IOException is only logged. isSameHash always answers true and updateHash does nothing.
 */
package com.hihonor.android.support.task.feedback.log;

import android.app.Activity;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;
import com.hihonor.android.support.SupportSDK;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.global.UserInfo;
import com.hihonor.android.support.logservice.bean.LogUploadLog;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.net.self.SupportServerApiService;
import com.hihonor.android.support.task.AbstractRequestTask;
import com.hihonor.android.support.utils.common.StringUtils;

import java.io.IOException;
import java.util.List;

/**
 * 获取上传历史记录任务。
 */
public class UploadHistQueryTask extends AbstractRequestTask<LogUploadLog> {

    private static final String TAG = "UploadHistTask";

    /**
     * The code is passed unchanged as the first query argument and is not checked for null or
     * emptiness here.
     */
    private String code;

    private UserInfo userInfo;

    /**
     * 构造方法
     *
     * @param code 用户反馈输入的定位代码
     * @param activity 调用页面Activity
     * @param content 返回内容
     */
    public UploadHistQueryTask(String code, Activity activity, List<LogUploadLog> content) {
        super(activity, null, content);
        this.code = code;
        // The user info is read once at construction, so request uses whatever user was signed in
        // when the task was created.
        userInfo = SupportSDK.getUserInfo();
    }

    @Override
    public Boolean isSameHash(Integer integer) {
        return true;
    }

    @Override
    public void updateHash(Integer integer) {
    }

    @Override
    public void request() {
        // The service is created before the user check, from the support server URL CoreManager
        // holds at that moment.
        SupportServerApiService.ISupportServerApiService server =
            SupportServerApiService.getApiService(CoreManager.supportServerUrl);

        String accessToken = null;
        String userId = null;

        // The assignments inside the condition capture the token and ID as they are tested.
        // Short-circuit evaluation leaves any unreached value null in the log below.
        if (userInfo == null || StringUtils.isEmpty((accessToken = userInfo.getAccessToken()))
            || StringUtils.isEmpty((userId = userInfo.getUserId()))) {

            Log.e(TAG, "userInfo error : \n" + "userInfo is null ? " + (userInfo == null) + "\naccessToken is empty: "
                + StringUtils.isEmpty(accessToken) + "\nuserid is empty : " + StringUtils.isEmpty(userId) + "\n");
            return;
        }

        Call<BaseResp<List<LogUploadLog>>> call = server.uploadLog(code, accessToken, userId);

        try {
            Response<BaseResp<List<LogUploadLog>>> httpResponse = call.execute();
            BaseResp<List<LogUploadLog>> baseResp = httpResponse.body();
            if (baseResp != null) {
                List<LogUploadLog> baseRespData = baseResp.getData();
                // The data list is passed on as returned, even when it is null. The log counts a
                // null list as 0 records.
                addItemsIntoContent(baseRespData);
                Log.i(TAG, "query upload history successfully. total " + (baseRespData != null ? baseRespData.size() : 0));
            } else {
                // When the body is null, the status code and the error body are logged instead.
                Log.i(
                    TAG,
                    "query upload history fail. body is null. result code is :" +
                    httpResponse.code() +
                    ". error body is :" +
                    httpResponse.errorBody());
            }
        } catch (IOException e) {
            // After a network failure the content list is left as it was, with nothing added.
            Log.e(TAG, "get upload history fail " + e.getMessage());
        }
    }
}
