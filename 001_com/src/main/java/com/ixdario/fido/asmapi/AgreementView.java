package com.ixdario.fido.asmapi;

import android.content.Context;
import android.os.Bundle;

import com.hihonor.secure.android.common.intent.SafeBundle;

/**
 * The agreement screen that RegisterAgreementPresenterImpl drives: it lays out the site's
 * agreements, opens an agreement or the country choice, and starts the register page that the
 * site and the entry call for.
 */
public interface AgreementView extends BaseView {
    Context getContext();

    /**
     * Lays out the agreements of the site (layoutId, siteId) for the country.
     */
    void refreshListView(String layoutId, int siteId, boolean isChildRegister, String countryIsoCode,
        boolean isRegisterFlagOne, boolean isFromOneKey, boolean isChildrenAccount);

    /**
     * Opens the country choice; the last flag tells whether it opens from the layout.
     */
    void startChooseCountry(String countryIsoCode, boolean isOverSeaThirdType, boolean isFromLayout);

    /**
     * The country that the IP address names (the GetIpCountryCase result).
     */
    void onCountrySelected(Bundle bundle);

    /**
     * The intent's extras after the site changed.
     */
    void updateIntentExtras(Bundle bundle);

    void reportAgreementClick(String agreementId);

    void openPrivacyPolicy(String agreementId, int siteId);

    /**
     * A child's registration: the guardian's password is checked first.
     */
    void showVerifyPwdDialog();

    void startSetPwdActivity(Bundle bundle);

    void startUserNameRegister(Bundle bundle);

    void startSetBirthdayActivity(Bundle bundle);

    void startSimpleRegister(Bundle bundle);

    void startChooseRegisterType(Bundle bundle);

    void startPhoneOrBirthdayRegister(Bundle bundle);

    void startRegisterByWay(SafeBundle safeBundle, String requestTokenType, boolean isChildRegister);

    void registerCallBackSuccess(Bundle bundle);

    void registerCallBackError(Bundle bundle);
}
