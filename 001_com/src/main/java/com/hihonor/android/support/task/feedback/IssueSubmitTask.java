/*
 * Submits a list of feedback issues to the support server and hands the response back through the
 * base request task. request checks the SDK config, the issue list and the server URL in that
 * order, logging and returning early on each gap. It then signs the call with an auth header built
 * from the app code and key and runs it synchronously. When a response object comes back, its body
 * is stored with setContent. isSameHash always answers true and updateHash does nothing, so no
 * hash state is kept for this task.
 */
package com.hihonor.android.support.task.feedback;

import android.app.Activity;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;
import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.bean.Issue;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.net.self.SupportServerApiService;
import com.hihonor.android.support.task.AbstractRequestTask;
import com.hihonor.android.support.utils.SignUtils;
import com.hihonor.android.support.utils.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * issue 提交任务。
 */
public class IssueSubmitTask extends AbstractRequestTask<BaseResp> {
    private static final String TAG = "IssueSubmitTask";

    /**
     * The list is sent unchanged as the request body. Only its first element is inspected, and
     * only for logging.
     */
    private List<Issue> issues;

    /**
     * 构造方法
     *
     * @param issues issue 清单。
     * @param activity 调用 activity。
     */
    public IssueSubmitTask(List<Issue> issues, Activity activity) {
        super(activity, null, null);
        this.issues = issues;
    }

    @Override
    public Boolean isSameHash(Integer integer) {
        // 不判断是否重复
        return true;
    }

    @Override
    public void updateHash(Integer integer) {}

    @Override
    public void request() {
        Log.i(TAG, "issues submit start");

        // The config supplies the app code and app key, which are used for the auth header and as
        // a request argument. Without it nothing is sent.
        FunctionConfig config = CoreManager.config;
        if (config == null) {
            Log.e(TAG, "Config is empty.Can't get appcode and appKey.");
            return;
        }

        // The header is computed before the issue list is checked, so it is built even when the
        // method then returns for an empty list.
        String authHeader = SignUtils.authHeader(config.getAppCode(), config.getAppKey());

        if (issues == null || issues.isEmpty()) {
            Log.e(TAG, "issues is empty or null");
            return;
        }

        Log.i(TAG, "issues size is : " + issues.size());
        // Only the first issue is logged, and only its type and question length, never the
        // question text.
        if (issues.get(0) != null) {
            Log.i(TAG, "issues type is : " + issues.get(0).getType());
            Log.i(TAG, "issues content len is : " + issues.get(0).getQuestion().length());
        } else {
            Log.e(TAG, "issues is null");
        }

        // The URL is checked just before the service is created from it. An empty URL stops the
        // submission after the logging above.
        if (StringUtils.isEmpty(CoreManager.supportServerUrl)) {
            Log.e(TAG, "supportServerUrl is empty.");
            return;
        }
        Call<BaseResp<Integer>> call =
            SupportServerApiService.getApiService(CoreManager.supportServerUrl).issues(authHeader, config.getAppCode(),
                issues);
        try {
            // The call runs synchronously. Any Exception thrown by the call or while handling its
            // response is caught and logged rather than passed to the caller.
            Response<BaseResp<Integer>> response = call.execute();
            if (response != null) {
                BaseResp<Integer> baseResp = response.body();
                // The body is wrapped in a one-element list even when it is null.
                // setContent therefore gets a list of size 1 whenever a response object exists.
                List<BaseResp> baseResps = new ArrayList<>(1);
                baseResps.add(baseResp);
                setContent(baseResps);
                if (baseResp != null) {
                    Log.i(TAG, baseResp.toString());
                } else {
                    Log.e(TAG, "response body is null");
                }

                // This is logged whenever a response object exists, including when the body is null.
                Log.i(TAG, "issues submit successfully.");
            } else {
                // With no response object, setContent is not called and the content keeps its
                // earlier value.
                Log.i(TAG, "issues submit fail.");
            }
        } catch (Exception e) {
            Log.e(TAG, "submit issues fail. " + e.getMessage());
        }
    }
}
