package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;

/**
 * What a presenter asks of its screen (Base20Activity implements it for every screen).
 */
public interface BaseView {
    void dismissProgressDialog();

    void exit(int result, Intent intent);

    void showProgressDialog();

    void showProgressDialog(String info);

    void showRequestFailedDialog(Bundle data);

    void startActivityInView(int requestCode, Intent intent);

    void startReport(String typeStr);

    void onReqResEventReport(String rspSrvName, String reqSrv, String elapsedTime, String errorCode,
        String errorDesc);
}
