package com.hihonor.cloudservice.hnid.api.impl;

import android.os.Bundle;
import android.webkit.WebView;

/**
 * WebViewClient的回调接口
 */
public interface WebViewClientCallback {
    /**
     * 获取授权码成功处理回调
     *
     * @param responseCode 响应码
     * @param message 消息
     * @param bundle 返回数据
     */
    void onWebViewClientGetCodeSucc(int responseCode, String message, Bundle bundle);

    /**
     * 网络不通处理回调
     *
     * @param responseCode 响应码
     * @param message 消息
     */
    void onWebViewClientNoNet(int responseCode, String message);

    /**
     * ST不可用处理回调
     *
     * @param responseCode 响应码
     * @param message 消息
     */
    void onWebViewClientSTInvalid(int responseCode, String message);

    /**
     * AS服务异常回调
     *
     * @param responseCode 响应码
     * @param message 消息
     */
    void onWebViewClientSerFailed(int responseCode, String message);

    /**
     * SSL超时回调
     *
     * @param responseCode 响应码
     * @param message 消息
     */
    void onWebViewClientSerSSlTimeout(int responseCode, String message);

    /**
     * 请求超时回调
     *
     * @param responseCode 响应码
     * @param message 消息
     */
    void onWebViewClientTimeOut(int responseCode, String message);

    /**
     * 拦截网络请求
     *
     * @param view view
     * @param url  url
     */
    void shouldInterceptRequest(WebView view, String url);
}
