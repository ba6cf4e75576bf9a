/*
 * Callbacks through which CheckAuthCodeEngine reports verification-code results; the engine also
 * shows the progress dialog through this type.
 */
package com.huawei.hwid20.engine;

import android.os.Bundle;

import com.hihonor.hnid.common.datatype.SiteInfo;
import com.ixdario.fido.asmapi.BaseView;
import com.huawei.hwid20.params.CheckAuthCodeParams;

import java.util.ArrayList;
import java.util.List;

public interface CheckAuthCodeView extends BaseView {
    void dealCheckAuthCodeError(Bundle errResponse, boolean isRequestSuccess,
                                String authCode, String finalPhoneNumber);

    /**
     * Background-check failure; isRequestSuccess comes from the error bundle's "isSuccess" key.
     */
    void dealcheckAuthCodeBackgroundError(Bundle errResponse,
                                          boolean isRequestSuccess, final String authCode, String finalPhoneNumber);

    void dealCheckAuthCodeSuccess(String reRegisterFlag, String riskFlag, ArrayList<SiteInfo> infoList,
                                  String finalPhoneNumber, String authCode);

    /**
     * Called by the engine variant that carries the caller's accepted-code list, passed through
     * unchanged.
     */
    void dealCheckAuthCodeSuccess(CheckAuthCodeParams responseParam, ArrayList<SiteInfo> infoList,
                                  List<String> mRightAuthCodeList);

    void dealCheckAuthCodeSuccess(String reRegisterFlag, String riskFlag, ArrayList<SiteInfo> infoList,
                                  String finalPhoneNumber, String authCode, List<String> mRightAuthCodeList);

    /**
     * fullPhoneNumber arrives already in plus format, and the flag is derived from the response's
     * riskFlag.
     */
    void showPhoneHasSecReleaseError(String fullPhoneNumber, SiteInfo siteInfo, boolean isFindPhoneEnable);

    void showPhoneHasExistError();
}
