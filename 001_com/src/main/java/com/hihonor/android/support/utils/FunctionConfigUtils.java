package com.hihonor.android.support.utils;

import android.content.Context;
import android.util.Log;

import com.hihonor.android.support.bean.FunctionConfig;
import com.hihonor.android.support.global.CoreManager;
import com.hihonor.android.support.net.self.BaseResp;
import com.hihonor.android.support.net.self.SupportServerApiService;
import com.hihonor.android.support.utils.common.StringUtils;

import java.io.IOException;

import retrofit2.Response;

/**
 * Loads the support screens' configuration from the support server (CoreManager.supportServerUrl).
 * Both calls block: they run on the support module's loading thread.
 */
public final class FunctionConfigUtils {
    private static final String TAG = "FunctionConfigUtils";

    private FunctionConfigUtils() {
    }

    /**
     * The function configuration of the app for the country. Without an answer it is an empty
     * configuration (no component enabled).
     */
    public static FunctionConfig getConfig(Context context, String appCode, String appKey, String countryCode) {
        if (!StringUtils.isEmpty(CoreManager.supportServerUrl)) {
            try {
                Response<BaseResp<FunctionConfig>> response = SupportServerApiService
                        .getApiService(CoreManager.supportServerUrl)
                        .config(SignUtils.authHeader(appCode, appKey), appCode, countryCode).execute();
                BaseResp<FunctionConfig> body = response.body();
                if (body != null && Integer.valueOf(0).equals(body.getCode()) && body.getData() != null) {
                    return body.getData();
                }
                Log.e(TAG, "getConfig fail: " + (body == null ? response.code() : body.getDesc()));
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "getConfig error: " + e.getMessage());
            }
        }
        return new FunctionConfig();
    }

    /**
     * The knowledge server for the country, or null when the support server names none.
     */
    public static String getKnowledgeServerUrl(Context context, String countryCode) {
        if (StringUtils.isEmpty(CoreManager.supportServerUrl)) {
            return null;
        }
        try {
            BaseResp<String> body = SupportServerApiService.getApiService(CoreManager.supportServerUrl)
                    .knowledgeServer(countryCode).execute().body();
            if (body != null && Integer.valueOf(0).equals(body.getCode()) && !StringUtils.isEmpty(body.getData())) {
                return body.getData();
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "getKnowledgeServerUrl error: " + e.getMessage());
        }
        return null;
    }
}
