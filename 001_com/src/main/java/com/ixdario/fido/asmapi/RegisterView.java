package com.ixdario.fido.asmapi;

/**
 * A login or registration screen: a BaseView that also reports the outcome of its server requests.
 */
public interface RegisterView extends BaseView {
    void onReqResEventReport(String rspSrvName, String reqSrv, String elapsedTime, String errorCode,
        String errorDesc);
}
