package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.datatype.SiteInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A phone-number registration or binding screen that is told which site the number belongs to, that the number
 * has an account already, or how the login with it ended.
 */
public interface SiteInfoView extends BaseView {
    void showSiteInfo(String phoneNumber, SiteInfo siteInfo, boolean isSetPwd);

    void showPhoneHasExistError();

    void showLoginResult(Bundle bundle, boolean isSuccess, String userName, String password);

    /**
     * The re-register check's answer (RegisterCheckEngine.checkRegisterRequest): its flag, risk flag, the
     * sites of the number's accounts, the number and the checked code.
     */
    void showSiteSelection(String reRegisterFlag, String riskFlag, ArrayList<SiteInfo> siteInfoList, String phone,
            String authCode);

    /**
     * The background re-register check failed (RegisterCheckEngine.checkPhoneReRegister).
     */
    void showResult(Bundle bundle, boolean isRequestSuccess, String phone, String extra);

    /**
     * The re-register check's answer with the codes checked so far (RegisterCheckEngine.checkRegisterRequestWithList).
     */
    void showSiteList(ReRegisterCheckResult result, ArrayList<SiteInfo> siteInfoList, List<String> checkedAuthCodes);
}
