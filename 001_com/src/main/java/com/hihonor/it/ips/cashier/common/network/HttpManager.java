package com.hihonor.it.ips.cashier.common.network;

import android.text.TextUtils;

import com.hihonor.it.ips.cashier.api.databean.IPSConfigInstance;
import com.hihonor.it.ips.logger.entrance.LogUtil;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * HTTP request manager
 *
 */
public class HttpManager {
    public HttpRequest httpRequest;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * every thread.
     */
    public static volatile HttpManager instance;

    public String baseUrl;

    /**
     * get singleton instance
     */
    public static HttpManager getInstance() {
        // The lock is taken only while the instance is still null, so later calls read the field
        // without locking.
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * Create RequestBody from JSON string.
     *
     * @param data The JSON string to be converted into RequestBody.
     * @return RequestBody
     */
    public final RequestBody createRequestBody(String data) {
        // Every body is sent as UTF-8 JSON, including bodies for form posts and GET requests.
        return RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), data);
    }

    /**
     * get baseUrl
     */
    public String getBaseUrl() {
        return this.baseUrl;
    }

    /**
     * Initial Http Service
     */
    public void initializeService(String baseUrl, String environments, String version, String userId) {
        // An empty base URL falls back to the merged config's CN site domain, so a service is
        // always created.
        if (TextUtils.isEmpty(baseUrl)) {
            LogUtil.error("HttpManager", "Invalid base URL, using default url instead.");
            baseUrl = IPSConfigInstance.getInstance().getMergedConfig().getSiteDomainCnUrl();
        }
        this.baseUrl = baseUrl;
        // Replaces the service for every user of the singleton. All request methods below need
        // this to have run first, or httpRequest is null.
        this.httpRequest = new HttpClient(this.baseUrl, environments, version, userId)
                .createService(HttpRequest.class);
    }

    /**
     * Send post request with a JSON string.
     */
    public <T> void post(String path, String data, IHttpCallback<T> callback) {
        // Each call gets its own CallbackHandler, which passes the outcome to the given callback.
        httpRequest.post(path, createRequestBody(data)).enqueue(new CallbackHandler(callback));
    }

    /**
     * Send post request with a JSON string.
     */
    public <T> void postWithUrlEncodedForm(String path, String data, IHttpCallback<T> callback) {
        httpRequest.postWithUrlEncodedForm(path, createRequestBody(data)).enqueue(new CallbackHandler(callback));
    }

    /**
     * Send get request with a JSON string.
     */
    public <T> void get(String path, String data, IHttpCallback<T> callback) {
        httpRequest.get(path, createRequestBody(data)).enqueue(new CallbackHandler(callback));
    }

    /**
     * Send post request with empty request body.
     */
    public <T> void post(String path, IHttpCallback<T> callback) {
        httpRequest.post(path).enqueue(new CallbackHandler(callback));
    }

    /**
     * Send get request with empty request body.
     */
    public <T> void get(String path, IHttpCallback<T> callback) {
        httpRequest.get(path).enqueue(new CallbackHandler(callback));
    }
}
