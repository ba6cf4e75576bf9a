/*
 * Carries either a page of typed items (name, page size, page index, items) or the outcome of one
 * request: the request, its error object, an optional serializable body, a trace id and a bundle.
 * The two groups are independent; paging fields are mutable through setters, while request, error
 * and body are final and fixed at construction. The three- and four-argument constructors chain
 * into the five-argument one, filling traceId and then bundle with null.
 */
package com.ixdario.fido.asmapi;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.iap.framework.data.ApiException;

import java.io.Serializable;
import java.util.List;

/**
 * 接口返回数据结构.
 * Also one purchase request's outcome: the request, an error object that is never null, and an
 * optional serializable body.
 *
 * @param <T> 每项数据具体类型
 */
public class ApiResponse<T extends ResponseData> {
    /**
     * Paging metadata set only through setters; no constructor touches it, so pageSize and
     * pageIndex start at 0 and name and items at null.
     */
    public String name;
    public int pageSize;
    public int pageIndex;
    public List<T> items;

    public List<T> getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getName() {
        return name;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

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

    @Nullable
    public Bundle bundle;

    public ApiResponse(@NonNull IapRequest request, @NonNull ApiException apiException, @Nullable Serializable body) {
        this(request, apiException, body, null);
    }

    public ApiResponse(@NonNull IapRequest request, @NonNull ApiException apiException,
                       @Nullable Serializable body, @Nullable String traceId) {
        this(request, apiException, body, traceId, null);
    }
    /**
     * Target of the shorter constructors; it and the six-argument constructor each assign every
     * final field, so a new final field must be set in both.
     */
    public ApiResponse(@NonNull IapRequest request, @NonNull ApiException apiException,
                       @Nullable Serializable body, @Nullable String traceId, @Nullable Bundle bundle) {
        this.request = request;
        this.apiException = apiException;
        this.body = body;
        this.traceId = traceId;
        this.bundle = bundle;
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
        // Builds the text from request, apiException, body and traceId only, with traceId
        // single-quoted; paging fields and bundle are left out.
        return "Response{" +
                "request=" + request +
                ", apiException=" + apiException +
                ", body=" + body +
                ", traceId='" + traceId + '\'' +
                '}';
    }
}
