/*
 * Callback contract for answering one AIDL request, with SUCCESS and ERROR as the codes returned
 * by call and callJson.
 */
package com.huawei.hms.core.common.message;

import com.hihonor.hms.bridge.ResponseEntity;

import common.sdk.core.support.message.entity.IMessageEntity;

public interface AIDLResponse {

    int ERROR = 1;

    int SUCCESS = 0;

    int call(IMessageEntity body);

    void failure(int errorCode);

    int callJson(ResponseEntity response);

    void setSessionId(String value);
}
