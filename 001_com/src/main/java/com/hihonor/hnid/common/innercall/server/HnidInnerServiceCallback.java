/*
 * Receives the result JSON of an inner call as one string.
 */
package com.hihonor.hnid.common.innercall.server;

/**
 * 结果回调接口
*/
public interface HnidInnerServiceCallback {
    void onResult(String resultJson);
}
