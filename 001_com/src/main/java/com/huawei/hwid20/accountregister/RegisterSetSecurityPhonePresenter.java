/*
 * Presents the step where a security phone number is set during registration, using state
 * inherited from its base presenter: RegisterData, site id, the supported-country list and the
 * chosen country index. init reads the extras and a risk flag, then decides whether the "set
 * later" option is shown. setChoosedCountry must pick a valid country before a code request
 * succeeds, because the success callback reads that country's telephone code. A successful request
 * stores the full number in RegisterData and opens the verify-code screen. Choosing "set later"
 * skips the phone and registers the email account through RegisterPresenterHelper.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.AnaHelper;
import com.huawei.hwid.common.util.DataAnalyseUtil;
import com.huawei.hwid.common.util.HiAnalyticsUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.Base20Activity;
import com.huawei.hwid20.usecase.GetAuthCode;

public class RegisterSetSecurityPhonePresenter extends RegisterSetSecurityPhoneContract.Presenter {
    private static final String TAG = "RegisterSetSecurityPhonePresenter";

    private RegisterSetSecurityPhoneContract.View mView;

    /**
     * Extras from init; this is the bundle handed to email registration when the user chooses "set
     * later".
     */
    private Bundle mBundle;
    private Base20Activity mContext;

    /**
     * Read from the "registereEmailRisk" intent extra, defaulting to false. When true it hides
     * "set later" whatever the site rule says.
     */
    private boolean mHasRisk;

    protected RegisterSetSecurityPhonePresenter(RegisterSetSecurityPhoneContract.View view,
                                                RegisterData registerData, UseCaseHandler usecaseHandler,
                                                Base20Activity context, Activity activity) {
        super(view, registerData, usecaseHandler, context, activity);
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void init(Intent intent) {
        LogX.i(TAG, "Enter init", true);
        // The parent's init runs before this class reads any extras.
        super.init(intent);
        mBundle = intent.getExtras();
        mHasRisk = intent.getBooleanExtra("registereEmailRisk", false);
        // Without extras the screen exits with code 0, and initSetLater does not run.
        if (null == mBundle) {
            mView.exit(0, null);
            return;
        }
        initSetLater();
    }

    @Override
    public void resume() {

    }


    private void initSetLater() {
        // Starts as true, so with no RegisterData "set later" is hidden.
        boolean isRegisterForceBindSecurityMobile = true;
        if (mRegisterData != null) {
            isRegisterForceBindSecurityMobile = SiteCountryDataManager.getInstance().registerBindSecurityMobile(mRegisterData.mISOCountrycode, mSiteId);
        }
        LogX.i(TAG, "initSetLater isRegisterForceBindSecurityMobile==" + isRegisterForceBindSecurityMobile + "--mHasRisk==" + mHasRisk, true);
        // "Set later" is visible only when the site does not force binding and there is no risk
        // flag; if either one is true, it is hidden.
        if (isRegisterForceBindSecurityMobile || mHasRisk) {
            mView.setSetLaterViewVisible(android.view.View.GONE);
        } else {
            mView.setSetLaterViewVisible(android.view.View.VISIBLE);
        }
    }

    @Override
    protected void getPhoneAuthCode(final String phoneCountryCode, final String phoneNumber, final String countryIsoCode, final boolean isFromCaptchaSuccess) {
        LogX.i(TAG, "Enter getPhoneAuthCode", true);
        // Always requests with type "6" and the user name from RegisterData.
        executeGetAuthCode(phoneNumber, phoneCountryCode, "6", mRegisterData.mUserName, isFromCaptchaSuccess);
    }

    private void executeGetAuthCode(final String phoneNumber, final String phoneCountryCode,
                                    final String type, final String userName, final boolean isFromCaptchaSuccess) {
        LogX.i(TAG, "Enter executeGetAuthCode", true);
        // Joins the two parts without a separator, e.g. "86" and "12345678" become "8612345678".
        // The same string is later stored as the security phone.
        final String completePhoneNumber = phoneCountryCode + phoneNumber;
        mView.requestPhoneAuthCodeStart(phoneNumber);
        mView.showProgressDialog();
        GetAuthCode.RequestValues requestVaule = new GetAuthCode.RequestValues(completePhoneNumber, "1",
                type, true, "4");
        // The use case is built from the full number, RegisterData's site id, the account app id
        // constant and the user name.
        mUseCaseHandler.execute(new GetAuthCode(completePhoneNumber,
                mRegisterData.mSiteID, HwAccountConstants.HWID_APPID, userName), requestVaule, new UseCase.UseCaseCallback() {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "executeGetAuthCode onSuccess", true);
                mView.dismissProgressDialog();
                // Reads the telephone code of the country chosen through setChoosedCountry, so
                // that index must be valid when this callback runs.
                String telCode = mSupportCountryList.get(mChoosedCountry).getmTelCode();
                mRegisterData.setSecurityPhone(phoneCountryCode + phoneNumber);
                mView.startRegisterPhoneVerifyCodeActivity(telCode, phoneNumber);
                //HiAnalyticsUtil on event
                HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_SECPHONE_GET_AUTH_CODE_SUCCESS",
                        mRegisterData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType),
                        true, mView.getHiAnalyticsMap(0));
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "executeGetAuthCode onError", true);
                if (bundle == null) {
                    return;
                }
                boolean isRequestSuccess = bundle.getBoolean("isRequestSuccess", false);
                ErrorStatus errorStatus = bundle.getParcelable("requestError");
                // Error 70002082 goes to dealGetSmsCodeError only if the server responded and this
                // request did not come right after a captcha success. The same code after a
                // captcha falls through to the generic failure dialog.
                if (isRequestSuccess && errorStatus != null && 70002082 == errorStatus.getErrorCode() && !isFromCaptchaSuccess) {
                    dealGetSmsCodeError(errorStatus.getErrorReason(), userName);
                } else {
                    //HiAnalyticsUtil on event
                    if (null != errorStatus) {
                        HiAnalyticsUtil.getInstance().onEventReport("HWID_REGISTER_SECPHONE_GET_AUTH_CODE_FAIL",
                                mRegisterData.mTransID, AnaHelper.getScenceDes(DataAnalyseUtil.isFromOOBE(), mRegisterData.mReqeustTokenType),
                                true, mView.getHiAnalyticsMap(errorStatus.getErrorCode()));
                    }
                    mView.showGetAuthCodeFailedDialog(bundle, false);
                }
            }
        });
    }

    @Override
    public void onSetLaterClicked() {
        LogX.i(TAG, "Enter onSetLaterClicked, begin register email account", true);
        mView.showProgressDialog();
        RegisterPresenterHelper.executeRegisterEmail(mContext, mView, mUseCaseHandler, mRegisterData, mBundle);
    }

    @Override
    protected boolean setChoosedCountry(String telInput) {
        // An index of -1 means the code matches no supported country. The area code is then
        // reported invalid, and the previous country choice and code are kept.
        int countryPos = SiteCountryInfo.getIndexOfCountryListByTelCode(telInput, mSupportCountryList);
        if (countryPos == -1) {
            mView.showAreaCodeInValid();
            return false;
        } else {
            mPhoneCountryCode = telInput;
            mChoosedCountry = countryPos;
            return true;
        }
    }
}
