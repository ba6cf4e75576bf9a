package com.hihonor.cloudservice.support.api.transports;

import com.hihonor.cloudservice.support.api.clients.ApiClient;

/**
 * Carries a request entity to its handler and its response back: {@link #send} waits for it, {@link #post}
 * does not.
 *
 */
public interface DatagramTransport {
    /**
     * Receives the response of a call: an error code (0 or less is success) and the response entity.
     */
    interface CallBack {
        void onCallback(int error, IMessageEntity entity);
    }

    void send(ApiClient apiClient, CallBack callBack);

    void post(ApiClient apiClient, CallBack callBack);
}
