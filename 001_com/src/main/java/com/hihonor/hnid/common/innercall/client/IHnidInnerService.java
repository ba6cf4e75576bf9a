package com.hihonor.hnid.common.innercall.client;

import com.hihonor.hnid.common.innercall.server.HnidInnerServiceCallback;

/**
 * Sends one JSON request to the bound service. The reply arrives later through callback.
 */
public interface IHnidInnerService {
    /**
     * 调用AIDL.
     *
     * @param request String
     * @param callback HnidInnerServiceCallback
     */
    void invoke(String request, HnidInnerServiceCallback callback);
}
