/*
 * Drives the security-phone step of child account registration: it keeps the chosen country
 * calling code, launches a country picker and reads its result, normalises the typed phone number,
 * then runs use cases through the shared UseCaseHandler to request an SMS code, register the
 * account and open child mode. Every outcome goes back to the contract view through use case
 * callbacks. mTelCode links the steps: it is set by the setters or by onActivityResult and is
 * expected to hold the code before startGetAuthCode, which prepends a plus to it. RegisterData
 * supplies the site, ISO country, token type, user name and other account fields sent with each
 * request.
 */
package com.huawei.hwid20.accountregister;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.BasePresenter;
import com.huawei.hwid20.usecase.OpenChildModeCase;
import com.huawei.hwid20.usecase.RegisterAccountCase;
import com.huawei.hwid20.usecase.RegisterGetAuthCodeUseCase;

import java.util.ArrayList;
import java.util.List;

public class RegisterChildSecurityPresenter extends BasePresenter implements RegisterChildSecurityPhoneContract.Presenter {
    /**
     * Request code handed to the view along with the country picker intent; onActivityResult only
     * reads results that carry this code.
     */
    private static final int REQUEST_CODE_COUNTRY_LIST = 1007;
    private RegisterData mRegisterData;
    private RegisterChildSecurityPhoneContract.View view;
    private UseCaseHandler useCaseHandler;
    /**
     * Countries allowed for registration. onCountryIsoCodeClicked and startGetAuthCode call
     * isEmpty on it without a null check, and getChooseCountryIntent casts it to ArrayList, so it
     * must be a non-null ArrayList on those paths.
     */
    private List<SiteCountryInfo> mSupportCountryList;
    /**
     * Calling code without a leading plus, taken from a list entry or set directly; it is an empty
     * string when the chosen country is not found in the list.
     */
    private String mTelCode;
    /**
     * Optional extras forwarded to RegisterAccountCase; created on the first registration if null,
     * and it keeps the Activity entry written there across calls.
     */
    private Bundle mBundle;
    private Context mContext;
    private static final String TAG = "RegisterChildSecurityPresenter";

    public RegisterChildSecurityPresenter(RegisterData registerData, RegisterChildSecurityPhoneContract.View view, UseCaseHandler useCaseHandler, List<SiteCountryInfo> mSupportCountryList, Bundle bundle, Context context) {
        // No account is handed to the base presenter; account data comes from RegisterData and
        // from the in-memory account cache.
        super(null);
        this.mRegisterData = registerData;
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.mSupportCountryList = mSupportCountryList;
        this.mBundle = bundle;
        this.mContext = context;
    }

    @Override
    public void init(Intent intent) {
    }

    /**
     * Maps a position in mSupportCountryList to its calling code; an index of -1 or past the end
     * leaves mTelCode as an empty string.
     */
    public void setCountryTelCodeByIndex(int index) {
        mTelCode = getTelByCountryCode(index);

    }

    public void setCountryTelCode(String countryCode) {
        mTelCode = countryCode;
    }

    /**
     * Same effect as setCountryTelCode: the value is stored unchanged.
     */
    public void setCountryTelCodeInTw(String countryCode) {
        mTelCode = countryCode;
    }

    public String getCountryTelCode() {
        return mTelCode;
    }

    /**
     * Opens the country picker with the current country preselected. The registration ISO code is
     * looked up in the list, and the list entry's ISO code is passed when found, otherwise the raw
     * code. The view starts the intent with request code 1007. With an empty list nothing opens
     * and only an error is logged.
     */
    @Override
    public void onCountryIsoCodeClicked() {
        LogX.i(TAG, "onCountryIsoCodeClicked", true);
        if (!mSupportCountryList.isEmpty()) {
            String isoCode = mRegisterData.mISOCountrycode;
            int index = getIndexOfCountryList(isoCode);
            isoCode = index >= 0 && index < mSupportCountryList.size() ? mSupportCountryList.get(index).getISOCode() : isoCode;
            Intent intentCL = getChooseCountryIntent(false, "REGISTER_BY_PHONE", isoCode);
            view.getChooseCountryIntent(intentCL, REQUEST_CODE_COUNTRY_LIST);
        } else {
            LogX.e(TAG, "mSupportCountryList is empty", true);
        }
    }

    /**
     * Validates the plus form of the calling code together with the typed number, then switches to
     * the 00 form before stripping it from the number. Example: mTelCode "86" and input "00861234"
     * give "+86" for the check, then "0086", and both stripped numbers become "1234". An empty
     * country list or a failed check stops here with only a log entry.
     */
    @Override
    public void startGetAuthCode(boolean again, String telCodeValue) {
        LogX.i(TAG, "execute startGetAuthCode.", true);

        if (!mSupportCountryList.isEmpty()) {
            String calCode = "+" + mTelCode;
            if (checkChinesePhoneValid(calCode, telCodeValue)) {
                // The replace turns the plus into 00, so "+86" becomes "0086"; the number helpers
                // below compare against this form.
                if (!TextUtils.isEmpty(calCode) && calCode.contains("+")) {
                    calCode = calCode.replace("+", "00");
                }
                getPhoneAuthCode(calCode, getRealPhoneNumber(calCode, telCodeValue), getOriRealPhoneNumber(calCode, telCodeValue), again);
            } else {
                LogX.i(TAG, "startGetAuthCode failed, checkChinesePhone inValid!", true);
            }
        } else {
            LogX.i(TAG, "startGetAuthCode failed, mSupportCountryList is empty!", true);
        }

    }


    @Override
    public void resume() {
        LogX.i(TAG, "resume email", true);
    }

    /**
     * Handles only the country picker result. The chosen SiteCountryInfo is looked up again in
     * mSupportCountryList, so mTelCode comes from the list entry. An entry missing from the list
     * sets it to an empty string, while the country name is still shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult email. requestCode:" + requestCode + ",resultCode:" + resultCode, true);

        if (requestCode == REQUEST_CODE_COUNTRY_LIST && data != null && data.getExtras() != null) {
            SiteCountryInfo bean = (SiteCountryInfo) data.getExtras().get(
                    "CHOOSE_COUNTRY");
            if (bean != null) {
                int index = getIndexOfCountryList(bean.getISOCode());
                mTelCode = getTelByCountryCode(index);
                view.showCountryCode(bean.getCountryNameAndCode());
            }
        }
    }

    /**
     * Returns the list entry's calling code for a valid index; a null or empty list, or an
     * out-of-range index, gives an empty string rather than null.
     */
    public String getTelByCountryCode(int index) {
        if (null != mSupportCountryList
                && !mSupportCountryList.isEmpty()) {
            if (index >= 0
                    && index < mSupportCountryList.size()) {
                return mSupportCountryList.get(index).getmTelCode();
            }
        }

        return "";
    }

    /**
     * A null code falls back to the registration ISO country. The returned index may be out of
     * range, so callers check bounds before indexing.
     */
    private int getIndexOfCountryList(String siteCode) {
        String isoCode = siteCode == null ? mRegisterData.mISOCountrycode : siteCode;
        return SiteCountryInfo.getIndexOfCountryListForRegister(isoCode, mSupportCountryList);
    }

    /**
     * Explicit intent for the country list activity in the account app package, carrying the
     * preselected ISO code, the key and the whole supported list.
     */
    private Intent getChooseCountryIntent(boolean isOverSeaThirdType, String key, String countryCode) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.login.countrylist.ChooseCountryActivity");

        intent.putExtra("isOverSeaThirdType", isOverSeaThirdType);
        intent.putExtra("EXTRA_KEY", key);
        intent.putExtra("countryIsoCode", countryCode);
        intent.putParcelableArrayListExtra("registerCountryList", (ArrayList<? extends Parcelable>) mSupportCountryList);
        return intent;
    }

    /**
     * Strips one prefix from the typed number. A single leading zero is dropped only when BaseUtil
     * says the country needs it, so "0612" becomes "612". A leading double zero skips that branch,
     * and a number starting with the area code, such as "00331234" with "0033", loses that code to
     * give "1234". Otherwise the input is returned as is.
     */
    public String getRealPhoneNumber(String countryCode, String telNumber) {
        if (telNumber.startsWith("0") && !telNumber.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(countryCode)) {
            telNumber = telNumber.replaceFirst("0", "");
        } else if (telNumber.startsWith(countryCode)) {
            telNumber = telNumber.replaceFirst(countryCode, "");
        }
        return telNumber;
    }

    /**
     * Requests an SMS code for areaCode plus phoneNumber. The view is told first so it can show
     * progress, then RegisterGetAuthCodeUseCase runs through the handler. Its callback dismisses
     * the dialog and passes the same area code and number back on success or failure, with the
     * again flag added on failure.
     */
    public void getPhoneAuthCode(String areaCode, String phoneNumber, String oriAreaCode, final boolean again) {
        LogX.i(TAG, "getPhoneAuthCode", true);
        if (view != null) {
            view.showProgressDialog();
            view.requestPhoneAuthCodeStart(areaCode + phoneNumber);
        }
        // Captured by the anonymous callback so the view gets back exactly the values that were
        // sent.
        final String relACode = areaCode;
        final String relPhoneNum = phoneNumber;
        String oriPhoneNumberCode = "";
        // oriAreaCode carries the number stripped only of the area code; when it is empty, the
        // second number field is sent empty.
        if (!TextUtils.isEmpty(oriAreaCode)) {
            oriPhoneNumberCode = areaCode + oriAreaCode;
        }
        RegisterGetAuthCodeUseCase.RequestValues gcRequestValues =
                new RegisterGetAuthCodeUseCase.RequestValues(areaCode + phoneNumber, oriPhoneNumberCode, mRegisterData.mSiteID,
                        mRegisterData.mReqeustTokenType, true, "1",
                        "4", mRegisterData.mUserName);

        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(), gcRequestValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle responseValue) {
                        LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                        view.dismissProgressDialog();
                        view.dealGetAuthCodeSuccess(relACode, relPhoneNum);
                    }

                    @Override
                    public void onError(Bundle errorValue) {
                        LogX.i(TAG, "getPhoneAuthCode onError isAgain: " + again, true);
                        view.dismissProgressDialog();
                        LogX.i(TAG, "reportAuthCodeOplog() request fail!", true);
                        view.dealGetAuthCodeError(errorValue, relACode, relPhoneNum, again);
                    }
                });
    }

    /**
     * Unlike getRealPhoneNumber, only an area-code prefix is removed, so "0612" keeps its leading
     * zero; the result is sent as the second number of the code request.
     */
    private String getOriRealPhoneNumber(String countryCode, String telNumber) {
        if (telNumber.startsWith(countryCode)) {
            telNumber = telNumber.replaceFirst(countryCode, "");
        }
        return telNumber;
    }

    /**
     * Validation is delegated to RegisterPresenterHelper along with the view; a false result stops
     * startGetAuthCode before any request is made.
     */
    private boolean checkChinesePhoneValid(String countryCode, String telNumber) {
        return RegisterPresenterHelper.checkChinesePhoneValid(view, countryCode, telNumber);
    }

    /**
     * Registers the account with the verified area code and number. Agreement IDs for the
     * registration country and site are fetched, pruned and sent with the RegisterData fields
     * through RegisterAccountCase. The callback dismisses the dialog and hands the result bundle
     * to the view.
     */
    public void startRegisterAccount(String relACode, String relPhoneNum, int flag, boolean needRegisterPromptOpenChildMode) {
        LogX.i(TAG, "execute registerAccount", true);
        view.showProgressDialog();
        ArrayList<String> agreementList = SiteCountryDataManager.getInstance().getAgreementIds(mRegisterData.mISOCountrycode, mRegisterData.mSiteID);
        // Agreement "10" is dropped only for children-manager registrations, while "7" and "13"
        // are always dropped; removing by value takes out one occurrence. Example:
        // ["1","7","10","13"] becomes ["1"] from the children manager and ["1","10"] otherwise.
        if (agreementList.contains("10") && mRegisterData.isFromChildrenMgr()) {
            agreementList.remove("10");
        }
        if (agreementList.contains("7")) {
            agreementList.remove("7");
        }
        if (agreementList.contains("13")) {
            agreementList.remove("13");
        }
        String[] agreementIds = agreementList.toArray(new String[agreementList.size()]);

        LogX.i(TAG, "registerAccount start exe RegisterAccountCase", true);
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        // Names the calling screen in the bundle passed to the use case, overwriting any earlier
        // value under the same key.
        mBundle.putString("Activity", "com.huawei.hwid20.accountregister.RegisterChildSecurityPhoneActivity");
        RegisterAccountCase.RequestValues registerValues = new RegisterAccountCase.RequestValues(
                agreementIds, mRegisterData.mSiteID, mRegisterData.mISOCountrycode, mRegisterData.mPwd,
                mRegisterData.mReqeustTokenType, mRegisterData.mUserName, mRegisterData.mStartActitityWay,
                flag, relACode, relPhoneNum, mRegisterData.mBirthday, mRegisterData.mNickname,
                mRegisterData.mGuardianAccount, mRegisterData.mGuardianpwd, mRegisterData.mPhoneAuthCode,
                mRegisterData.mThiredaccountType, mRegisterData.mThirdopenid,
                mRegisterData.mThirdAccountToken, mRegisterData.mAccessTokenSecret, mBundle, needRegisterPromptOpenChildMode,
                mRegisterData.mClientId, mRegisterData.mChannelId, mRegisterData.mFirstName, mRegisterData.mLastName,
                mRegisterData.mFlag, mRegisterData.mSmsCodeType, mRegisterData.mRegisterSourceApp,
                mRegisterData.mGuardianAgrVers, mRegisterData.mGuardianTokenType, mRegisterData.mGuardianUserid);

        useCaseHandler.execute(new RegisterAccountCase(), registerValues,
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle responseValue) {
                        LogX.i(TAG, "registerAccount success.", true);
                        if (responseValue == null) {
                            return;
                        }
                        view.dismissProgressDialog();
                        view.registerCallBackSuccess(responseValue);
                    }

                    @Override
                    public void onError(Bundle errorValue) {
                        LogX.i(TAG, "registerAccount error.", true);
                        view.dismissProgressDialog();
                        view.registerCallBackError(errorValue);
                    }
                });
    }

    /**
     * Runs OpenChildModeCase for the cached current account and the guardian account. On success
     * the view opens child mode for the account read again from the cache. On error the view ends
     * the flow through emailRegisterFinish.
     */
    @Override
    public void openChildMode(boolean isCheckSiteCountry, Bundle args) {
        LogX.i(TAG, "execute openChildMode", true);
        useCaseHandler.execute(new OpenChildModeCase(), new OpenChildModeCase.RequestValues(HwIDMemCache.getInstance(mContext.getApplicationContext()).getHwAccount(),
                        isCheckSiteCountry, true, true, mRegisterData.mGuardianAccount),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle successValue) {
                        LogX.i(TAG, "execute OpenChildModeCase success", true);
                        view.startOpenChildMode(HwIDMemCache.getInstance(mContext.getApplicationContext()).getHwAccount(), mRegisterData.mGuardianAccount);
                    }

                    @Override
                    public void onError(Bundle errorValue) {
                        LogX.i(TAG, "ShowOpenChildModeDialogTask onError, not need show OpenChildModeDialog", true);
                        view.emailRegisterFinish();

                    }
                });
    }
}
