/*
 * OkHttp interceptor that runs a NetworkInterceptor strategy in three steps on each call: the
 * strategy rewrites the request, carries it through the chain via its own intercept, then
 * transforms the response returned to OkHttp. The strategy name is logged each time.
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 利用OKhttp的拦截器实现定义策略执行
 */
public class StrategyInterceptor implements Interceptor {

    @NonNull
    public final NetworkInterceptor strategy;

    public StrategyInterceptor(@NonNull NetworkInterceptor strategy) {
        this.strategy = strategy;
    }

    @NonNull
    @Override
    public Response intercept(Chain chain) throws IOException {
        NetworkKitLog.info("StrategyInterceptor", "strategy name:" + strategy.getName());
        // 请求预处理
        Request request = strategy.onRequest(chain.request());

        // 任务执行
        Response mainResp = strategy.intercept(chain, request);

        // 响应数据预处理
        return strategy.onResponse(mainResp);
    }

}
