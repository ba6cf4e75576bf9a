package com.hihonor.mms.datacollector.http.core;

import com.hihonor.mms.datacollector.http.bean.CommonResponse;

/**
 * 异步请求的回调，T为应答体解析后的类型
 */
public interface HttpCallBack<T> {
    /**
     * 请求成功并解析出应答体
     *
     * @param result 解析后的应答体
     */
    void onSuccess(T result);

    /**
     * 请求失败或应答体解析失败
     *
     * @param response 原始应答
     */
    void onFailure(CommonResponse response);
}
