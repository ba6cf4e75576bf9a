/*
 * Runs the steps that add, change or remove a phone number or email on an account: each step goes
 * to a use case through mUseCaseHandler, and each callback becomes calls on the view. The
 * constructor fixes the user name, site id and op type. Every later method reads these and the
 * shared AccountStepsData, which the use cases take as their request. checkAccountValidate leads
 * to getAuthCode, and checkAuthCodeRegister leads to setPhoneEmail. A successful setPhoneEmail
 * exits at once, chains a two-factor request, or fetches the server time to open a pending-change
 * screen. Known error codes map to specific dialogs, and any other failure falls back to a generic
 * request-failed dialog.
 */
package com.huawei.hwid20.accountsteps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.huawei.hwid.R;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserAccountInfo;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.account.UserLoginInfo;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.HttpStatusCodeUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid.core.utils.UHDUIUtil;
import com.huawei.hwid20.GetAccountEditIntent;
import com.huawei.hwid20.GetAccountProtectIntent;
import com.huawei.hwid20.usecase.CheckAccountValidateUseCase;
import com.huawei.hwid20.usecase.GetAuthCode;
import com.huawei.hwid20.usecase.GetCloudTime;
import com.huawei.hwid20.usecase.PhoneChkReRegisterUseCase;
import com.huawei.hwid20.usecase.RegisterGetAuthCodeUseCase;
import com.huawei.hwid20.usecase.accountsteps.AccountStepsData;
import com.huawei.hwid20.usecase.accountsteps.DelPhoneEmailCase;
import com.huawei.hwid20.usecase.accountsteps.SetPhoneEmailCase;
import com.huawei.hwid20.usecase.accountsteps.SetTwoFactorAuthCase;

import java.util.ArrayList;

/**
 * The hwAccount field read by getAuthCode and executeGetAuthCode comes from the base class, not
 * from this class.
 */
public class AccountStepsPresenter extends AccountStepsBasePresenter
{
    private static final int OPTYPE_ADD_SEC_ACCOUNT = 2;

    private static final int OPTYPE_CHANGE_ACCOUNT = 1;

    private static final int OPTYPE_CHANGE_SEC_ACCOUNT = 3;

    private static final int OPTYPE_OLD_SEC_RELEAE_NUMBER_CHANGE_ACCOUNT = 4;

    /**
     * onActivityResult does not forward an OK result that carries this request code.
     */
    private static final int REQ_CODE_FORGET_PASSWORD = 1020;

    private static final String TAG = "AccountStepsPresenter";

    /**
     * sendSetTwoFactorAuthRequest writes this value into the step data before the request goes
     * out.
     */
    private static final String DEVICE_SECURE_ON = "1";

    /**
     * Every callback reports through this view. When it is null the constructor stops at once, and
     * any later call would fail.
     */
    protected AccountStepsBaseView mBaseView;

    /**
     * Set only when the constructor gets a HwAccount, otherwise it stays null. GetAuthCode takes
     * it as its first argument.
     */
    protected String mUserName;

    /**
     * Taken from the account when one is given, otherwise from the step data. Several requests
     * send it as the site.
     */
    protected int mSiteId;

    /**
     * The GetAuthCode request flag is true only when this equals 2.
     */
    protected int mSenceId = 0;

    /**
     * Copied from the step data in the constructor. It picks the branch in setReqOpType,
     * handleSetPhoneEmailSuccess, dealStartDelayAccountActivity and setPhoneEmailResultIntent.
     */
    protected int mOpType = 0;

    /**
     * Left null when the constructor gets a null handler, so every execute call depends on a
     * handler being passed in.
     */
    protected UseCaseHandler mUseCaseHandler;

    protected AccountStepsData mAccountStepsData;

    /**
     * The view is checked first because the null-step-data path calls exit on it. With null step
     * data the view exits with RESULT_CANCELED, and only mBaseView is assigned.
     */
    public AccountStepsPresenter(HwAccount data, AccountStepsData accoujntStepsData, UseCaseHandler useCaseHandler,
            AccountStepsBaseView baseView, int opType)
    {
        super(data);
        mBaseView = baseView;
        if (mBaseView == null)
        {
            return;
        }
        mAccountStepsData = accoujntStepsData;
        if (mAccountStepsData == null)
        {
            mBaseView.exit(Activity.RESULT_CANCELED, null);
            return;
        }
        // With an account, the name and site come from it. Without one, only the site is set, from
        // the step data, and mUserName stays null.
        if (data != null)
        {
            mUserName = data.getAccountName();
            mSiteId = data.getSiteIdByAccount();
        }
        else
        {
            mSiteId = mAccountStepsData.getSiteId();
        }
        if (useCaseHandler != null)
        {
            mUseCaseHandler = useCaseHandler;
        }
        // Needs mAccountStepsData to be non-null, which the early return above ensures.
        setOpType();
    }

    private void setOpType()
    {
        mOpType = mAccountStepsData.getOpType();
    }

    @Override
    public void init(Intent intent)
    {
        // Hides the step indicator.
        mBaseView.setStepVisibility(View.GONE);
    }

    /**
     * Only op type 12 gives "6". Every other op type gives "3", so op type 15, for example, sends
     * "3".
     */
    private String getRequestType()
    {
        String requestType = "3";
        if (12 == mOpType)
        {
            requestType = "6";
        }
        return requestType;
    }

    /**
     * The caller must make sure hwAccount is non-null, because its account type goes into the
     * request. On success the view shows a toast for the target. On failure the bundle goes to
     * getAuthCodeFailed, which picks the dialog.
     */
    private void executeGetAuthCode(final String authName, final String authType, String authCode, String deviceId)
    {
        LogX.i(TAG, "executeGetAuthCode start.", true);

        // authType must be non-null. For types "2" and "6" the view is told that a phone code
        // request is starting, before the request is sent.
        if (authType.equals("2") || authType.equals("6"))
        {
            mBaseView.requestPhoneAuthCodeStart(authName);
        }
        GetAuthCode.RequestValues requestValues = new GetAuthCode.RequestValues(mAccountStepsData.getUserId(),
            authName, hwAccount.getAccountType(), authType, 2 == mSenceId);

        // The request type comes from getRequestType, and the deviceId parameter goes in as the
        // fourth constructor argument.
        mUseCaseHandler.execute(new GetAuthCode(mUserName, mSiteId, getRequestType(), deviceId, mAccountStepsData.getSiteDomain()),
            requestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle data)
            {
                LogX.i(TAG, "GetAuthCode onSuccess.", true);
                mBaseView.showGetAuthCodeSuccessToast(authName, AccountStepsUtil.isPhone(authType));
            }

            @Override
            public void onError(Bundle data)
            {
                LogX.i(TAG, "GetAuthCode onError.", true);
                getAuthCodeFailed(data, authType);
            }
        });
    }

    /**
     * Stops with only a log entry when hwAccount is null. The authCode value is passed on
     * unchanged.
     */
    public void getAuthCode(final String authName, final String authType, String authCode)
    {
        LogX.i(TAG, "getAuthCode ==", true);
        if (hwAccount == null)
        {
            LogX.e(TAG, "hwAccount is null.", true);
            return;
        }
        // Only logs, and the flow carries on either way.
        if (hwAccount.isAccountNameCompriseSymbol(mUserName))
        {
            LogX.i(TAG, "isAccountNameCompriseSymbol： accountName is comprise *", true);
        }

        // Prefers the full account string when it is not empty and falls back to mUserName. The
        // chosen value becomes the deviceId argument of executeGetAuthCode.
        String usrName = mUserName;
        String fullAccount = hwAccount.getFullUserAccount();
        if (!TextUtils.isEmpty(fullAccount))
        {
            usrName = fullAccount;
        }
        executeGetAuthCode(authName, authType, authCode, usrName);
    }

    /**
     * Works like executeGetAuthCode but uses the registration use case. It sends both mSiteId and
     * the siteId parameter, and two site domains: the parameter and the one from the step data.
     */
    public void executeGetSMSCodeV3(final String authName, final String userId, String phoneNumber, final String authType,
            String siteId, String siteDomain, String mnc)
    {
        LogX.i(TAG, "executeGetSMSCodeV3 start.", true);
        if (authType.equals("2") || authType.equals("6"))
        {
            mBaseView.requestPhoneAuthCodeStart(authName);
        }
        RegisterGetAuthCodeUseCase.RequestValues requestValues = new RegisterGetAuthCodeUseCase.RequestValues(userId, phoneNumber, mSiteId, true, siteId, siteDomain, mnc,
            mAccountStepsData.getSiteDomain());
        mUseCaseHandler.execute(new RegisterGetAuthCodeUseCase(), requestValues, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle data)
            {
                LogX.i(TAG, "RegisterGetAuthCodeUseCase onSuccess.", true);
                mBaseView.showGetAuthCodeSuccessToast(authName, AccountStepsUtil.isPhone(authType));
            }

            @Override
            public void onError(Bundle data)
            {
                LogX.i(TAG, "RegisterGetAuthCodeUseCase onError.", true);
                // Unlike executeGetAuthCode, this error path closes the progress dialog before the
                // failure is handled.
                mBaseView.dismissProgressDialog();
                getAuthCodeFailed(data, authType);
            }
        });
    }

    /**
     * A null bundle does nothing. Otherwise the view always gets getAuthCodeError first. Specific
     * handling needs three things: isRequestSuccess is true, a requestError is present, and
     * dealOnFailedNongeneric accepts it. Every other case ends in the generic failed-request
     * dialog.
     */
    private void getAuthCodeFailed(Bundle data, String authType)
    {
        if (data == null)
        {
            return;
        }
        mBaseView.getAuthCodeError(data);
        if (data.getBoolean("isRequestSuccess", false))
        {
            ErrorStatus result = data.getParcelable("requestError");
            if (result != null && HttpStatusCodeUtil.dealOnFailedNongeneric(result))
            {
                dealAuthCodeError(result, authType);
                return;
            }
        }
        mBaseView.showRequestFailedDialog(data);
    }

    /**
     * For example, 70009032 with a phone type shows showPhoneNumberInvalid. The same code with a
     * non-phone type falls to showErrorDialog(70009032, false).
     */
    private void dealAuthCodeError(ErrorStatus result, String authType)
    {
        int errorCode = result.getErrorCode();
        boolean isPhone = AccountStepsUtil.isPhone(authType);
        if (70002001 == errorCode || 70002030 == errorCode)
        {
            mBaseView.showAccountInputError(isPhone, false);
        }
        else if (70008804 == errorCode || 70001101 == errorCode)
        {
            mBaseView.showOverTimeDialog();
        }
        else if (70009032 == errorCode && isPhone)
        {
            mBaseView.showPhoneNumberInvalid();
        }
        else if (70002002 == errorCode && isPhone)
        {
            // When the view is not a SetPhoneNumberActivity, this code shows nothing.
            if (mBaseView instanceof SetPhoneNumberActivity)
            {
                ((SetPhoneNumberActivity)mBaseView).showPhoneHasExistError();
            }
        }
        else if (70002039 == errorCode && isPhone)
        {
            mBaseView.showInputError();
        }
        else
        {
            mBaseView.showErrorDialog(result.getErrorCode(), AccountStepsUtil.isPhone(authType));
        }
    }

    /**
     * setReqOpType runs first so that the step data carries the computed request op type when
     * SetPhoneEmailCase reads it. The progress dialog stays open until a success path or an error
     * path closes it.
     */
    public void setPhoneEmail(final String authName, final String authType)
    {
        LogX.i(TAG, "setPhoneEmail authType: " + authType, true);
        setReqOpType(authName);
        mBaseView.showProgressDialog();
        if (mOpType == 15)
        {
            // For op type 15 the old-account fields are reset to empty strings before the request.
            mAccountStepsData.setOldAccount("", "", "");
        }
        mUseCaseHandler.execute(new SetPhoneEmailCase(), mAccountStepsData, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle data)
            {
                LogX.i(TAG, "SetPhoneEmailCallback onSuccess", true);
                if (data == null)
                {
                    return;
                }
                String effectiveTime = data.getString("effectiveTime");
                // An absent, empty or "0" effective time finishes at once. Any other value means a
                // pending change, and the server time is fetched to work out the delay.
                if (TextUtils.isEmpty(effectiveTime) || "0".equals(effectiveTime))
                {
                    handleSetPhoneEmailSuccess(authName, authType);
                }
                else
                {
                    handleDelaySetPhoneEmail(authName, authType, effectiveTime);
                }

            }

            @Override
            public void onError(Bundle data)
            {
                LogX.i(TAG, "SetPhoneEmailCallback onFail", true);
                mBaseView.dismissProgressDialog();
                // Only a request that reached the server and has a code accepted by
                // dealOnFailedNongeneric goes to specialError. Everything else gets the generic
                // dialog.
                if (data.getBoolean("isRequestSuccess", false))
                {
                    ErrorStatus result = data.getParcelable("requestError");
                    if (result != null && HttpStatusCodeUtil.dealOnFailedNongeneric(result))
                    {
                        int chgType = result.getErrorCode();
                        specialError(chgType, authType);
                    }
                    else
                    {
                        mBaseView.showRequestFailedDialog(data);
                    }
                }
                else
                {
                    mBaseView.showRequestFailedDialog(data);
                }
            }
        });
    }

    /**
     * The delay is the effective time in milliseconds minus the server time. For example, an
     * effective time that converts to 1,000,000 and a server time of 400,000 give a delay of
     * 600,000, passed on with the original string. A missing server time reads as 0, so the delay
     * equals the effective time.
     */
    private void handleDelaySetPhoneEmail(final String authName, final String authType, final String effectiveTime)
    {
        LogX.i(TAG, "handleDelaySetPhoneEmail setPhoneEmail authType: " + authType + "effectiveTime " + effectiveTime, true);
        mUseCaseHandler.execute(new GetCloudTime(), new GetCloudTime.RequestValues(1, mSiteId),
            new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle bundle)
            {
                if (bundle != null)
                {
                    try
                    {
                        long cloudTime = bundle.getLong("KEY_TIME_SERVER", 0);
                        long effectiveMilTime = BaseUtil.stringToMilliSecond(effectiveTime);
                        long delayTime = effectiveMilTime - cloudTime;

                        // When the effective time does not convert to a positive value, or the
                        // server time has already reached it, the change is treated as taking
                        // effect now: "0" with delay 0.
                        if (effectiveMilTime <= 0 || delayTime <= 0)
                        {
                            dealStartDelayAccountActivity(authName, authType, "0", 0);

                        }
                        else
                        {
                            dealStartDelayAccountActivity(authName, authType, effectiveTime,delayTime);
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        // An effective time that cannot be parsed falls back to the immediate
                        // success path.
                        handleSetPhoneEmailSuccess(authName, authType);
                    }
                }
            }

            @Override
            public void onError(Bundle bundle)
            {
                mBaseView.dismissProgressDialog();
                mBaseView.showRequestFailedDialog(bundle);
            }
        });
    }

    /**
     * Maps the error code to a view call. Codes not listed here go to dealWithUneffectiveError.
     */
    private void specialError(int chgType, String authType)
    {
        if (70002039 == chgType || 70001201 == chgType
            || 70002003 == chgType || 70002057 == chgType)
        {
            mBaseView.showInputError();
        }
        else if (70002007 == chgType || 70002029 == chgType)
        {
            mBaseView.showAccountInputError(AccountStepsUtil.isPhone(authType), true);
        }
        else if (70002002 == chgType)
        {
            mBaseView.showChangeSameSecurityNumberError(AccountStepsUtil.isPhone(authType), true, mOpType);
        }
        else if (70006007 == chgType)
        {
            mBaseView.showBindFullDialog(AccountStepsUtil.isPhone(authType));
        }
        else if (70002058 == chgType)
        {
            mBaseView.showPwdErrorDialog();
        }
        else if (70002040 == chgType || 70008804 == chgType)
        {
            mBaseView.showOverTimeDialog();
        }
        else
        {
            dealWithUneffectiveError(chgType, authType);
        }
    }

    /**
     * Codes 70002111 and 70002112 show a phone-used or email-used message, depending on the auth
     * type. 70002113 goes to dealChangeErrorDialog. Any other code shows nothing, and the progress
     * dialog has already been closed.
     */
    private void dealWithUneffectiveError(int chgType, String authType)
    {
        if (70002111 == chgType || 70002112 == chgType)
        {
            if (AccountStepsUtil.isPhone(authType))
            {
                mBaseView.showCommonErrorDialog(R.string.hwid_string_phone_number_used, 0);
            }
            else
            {
                mBaseView.showCommonErrorDialog(R.string.hwid_string_email_used, 0);
            }
        }
        else if (70002113 == chgType)
        {
            mBaseView.dealChangeErrorDialog(chgType);
        }
    }

    private void handleSetPhoneEmailSuccess(String authName, String authType)
    {
        // For op types 1 and 2 the two-factor request closes the dialog and exits on its own. The
        // BI event for type "6" is sent as soon as that request starts, not when it completes.
        if (1 == mOpType || 2 == mOpType)
        {
            sendSetTwoFactorAuthRequest(authType);
            if ("6".equals(authType))
            {
                mBaseView.bIReport("HWID_ACCOUNT_PROTECT_BIND_SECURITY_MOBILE_SUCCESS");
            }
        }
        else
        {
            // This local variable shadows the hwAccount field and holds the account from the
            // in-memory cache.
            HwAccount hwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
            HwAccount cachAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getCachedHwAccount();
            // Only applies when there is no live account but there is a cached one. The rename
            // needs a cached phone account, auth type "2" and op type 15.
            if (null == hwAccount && null != cachAccount)
            {
                if ("2".equals(cachAccount.getAccountType())
                    && "2".equals(authType)
                    && 15 == mOpType)
                {
                    // Keep the cached phone account name in step with the new number
                    cachAccount.setAccountName(authName);
                    if (cachAccount.isAccountNameCompriseSymbol(authName))
                    {
                        LogX.i(TAG, "isAccountNameCompriseSymbol：accountName is comprise *", true);
                    }
                }
            }

            mBaseView.dismissProgressDialog();
            // The immediate-success result always carries effective time "0" and delay 0.
            mBaseView.exit(Activity.RESULT_OK, setPhoneEmailResultIntent(authName, authType, "0", 0));
        }
    }

    /**
     * Op types 3 and 6 take the add flow. Op types 7 and 4 take the modify flow. Op types 1 and 2
     * take the two-factor success path. Every other op type exits with the result intent.
     */
    private void dealStartDelayAccountActivity(String authName, String authType, String effectiveTime, long delayTime)
    {
        if (3 == mOpType || 6 == mOpType)
        {
           startAddDelayAccountActivity(mOpType,authName,authType, effectiveTime,delayTime);
        }
        else if (7 == mOpType || 4 == mOpType)
        {
            startModifyDelayAccountActivity(mOpType, authName, authType, effectiveTime,delayTime);
        }
        else if(1 == mOpType || 2 == mOpType)
        {
            handleSetPhoneEmailSuccess(authName, authType);
        }
        else
        {
            mBaseView.exit(Activity.RESULT_OK, setPhoneEmailResultIntent(authName, authType, effectiveTime, delayTime));
        }
    }

    /**
     * Stores the pending account and its effective time in the memory cache before opening the
     * screen. onActivityResult forwards an OK result from request codes 2001, 2002, 1006 or 1007
     * as this screen's exit.
     */
    private void startAddDelayAccountActivity(int opType, String authName, String authType, String effectiveTime, long delayTime)
    {
        UserAccountInfo userAccountInfo = new UserAccountInfo(authName, authType, "1");
        userAccountInfo.setEffectiveTime(effectiveTime);
        HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).updateUneffectiveAcctInfo(userAccountInfo);
        // Op type 3 handles auth types "2" and "1", and op type 6 handles "6" and "5". Any other
        // auth type exits directly with the result intent.
        if (3 == opType)
        {
            if ("2".equals(authType))
            {
                //add phonenUm
                mBaseView.startActivityInView(2001,
                    GetAccountEditIntent.getDelayAccountPhoneAcitivty(userAccountInfo,effectiveTime,delayTime));
            }
            else if ("1".equals(authType))
            {
                //add email
                mBaseView.startActivityInView(2002,
                    GetAccountEditIntent.getDelayAccountEmailAcitivty(userAccountInfo,effectiveTime,delayTime));
            }
            else{
                mBaseView.exit(Activity.RESULT_OK, setPhoneEmailResultIntent(authName, authType, effectiveTime, delayTime));
            }

        }
        else if (6 == opType)
        {
            if ("6".equals(authType))
            {
                // Types "6" and "5" build the same intent and differ only in the request code.
                mBaseView.startActivityInView(1006,
                GetAccountProtectIntent.getShowOprEffectiveBindIntent(userAccountInfo,effectiveTime,delayTime));
            }else if ("5".equals(authType)) {
                mBaseView.startActivityInView(1007,
                GetAccountProtectIntent.getShowOprEffectiveBindIntent(userAccountInfo,effectiveTime,delayTime));
            }else{
                mBaseView.exit(Activity.RESULT_OK, setPhoneEmailResultIntent(authName, authType, effectiveTime, delayTime));
            }
        }
    }

    /**
     * Caches the pending account the same way as the add flow. It then builds the old account from
     * the operated account in the step data, for a screen that shows the old value and the new one
     * side by side.
     */
    private void startModifyDelayAccountActivity(int opType, String authName, String authType, String effectiveTime, long delayTime)
    {
        UserAccountInfo userAccountInfo = new UserAccountInfo(authName, authType, "1");
        userAccountInfo.setEffectiveTime(effectiveTime);
        HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).updateUneffectiveAcctInfo(userAccountInfo);
        if (7 == opType)
        {
            //change Account
            UserAccountInfo oldAccountInfo = new UserAccountInfo(mAccountStepsData.getOpAccountName(), mAccountStepsData.getOpAccountType(),
            "1");

            UserInfo userInfo = new UserInfo();
            // Account protect 2.0 is turned on in the UserInfo only when the step data's protect
            // type is 2.
            if (mAccountStepsData.getAccountProtectType() == 2)
            {
                userInfo.turnOnAccountProtect20();
            }
            if ("6".equals(authType))
            {
                // The old account's value is replaced by the entry of type "6" from the step
                // data's account list, so that list is expected to hold one.
                oldAccountInfo.setUserAccount(UserAccountInfo.getAccountByType(mAccountStepsData.getUserAccountInfos(),
                    "6").getUserAccount());
                mBaseView.startActivityInView(1006,
                    GetAccountProtectIntent.getShowSecAccountEffectiveIntent(userInfo, mAccountStepsData.getUserAccountInfos(),
                    oldAccountInfo, userAccountInfo, delayTime));
            }
            else if ("5".equals(authType))
            {
                // The same replacement for type "5", using the security-email entry.
                oldAccountInfo.setUserAccount(UserAccountInfo.getAccountByType(mAccountStepsData.getUserAccountInfos(),
                    "5").getUserAccount());
                mBaseView.startActivityInView(1007,
                    GetAccountProtectIntent.getShowSecAccountEffectiveIntent(userInfo, mAccountStepsData.getUserAccountInfos(),
                    oldAccountInfo, userAccountInfo, delayTime));
            }
            else
            {
                mBaseView.exit(Activity.RESULT_OK, setPhoneEmailResultIntent(authName, authType, effectiveTime, delayTime));
            }
        }
        else if (4 == opType)
        {
            //change Account
            UserAccountInfo oldAccountInfo = new UserAccountInfo(mAccountStepsData.getOpAccountName(), mAccountStepsData.getOpAccountType(),
                "1");
            UserInfo userInfo = new UserInfo();
            if (mAccountStepsData.getAccountProtectType() == 2)
            {
                userInfo.turnOnAccountProtect20();
            }
            // Op type 4 handles only types "2" and "1", and passes null as the third intent
            // argument.
            if ("2".equals(authType))
            {
                mBaseView.startActivityInView(2001,
                GetAccountEditIntent.getAccountUnEffectivePhoneAcitivty(oldAccountInfo, userAccountInfo, null, effectiveTime, delayTime));
            }
            else if ("1".equals(authType))
            {
                mBaseView.startActivityInView(2002,
                GetAccountEditIntent.getAccountUnEffectiveEmailAcitivty(oldAccountInfo, userAccountInfo, null, effectiveTime, delayTime));
            }
            else{
                mBaseView.exit(Activity.RESULT_OK, setPhoneEmailResultIntent(authName, authType, effectiveTime, delayTime));
            }
        }
    }

    /**
     * Closes the progress dialog in both callbacks, so the caller is expected to have shown it. On
     * success the view exits with RESULT_OK and an empty intent.
     */
    public void sendDelPhoneEmailRequest()
    {
        LogX.i(TAG, "delPhoneEmail", true);

        mUseCaseHandler.execute(new DelPhoneEmailCase(), mAccountStepsData, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle data)
            {
                LogX.i(TAG, "DelPhoneEmailCase onSuccess.", true);
                mBaseView.dismissProgressDialog();
                mBaseView.exit(Activity.RESULT_OK, new Intent());
            }

            @Override
            public void onError(Bundle data)
            {
                LogX.i(TAG, "DelPhoneEmailCase onError.", true);
                mBaseView.dismissProgressDialog();
                if (data.getBoolean("isRequestSuccess", false))
                {
                    ErrorStatus result = data.getParcelable("requestError");

                    // When requestError is present and is either 70006006 or rejected by
                    // dealOnFailedNongeneric, this path only logs and then falls through to the
                    // generic dialog below.
                    if (result != null && (70006006 == result.getErrorCode()
                        || (!HttpStatusCodeUtil.dealOnFailedNongeneric(result))))
                    {
                        LogX.i(TAG, "318 error code " + result.getErrorCode(), true);
                    }
                    else
                    {
                        // A missing requestError also reaches this branch, and for it both checks
                        // fail, which ends in the bind-fail toast.
                        if (result != null && 70008804 == result.getErrorCode())
                        {
                            mBaseView.showOverTimeDialog();
                            return;
                        }
                        else if (result != null && 70002111 == result.getErrorCode())
                        {
                            LogX.i(TAG, "delPhoneEmail error code " + result.getErrorCode(), true);
                            // The unbind dialog index defaults to 11. Op account type "5" gives
                            // 12, "2" gives 4 and "1" gives 5. This path returns without the
                            // generic failure dialog.
                            int chooseIndex = 11;
                            if (mAccountStepsData.getOpAccountType().equals("5"))
                            {
                                chooseIndex = 12;
                            }
                            else if (mAccountStepsData.getOpAccountType().equals("2"))
                            {
                                chooseIndex = 4;
                            }
                            else if (mAccountStepsData.getOpAccountType().equals("1"))
                            {
                                chooseIndex = 5;
                            }
                            mBaseView.dealUnbindErrorDialog(chooseIndex);
                            return;
                        }
                        else
                        {
                            mBaseView.showBindFailToast();
                            return;
                        }
                    }
                }
                mBaseView.showRequestFailedDialog(data);
            }
        });
    }

    /**
     * Op types 3 and 4 get the new account, type, effective time and delay. Op types 6, 7 and 11
     * also get a UserAccountInfo under SECURITY_EMAIL for type "5" or SECURITY_PHONE for type "6".
     * Op type 15 gets only the new account. Any other op type gets an empty intent.
     */
    private Intent setPhoneEmailResultIntent(String authName, String authType, String effectiveTime, long delayTime)
    {
        Intent data = new Intent();
        if (3 == mOpType
            || 4 == mOpType)
        {
            data.putExtra("NEW_USER_ACCOUNT", authName);
            data.putExtra("NEW_ACCOUNT_TYPE", authType);
            data.putExtra("EFFECTIVE_TIME", effectiveTime);
            data.putExtra("delayTime", delayTime);
        }
        else if (6 == mOpType
            || 7 == mOpType
            || 11 == mOpType)
        {
            UserAccountInfo userAccountInfo = new UserAccountInfo(authName, authType, "1");
            data.putExtra("delayTime", delayTime);
            data.putExtra("NEW_USER_ACCOUNT", authName);
            data.putExtra("EFFECTIVE_TIME", effectiveTime);
            if ("5".equals(authType))
            {
                data.putExtra("SECURITY_EMAIL", (Parcelable) userAccountInfo);
                userAccountInfo.setEffectiveTime(effectiveTime);
            }
            else if ("6".equals(authType))
            {
                data.putExtra("SECURITY_PHONE", (Parcelable) userAccountInfo);
                userAccountInfo.setEffectiveTime(effectiveTime);
            }
        }
        else if (15 == mOpType)
        {
            data.putExtra("NEW_USER_ACCOUNT", authName);
        }
        return data;
    }

    /**
     * An OK result is forwarded as this screen's exit unless its request code is 1020, 69999,
     * 70001 or 10010. A cancelled result exits only when its data has isOverTime set. Other result
     * codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (Activity.RESULT_OK == resultCode)
        {
            if (REQ_CODE_FORGET_PASSWORD != requestCode)
            {
                if (69999 != requestCode && 70001 != requestCode
                        && 10010 != requestCode)
                {
                    mBaseView.exit(Activity.RESULT_OK, data);
                }
            }
        }
        else
        {
            if (Activity.RESULT_CANCELED == resultCode && null != data)
            {
                if (data.getBooleanExtra("isOverTime", false))
                {
                    mBaseView.exit(Activity.RESULT_CANCELED, data);
                }
            }
        }
    }

    /**
     * Maps the screen op type to the request op type. 1, 2 and 6 become 2. 11 and 7 become 3. 4
     * becomes 1. 15 is computed from the name. Any other op type becomes 0. The value is written
     * every time, so an earlier one never lingers.
     */
    private void setReqOpType(String authName)
    {
        int opType = 0;
        switch(mOpType)
        {
            case 1:
            case 2:
            {
                opType = 2;
                break;
            }
            case 11:
            {
                opType = 3;
                break;
            }
            case 6:
            {
                opType = 2;
                break;
            }
            case 7:
            {
                opType = 3;
                break;
            }
            case 4:
            {
                opType = 1;
                break;
            }
            case 15:
            {
                opType = getReqOpTypeForSecReleaseNum(authName);
                break;
            }
            default:
            {
                break;
            }
        }
        mAccountStepsData.setReqOpType(opType);
    }

    /**
     * An empty or null name gives 1 without looking up any account.
     */
    private int getReqOpTypeForSecReleaseNum(String authName)
    {
        int opType = 0;
        if(!TextUtils.isEmpty(authName)){
            opType = getReqOpTypeForSecRelease(authName);
        }else{
            opType = 1;
        }
        return opType;
    }

    /**
     * Prefers the live account and falls back to the cached one. A phone-type account ("2") is
     * compared by name. Any other account type is checked against the local account list. With no
     * account at all the result stays 1.
     */
    private int getReqOpTypeForSecRelease(String authName)
    {
        HwAccount cacheAccount = null;
        HwAccount modifyHwAccount;
        int opType = 1;
        String userId = "";
        boolean needCheckLocalInfo = false;

        modifyHwAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getHwAccount();
        cacheAccount = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getCachedHwAccount();

        if(null == modifyHwAccount){
            modifyHwAccount = cacheAccount;
        }
        if(null != modifyHwAccount){
            userId = modifyHwAccount.getUserIdByAccount();
            if("2".equals(modifyHwAccount.getAccountType())){
                opType = judgeAuthName(authName, modifyHwAccount);
            }else{
                needCheckLocalInfo = true;
            }
        }

        if(needCheckLocalInfo){
           opType = checkLocalUserInfo(userId, authName,opType);
        }
        return opType;
    }

    /**
     * Returns 4 only when the logged-in user id equals userId and the local list holds a type "2"
     * entry whose account equals authName. Otherwise the opType passed in comes back unchanged.
     */
    private int checkLocalUserInfo(String userId, String authName, int opType)
    {
        ArrayList<UserAccountInfo> userAccountInfos = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserAccountInfo();
        UserLoginInfo userLoginInfo = HwIDMemCache.getInstance(ApplicationContext.getInstance().getContext()).getUserLoginInfo();
        if(null != userAccountInfos && userAccountInfos.size() > 0){
            if(null != userLoginInfo){
                String currentId = userLoginInfo.getUserID();
                if(userId.equals(currentId)){
                    for(UserAccountInfo userAccountInfo : userAccountInfos){
                        if(null != userAccountInfo){
                            if("2".equals(userAccountInfo.getAccountType())){
                                if(authName.equals(userAccountInfo.getUserAccount())){
                                    opType = 4;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return opType;
    }

    /**
     * For example, an authName equal to the account name gives 4, and any other name gives 1.
     */
    private int judgeAuthName(String authName, HwAccount hwAccount)
    {
        int opType = 1;
        if(authName.equals(hwAccount.getAccountName())){
           opType = 4;
        }
        return opType;
    }

    /**
     * Writes the device-secure flag into the shared step data before executing, so that the
     * request carries it. Success closes the dialog and exits with the new account list. A null
     * error bundle only closes the dialog.
     */
    protected void sendSetTwoFactorAuthRequest(final String authType)
    {
        LogX.i(TAG, "sendSetTwoFactorAuthRequest", true);
        mAccountStepsData.setDeviceSecure(DEVICE_SECURE_ON);
        mUseCaseHandler.execute(new SetTwoFactorAuthCase(), mAccountStepsData, new UseCase.UseCaseCallback()
        {
            @Override
            public void onSuccess(Bundle data)
            {
                LogX.i(TAG, "sendSetTwoFactorAuthRequest:onSuccess", true);
                mBaseView.dismissProgressDialog();
                mBaseView.exit(Activity.RESULT_OK, setTwoFactorAuthResultIntent());
            }

            @Override
            public void onError(Bundle data)
            {
                mBaseView.dismissProgressDialog();
                if (data != null)
                {
                    if (data.getBoolean("isRequestSuccess", false))
                    {
                        ErrorStatus result = data.getParcelable("requestError");
                        if (result != null)
                        {
                            int chgType = result.getErrorCode();
                            if ((70002039 == chgType)
                                    || (70001201 == chgType)
                                    || (70002003 == chgType)
                                    || (70002057 == chgType))
                            {
                                mBaseView.showInputError();
                            }
                            else if (70006007 == chgType)
                            {
                                mBaseView.showBindFullDialog(AccountStepsUtil.isPhone(authType));
                            }
                            else
                            {
                                mBaseView.showRequestFailedDialog(data);
                            }
                        }
                        else
                        {
                            mBaseView.showRequestFailedDialog(data);
                        }
                    }
                    else
                    {
                        mBaseView.showRequestFailedDialog(data);
                    }
                }
            }
        });
    }

    /**
     * Carries the step data's new account infos back to the caller under user_account_info_list.
     */
    private Intent setTwoFactorAuthResultIntent()
    {
        Intent data = new Intent();
        data.putParcelableArrayListExtra("user_account_info_list", mAccountStepsData.getNewAccountInfos());
        return data;
    }

    /**
     * Does nothing when resumed.
     */
    @Override
    public void resume()
    {
    }

    /**
     * Goes on to getAuthCode, with a null code, only when isAccountExist is "0". Any other value,
     * including a missing one, shows the account input error.
     */
    public void checkAccountValidate(final String authName,final String authType)
    {
        CheckAccountValidateUseCase.RequestValues checkAccountNvalidateRequestvalues = new CheckAccountValidateUseCase.RequestValues(authName, "");
        mUseCaseHandler.execute(new CheckAccountValidateUseCase(), checkAccountNvalidateRequestvalues,
            new UseCase.UseCaseCallback()
            {
                @Override
                public void onSuccess(Bundle data)
                {
                    String isAlive = data.getString("isAccountExist");
                    if ("0".equals(isAlive))
                    {
                        LogX.i(TAG, "checkAccountValidate suddess", true);
                        getAuthCode(authName, authType, null);
                    }
                    else
                    {
                        mBaseView.showAccountInputError(AccountStepsUtil.isPhone(authType), true);
                    }
                }

                @Override
                public void onError(Bundle data)
                {
                    LogX.i(TAG, "checkAccountValidate error", true);
                    mBaseView.showRequestFailedDialog(data);
                }
            });
    }

    /**
     * Shows the progress dialog first. Paths that stop close it. Paths that go on leave it to
     * setPhoneEmail, which shows it again. The riskStatus parameter is sent in the request. Inside
     * the callback a local of the same name holds the response's riskFlag.
     */
    public void checkAuthCodeRegister(final String authName,final String phoneNumber,final String verifyCode, String
            riskStatus){
        LogX.i(TAG, "checkAuthCodeRegister", true);
        mBaseView.showProgressDialog();

        mUseCaseHandler.execute(new PhoneChkReRegisterUseCase(), new PhoneChkReRegisterUseCase.RequestValues(
                phoneNumber, verifyCode, mSiteId, "2", riskStatus, "3", mAccountStepsData.getSiteDomain()),
                new UseCase.UseCaseCallback(){
            @Override
            public void onSuccess(Bundle data) {
                LogX.i(TAG, "checkAuthCodeRegister onSuccess", true);
                ArrayList<SiteInfo> siteInfos = data.getParcelableArrayList("siteInfoList");
                String reREgisteredFlag = data.getString("reRegisterFlag");
                String riskStatus = data.getString("riskFlag");
                // Flag "1" uses only the first site in the list. With no sites it closes the
                // dialog and shows nothing.
                if ("1".equals(reREgisteredFlag))
                {
                    mBaseView.dismissProgressDialog();
                    if (null != siteInfos && 0 < siteInfos.size())
                    {
                        SiteInfo siteInfo = siteInfos.get(0);
                        if (mBaseView instanceof SetPhoneNumberActivity)
                        {
                            ((SetPhoneNumberActivity)mBaseView).showPhoneHasSecReleaseError(BaseUtil
                                    .fomatPhoneNumberToPlus(phoneNumber),siteInfo, UHDUIUtil
                                    .isFindPhoneEnableOrPayUsed(riskStatus));
                        }
                    }
                }
                else if ("2".equals(reREgisteredFlag))
                {
                    mAccountStepsData.setNewAccount(phoneNumber, "2", verifyCode);
                    setPhoneEmail(authName, "2");
                }
                else if(!TextUtils.isEmpty(reREgisteredFlag) && null != siteInfos && siteInfos.size() > 0){
                    mBaseView.dismissProgressDialog();
                    if(mBaseView instanceof SetPhoneNumberActivity){
                        ((SetPhoneNumberActivity)mBaseView).showPhoneHasExistError();
                    }
                }
                else
                {
                    // A missing flag, or a flag without sites, goes on as a new phone account, the
                    // same as flag "2".
                    mAccountStepsData.setNewAccount(phoneNumber, "2", verifyCode);
                    setPhoneEmail(authName, "2");
                }
            }

            @Override
            public void onError(Bundle data) {
                LogX.i(TAG, "checkAuthCodeRegister onError", true);
                mBaseView.dismissProgressDialog();
                if (data.getBoolean("isRequestSuccess", false)) {
                    ErrorStatus result = data.getParcelable("requestError");
                    if (result != null && HttpStatusCodeUtil.dealOnFailedNongeneric(result)) {
                        // Errors from this check are mapped as a phone auth type ("2").
                        dealAuthCodeError(result, "2");
                        return;
                    }
                }
                mBaseView.showRequestFailedDialog(data);
            }
        });
    }
}
