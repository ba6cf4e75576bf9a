package com.ixdario.fido.asmapi;

import android.os.Bundle;

import com.hihonor.hnid.common.datatype.SiteInfo;

/**
 * A phone-number registration or binding screen that is told which site the number belongs to, that the number
 * has an account already, or how the login with it ended.
 */
public interface SiteInfoView extends BaseView {
    void showSiteInfo(String phoneNumber, SiteInfo siteInfo, boolean isSetPwd);

    void showPhoneHasExistError();

    void showLoginResult(Bundle bundle, boolean isSuccess, String userName, String password);
}
