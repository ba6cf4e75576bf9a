/*
 * Implemented by callers; ClientProxy passes the decoded reply to onResult.
 */
package com.hihonor.magichome.universal_aidl_core;

/**
 * 异步远程调用的结果回调。
 */
public interface FCallBack<T> {
    void onResult(T result);
}
