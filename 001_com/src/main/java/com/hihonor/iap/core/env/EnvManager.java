/*
 * Decides whether the IAP service can be used for the country and base URL supplied by the
 * environment controller, and reports the answer through a SupportCallback. checkEnv first
 * requires both values to be non-empty, and on first use builds the shared HttpApi on
 * HttpApiManager from that URL. It then hands off to checkSupportIapService, which asks the
 * environment controller for the service status. Whenever the pair is incomplete, the callback
 * gets false straight away and no query is made.
 */
package com.hihonor.iap.core.env;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import unnamed.AppConfig;
import unnamed.HttpApi;
import unnamed.HttpApiManager;
import unnamed.HttpClientBuilder;
import unnamed.HttpConfig;
import com.ixdario.fido.asmapi.IapLogger;

/**
 * 环境管理
 *
 * 设置接口BaseUrl，查询该URL是否支持
 */
public class EnvManager {

    private static final String TAG = "EnvManager";

    /**
     * 接口BaseUrl查询回调
     */
    public interface SupportCallback {
        /**
         * 查询结果回调
         *
         * @param support 查询结果true支持，false不支持
         * @param country 国家码
         */
        void onResult(boolean support, String country);
    }

    /**
     * 获取国家码和BaseUrl，查询Base url是否有效
     *
     * @param context 上下文
     * @param callback 查询结果回调
     * @param addRevise 透传给查询接口的标记
     */
    public static void checkEnv(Context context, SupportCallback callback, boolean addRevise) {
        Pair<String, String> pair = AppConfig.instance.envController.getCountryAndBaseUrl();
        boolean ready = true;
        // ready is false when either the country (first) or the base URL (second) is null or
        // empty; for example ("ab", "") yields false.
        if (pair.first == null || pair.first.isEmpty() || pair.second == null || pair.second.isEmpty()) {
            ready = false;
        }
        String country = pair.first;
        HttpApiManager manager = HttpApiManager.instance;
        if (manager.httpApi == null) {
            if (ready) {
                // 首次使用时以BaseUrl创建HttpApi
                String baseUrl = pair.second;
                // Double-checked locking: the outer null check skips the lock once the client
                // exists, and the re-check under the lock keeps two threads from both building
                // one.
                synchronized (manager) {
                    if (manager.httpApi == null) {
                        // A fresh HttpConfig replaces any earlier one, and apiUrl must be set on
                        // it before HttpClientBuilder receives it.
                        manager.httpConfig = new HttpConfig();
                        if (!TextUtils.isEmpty(baseUrl)) {
                            HttpConfig config = manager.httpConfig;
                            IapLogger.i("httpConfig", "set apiURl:" + baseUrl);
                            config.apiUrl = baseUrl;
                            manager.httpApi = new HttpClientBuilder(context, manager.httpConfig).retrofit
                                    .create(HttpApi.class);
                        } else {
                            IapLogger.w("HttpApiManager", "baseurl is empty", true);
                        }
                    }
                }
                // Called after the lock is released, so the lock covers only client construction.
                checkSupportIapService(callback, country, addRevise);
            } else {
                // The reported country may itself be null or empty here.
                IapLogger.w(TAG, "checkEnv not support because httpApi is null and ready is false: " + country, true);
                callback.onResult(false, country);
            }
        } else {
            // The client already exists; the base URL read in this call is not applied to it, and
            // only ready decides the outcome.
            if (ready) {
                checkSupportIapService(callback, country, addRevise);
            } else {
                IapLogger.w(TAG, "checkEnv not support because ready is false: " + country, true);
                callback.onResult(false, country);
            }
        }
    }

    /**
     * 接口查询url是否有效
     *
     * @param callback 查询结果回调
     * @param country 国家码
     * @param addRevise 透传给查询接口的标记
     */
    private static void checkSupportIapService(SupportCallback callback, String country, boolean addRevise) {
        AppConfig.instance.envController.queryServiceStatus(response -> {
            int status = response.getServiceStatus();
            // Statuses 0 and -1 count as unsupported; any other value, for example 1, reports
            // true.
            if (status == 0 || status == -1) {
                IapLogger.w(TAG, "checkEnv not support: " + country, true);
                callback.onResult(false, country);
            } else {
                callback.onResult(true, country);
            }
        }, addRevise);
    }
}
