/*
 * Contract for handling a Request: intercept receives a Chain, which exposes the current request
 * and whose proceed turns a given request into a Response.
 */
package com.hihonor.gamecenter.gamesdk.common.framework;

import com.hihonor.gamecenter.gamesdk.common.framework.annotation.Keep;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 响应拦截器
 */
@Keep
public interface Interceptor {

    @NotNull
    Response intercept(@NotNull Chain chain);

    interface Chain {

        @Nullable
        Request request();

        @NotNull
        Response proceed(@Nullable Request request);
    }
}
