/*
 * Presenter for the registration step that asks for a security phone number. init reads the intent
 * extras and shows the "set later" option only when binding is not forced and no risk flag is set;
 * onSetLaterClicked skips the phone and starts email registration through RegisterPresenterHelper.
 * checkTelCode accepts an area code only if supportCountryList contains it and records its index,
 * and the success callback of executeGetAuthCode reads that index to choose the code shown on the
 * verify screen. Auth-code failures are sorted by error code into dialogs, an already-bound
 * handler or the view's generic result handling.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.GetAuthCode;

/**
 *  security phone register presenter<br>
 *  
 */
public class RegisterSetSecurityPhonePresenter extends BaseSecurityPhonePresenter {

    /**
     * Held here as SecurityPhoneView as well as passed to the base class; the static getView lets
     * the anonymous callback reach it.
     */
    public SecurityPhoneView view;
    public Base20Activity activity;
    public boolean hasRisk;
    /**
     * Null until init; if init finds no extras the view exits, and otherwise the extras are passed
     * unchanged to the email registration helpers.
     */
    public Bundle extras;

    /**
     * init
     */
    public RegisterSetSecurityPhonePresenter(SecurityPhoneView sphonePageView,
                                             RegisterData registerData, UseCaseHandler useCaseHandler, Base20Activity activity, Activity related3rdActivity) {
        super(sphonePageView, registerData, useCaseHandler, activity, related3rdActivity);
        this.view = sphonePageView;
        this.activity = activity;
    }

    public static SecurityPhoneView getView(RegisterSetSecurityPhonePresenter presenter) {
        return presenter.view;
    }

    /**
     * Nothing is refreshed when the page resumes.
     */
    @Override
    public void resume() {

    }

    /**
     *  init security page<br>
     *  
     */
    @Override
    public void init(Intent intent) {
        LogX.i("RegisterSetSecurityPhonePresenter", "Enter init", true);
        super.init(intent);
        extras = intent.getExtras();
        // The risk flag is read under the key "registereEmailRisk" exactly as spelled, defaulting
        // to false.
        hasRisk = intent.getBooleanExtra("registereEmailRisk", false);
        // Without extras the page exits with code 0 and the set-later check is skipped.
        if (extras == null) {
            view.exit(0, null);
            return;
        }
        checkSetLaterVisibility();
    }

    /**
     * check set later visibility after register terminal<br>
     * 
     */
    public final void checkSetLaterVisibility() {
        // Defaults to forced when registerData is null, which hides the option.
        boolean isRegisterForceBindSecurityMobile = true;
        if (registerData != null) {
            isRegisterForceBindSecurityMobile = SiteCountryDataManager.getInstance().registerBindSecurityMobile(registerData.mISOCountrycode,
                siteId);
        }
        LogX.i("RegisterSetSecurityPhonePresenter", "initSetLater isRegisterForceBindSecurityMobile=="
                + isRegisterForceBindSecurityMobile + "--mHasRisk==" + hasRisk, true);

        // The option is visible only when neither flag holds; binding not forced but a risk flag
        // set, for example, still gives GONE.
        if (isRegisterForceBindSecurityMobile || hasRisk) {
            view.setSetLaterVisibility(View.GONE);
        }
        else {
            view.setSetLaterVisibility(View.VISIBLE);
        }
    }

    /**
     * set later button click<br>
     * 
     */
    @Override
    public void onSetLaterClicked() {
        LogX.i("RegisterSetSecurityPhonePresenter", "Enter onSetLaterClicked, begin register email account", true);
        view.showProgressDialog();
        // Perform register progress
        boolean isUseProtoVersion = Features.isOverSeaVersion()
                && !TextUtils.isEmpty(registerData.mThirdopenid);
        if (isUseProtoVersion) {
            registerData.mType = 3;
            RegisterPresenterHelper.executeRegisterEmailSimple(activity, view, useCaseHandler, registerData, extras);
        }
        else {
            RegisterPresenterHelper.executeRegisterEmail(activity, view, useCaseHandler, registerData, extras);
        }

    }

    /**
     * input and check phone number<br>
     * 
     */
    @Override
    public boolean checkTelCode(String telCode) {
        // An index of -1 means the code is not in supportCountryList. On that path telCode and
        // selectedCountryIndex are left unchanged.
        int telCodeIndex = SiteCountryInfo.getIndexOfCountryListByTelCode(telCode, supportCountryList);
        if (telCodeIndex == -1) {
            view.showAreaCodeUnsupported();
            return false;
        }
        else {
            this.telCode = telCode;
            selectedCountryIndex = telCodeIndex;
            return true;
        }
    }

    /**
     * get phone code for register<br>
     * 
     */
    @Override
    public void getPhoneAuthCode(final String countryCode, final String phoneNum,
                  String serviceTokenType, boolean isRetry) {
        LogX.i("RegisterSetSecurityPhonePresenter", "Enter getPhoneAuthCode", true);
        // The request always uses common type "6" and the registering user name.
        executeGetAuthCode(phoneNum, countryCode, "6",
                registerData.mUserName, isRetry);

    }

    /**
     * get authentication code<br>
     * 
     */
    public final void executeGetAuthCode(final String phoneNum,
                                    final String countryCode, String commonType, String maccountName,
                                    final boolean allowRetry) {
        LogX.i("RegisterSetSecurityPhonePresenter", "Enter executeGetAuthCode", true);
        // Country code and number are joined with no separator, so "12" and "345" give "12345";
        // this is the request target and, on success, the stored security phone.
        final String fullPhoneNumber = countryCode + phoneNum;
        view.requestPhoneAuthCodeStart(phoneNum);
        view.showProgressDialog();
        GetAuthCode.RequestValues values = new GetAuthCode.RequestValues(fullPhoneNumber,
                "1", commonType,
                true, "4");
        // The use case gets the full number, the site ID from registerData and the fixed HNID app
        // ID, while the literal request flags travel in RequestValues.
        GetAuthCode getAuthCodeUseCase =
                new GetAuthCode(fullPhoneNumber, registerData.mSiteID, HnAccountConstants.HNID_APPID, maccountName);
        useCaseHandler.execute(getAuthCodeUseCase,
                values,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle p) {
                        // Progress updates are handed to CallbackDefaults.dispatchResult.
                        CallbackDefaults.dispatchResult(this, p);
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {

                        LogX.i("RegisterSetSecurityPhonePresenter", "executeGetAuthCode onSuccess", true);
                        // On success the progress dialog is closed before the verify screen opens.
                        getView(RegisterSetSecurityPhonePresenter.this).dismissProgressDialog();
                        // The code shown comes from supportCountryList at the index chosen by
                        // checkTelCode, not from the countryCode argument.
                        String telCode = supportCountryList.get(selectedCountryIndex).getmTelCode();
                        registerData.setSecurityPhone(countryCode + phoneNum);
                        getView(RegisterSetSecurityPhonePresenter.this).startPhoneVerifyCode(telCode, phoneNum);
                        // Success is reported to analytics with code 0 in the view's analytics
                        // map.
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_SECPHONE_GET_AUTH_CODE_SUCCESS",
                                registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),registerData.mReqeustTokenType), true,
                                getView(RegisterSetSecurityPhonePresenter.this).getHiAnalyticsMap(0));
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i("RegisterSetSecurityPhonePresenter", "executeGetAuthCode onError", true);
                        // A null bundle ends the callback with no view update.
                        if (null == bundle) {
                            return;
                        }

                        boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                        ErrorStatus errorStatus = bundle.getParcelable("requestError");
                        // get authcode refuse
                        if (isRequestSuccess && (errorStatus != null)) {
                            int errorCode = errorStatus.getErrorCode();
                            if (ErrorStatusCodes.isAnyCode70008800Set(errorCode)
                                    || ErrorStatusCodes.isCode70002080(errorCode)) {
                                baseView.showAuthCodeRefuseDialog(bundle, errorCode);
                                return;
                            }
                            // get authcode refuse change login account
                            else if (ErrorStatusCodes.isCode70002082(errorCode) && allowRetry) {
                                baseView.showAuthCodeRefuseChangeDlg(bundle, errorCode);
                                return;
                            }
                            // User has already bound phone and email
                            else if (70002082 == errorStatus.getErrorCode() && !allowRetry) {
                                handleAccountAlreadyBound(errorStatus.getErrorReason(), maccountName);
                                return;
                            }
                            else if(70008806 == errorStatus.getErrorCode()){
                                baseView.showBehaviorVarifyFail();
                                return;
                            }
                        }

                        // Failures not handled above are reported to analytics with their error
                        // code when a status exists, then passed to handleAuthCodeResult as
                        // unsuccessful.
                        if(null != errorStatus) {
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_SECPHONE_GET_AUTH_CODE_FAIL", registerData.mTransID,
                                    AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(),registerData.mReqeustTokenType), true,
                                    getView(RegisterSetSecurityPhonePresenter.this).getHiAnalyticsMap(errorStatus.getErrorCode()));
                        }
                        //show error info dialog
                        getView(RegisterSetSecurityPhonePresenter.this).handleAuthCodeResult(bundle, false);
                    }
                });
    }
}
