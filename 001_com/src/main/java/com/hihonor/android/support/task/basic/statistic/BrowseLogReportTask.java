/*
 * Reports one view of a knowledge item to the knowledge server in the background. doInBackground
 * builds a parameter map from the stored knowledge ID plus the country code and channel held in
 * CoreManager, then sends it through the knowledge API and logs only failures. The task returns
 * null on both of its return paths, so callers get no data back. Each return is preceded by the
 * instrumentation end call, which pairs with the start call at the top of the method.
 */
package com.hihonor.android.support.task.basic.statistic;

import android.os.AsyncTask;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Response;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.knowledge.BaseResp;
import com.hihonor.android.support.net.knowledge.KnowledgeApiService;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 浏览记录上报 任务定义
 */
@NBSInstrumented
public class BrowseLogReportTask extends AsyncTask<Object, Object, List<Object>> {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private String knowledgeId;

    /**
     * 构造函数
     *
     * @param knowledgeId 知识ID。
     */
    public BrowseLogReportTask(String knowledgeId) {
        super();
        this.knowledgeId = knowledgeId;
    }

    @Override
    public List<Object> doInBackground(Object... objects) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without a knowledge server URL no request is built. The instrumentation end call still
        // runs before this early return, so the start and end calls stay paired.
        if (CoreManager.getKnowledgeServerUrl() == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        // The three keys sent are the knowledge ID from the constructor and two values read from
        // CoreManager when the task runs.
        Map<String, Object> param = new HashMap<>();
        param.put("knowledgeId", knowledgeId);
        param.put("countrycode", CoreManager.countriesCode);
        param.put("channel", CoreManager.channel);
        Call<BaseResp<Object>> call =
            KnowledgeApiService.getApiService(CoreManager.getKnowledgeServerUrl()).createKnowBrowseLog(param);
        try {
            // execute is synchronous on the worker thread. An IOException is caught and logged, so
            // a network error ends the task quietly with a null result.
            Response<BaseResp<Object>> response = call.execute();
            if (response == null || !response.isSuccessful() || response.body() == null) {
                Log.e("CommentLogReportTask", "request fail : " + response.toString());
            }
        } catch (IOException e) {
            Log.e("CommentLogReportTask", "net error msg: " + e.toString());
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
        return null;
    }
}
