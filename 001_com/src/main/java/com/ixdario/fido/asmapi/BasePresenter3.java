/*
 * Answers the SMS login screens' callbacks. Most of them are handed to a LoginBySmsEngine made in
 * the constructor, and agreement checks go to an AgreementHelper that shares the same view. Each
 * country choice is stored both in a field here and in the engine, so the two stay in step as long
 * as changes go through these methods. The server date lookup is a queued request; its answer, or
 * the device date when it fails, is written into the caller's intent, which is then handed back to
 * the view.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

import java.util.Calendar;
import java.util.Date;

/**
 * Base of the SMS login presenters (login by SMS, login or register by SMS): answers the screens'
 * activity results (LoginCallback) over the SMS login engine and the agreement check. The country
 * of the account (countryInfo) and the country of the dialling code (telCodeCountryInfo) are kept
 * here and in the engine together.
 */
public abstract class BasePresenter3 implements LoginCallback {
    private static final String TAG = "BasePresenter3";

    public AccountRegisterView view;

    public UseCaseHandler useCaseHandler;

    /**
     * The engine that does the SMS login work; most callbacks below only delegate to it.
     */
    public LoginBySmsEngine registerInfo;

    /**
     * The account country. Set by setDefaultCountry and by a successful country pick, and each
     * time copied into the engine as its user country.
     */
    public SiteCountryInfo countryInfo;

    /**
     * The dialling-code country. Set through setSelectedCountry, onProcessTelCode and a successful
     * dialling-code pick, and each time copied into the engine as its phone country.
     */
    public SiteCountryInfo telCodeCountryInfo;

    public AgreementHelper agreementHelper;

    /**
     * The engine and the agreement helper both get the same view as this presenter, so their calls
     * all reach one screen.
     */
    public BasePresenter3(AccountRegisterView view, UseCaseHandler useCaseHandler, String clientId, String scope) {
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        registerInfo = new LoginBySmsEngine(clientId, scope, view);
        agreementHelper = new AgreementHelper(view);
    }

    /**
     * Fetches the server date for the birthday screen; the device clock stands in when it fails.
     */
    @Override
    public void getServiceDate(Context context, final Intent intent) {
        LogX.i(TAG, "getServiceDate", true);
        // Both callbacks below dismiss this dialog, so it closes whether the lookup succeeds or
        // fails.
        view.showProgressDialog();
        HttpRequest request = new GetResourceRequest(context, "CloudTime", null);
        // The lookup uses the site id of the user who is not yet logged in.
        request.setGlobalSiteId(view.getSiteIdNotLoginIn());
        RequestCallback callback = new RequestCallback(context) {
            @Override
            public void onSuccess(Bundle bundle) {
                view.dismissProgressDialog();
                // A null bundle, or content that stringToDate turns into null, keeps the device's
                // current calendar.
                Date date = bundle == null ? null : BaseUtil.stringToDate(bundle.getString("ResourceContent"));
                Calendar calendar = BaseUtil.getCalendarNow();
                if (date != null) {
                    calendar = Calendar.getInstance();
                    calendar.setTime(date);
                }
                putDateExtras(calendar, intent);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "getServiceDate onFail", true);
                view.dismissProgressDialog();
                putDateExtras(BaseUtil.getCalendarNow(), intent);
            }
        };
        // The request is only queued here; the intent reaches the view later, from one of the
        // callbacks above.
        RequestAgent.get(context).addTask(new RequestTask.Builder(context, request, callback).build());
    }

    /**
     * Writes the year, the month counted from 1 and the day of the month into the intent, then
     * hands the intent to the view. For example, a Calendar.MONTH of 0 is stored as monthNow 1.
     */
    private void putDateExtras(Calendar calendar, Intent intent) {
        intent.putExtra("yearNow", calendar.get(Calendar.YEAR));
        // Calendar months are zero-based.
        intent.putExtra("monthNow", calendar.get(Calendar.MONTH) + 1);
        intent.putExtra("dayNow", calendar.get(Calendar.DATE));
        view.handleIntentResult(intent);
    }

    @Override
    public void onGetVerifyCode(String userName, boolean getUserSiteInfo, String authCode) {
        LogX.i(TAG, "onGetVerifyCode ==", true);
        view.showProgressDialog();
        // The engine first turns the typed name into its current phone number form, then looks up
        // the site id for it.
        registerInfo.executeGetSiteID(registerInfo.getCurPhoneNumber(userName), true, "", getUserSiteInfo, null,
            authCode);
    }

    @Override
    public void onBackVerifyParentPwd(boolean backSuc, Bundle bundle) {
        LogX.i(TAG, "Enter onBackVerifyParentPwd", true);
        // Only a successful return with a bundle starts the child agreement update, with the
        // guardian's password and user id taken from that bundle; otherwise nothing happens.
        if (backSuc && bundle != null) {
            view.startUpdateChildAgreementActivity(agreementHelper.getAgreementBundle(),
                bundle.getString("password"), bundle.getString("guardianUserid"));
        }
    }

    @Override
    public void getUserAgreements(Bundle upRspData, String account, int siteIdNotLoginIn, String authCode,
        HnAccount hnAccount) {
        agreementHelper.checkAgreementUpdate(upRspData, account, siteIdNotLoginIn, authCode, hnAccount);
    }

    @Override
    public void initData(String defaultPhoneNumber, String defaultCountryCode, String isoCountryCode,
        String defaultCountryName, String defaultIsoCode, String sourceAppId) {
        registerInfo.initData(defaultPhoneNumber, defaultCountryCode, isoCountryCode, defaultCountryName,
            defaultIsoCode, sourceAppId);
    }

    @Override
    public void onLoginBySms(String userName, String smsCode, boolean getUserSiteInfo,
        UpRspCarrierData upRspCarrierData) {
        LogX.i(TAG, "onLoginBtnClick start.", true);
        // The screen may have switched to one-key login since the presenter was made.
        registerInfo.setOneKeyLogin(view.isRegisterAllowed());
        registerInfo.submitLogin(userName, smsCode, getUserSiteInfo, upRspCarrierData);
    }

    @Override
    public void onBackChooseCountry(boolean backSuc, Bundle bundle) {
        LogX.i(TAG, "Enter onBackChooseCountry", true);
        // A cancelled pick, a null bundle or a bundle without CHOOSE_COUNTRY leaves the account
        // country as it was.
        if (backSuc && bundle != null && bundle.getParcelable("CHOOSE_COUNTRY") != null) {
            countryInfo = bundle.getParcelable("CHOOSE_COUNTRY");
            registerInfo.setUserCountry(countryInfo);
            view.updateCountry(countryInfo, null);
        }
    }

    @Override
    public void onBindTimeout() {
        // No third account is bound on these screens.
    }

    @Override
    public void onBackUpdateAgreement(boolean backSuc, Bundle bundle) {
        LogX.i(TAG, "Enter onBackUpdateAgreement", true);
        if (backSuc) {
            // The in-memory account cache is saved to storage before the engine finishes the login
            // with the returned bundle. A failed return does neither.
            HnIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).saveCacheToDB();
            registerInfo.loginSuccessCallback(bundle, true);
        }
    }

    @Override
    public void onBackChooseCountryCode(boolean backSuc, Bundle bundle) {
        LogX.i(TAG, "Enter onBackChooseCountryCode", true);
        // Uses the same checks as the country pick, but here the dialling-code country changes.
        if (backSuc && bundle != null && bundle.getParcelable("CHOOSE_COUNTRY") != null) {
            telCodeCountryInfo = bundle.getParcelable("CHOOSE_COUNTRY");
            registerInfo.setPhoneCountry(telCodeCountryInfo);
            view.updateCountryCode(telCodeCountryInfo, null, false);
            // A number typed for the old dialling code no longer fits.
            view.updatePhoneNumber("");
        }
    }

    @Override
    public void setSelectedCountry(SiteCountryInfo countryInfo) {
        telCodeCountryInfo = countryInfo;
        registerInfo.setPhoneCountry(countryInfo);
    }

    @Override
    public void onProcessTelCode(SiteCountryInfo countryInfo) {
        LogX.i(TAG, "onProcessTelCode ==", true);
        // Goes through setSelectedCountry so the field and the engine get the same country before
        // the view shows it.
        setSelectedCountry(countryInfo);
        view.updateCountryCode(countryInfo, null, false);
    }

    @Override
    public void setDefaultCountry(SiteCountryInfo countryInfo) {
        this.countryInfo = countryInfo;
        registerInfo.setUserCountry(countryInfo);
    }

    @Override
    public int getSiteIdForAccount(String userName) {
        // A name missing from the engine's siteIdMap gives 0 instead of null.
        Integer siteId = registerInfo.siteIdMap.get(userName);
        return siteId == null ? 0 : siteId;
    }

    @Override
    public void onBirthdaySetSuccess() {
        LogX.i(TAG, "Enter onBirthdaySetSuccess", true);
        // The engine carries on with the login success it has pending.
        registerInfo.handlePendingLoginSuccess();
    }

    public void setLoginFromFinger(boolean loginFromFinger) {
        registerInfo.setFromFingerprint(loginFromFinger);
    }

    /**
     * Returns the engine's result code unchanged.
     */
    public int checkPhoneNumberValid(String phoneNumber) {
        return registerInfo.checkPhoneNumberValid(phoneNumber);
    }
}
