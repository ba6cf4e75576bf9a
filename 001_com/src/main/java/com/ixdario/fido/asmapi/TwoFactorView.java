/*
 * The contract a two-factor screen implements. Callers use it to show loading, dialogs and lists
 * of factors, to pass back recheck, account binding and SMS login results, and to open the
 * password and child agreement activities.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.os.Bundle;

import com.hihonor.hnid20.riskrecheck.TwoFactorModel;

import java.util.List;

public interface TwoFactorView extends BaseView, GetUserAgrsView {

    void showLoading();

    void handleTwoFactor(TwoFactorModel twoFactorModel);

    Activity getActivity();

    int getSiteId();

    String getSiteDomain();

    void onRecheckResult(Bundle bundle);

    void bindAccountThirdFail(Bundle errorMap);

    void startUpdateChildAgreementActivity(Bundle errorMap, String countryIsoCode, String serviceCountry);

    void loginBySmsFail();

    void getCloudTimeSuccess(String intentTag, Bundle loginExtra);

    void showTwoFactor(TwoFactorModel twoFactorModel);

    void refreshPage();

    void dismissDialog();

    void showTwoFactorList(List<TwoFactorModel> twoFactors);

    /**
     * Callers can check this before pushing results to the view.
     */
    boolean isActive();

    void jumpSetPasswordActivity(Bundle loginExtra, int siteId, String accountName);

}
