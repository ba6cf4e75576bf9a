/*
 * Callback contract delivering a parsed HnidInnerBaseResponse, or a subtype, to the caller.
 */
package com.hihonor.hnid.common.innercall.client;

public interface HnidInnerRespCallBack<R extends HnidInnerBaseResponse> {
    /**
     * 服务端返回response.
     *
     * @param response R
     */
    void onResult(R response);
}
