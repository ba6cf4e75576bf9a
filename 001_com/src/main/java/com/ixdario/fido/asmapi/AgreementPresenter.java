package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.hihonor.hnid20.accountregister.RegisterData;

/**
 * What the agreement screens (the register agreement activities and their fragments) ask of their
 * presenter, RegisterAgreementPresenterImpl: the agreements to show and open, the marketing
 * agreement ("10"), the country, and the next step once the user agrees.
 */
public interface AgreementPresenter {
    void initData(Handler handler);

    String getTopActivityName(Intent intent);

    String getCountryIsoCode();

    void onCountryChanged(String countryIsoCode);

    void requestIpCountry();

    void openAgreementPage();

    void openAgreementPageDefault();

    void onAgreementItemClick(View view, String agreementId);

    void onAgreementChecked(int position);

    boolean hasPage1Agreement();

    boolean hasPage2Agreement();

    boolean hasNewAgreement10();

    boolean hasAgreement13Accepted();

    String getAgreement10Status();

    String[] getAgreementVersionInfo();

    void saveMarketingAgreement(Bundle bundle);

    void proceedNext(boolean advertChecked);

    void onNextClick(boolean advertChecked);

    void onPasswordResult(boolean verified, Intent data);

    void fetchThirdAccountBirthday();

    void registerAccountWithData(RegisterData data, Bundle bundle);

    void reportEvent(String event, String... classNames);
}
