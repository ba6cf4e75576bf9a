package com.hihonor.cloudservice.support.api.entity.hnid;

/**
 * SMS retriever result, sent to the caller as JSON: the error code of starting the retriever.
 */
public class SmsRetrieverResp extends IHnIDRespEntity {
    private int errorCode;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
