package com.ixdario.fido.asmapi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.framework.data.ApiException;

import java.io.Serializable;

/**
 * One request's outcome: the request, an error object that is never null, and an optional
 * serializable body.
 */
public final class ApiResponse {
    // 请求对象
    @NonNull
    public final IapRequest request;

    // 响应错误时的错误信息
    @NonNull
    public final ApiException apiException;

    // 响应结果体
    @Nullable
    public final Serializable body;

    /**
     * 日志跟踪traceId
     */
    @Nullable
    public String traceId;

    /**
     * Not final, like traceId, so it can be set after construction.
     */
    @Nullable
    public Bundle bundle;

    public ApiResponse(@NonNull IapRequest request, @NonNull ApiException apiException, @Nullable Serializable body) {
        this(request, apiException, null, null);
    }

    public ApiResponse(@NonNull IapRequest request, @NonNull ApiException apiException,
                       @Nullable Serializable body, @Nullable String traceId) {
        this(request, apiException, null, null, null);
    }
    public ApiResponse(@NonNull IapRequest request, @NonNull ApiException apiException,
                       @Nullable Serializable body, @Nullable String traceId, @Nullable Bundle bundle) {
        this.request = request;
        this.apiException = apiException;
        this.body = body;
        this.traceId = traceId;
        this.bundle = null;
    }

    public ApiResponse(@NonNull IapRequest request, @NonNull ApiException apiException, @Nullable Serializable body,
                       @Nullable String traceId, @Nullable Bundle bundle, Bundle bundle1) {
        this.request = request;
        this.apiException = apiException;
        this.body = body;
        this.traceId = traceId;
        this.bundle = bundle;
    }

    @Override
    @NonNull
    public final String toString() {
        // The bundle is left out of this text; request and body print through their own toString.
        return "Response{" +
                "request=" + request +
                ", apiException=" + apiException +
                ", body=" + body +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
