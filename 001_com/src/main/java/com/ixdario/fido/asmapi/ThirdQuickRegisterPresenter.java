/*
 * Drives a quick account registration screen: it holds the RegisterData and a view callback, runs
 * use cases through the inherited mUseCaseHandler, and turns each outcome into calls on the view.
 * init should run first so that the launching intent's extras are kept, because those extras
 * travel with the registration request and with the cancel navigation. onPhoneNumberChanged runs a
 * risk check and maps the returned flag string to a view state. onRegisterResult filters the
 * site's agreement IDs and submits the account. onAgreementChanged fetches the server date for the
 * view and falls back to the device clock.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.model.http.HttpRequest;
import com.hihonor.hnid.common.model.http.RequestAgent;
import com.hihonor.hnid.common.model.http.RequestTask;
import com.hihonor.hnid.common.model.http.request.GetResourceRequest;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.accountregister.ThirdQuickRegisterActivity;
import com.hihonor.hnid20.usecase.ChkEmailRegisterRiskUseCase;
import com.hihonor.hnid20.usecase.RegisterAccountCase;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ThirdQuickRegisterPresenter extends RegisterCallbackBase {
    public final Context context;
    /**
     * Built from the same RegisterData in the constructor; only onRegisterCancel uses it, to
     * restart registration.
     */
    public RegisterAccountEngine navigator;
    /**
     * Extras of the intent given to init. They stay null until init stores them, or if the intent
     * had none; onRegisterResult then sends null, while onRegisterCancel creates an empty Bundle.
     */
    public Bundle intentExtras;
    public final RegisterData registerData;
    public SiteViewCallback view;
    /**
     * Receives only the date from applyCalendarDate; the constructor sets it to the same object as
     * view.
     */
    public SiteViewCallback dateView;

    public ThirdQuickRegisterPresenter(Context context, UseCaseHandler useCaseHandler, RegisterData registerData, RegisterAccountView registerView, SiteViewCallback view) {
        // No callback reaches the superclass; the handler goes straight into the inherited field,
        // and the engine is wired to the separate registerView.
        super(null);
        this.mUseCaseHandler = useCaseHandler;
        this.registerData = registerData;
        this.view = view;
        this.context = context;
        this.dateView = view;
        this.navigator = new RegisterAccountEngine(registerData);
        this.navigator.setView(registerView);
    }

    @Override
    public void init(Intent intent) {
        LogX.i("ThirdQuickRegisterPresent", "init pwd pre", true);
        // Stores the extras only when both the intent and registerData exist; otherwise the view
        // is told to exit with code 0 and no data.
        if (intent != null && this.registerData != null) {
            this.intentExtras = intent.getExtras();
        } else {
            this.view.exit(0, null);
        }

    }

    @Override
    public void resume() {
        LogX.i("ThirdQuickRegisterPresent", "resume pwd pre", true);
    }

    @Override
    public String getRegisterExtra(Intent intent) {
        // A null intent gives an empty string, and a missing topActivity extra gives null.
        return intent == null ? "" : intent.getStringExtra("topActivity");
    }

    /**
     * Shows progress, prunes the agreement IDs and submits every registration field in one
     * RegisterAccountCase request. On success the view saves state with the data attached; on
     * error it restores state from the error bundle.
     */
    @Override
    public void onRegisterResult(RegisterData registerData, int userType, String userInfoPersonName, String userInfoPersonSex, boolean disAgreeCDP) {
        if (this.view != null) {
            this.view.showProgressDialog();
        }

        LogX.i("ThirdQuickRegisterPresent", "execute registerAccount", true);
        String[] siteAgreeIDs = null;
        // IDs come from the country and site in registerData. "7" and "13" are always dropped, and
        // "10" only for child-manager registrations, so [1, 7, 10, 13] becomes [1] from the
        // children manager and [1, 10] otherwise. remove drops only the first match, so a repeated
        // ID would stay.
        ArrayList Ids = SiteCountryDataManager.getInstance().getAgreementIds(registerData.mISOCountrycode, registerData.mSiteID);
        if (Ids.contains("10") && registerData.isFromChildrenMgr()) {
            Ids.remove("10");
        }

        if (Ids.contains("7")) {
            Ids.remove("7");
        }

        if (Ids.contains("13")) {
            Ids.remove("13");
        }

        siteAgreeIDs = (String[])Ids.toArray(new String[Ids.size()]);
        LogX.i("ThirdQuickRegisterPresent", "registerAccount start exe RegisterAccountCase", true);
        // Arguments are positional; intentExtras may be null here, and the last argument is the
        // fixed string "0".
        RegisterAccountCase.RequestValues requestValues = new RegisterAccountCase.RequestValues(siteAgreeIDs, registerData.mSiteID, registerData.mISOCountrycode, registerData.mPwd, registerData.mReqeustTokenType, registerData.mUserName, registerData.mStartActitityWay, userType, userInfoPersonName, userInfoPersonSex, registerData.mBirthday, registerData.mNickname, registerData.mGuardianAccount, registerData.mGuardianpwd, registerData.mPhoneAuthCode, registerData.mThiredaccountType, registerData.mThirdopenid, registerData.mThirdAccountToken, registerData.mAccessTokenSecret, this.intentExtras, disAgreeCDP, registerData.mClientId, registerData.mChannelId, registerData.mFirstName, registerData.mLastName, registerData.mFlag, registerData.mSmsCodeType, registerData.mRegisterSourceApp, registerData.mGuardianAgrVers, registerData.mGuardianTokenType, registerData.mGuardianUserid, "0");
        this.mUseCaseHandler.execute(new RegisterAccountCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i("ThirdQuickRegisterPresent", "registerAccount success.", true);
                ThirdQuickRegisterPresenter.this.view.dismissProgressDialog();
                // The use case's bundle is extended with the submitted RegisterData under
                // REGISTER_DATA before the view saves it.
                bundle.putParcelable("REGISTER_DATA", registerData);
                ThirdQuickRegisterPresenter.this.view.saveState(bundle);
            }

            @Override
            public void onError(Bundle errorData) {
                LogX.i("ThirdQuickRegisterPresent", "registerAccount error.", true);
                ThirdQuickRegisterPresenter.this.view.dismissProgressDialog();
                ThirdQuickRegisterPresenter.this.view.restoreState(errorData);
            }

            @Override
            public void onProcess(Bundle statusData) {
                // Intermediate status bundles go to CallbackDefaults together with this callback.
                CallbackDefaults.dispatchResult(this, statusData);
            }
        });
    }

    @Override
    public void onRegisterCancel() {
        // A bundle is created when init stored none, so the activity name can always be added
        // before the engine restarts registration.
        if (this.intentExtras == null) {
            this.intentExtras = new Bundle();
        }

        this.intentExtras.putString("Activity", ThirdQuickRegisterActivity.class.getSimpleName());
        this.navigator.startRegister(this.intentExtras, -1, "", "", false, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("ThirdQuickRegisterPresent", "onActivityResult", true);
    }

    @Override
    public void onPhoneNumberChanged(String phoneNumber) {
        // Without registerData nothing happens, not even the progress dialog.
        if (this.registerData != null) {
            this.view.showProgressDialog();
            // The check runs with type "1" and the number, plus site, channel, token type, country
            // and client ID from registerData.
            ChkEmailRegisterRiskUseCase.RequestValues requestValues = new ChkEmailRegisterRiskUseCase.RequestValues("1", phoneNumber, this.registerData.mSiteID, this.registerData.mChannelId, this.registerData.mReqeustTokenType, this.registerData.mISOCountrycode, this.registerData.mClientId);
            this.mUseCaseHandler.execute(new ChkEmailRegisterRiskUseCase(), requestValues, new UseCase.UseCaseCallback() {
                @Override
                public void onSuccess(Bundle bundle) {
                    String riskFlag = bundle.getString("riskFlag");
                    LogX.i("ThirdQuickRegisterPresent", "checkRefisterRisk onSuccess ,onSuccess", true);
                    // riskFlag holds '0'/'1' flags that are checked by position
                    if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 11) {
                        if (riskFlag.charAt(1) == '1') {
                            LogX.i("ThirdQuickRegisterPresent", "checkEmailRefisterRisk onSuccess account exist", true);
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_EXIST", ThirdQuickRegisterPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), ThirdQuickRegisterPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                            // Only overseas registrations stop here. Otherwise control falls
                            // through to the check below, so "01100000000" still ends in
                            // setLoading(true) and "01000000000" in the success path.
                            if (ThirdQuickRegisterPresenter.this.registerData != null && ThirdQuickRegisterPresenter.this.registerData.isRegisteredOverseas()) {
                                ThirdQuickRegisterPresenter.this.view.dismissProgressDialog();
                                ThirdQuickRegisterPresenter.this.view.dismissDialog();
                                return;
                            }
                        } else if (riskFlag.charAt(2) == '1') {
                            LogX.i("ThirdQuickRegisterPresent", "checkEmailRefisterRisk onSuccess force bind account", true);
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_BIND_SET_PHONE", ThirdQuickRegisterPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), ThirdQuickRegisterPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                            ThirdQuickRegisterPresenter.this.view.setLoading(true);
                            return;
                        } else if (riskFlag.charAt(0) == '1' && riskFlag.charAt(10) == '1') {
                            LogX.i("ThirdQuickRegisterPresent", "checkEmailRefisterRisk onSuccess block list", true);
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_BLACK", ThirdQuickRegisterPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), ThirdQuickRegisterPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                            ThirdQuickRegisterPresenter.this.view.dismissProgressDialog();
                            ThirdQuickRegisterPresenter.this.view.hideLoading();
                            return;
                        } else if (riskFlag.charAt(0) == '1') {
                            LogX.i("ThirdQuickRegisterPresent", "checkEmailRefisterRisk onSuccess refuse", true);
                            HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_REFUSE", ThirdQuickRegisterPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), ThirdQuickRegisterPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                            ThirdQuickRegisterPresenter.this.view.dismissProgressDialog();
                            ThirdQuickRegisterPresenter.this.view.refresh();
                            return;
                        }
                    }
                    // Catches position 2 for strings of 3 to 10 characters and for the
                    // fall-through above; for example, "001" reaches setLoading(true).
                    if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 3 && riskFlag.charAt(2) == '1') {
                        LogX.i("ThirdQuickRegisterPresent", "checkEmailRefisterRisk onSuccess force bind account", true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_BIND_SET_PHONE", ThirdQuickRegisterPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), ThirdQuickRegisterPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                        ThirdQuickRegisterPresenter.this.view.setLoading(true);
                        return;
                    }
                    // Reached for a null or empty riskFlag, and for strings with none of the
                    // handled positions set.
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_SUCCESS", ThirdQuickRegisterPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), ThirdQuickRegisterPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                    ThirdQuickRegisterPresenter.this.view.setLoading(false);

                }

                @Override
                public void onError(Bundle errorData) {
                    LogX.i("ThirdQuickRegisterPresent", "checkRefisterRisk error", true);
                    // Progress is dismissed before the error is inspected. A missing ErrorStatus
                    // skips the report and goes straight to the failure dialog.
                    ErrorStatus errorStatus = (ErrorStatus)errorData.getParcelable("requestError");
                    ThirdQuickRegisterPresenter.this.view.dismissProgressDialog();
                    if (errorStatus != null) {
                        int errorcode = errorStatus.getErrorCode();
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_FAIL", ThirdQuickRegisterPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), ThirdQuickRegisterPresenter.this.registerData.mReqeustTokenType), true, new String[]{RegisterSetEmailPresenter.class.getSimpleName(), "" + errorcode});
                        // This one error code refreshes the view instead of showing the failure
                        // dialog.
                        if (70008800 == errorcode) {
                            ThirdQuickRegisterPresenter.this.view.refresh();
                            return;
                        }
                    }
                    ThirdQuickRegisterPresenter.this.view.showRequestFailedDialog(errorData);
                }

                @Override
                public void onProcess(Bundle statusData) {
                    CallbackDefaults.dispatchResult(this, statusData);
                }
            });
        }
    }

    /**
     * Passes disagreeCDP through unchanged. It queues a CloudTime resource request for the view's
     * site and hands the resulting calendar to applyCalendarDate exactly once per outcome. A null
     * bundle, an unparsable date and a failed request all fall back to the device clock.
     */
    @Override
    public void onAgreementChanged(final boolean disagreeCDP) {
        LogX.i("ThirdQuickRegisterPresent", "getServiceDate", true);
        HttpRequest request = new GetResourceRequest(this.context, "CloudTime", null);
        request.setGlobalSiteId(this.view.getSiteId());
        RequestAgent.get(this.context).addTask((new RequestTask.Builder(this.context, request, new RequestCallback(this.context) {
            @Override
            public void onSuccess(Bundle resultData) {
                LogX.i("ThirdQuickRegisterPresent", "onSuccess", true);
                if (resultData == null) {
                    LogX.i("ThirdQuickRegisterPresent", "bundle is null, use local time", true);
                    Calendar calendar = BaseUtil.getCalendarNow();
                    ThirdQuickRegisterPresenter.this.applyCalendarDate(calendar, disagreeCDP);
                } else {
                    String result = resultData.getString("ResourceContent");
                    // The ResourceContent string is parsed by BaseUtil.stringToDate, and a null
                    // result is treated as unusable.
                    Date date = BaseUtil.stringToDate(result);
                    if (date != null) {
                        LogX.i("ThirdQuickRegisterPresent", "date is not null", true);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        ThirdQuickRegisterPresenter.this.applyCalendarDate(calendar, disagreeCDP);
                    } else {
                        LogX.i("ThirdQuickRegisterPresent", "date is null, use local time", true);
                        Calendar calendar = BaseUtil.getCalendarNow();
                        ThirdQuickRegisterPresenter.this.applyCalendarDate(calendar, disagreeCDP);
                    }
                }

            }

            @Override
            public void onFail(Bundle errData) {
                LogX.i("ThirdQuickRegisterPresent", "getServiceDate onFail", true);
                Calendar calendar = BaseUtil.getCalendarNow();
                ThirdQuickRegisterPresenter.this.applyCalendarDate(calendar, disagreeCDP);
            }
        })).build());
    }

    /**
     * Calendar.get(1), get(2) and get(5) are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from 0,
     * hence the +1, so index 2 is shown as 3. The numbers and the flag go to dateView.
     */
    public void applyCalendarDate(Calendar calendar, boolean checked) {
        LogX.i("ThirdQuickRegisterPresent", "getCalendarDateNow", true);
        int year = calendar.get(1);
        int month = calendar.get(2) + 1;
        int dayOfMonth = calendar.get(5);
        this.dateView.showMessage(year, month, dayOfMonth, checked);
    }

    /**
     * Static read access to the presenter's data and view for code outside the instance.
     */
    public static RegisterData getRegisterData(ThirdQuickRegisterPresenter presenter) {
        return presenter.registerData;
    }

    public static SiteViewCallback getView(ThirdQuickRegisterPresenter presenter) {
        return presenter.view;
    }
}
