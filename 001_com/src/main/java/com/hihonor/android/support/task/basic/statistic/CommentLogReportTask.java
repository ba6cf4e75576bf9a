/*
 * Sends a score for a knowledge item to the knowledge server in the background. doInBackground
 * posts the stored knowledge ID and score with the channel from CoreManager through the knowledge
 * API, and logs only failures. The score comes from the two-argument constructor or from setScore;
 * with the one-argument constructor and no setScore call, the map holds a null score. The task
 * returns null on both of its return paths.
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
 * 反馈记录上报 任务定义
 */
@NBSInstrumented
public class CommentLogReportTask extends AsyncTask<Integer, Object, List<Object>> {

    /**
     * 特征 未解决
     */
    public static final int NOT_SOLVED = 1;

    /**
     * 已解决
     */
    public static final int RESOLVED = 5;

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    private String knowledgeId;

    /**
     * The field is boxed so it can stay null when the one-argument constructor is used.
     * doInBackground reads it only when the task runs.
     */
    private Integer score;

    /**
     * 构造方法
     *
     * @param knowledgeId 知识ID
     * @param score 分值
     */
    public CommentLogReportTask(String knowledgeId, Integer score) {
        super();
        this.knowledgeId = knowledgeId;
        this.score = score;
    }

    /**
     * 构造方法
     *
     * @param knowledgeId 知识ID
     */
    public CommentLogReportTask(String knowledgeId) {
        super();
        this.knowledgeId = knowledgeId;
    }

    /**
     * 设置 分值
     *
     * @param score 分值
     */
    public void setScore(Integer score) {
        // This must be called before execute, because doInBackground reads the field on the worker
        // thread.
        this.score = score;
    }

    /**
     * 后台执行的方法
     *
     * @param integers 参数
     * @return 执行后的结果
     */
    @Override
    public List<Object> doInBackground(Integer... integers) {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Without a knowledge server URL the task sends nothing. The instrumentation end call runs
        // first so the start and end calls stay paired.
        if (CoreManager.getKnowledgeServerUrl() == null) {
            NBSRunnableInstrumentation.sufRunMethod(this);
            return null;
        }

        // This map holds the score where the browse report sends a country code. The knowledge ID
        // and channel are sent as in that report.
        Map<String, Object> param = new HashMap<>();
        param.put("knowledgeId", knowledgeId);
        param.put("score", score);
        param.put("channel", CoreManager.channel);
        Call<BaseResp<Object>> call =
            KnowledgeApiService.getApiService(CoreManager.getKnowledgeServerUrl()).createKnowCommentLog(param);
        try {
            // execute is synchronous. A network IOException is caught and logged, and the task
            // still returns null.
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
