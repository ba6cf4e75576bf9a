/*
 * Helpers for the knowledge tasks: the common query parameters, and a synchronous call runner that
 * turns every failure into null.
 */
package com.hihonor.android.support.task.basic;

import android.util.Log;

import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.knowledge.BaseResp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * What the knowledge requests share: the country, language and channel of every request, and
 * running a call (null: no answer).
 */
final class KnowledgeRequests {
    private KnowledgeRequests() {
    }

    /**
     * Returns a fresh map on each call, so each task can add its own keys.
     */
    static Map<String, Object> baseParams() {
        Map<String, Object> param = new HashMap<>();
        param.put("countrycode", CoreManager.countriesCode);
        param.put("languagecode", CoreManager.languageCode);
        param.put("defaultlanguagecode", CoreManager.defaultLanguageCode);
        param.put("channel", CoreManager.channel);
        return param;
    }

    /**
     * Runs the call on the calling thread. A non-2xx answer or an empty body logs the status code,
     * and an I/O or runtime error logs its message.
     */
    static <T> BaseResp<T> execute(String tag, Call<BaseResp<T>> call) {
        try {
            Response<BaseResp<T>> response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }
            Log.e(tag, "request fail : " + response.code());
        } catch (IOException | RuntimeException e) {
            Log.e(tag, "net error msg: " + e.getMessage());
        }
        return null;
    }
}
