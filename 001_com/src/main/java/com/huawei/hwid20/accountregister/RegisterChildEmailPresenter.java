/*
 * Drives the email step of child-account registration: it checks the entered address for
 * registration risk, requests an email verification code, and verifies the code the user typed
 * before moving to the next screen. checkEmailRegisterRisk runs first and, unless the result
 * blocks registration, calls getVerifyCode itself. checkEmailAndVerifyCodeMath then passes the
 * isRiskFlag set during that check into view.goNextActivity. Every request goes through the shared
 * UseCaseHandler and reports back only through the view, with ids taken from the RegisterData
 * given at construction.
 */
package com.huawei.hwid20.accountregister;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.R;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.ChkEmailRegisterRiskUseCase;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.RegisterCheckAuthCodeUseCase;

/**
 * RegisterChildEmailContract.Presenter的实现类
 *
 */
public class RegisterChildEmailPresenter implements RegisterChildEmailContract.Presenter
{
    private static final String TAG = "RegisterChildEmailPresenter";

    /**
     * Passed as the second argument of GetAuthCode.RequestValues for every code request made here.
     */
    private static final String AUTH_EMAIL_TYPE = "1";

    /**
     * Passed as the user id argument when constructing GetAuthCode.
     */
    private static final String EMPTY_USER_ID = "";

    public static final String EMPTY_USER_ACCOUNT = "";

    /**
     * Used to resolve string resources, to build the next intent, and to check isFinishing before
     * the code-check error path touches the view.
     */
    private Base20Activity mContext;

    private UseCaseHandler useCaseHandler;

    private RegisterChildEmailContract.View view;

    /**
     * Supplies the site, channel, token type, country, client and transaction ids to requests and
     * analytics events; checkEmailRegisterRisk does nothing when it is null.
     */
    private RegisterData mRegisterData;

    /**
     * Set only on the forced-bind branch of the risk check and cleared when a new risk check
     * starts. It reaches the next screen through goNextActivity
     * after the code verifies.
     */
    private boolean isRiskFlag = false;

    public RegisterChildEmailPresenter(UseCaseHandler useCaseHandler, RegisterChildEmailContract.View view,
            Base20Activity context, RegisterData registerData)
    {
        this.useCaseHandler = useCaseHandler;
        this.view = view;
        this.mContext = context;
        this.mRegisterData = registerData;
    }

    @Override
    public void getVerifyCode(final String emailAddress)
    {
        // Updates the retrieve button's delay state before the request is sent; if the request
        // fails, onError resets it through cancelGetEmailCodeTimeAndResetView.
        view.updateDelayedTimeWithRetrieveBtn();
        //获取邮箱验证码
        GetAuthCode.RequestValues requestValues = new GetAuthCode.RequestValues(emailAddress, AUTH_EMAIL_TYPE, "5", true);
        // The same address goes both into the use case constructor, together with the site id from
        // RegisterData, and into the request values.
        useCaseHandler.execute(new GetAuthCode(EMPTY_USER_ID, mRegisterData.mSiteID, "3", emailAddress),
                requestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle result)
            {
                LogX.i(TAG, "getVerifyCode onSuccess", true);
                view.cleanErrorTip();
                view.dismissProgressDialog();
                view.showGetEmailAuthCodeSuccessToast(emailAddress);
            }

            @Override
            public void onError(Bundle errResult)
            {
                // A null error bundle returns at once, so in that case neither the progress dialog
                // nor the countdown is reset.
                if (null == errResult)
                {
                    return;
                }
                LogX.i(TAG, "getVerifyCode onError", true);
                view.dismissProgressDialog();
                view.cancelGetEmailCodeTimeAndResetView();
                view.showGetAuthCodeFailedDialog(errResult, true);
            }
        });
    }

    /**
     * Sends the address, the typed code and the site id to be checked; on success it moves on
     * through view.goNextActivity with isRiskFlag as last set by checkEmailRegisterRisk.
     */
    @Override
    public void checkEmailAndVerifyCodeMath(final String emailAddress, final String emailVerifyCode)
    {
        LogX.i(TAG, "checkEmailAuthCode", true);
        useCaseHandler.execute(new RegisterCheckAuthCodeUseCase(),
                new RegisterCheckAuthCodeUseCase.RequestValues(emailAddress, emailVerifyCode, mRegisterData.mSiteID), new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle result)
            {
                LogX.i(TAG, "checkAuthCodeBackground onSuccess", true);
                view.goNextActivity(emailAddress, emailVerifyCode, isRiskFlag);
            }

            @Override
            public void onError(Bundle errResult)
            {
                // If the activity is gone or finishing, the error is dropped and no view method is
                // called.
                if (mContext != null && !mContext.isFinishing())
                {
                    LogX.i(TAG, "checkAuthCodeBackground onError", true);
                    boolean isRequestSuccess = errResult.getBoolean("isRequestSuccess", false);
                    // An inline field error is shown only when the request reached the server and
                    // returned an ErrorStatus with one of the listed codes. Every other case,
                    // including isRequestSuccess false or a missing status, falls through to the
                    // generic request-failed dialog. For example, code 70002058 sets the locked
                    // message, while 70002040 shows the dialog.
                    if (isRequestSuccess)
                    {
                        ErrorStatus errorStatus = errResult.getParcelable("requestError");
                        if (errorStatus != null)
                        {
                            //验证码校验失败
                            if (70002039 == errorStatus.getErrorCode() || 70001201 == errorStatus.getErrorCode() || 70002003 == errorStatus.getErrorCode()
                                    || 70002057 == errorStatus.getErrorCode())
                            {
                                view.setVerifyEmailCodeError(mContext.getString(R.string.CS_incorrect_verificode));
                                return;
                            }
                            //该邮箱的验证页面已被锁定
                            else if (70002058 == errorStatus.getErrorCode())
                            {
                                view.setVerifyEmailCodeError(mContext.getString(R.string.CS_pwd_disable_show_msg));
                                return;
                            }
                        }
                    }

                    view.showRequestFailedDialog(errResult);
                }
            }
        });
    }

    /**
     * Only builds an explicit intent for RegisterSetPwdActivity that carries the given extras; the
     * caller must start it.
     */
    @Override
    public Intent jumpToSetPasswordActivity(Bundle data)
    {
        Intent intent = new Intent();
        intent.putExtras(data);
        intent.setClassName(mContext,
                "com.huawei.hwid20.accountregister.RegisterSetPwdActivity");
        return intent;
    }

    @Override
    public void checkEmailRegisterRisk(final String registerUserName)
    {
        // Without RegisterData there are no request parameters, so the check is skipped silently
        // and no code is sent.
        if (mRegisterData == null)
        {
            return;
        }

        // Reset before each check so that a force-bind result for an earlier address does not
        // carry over to this one.
        isRiskFlag = false;
        view.showProgressDialog();
        ChkEmailRegisterRiskUseCase.RequestValues requestValues =
                new ChkEmailRegisterRiskUseCase.RequestValues("1", registerUserName, mRegisterData.mSiteID,
                        mRegisterData.mChannelId, mRegisterData.mReqeustTokenType, mRegisterData.mISOCountrycode, mRegisterData.mClientId);
        useCaseHandler.execute(new ChkEmailRegisterRiskUseCase(), requestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle result)
            {
                // The dialog is dismissed before any branch, so every success outcome clears it,
                // including those that stop early.
                view.dismissProgressDialog();
                String riskFlag = result.getString("riskFlag");
                LogX.i(TAG, "checkRefisterRisk onSuccess ,onSuccess", true);

                // riskFlag is read as a string of at least 11 positional characters; empty,
                // missing or shorter values skip all risk handling and take the normal path below.
                // Position 1 is tested first. Only when it is not '1' are position 2, then
                // positions 0 and 10 together, then position 0 alone considered.
                if (!TextUtils.isEmpty(riskFlag) && riskFlag.length() >= 11)
                {
                    if (riskFlag.charAt(1) == '1')
                    {
                        LogX.i(TAG, "checkEmailRefisterRisk onSuccess account exist", true);

                        // 设备风险,账号存在时,上报的埋点
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_EMAIL_CHECK_RISK_EXIST", mRegisterData.mTransID,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType),
                                new String[]{RegisterSetEmailPresenter.class.getSimpleName()});

                        // The account-exists error is shown only if the checked name still matches
                        // the field; if the input has changed since, execution falls through to
                        // the normal path and a code is sent. Example: "01000000000" with an
                        // unchanged field calls setEditError and stops.
                        if (!TextUtils.isEmpty(registerUserName) && registerUserName.equals(view.getInputUserName()))
                        {
                            view.setEditError();
                            return;
                        }
                    }
                    else
                    {
                        //强制绑号
                        if (riskFlag.charAt(2) == '1')
                        {
                            isRiskFlag = true;
                            LogX.i(TAG, "checkEmailRefisterRisk onSuccess force bind account", true);

                            HiAnalyticsUtil.getInstance()
                                    .onEventReport("HWID_REGISTER_EMAIL_CHECK_RISK_BIND_SET_PHONE", mRegisterData.mTransID,
                                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType),
                                            new String[]{RegisterSetEmailPresenter.class.getSimpleName()});

                            // startCountDown comes before getVerifyCode, which then updates the
                            // retrieve button's delay state.
                            view.startCountDown();
                            getVerifyCode(registerUserName);
                            return;
                        }
                        //屏蔽错误提示
                        else if (riskFlag.charAt(0) == '1' && riskFlag.charAt(10) == '1')
                        {
                            LogX.i(TAG, "checkEmailRefisterRisk onSuccess block list", true);

                            HiAnalyticsUtil.getInstance()
                                    .onEventReport("HWID_REGISTER_EMAIL_CHECK_RISK_BLACK", mRegisterData.mTransID,
                                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType),
                                            new String[]{RegisterSetEmailPresenter.class.getSimpleName()});

                            view.setValidEmailEditError();
                            return;
                        }
                        //拒绝
                        else if (riskFlag.charAt(0) == '1')
                        {
                            LogX.i(TAG, "checkEmailRefisterRisk onSuccess refuse", true);

                            HiAnalyticsUtil.getInstance()
                                    .onEventReport("HWID_REGISTER_EMAIL_CHECK_RISK_REFUSE", mRegisterData.mTransID,
                                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType),
                                            new String[]{RegisterSetEmailPresenter.class.getSimpleName()});

                            view.showRiskRefuseDialog();

                            return;
                        }
                    }
                }

                // Normal path, reached for a short or empty riskFlag, for a flag with none of the
                // tested positions set, or for an account-exists flag whose name no longer matches
                // the field.
                view.startCountDown();
                HiAnalyticsUtil.getInstance()
                        .onEventReport("HWID_REGISTER_EMAIL_CHECK_RISK_SUCCESS", mRegisterData.mTransID,
                                AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType),
                                new String[]{RegisterSetEmailPresenter.class.getSimpleName()});
                getVerifyCode(registerUserName);
            }

            @Override
            public void onError(Bundle errResult)
            {
                LogX.i(TAG, "checkRefisterRisk error", true);

                // This path dismisses the progress dialog for every error.
                ErrorStatus errorStatus = errResult.getParcelable("requestError");
                if (errorStatus != null)
                {
                    int errorCode = errorStatus.getErrorCode();

                    HiAnalyticsUtil.getInstance().onEventReport(
                            "HWID_REGISTER_EMAIL_CHECK_RISK_FAIL", mRegisterData.mTransID,
                            AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType), true,
                            new String[]{RegisterSetEmailPresenter.class.getSimpleName(), errorCode + ""});
                    // 校验接口返回用户设备被锁，不允许注册
                    if (70008800 == errorCode)
                    {
                        view.dismissProgressDialog();
                        view.showRiskRefuseDialog();
                        return;
                    }
                }

                view.dismissProgressDialog();
                view.showRequestFailedDialog(errResult);
            }
        });
    }
}
