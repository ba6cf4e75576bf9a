package com.ixdario.fido.asmapi;

/**
 * Every callback carries the requestId so each outcome can be matched to its request.
 */
public interface ResultListener2 {

    void onSuccess(String result, String requestId);

    void onFailure(String error, String requestId);

    void onCancel(String reason, String requestId);

    void onError(String errorMsg, String requestId);

}
