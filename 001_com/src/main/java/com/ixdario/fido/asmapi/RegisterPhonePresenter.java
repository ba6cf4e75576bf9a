/*
 * Runs a phone-number registration screen. It loads the site's country list, sorts it, and tracks
 * the selected country by countryIndex. It turns the typed number into an account string of "00"
 * plus the tel code plus local digits, then hands it to engines that request SMS codes, check
 * codes, check password complexity and start registration. The three auth-code lists carry state
 * between background checks in onCodeChanged and the submit path in checkAuthCode. Paths that need
 * the password first fetch a server public key and continue only on success. init must run first:
 * until countryList is filled, every phone path returns early.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.helper.handler.RequestCallback;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.accountregister.RegisterPhoneActivity;
import com.hihonor.hnid20.usecase.GetJyCaptchaCase;
import com.hihonor.hnid20.usecase.VerifyJyCaptchaCase;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RegisterPhonePresenter extends RegisterAccountPresenter {
    private static final String TAG = "RegisterPhonePresenter";
    /**
     * Orders countries by their display names in the device's default locale rather than by ISO
     * code, so the sort follows local alphabet rules; a new Collator is obtained for each
     * comparison.
     */
    public static final Comparator<SiteCountryInfo> COUNTRY_COMPARATOR = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(
                SiteCountryInfo object1, SiteCountryInfo object2) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            String country1 = PropertyUtils.getDisplayCountryByCountryISOCode(object1.getISOCode());
            String country2 = PropertyUtils.getDisplayCountryByCountryISOCode(object2.getISOCode());
            return collator.compare(country1, country2);
        }
    };
    public UseCaseHandler useCaseHandler;
    public RegisterAccountEngine registerAccountHelper;
    public RegisterCheckEngine phoneCodeChecker;
    public CheckPasswordComplexityEngine passwordChecker;


    public RegisterData registerData;
    public int siteId;
    /**
     * Sorted in place by loadCountryList. countryIndex points into it, so every phone path checks
     * the index against its size before reading.
     */
    public List<SiteCountryInfo> countryList = new ArrayList<>();
    /**
     * Handed to phoneCodeChecker on each check; onCodeChanged skips any code already found here.
     */
    public List<String> checkedAuthCodes = new ArrayList<>();
    /**
     * Codes already sent for checking. checkAuthCode goes straight to registration when a code in
     * this list comes again, and onCodeChanged adds every code it sees.
     */
    public List<String> requestedAuthCodes = new ArrayList<>();
    /**
     * Codes with a background check in progress. onCodeChanged adds a code before its checks and
     * removes it on each early exit, so a later change can retry that code.
     */
    public List<String> checkingAuthCodes = new ArrayList<>();
    public Activity activity;
    /**
     * Set from an ISO code by loadCountryList and onActivityResult, never directly from user
     * input.
     */
    public int countryIndex;
    /**
     * Tel code without the plus sign, stored by onError2. When PropertyUtils.isTwRomAndSimcard()
     * holds, it replaces the list entry's code and must match some entry in countryList.
     */
    public String telCode;
    public RegisterPhoneView view;
    public String requestTokenType;
    public GetPhoneAuthCodeEngine authCodeRequester;
    public Bundle extras;
    /**
     * Set by init when the launch way is FromChildrenMgr, and passed to the country list lookup.
     */
    public boolean fromChildrenMgr = false;

    /**
     * siteId and requestTokenType are read before the engines are built because the engines take
     * them as constructor values. With null registerData they stay 0 and null, and init later
     * exits the screen.
     */
    public RegisterPhonePresenter(RegisterPhoneView view, RegisterData registerData,
            UseCaseHandler useCaseHandler, Activity activity) {
        super(null);
        this.view = view;
        this.registerData = registerData;
        if (registerData != null) {
            this.siteId = registerData.mSiteID;
            this.requestTokenType = registerData.mReqeustTokenType;
        }
        this.useCaseHandler = useCaseHandler;
        authCodeRequester = new GetPhoneAuthCodeEngine(siteId, requestTokenType);
        registerAccountHelper = new RegisterAccountEngine(this.registerData);
        phoneCodeChecker = new RegisterCheckEngine(siteId, this.registerData);
        passwordChecker = new CheckPasswordComplexityEngine();
        this.activity = activity;
    }

    @Override
    public void onRegisterStart() {
        view.showProgressDialog();
        boolean isRemoveRegAccount = registerData.isTypeZero() || registerData.isTypeTwo()
                || registerData.isTypeFour();
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("Activity", RegisterPhoneActivity.class.getSimpleName());
        registerAccountHelper.startRegister(extras,
                -1, "", "", isRemoveRegAccount);
    }

    @Override
    public void onVerifyResult(SiteInfoView registerView) {
        phoneCodeChecker.setView(registerView);
    }

    @Override
    public void onSendResult(CheckPasswordComplexityView passwordView) {
        passwordChecker.setView(passwordView);
    }

    @Override
    public void onUserInfoResult(AuthCodeListener authCodeListener) {
        authCodeRequester.setCallback(authCodeListener);
    }

    @Override
    public void onError2(String telCode) {
        this.telCode = telCode;
    }

    @Override
    public void onWarning(String picCode) {
        LogX.i(TAG, "verifyJyCaptcha start.", true);
        useCaseHandler.execute(new VerifyJyCaptchaCase(),
                new VerifyJyCaptchaCase.RequestValues(registerData.mSiteID, picCode),
                new UseCase.UseCaseCallback() {

                    @Override public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "verifyJyCaptcha onSuccess", true);
                        view.onGeetestVerifyResult(resultBundle);
                    }

                    @Override public void onError(Bundle resultBundle) {
                        LogX.i(TAG, "verifyJyCaptcha onError", true);
                        if (resultBundle != null && resultBundle.getBoolean(
                                "isRequestSuccess", false)) {
                            ErrorStatus errorStatus =
                                    resultBundle.getParcelable("requestError");
                            // this error code means the captcha has already been passed
                            if (errorStatus != null && 70002090
                                        == errorStatus.getErrorCode()) {
                                Bundle retBundle = new Bundle();
                                retBundle.putString("successFlag", "1");
                                view.onGeetestVerifyResult(retBundle);
                                return;
                            }
                        }
                        view.dismissProgressDialog();
                        view.showRequestFailedDialog(resultBundle);
                    }
                });
    }

    public final void showProgressAndCheck(String phoneNumber, String authCode) {
        // Progress is shown first; checkAuthCode may return early on invalid input without
        // starting registration.
        view.showProgressDialog();
        checkAuthCode(phoneNumber, authCode);
    }

    public final void checkAuthCode(String phoneNumber, String authCode) {
        LogX.i(TAG, "checkAuthCode", true);
        // A code already requested skips the server check and goes straight to registration.
        // Because onCodeChanged adds every code it sees, a code typed earlier takes this path.
        if (requestedAuthCodes.contains(authCode)) {
            LogX.i(TAG, "has already or ing check authcode no need to check again", true);
            onRegisterStart();
            return;
        }
        if (countryList.isEmpty() || countryIndex >= countryList.size()) {
            return;
        }

        // With tel code 86 this gives "+86". On the isTwRomAndSimcard path the stored tel code
        // wins, and the country ISO comes from the matching list entry instead of registerData.
        String telCode = "+" + countryList.get(countryIndex).getmTelCode();
        String country = registerData.mISOCountrycode;
        if (PropertyUtils.isTwRomAndSimcard()) {
            telCode = "+" + this.telCode;
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCode, countryList);
            if (-1 == index) {
                view.setAreaNumError();
                return;
            }
            country = countryList.get(index).getISOCode();
        }

        if (!isPhoneValid(telCode, phoneNumber)) {
            return;
        }

        // The plus becomes "00", so "+86" turns into "0086". With phone "008613812345678", account
        // becomes "13812345678" and fullAccount becomes "008613812345678".
        String regularTelCode = telCode;
        if (!TextUtils.isEmpty(regularTelCode) && regularTelCode.contains("+")) {
            regularTelCode = regularTelCode.replace("+",
                    "00");
        }
        String account = getPhoneNumberWithoutPrefix(regularTelCode, phoneNumber);

        String fullAccount = regularTelCode + account;
        // The code is recorded before the check is sent, so a second call with the same code skips
        // to registration.
        requestedAuthCodes.add(authCode);
        phoneCodeChecker.checkRegisterRequestWithList(authCode, fullAccount,
                country, account, "4", checkedAuthCodes);
    }

    public final boolean isPhoneValid(String telCode, String phoneNumber) {
        return RegisterPresenterHelper.checkChinesePhoneValid(view, telCode, phoneNumber);
    }

    /**
     * Expects showTip to have fetched the public key already; the password is encrypted before the
     * complexity check.
     */
    public void checkPwdComplexityAfterKey(String password) {
        LogX.i(TAG, "checkPwdComplexityAfterCheckPublicKey.", true);

        String newPassword =
                PublicKeyManager.getInstance(ApplicationContext.getInstance().getContext())
                        .encryptPassword(password);
        passwordChecker.checkPasswordComplexity(registerData, newPassword);
    }

    /**
     * Builds an explicit intent for the country chooser in the app's own package. It carries the
     * current ISO code and the whole countryList so the chooser offers the same entries.
     */
    public final Intent createChooseCountryIntent(boolean isOverSeaThirdType, String registerType,
            String isoCode) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID,
                "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverSeaThirdType);
        intent.putExtra("EXTRA_KEY", registerType);
        intent.putExtra("countryIsoCode", isoCode);
        intent.putParcelableArrayListExtra("registerCountryList",
                (ArrayList) countryList);
        return intent;
    }

    public final int getCountryIndex(String isoCode) {
        // A null ISO code falls back to the registration's country, which is how loadCountryList
        // picks the first selection.
        if (isoCode == null) {
            isoCode = registerData.mISOCountrycode;
        }
        return SiteCountryInfo.getIndexOfCountryListForRegister(isoCode, countryList);
    }

    /**
     * startsWith guarantees the first match of replaceFirst is at the start. replaceFirst reads
     * telCode as a regex, but digit-only codes such as "0086" match literally.
     */
    public final String removeTelCodePrefix(String telCode, String hint) {
        if (hint.startsWith(telCode)) {
            hint = hint.replaceFirst(telCode, "");
        }
        return hint;
    }

    /**
     * With telCode "0086", "013812345678" loses its single leading 0 only if
     * BaseUtil.isCurCountryNeedRegularPhone says the country needs it, and "008613812345678" loses
     * "0086". A number starting "00" never takes the first branch. A lone leading 0 in other
     * countries stays, because it cannot start with "00".
     */
    public final String getPhoneNumberWithoutPrefix(String telCode, String phoneNumber) {
        if (phoneNumber.startsWith("0") &&
            !phoneNumber.startsWith("00")
            && BaseUtil.isCurCountryNeedRegularPhone(telCode)) {
            phoneNumber = phoneNumber.replaceFirst(
                    "0", "");
        } else if (phoneNumber.startsWith(telCode)) {
            phoneNumber = phoneNumber.replaceFirst(telCode, "");
        }
        return phoneNumber;
    }

    public final void loadCountryList() {
        // Replaces the list object, so any earlier reference to the old list no longer tracks the
        // selection.
        countryList = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(
                siteId, registerData.mISOCountrycode, fromChildrenMgr);
        if (!countryList.isEmpty()) {
            if (countryList.size() > 1) {
                // countryIndex is computed after sorting because sorting moves entries; an index
                // taken before would point at a different country.
                Collections.sort(countryList, COUNTRY_COMPARATOR);
            }
            countryIndex = getCountryIndex(null);
            showCountryCode();
        } else {
            LogX.i(TAG, "CountryList is empty", true);
            // An empty list closes the screen as cancelled, because no path can build an account
            // without a country.
            view.exit(Activity.RESULT_CANCELED, null);
        }
    }

    public final void updatePhoneNumberFromExtras() {
        // extras must be non-null; init calls this only after checking.
        String returnedPhoneNumber = extras.getString("FLAG_RETURN_PHONE_NUMBER");
        String userAccountNumber = BaseUtil.getPhoneNumber(returnedPhoneNumber);
        if (!TextUtils.isEmpty(userAccountNumber)) {
            view.updatePhoneNumber(userAccountNumber);
        }
    }

    /**
     * Final submit after the public key is fetched. The number is validated and normalized like
     * the check paths, then BaseUtil.fomatPhoneNumberToPlus turns it back into plus form before it
     * is stored as the user name.
     */
    public final void clickNext(String phoneNumber, String authCode, String password) {
        LogX.i(TAG, "click next button", true);
        if (countryList.isEmpty() || countryIndex >= countryList.size()) {
            return;
        }
        String telCode = "+" + countryList.get(countryIndex).getmTelCode();
        if (PropertyUtils.isTwRomAndSimcard()) {
            telCode = "+" + this.telCode;
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCode,
                    countryList);
            if (-1 == index) {
                view.setAreaNumError();
                return;
            }
        }

        if (!isPhoneValid(telCode, phoneNumber)) {
            return;
        }

        String regularTelCode = telCode;
        if (!TextUtils.isEmpty(regularTelCode) && regularTelCode.contains("+")) {
            regularTelCode = regularTelCode.replace("+",
                    "00");
        }
        String account = getPhoneNumberWithoutPrefix(regularTelCode, phoneNumber);
        account = regularTelCode + account;
        account = BaseUtil.fomatPhoneNumberToPlus(account);
        String encryptedPwd = PublicKeyManager.getInstance(
                ApplicationContext.getInstance().getContext()).encryptPassword(password);
        registerData.setPassword(encryptedPwd);
        // Registrations of type three or two are stored as type two; all others become type zero
        // before the code check starts.
        if (registerData.isTypeThreeOrTwo()) {
            registerData.setTypeTwo();
        } else {
            registerData.setTypeZero();
        }
        registerData.setUserNameAndPhoneAuthCode(account, authCode);
        showProgressAndCheck(phoneNumber, authCode);
    }

    public final void showCountryCode() {
        LogX.i(TAG, "showCountryCode", true);
        if (countryList.isEmpty() || countryIndex >= countryList.size()) {
            LogX.e(TAG, "mSupportCountryList is empty", true);
            return;
        }
        // Shows the selected entry's combined name and tel code; an out-of-range index only logs.
        SiteCountryInfo infos = countryList.get(countryIndex);
        String nameWithTelCode = infos.getCountryNameAndCode();
        view.showCountryCode(nameWithTelCode);
    }

    @Override
    public void onCodeChanged(String phoneNumber, String authCode) {
        LogX.i(TAG, "checkAuthCodeBackground", true);
        if (!requestedAuthCodes.contains(authCode)) {
            requestedAuthCodes.add(authCode);
        }
        if (checkedAuthCodes.contains(authCode)) {
            LogX.i(TAG, "checkAuthCodeBackground authCode has checked valid", true);
            return;
        }
        if (checkingAuthCodes.contains(authCode)) {
            LogX.i(TAG, "checkingAuthCodeBackground ,ignore this time", true);
            return;
        }
        checkingAuthCodes.add(authCode);

        if (countryList.isEmpty() || countryIndex >= countryList.size()) {
            checkingAuthCodes.remove(authCode);
            return;
        }

        String telCode = "+" + countryList.get(countryIndex).getmTelCode();
        if (PropertyUtils.isTwRomAndSimcard()) {
            telCode = "+" + this.telCode;
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCode,
                    countryList);
            if (-1 == index) {
                checkingAuthCodes.remove(authCode);
                view.setAreaNumError();
                return;
            }
        }

        if (!isPhoneValid(telCode, phoneNumber)) {
            checkingAuthCodes.remove(authCode);
            return;
        }
        String regularTelCode = telCode;
        if (!TextUtils.isEmpty(regularTelCode) && regularTelCode.contains("+")) {
            regularTelCode = regularTelCode.replace("+",
                    "00");
        }
        String account = getPhoneNumberWithoutPrefix(regularTelCode, phoneNumber);
        String fullAccount = regularTelCode + account;
        // Both lists are handed over by reference, so the engine's updates are seen by later calls
        // here and by checkAuthCode.
        phoneCodeChecker.checkPhoneReRegister(authCode, account, fullAccount,
                checkedAuthCodes, checkingAuthCodes);
    }

    @Override
    public boolean isValidInput(String hint) {
        int index = SiteCountryInfo.getIndexOfCountryListByTelCode(hint, countryList);
        return index != -1;
    }

    @Override public void init(Intent data) {
        // Without an intent or registration data nothing can run, so the screen exits as
        // cancelled.
        if (data == null || registerData == null) {
            view.exit(Activity.RESULT_CANCELED, null);
            return;
        }
        extras = data.getExtras();
        if (registerData.isTypeThreeOrTwo()) {
            view.showTitleChildView();
        }
        int startActivityWayInt = data.getIntExtra("startActivityWay", 0);
        // An out-of-range launch value falls back to 0, so indexing the enum values cannot
        // overflow.
        if (startActivityWayInt < 0
                || startActivityWayInt >= HnAccountConstants.StartActivityWay.values().length) {
            startActivityWayInt = 0;
        }
        if (HnAccountConstants.StartActivityWay.FromChildrenMgr
                == HnAccountConstants.StartActivityWay.values()[startActivityWayInt]) {
            fromChildrenMgr = true;
        }
        // Must run before updatePhoneNumberFromExtras and before any phone path, because they all
        // read countryList and countryIndex.
        loadCountryList();

        if (extras != null) {
            updatePhoneNumberFromExtras();
        }
    }

    /**
     * Fetches the server public key and checks complexity only on success, since
     * checkPwdComplexityAfterKey encrypts with that key.
     */
    @Override public void showTip(String password) {
        LogX.i(TAG, "checkPwdComplexity.", true);
        Context context = ApplicationContext.getInstance().getContext();
        PublicKeyUtils.getInstance(context)
                .getPublicKeyFromServer(new RequestCallback(context) {
                    @Override
                    public void onFail(Bundle resultBundle) {
                        LogX.i(TAG, "get key onFail.", true);
                        view.showRequestFailedDialog(resultBundle);
                    }

                    @Override
                    public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        checkPwdComplexityAfterKey(password);
                    }
                });
    }

    /**
     * Returns 1 when the input starts with another country's prefix, 2 when only the
     * current country prefix and fewer than 4 digits were typed, else 0.
     */
    @Override
    public int getStatusCode(String hint) {
        int stateCode = 0;
        if (!TextUtils.isEmpty(hint) && !countryList.isEmpty()
                && countryIndex < countryList.size()) {
            // With tel code 86 the prefix is "0086". "0044..." returns 1. "0086123" leaves "123",
            // fewer than four digits, and returns 2. "138..." matches neither branch and returns
            // 0.
            String telCode = "00"
                    + countryList.get(countryIndex).getmTelCode();
            if (hint.startsWith("00") && !hint.startsWith(telCode)) {
                stateCode = 1;
            } else if (hint.startsWith(telCode)) {
                String lastHint = hint.replaceFirst(telCode, "");
                if (TextUtils.isEmpty(lastHint) || lastHint.length() < 4) {
                    stateCode = 2;
                }
            }
        }
        return stateCode;
    }

    /**
     * Requests a new captcha for the site. A null success bundle is treated as failure. Otherwise
     * the countdown is reset and isSendCall is passed back so the view knows which action asked
     * for it.
     */
    @Override public void setLoading(boolean isSendCall) {
        LogX.i(TAG, "getJyCaptchaRequest start.", true);
        useCaseHandler.execute(new GetJyCaptchaCase(),
                new GetJyCaptchaCase.RequestValues(registerData.mSiteID),
                new UseCase.UseCaseCallback() {

                    @Override public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "getJyCaptchaRequest onSuccess", true);
                        if (resultBundle == null) {
                            view.dismissProgressDialog();
                            view.showRequestFailedDialog(null);
                            return;
                        }
                        view.cancelTimeAndResetView();
                        view.onCaptchaRequestSuccess(resultBundle, isSendCall);

                    }

                    @Override public void onError(Bundle resultBundle) {
                        LogX.i(TAG, "getJyCaptchaRequest onError", true);
                        // The timer is reset before any error outcome. The already-passed status
                        // is then handled the same way as in onWarning.
                        view.cancelTimeAndResetView();
                        if (resultBundle != null && resultBundle.getBoolean(
                                "isRequestSuccess", false)) {
                            ErrorStatus errorStatus = resultBundle.getParcelable(
                                    "requestError");
                            // this error code means the captcha has already been passed
                            if (errorStatus != null
                                    && 70002090 == errorStatus.getErrorCode()) {
                                Bundle retBundle = new Bundle();
                                retBundle.putString("successFlag", "1");
                                view.onGeetestVerifyResult(retBundle);
                                return;
                            }
                        }
                        view.dismissProgressDialog();
                        view.showRequestFailedDialog(resultBundle);
                    }
                });
    }

    @Override public void clearInput() {
        LogX.i(TAG, "onCountryIsoCodeClicked", true);
        // With no countries the chooser has nothing to offer, so it is not opened.
        if (countryList.isEmpty()) {
            LogX.e(TAG, "mSupportCountryList is empty", true);
            return;
        }
        String isoCode = registerData.mISOCountrycode;
        // Falls back to the registration's ISO code when the index is out of range. The chooser's
        // reply arrives in onActivityResult under request code 1007.
        if (0 <= countryIndex && countryIndex < countryList.size()) {
            isoCode = countryList.get(countryIndex).getISOCode();
        }
        Intent intent = createChooseCountryIntent(false,
                "REGISTER_BY_PHONE", isoCode);
        activity.startActivityForResult(intent, 1007);
    }

    /**
     * Requests an SMS code for the typed number after the same country and validity checks as
     * submit.
     */
    @Override public void updateField(String phoneNumber, boolean isRegister) {
        LogX.i(TAG, "onGetAuthCodeClick", true);
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (countryList.isEmpty() || countryIndex >= countryList.size()) {
            return;
        }
        String telCode = "+" + countryList.get(countryIndex).getmTelCode();
        if (PropertyUtils.isTwRomAndSimcard()) {
            telCode = "+" + this.telCode;
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCode,
                    countryList);
            if (-1 == index) {
                view.setAreaNumError();
                return;
            }
        }

        if (!isPhoneValid(telCode, phoneNumber)) {
            return;
        }

        String regularTelCode = telCode;
        if (!TextUtils.isEmpty(regularTelCode) && regularTelCode.contains("+")) {
            regularTelCode = regularTelCode.replace("+",
                    "00");
        }
        // for set account number
        String account = getPhoneNumberWithoutPrefix(regularTelCode, phoneNumber);
        // for request authCode
        String userPhoneNumber = removeTelCodePrefix(regularTelCode, phoneNumber);
        // account may lose a leading 0 while userPhoneNumber only loses the tel code. With "0086",
        // "013812345678" gives account "13812345678" when the country needs it, and
        // userPhoneNumber "013812345678".
        authCodeRequester.requestPhoneAuthCode(regularTelCode, account, userPhoneNumber, isRegister);
    }

    /**
     * Fetches the public key before clickNext, because clickNext encrypts the password with it.
     * Failure only shows the dialog.
     */
    @Override public void submitForm(String phoneNumber, String authCode, String password) {
        LogX.i(TAG, "enter onNextBtnClick.", true);
        PublicKeyUtils.getInstance(ApplicationContext.getInstance().getContext())
                .getPublicKeyFromServer(new RequestCallback(activity) {
                    @Override
                    public void onFail(Bundle resultBundle) {
                        LogX.i(TAG, "get key onFail.", true);
                        view.showRequestFailedDialog(resultBundle);
                    }

                    @Override
                    public void onSuccess(Bundle resultBundle) {
                        LogX.i(TAG, "get key onSuccess.", true);
                        clickNext(phoneNumber, authCode, password);
                    }
                });
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
        // Only replies to the chooser's request code 1007 with extras are handled; others are
        // ignored.
        if (requestCode == 1007 && data != null && data.getExtras() != null) {
            Bundle bundle = data.getExtras();
            SiteCountryInfo info = bundle.get("CHOOSE_COUNTRY") == null ? null
                    : (SiteCountryInfo) bundle.get("CHOOSE_COUNTRY");
            if (info != null) {
                // The index is looked up again by ISO code in the sorted list, while the label
                // shown comes straight from the returned entry.
                countryIndex = getCountryIndex(info.getISOCode());
                view.showCountryCode(info.getCountryNameAndCode());
            }
        }
    }

    @Override
    public void resume() {
        // Only logs; no state is refreshed on resume.
        LogX.i(TAG, "resume phone present", true);
    }

    @Override public void setRegisterAccountView(RegisterAccountView registerAccountView) {
        // Binds the view that receives registration results from the account engine.
        registerAccountHelper.setView(registerAccountView);
    }
}
