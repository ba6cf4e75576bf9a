/*
 * Presents the email step of account registration: checkEmailRisk sends the email with values from
 * registerData through the UseCaseHandler and maps the returned risk flags onto view calls, and
 * requestAuthCode asks for a verification code and reports back through a ResultCallback10. The
 * lifecycle overrides only log. Results arrive in anonymous callbacks that reach the view and
 * registerData through the enclosing instance, so both must still be set when a use case
 * completes.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.AnaHelper;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.HiAnalyticsUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.ChkEmailRegisterRiskUseCase;
import com.hihonor.hnid20.usecase.GetAuthCode;

public class RegisterSetEmailPresenter extends AccountBaseUseCase {
    public VerifyCodeView3 view;

    public UseCaseHandler useCaseHandler;

    public RegisterData registerData;

    /**
     * The base class is given null; registerData may be null, in which case checkEmailRisk does
     * nothing.
     */
    public RegisterSetEmailPresenter(UseCaseHandler useCaseHandler, VerifyCodeView3 view, RegisterData registerData) {
        super(null);
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        this.registerData = registerData;
    }

    @Override
    public void init(Intent intent) {
        LogX.i("RegisterSetEmailPresent", "init email", true);
    }

    @Override
    public void resume() {
        LogX.i("RegisterSetEmailPresent", "resume email", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i("RegisterSetEmailPresent", "onActivityResult email", true);
    }

    public void checkEmailRisk(final String email) {
        // Without registerData no request is sent and no progress dialog appears.
        if (this.registerData == null) {
            return;
        }
        // Only some outcomes below call dismissProgressDialog; the overseas no-risk and force-bind
        // paths change the captcha instead, and a failure that shows the request-failed dialog
        // does not dismiss it either.
        this.view.showProgressDialog();
        ChkEmailRegisterRiskUseCase.RequestValues requestValues = new ChkEmailRegisterRiskUseCase.RequestValues("1", email, this.registerData.mSiteID, this.registerData.mChannelId, this.registerData.mReqeustTokenType, this.registerData.mISOCountrycode, this.registerData.mClientId);
        this.useCaseHandler.execute(new ChkEmailRegisterRiskUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                String riskInfo = resultBundle.getString("riskFlag");
                LogX.i("RegisterSetEmailPresent", "checkRefisterRisk onSuccess ,onSuccess", true);
                // riskFlag is treated as a string of per-position '1' flags and is examined only
                // when at least 11 characters long, since position 10 is read.
                if (!TextUtils.isEmpty(riskInfo) && riskInfo.length() >= 11) {
                    // Positions are tested in the order 1, then 2, then 0 with 10, then 0 alone,
                    // and only the first matching branch runs. Example: "10000000001" skips
                    // positions 1 and 2 and hits the block-list branch, while "10000000000"
                    // reaches the refuse branch.
                    if (riskInfo.charAt(1) == '1') {
                        LogX.i("RegisterSetEmailPresent", "checkEmailRefisterRisk onSuccess account exist", true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_EXIST", RegisterSetEmailPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RegisterSetEmailPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                        // For an overseas registration an existing account is an error; otherwise,
                        // if the email matches the view's account name, only the verification code
                        // is cleared. When neither holds, control leaves the flag checks and runs
                        // the no-risk handling at the end.
                        if (RegisterSetEmailPresenter.this.registerData != null && RegisterSetEmailPresenter.this.registerData.isRegisteredOverseas()) {
                            RegisterSetEmailPresenter.this.view.dismissProgressDialog();
                            RegisterSetEmailPresenter.this.view.showEmailExistError();
                            return;
                        } else if (!TextUtils.isEmpty(email) && email.equals(RegisterSetEmailPresenter.this.view.getAccountName())) {
                            RegisterSetEmailPresenter.this.view.dismissProgressDialog();
                            RegisterSetEmailPresenter.this.view.clearVerifyCode();
                            return;
                        }
                    } else if (riskInfo.charAt(2) == '1') {
                        LogX.i("RegisterSetEmailPresent", "checkEmailRefisterRisk onSuccess force bind account", true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_BIND_SET_PHONE", RegisterSetEmailPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RegisterSetEmailPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                        // Overseas builds reveal the captcha; other builds dismiss the progress
                        // dialog and enable login.
                        if (Features.isOverSeaVersion()) {
                            RegisterSetEmailPresenter.this.view.setCaptchaVisible(true);
                        } else {
                            RegisterSetEmailPresenter.this.view.dismissProgressDialog();
                            RegisterSetEmailPresenter.this.view.setLoginEnabled(true);
                        }
                        return;
                    } else if (riskInfo.charAt(0) == '1' && riskInfo.charAt(10) == '1') {
                        LogX.i("RegisterSetEmailPresent", "checkEmailRefisterRisk onSuccess block list", true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_BLACK", RegisterSetEmailPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RegisterSetEmailPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                        RegisterSetEmailPresenter.this.view.dismissProgressDialog();
                        RegisterSetEmailPresenter.this.view.finishView();
                        return;
                    } else if (riskInfo.charAt(0) == '1') {
                        LogX.i("RegisterSetEmailPresent", "checkEmailRefisterRisk onSuccess refuse", true);
                        HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_REFUSE", RegisterSetEmailPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RegisterSetEmailPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                        RegisterSetEmailPresenter.this.view.dismissProgressDialog();
                        RegisterSetEmailPresenter.this.view.dismissDialog();
                        return;
                    }
                }
                // Reached for an empty, short or all-clear flag, or for the existing-account case
                // that matched neither sub-case.
                if (Features.isOverSeaVersion()) {
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_SUCCESS", RegisterSetEmailPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RegisterSetEmailPresenter.this.registerData.mReqeustTokenType), new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                    RegisterSetEmailPresenter.this.view.setCaptchaVisible(false);
                    return;
                }
                RegisterSetEmailPresenter.this.view.dismissProgressDialog();
                // Non-overseas builds dismiss progress and disable login, the reverse of the
                // force-bind branch.
                RegisterSetEmailPresenter.this.view.setLoginEnabled(false);
            }

            @Override
            public void onError(Bundle errorBundle) {
                LogX.i("RegisterSetEmailPresent", "checkRefisterRisk error", true);
                // A missing status skips the event report and goes straight to the failure dialog.
                ErrorStatus errorStatus = (ErrorStatus) errorBundle.getParcelable("requestError");
                if (errorStatus != null) {
                    int errorCode = errorStatus.getErrorCode();
                    HiAnalyticsUtil.getInstance().onEventReport("HNID_REGISTER_EMAIL_CHECK_RISK_FAIL", RegisterSetEmailPresenter.this.registerData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), RegisterSetEmailPresenter.this.registerData.mReqeustTokenType), true, new String[]{RegisterSetEmailPresenter.class.getSimpleName(), String.valueOf(errorCode)});
                    // This one code closes both dialogs without the failure dialog; any other code
                    // shows it with the full error bundle.
                    if (70008800 == errorCode) {
                        RegisterSetEmailPresenter.this.view.dismissProgressDialog();
                        RegisterSetEmailPresenter.this.view.dismissDialog();
                        return;
                    }
                }
                RegisterSetEmailPresenter.this.view.showRequestFailedDialog(errorBundle);
            }
        });
    }

    /**
     * Unlike checkEmailRisk this shows no progress dialog and needs no registerData; account goes
     * into the request values, while type, siteId and reqClientType configure the GetAuthCode use
     * case.
     */
    public void requestAuthCode(String account, int type, String siteId, String reqClientType, final ResultCallback10 callback) {
        LogX.i("RegisterSetEmailPresent", "getAuthCode ==", true);
        GetAuthCode.RequestValues requestValues = new GetAuthCode.RequestValues("", account, "1", "1", true);
        this.useCaseHandler.execute(new GetAuthCode("", type, siteId, "", reqClientType), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle resultBundle) {
                LogX.i("RegisterSetEmailPresent", "GetAuthCode onSuccess.", true);
                // A null callback drops the outcome; success passes no data, while errors hand the
                // whole error bundle to onResult.
                if (callback != null) {
                    callback.success();
                }
            }

            @Override
            public void onError(Bundle errorBundle) {
                LogX.i("RegisterSetEmailPresent", "GetAuthCode onError.", true);
                if (callback != null) {
                    callback.onResult(errorBundle);
                }
            }
        });
    }
}
