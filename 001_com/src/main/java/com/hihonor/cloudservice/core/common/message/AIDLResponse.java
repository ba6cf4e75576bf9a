package com.hihonor.cloudservice.core.common.message;

import com.hihonor.cloudservice.bridge.ResponseEntity;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * KpmsResponse
 *
 */
public interface AIDLResponse {

    int SUCCESS = 0;

    int ERROR = 1;

    /**
     * Inform the client that the intent is received
     *
     * @param entity message entity
     * @return int value: 0, receive request successful.; 1, receive request UnSuccessful.
     */
    int call(IMessageEntity entity);

    /**
     * ok or error
     *
     * @param responseJson responseJson
     * @return int value: 0, receive request successful.; 1, receive request UnSuccessful.
     */
    int callJson(ResponseEntity responseJson);

    /**
     * failure
     *
     * @param errCode errCode
     */
    void failure(int errCode);

    void setSessionId(String sessionId);
}
