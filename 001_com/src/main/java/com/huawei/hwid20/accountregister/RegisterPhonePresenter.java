/*
 * Drives the phone-number registration screen: it loads and sorts the list of countries that allow
 * phone registration, tracks which entry the user chose, and turns the typed number into a
 * "00"-prefixed country code plus a national number for the auth-code, code-check and registration
 * engines. State shared across methods is mSupportCountryList with its index choosedCountry, the
 * three auth-code lists that stop duplicate checks, and the RegisterData object that the engines
 * were built with. init must run first, because every request handler returns early while the
 * country list is empty. Password work always fetches the server public key before the password is
 * RSA-encrypted.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.context.ApplicationContext;
import com.huawei.hwid.common.helper.handler.RequestCallback;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.memcache.SiteCountryInfo;
import com.huawei.hwid.common.usecase.UseCase;
import com.huawei.hwid.common.usecase.UseCaseHandler;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.core.encrypt.HwIDRSAHelper;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.hwid20.engine.CheckAuthCodeEngine;
import com.huawei.hwid20.engine.CheckAuthCodeView;
import com.huawei.hwid20.engine.CheckPasswordComplexityEngine;
import com.huawei.hwid20.engine.CheckPasswordComplexityView;
import com.huawei.hwid20.engine.GetPhoneAuthCodeEngine;
import com.huawei.hwid20.engine.GetPhoneAuthCodeView;
import com.huawei.hwid20.engine.RegisterAccountEngine;
import com.huawei.hwid20.engine.RegisterAccountView;
import com.huawei.hwid20.usecase.GetJyCaptchaCase;
import com.huawei.hwid20.usecase.VerifyJyCaptchaCase;
import com.huawei.hwid20.util.HwIDPublicKeyUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Holds one engine per server operation and forwards each engine's results to its own view; this
 * class only validates input and builds the request arguments.
 */
public class RegisterPhonePresenter extends RegisterPhoneContact.Presenter {
    private static final String TAG = "RegisterPhonePresenter";

    /**
     * Request code for the country chooser activity; onActivityResult acts only on this code.
     */
    private static final int REQUEST_CODE_COUNTRY_LIST = 1007;

    private UseCaseHandler useCaseHandler = null;

    private RegisterPhoneContact.RegisterPhoneView view;

    private RegisterData mRegisterData;

    private GetPhoneAuthCodeEngine mGetPhoneAuthCodeEngine;

    private RegisterAccountEngine mRegisterAccountEngine;

    private CheckAuthCodeEngine mCheckAuthCodeEngine;

    private CheckPasswordComplexityEngine mCheckPasswordComplexityEngine;

    /**
     * Copied from mRegisterData in the constructor and used to build the auth-code and code-check
     * engines.
     */
    private int siteId;

    private String requestTokenType;

    /**
     * Empty until initCountryCode runs, then sorted by localized country name; choosedCountry
     * indexes into it.
     */
    private List<SiteCountryInfo> mSupportCountryList = new ArrayList<SiteCountryInfo>();

    protected Bundle mBundle;

    private Activity parentActivity;

    /**
     * Set from the ISO code in init, from the chooser result, or by onCountryCodeSelected; code
     * that reads it checks it against the list size first.
     */
    private int choosedCountry;

    /**
     * Handed to CheckAuthCodeEngine on both check paths; this class only reads it, to skip codes
     * already confirmed.
     */
    private List<String> mRightAuthCodeList = new ArrayList<String>();

    /**
     * Every code that has reached a background or register check; a code found here lets
     * checkAuthCodeRegister go straight to registerAccount.
     */
    private List<String> mAllAuthCodeList = new ArrayList<String>();

    /**
     * Codes whose background check is in flight; every early exit in checkAuthCodeBackground
     * removes the code again, so a later retry is not ignored.
     */
    private List<String> mCheckingAuthCodeList = new ArrayList<String>();

    /**
     * True only when the screen was started with StartActivityWay.FromChildrenMgr; it changes
     * which country list initCountryCode loads.
     */
    private boolean mIsChildRegister = false;

    /**
     * Supplied through setPhoneCountryCode and used in place of the chosen entry's tel code
     * whenever PropertyUtils.isTwRomAndSimcard() is true.
     */
    private String mPhoneCountryCode;

    protected RegisterPhonePresenter(RegisterPhoneContact.RegisterPhoneView view,
            RegisterData registerData,
            UseCaseHandler useCaseHandler, Activity parentActivity) {
        super(null);
        this.view = view;
        this.mRegisterData = registerData;
        // registerData must be non-null here, because its site ID and token type are read directly
        // to build the engines.
        siteId = mRegisterData.mSiteID;
        requestTokenType = mRegisterData.mReqeustTokenType;
        this.useCaseHandler = useCaseHandler;
        mGetPhoneAuthCodeEngine = new GetPhoneAuthCodeEngine(siteId, requestTokenType);

        mRegisterAccountEngine = new RegisterAccountEngine(mRegisterData);
        mCheckAuthCodeEngine = new CheckAuthCodeEngine(siteId, mRegisterData);
        mCheckPasswordComplexityEngine = new CheckPasswordComplexityEngine();
        this.parentActivity = parentActivity;
    }

    @Override
    public void setPhoneAuthCodeView(GetPhoneAuthCodeView view) {
        // Each set*View method passes the callback view to the matching engine; that engine then
        // reports its own request results there.
        mGetPhoneAuthCodeEngine.setPhoneAuthCodeView(view);
    }

    @Override
    public void setRegisterAccountView(RegisterAccountView view) {
        mRegisterAccountEngine.setRegisterAccountView(view);
    }

    @Override
    public void setCheckAuthCodeView(CheckAuthCodeView view) {
        mCheckAuthCodeEngine.setCheckAuthCodeView(view);
    }

    @Override
    public void setCheckPasswordComplexityView(CheckPasswordComplexityView view) {
        mCheckPasswordComplexityEngine.setCheckPasswordComplexityView(view);
    }

    @Override
    public void init(Intent intent) {
        // With no intent or register data the screen exits at once, and the country list stays
        // empty so later handlers do nothing.
        if (intent == null || mRegisterData == null) {
            view.exit(0, null);
            return;
        }
        mBundle = intent.getExtras();
        if (mRegisterData.isThirdRegister()) {
            view.showThirdRegisterView();
        }
        // Out-of-range ordinals fall back to 0; for example -1, or a value equal to
        // values().length, selects values()[0].
        int startActivityWayPosition = intent.getIntExtra("startActivityWay", 0);
        if (startActivityWayPosition < 0
                || startActivityWayPosition >= HwAccountConstants.StartActivityWay.values().length) {
            startActivityWayPosition = 0;
        }
        HwAccountConstants.StartActivityWay startActivityWay = HwAccountConstants.StartActivityWay.values()[startActivityWayPosition];
        if (HwAccountConstants.StartActivityWay.FromChildrenMgr == startActivityWay) {
            mIsChildRegister = true;
        }
        // Must run after mIsChildRegister is set, since the child flag selects which country list
        // is loaded.
        initCountryCode();
        initPhoneNumberEditText();
    }

    private void initPhoneNumberEditText() {
        if (mBundle == null) {
            return;
        }
        // Pre-fills the number passed back in FLAG_RETURN_PHONE_NUMBER after
        // BaseUtil.getPhoneNumber processes it; an empty result leaves the field untouched.
        String phoneNumber = BaseUtil.getPhoneNumber(mBundle.getString("FLAG_RETURN_PHONE_NUMBER"));
        if (!TextUtils.isEmpty(phoneNumber)) {
            view.updatePhoneNumber(phoneNumber);
        }
    }

    @Override
    public void checkPwdComplexity(final String pwdStr) {
        LogX.i(TAG, "checkPwdComplexity.", true);
        Context context = ApplicationContext.getInstance().getContext();
        // The public key must be available before encryption, so the complexity check runs only in
        // onSuccess; on failure the failure bundle is shown to the user.
        HwIDPublicKeyUtils.getInstance(context).getPublicKeyFromServer(new RequestCallback(context) {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                checkPwdComplexityAfterCheckPublicKey(pwdStr);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                view.showRequestFailedDialog(bundle);
            }
        });
    }

    public void checkPwdComplexityAfterCheckPublicKey(String pwdStr) {
        LogX.i(TAG, "checkPwdComplexityAfterCheckPublicKey.", true);
        // Only the RSA-encrypted password is sent to the engine, never the plain text.
        mCheckPasswordComplexityEngine.checkPwdComplexity(mRegisterData,
                HwIDRSAHelper.getInstance(ApplicationContext.getInstance().getContext())
                        .rsaEncrpter(pwdStr));
    }

    @Override
    public int checkTelCodeInputValid(String str) {
        // Returns 0 for valid or uncheckable input, 1 when a "00" prefix does not match the chosen
        // country, and 2 when the number left after the country's prefix is shorter than 4. With
        // tel code 86: "0044123" gives 1, "0086123" leaves "123" and gives 2, "008612345" gives 0,
        // and "13800" gives 0.
        if (!TextUtils.isEmpty(str) && !mSupportCountryList.isEmpty()
                && choosedCountry < mSupportCountryList.size()) {
            String countryCode = "00" + mSupportCountryList.get(choosedCountry).getmTelCode();
            // 以00开头但区号与所选国家不符的号码不允许输入
            if (str.startsWith("00") && !str.startsWith(countryCode)) {
                return 1;
            } else if (str.startsWith(countryCode)) {
                // 号码包含区号时，去掉区号后的长度不能小于4
                String phoneNumber = str.replaceFirst(countryCode, "");
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 4) {
                    return 2;
                }
            }
            return 0;
        }
        return 0;
    }

    @Override
    public boolean checkCountryCodeInputValid(String str) {
        // True when some supported entry has this tel code, because the lookup returns -1 when
        // there is no match.
        return SiteCountryInfo.getIndexOfCountryListByTelCode(str, mSupportCountryList) != -1;
    }

    private void initCountryCode() {
        // 获取注册国家列表
        mSupportCountryList = SiteCountryDataManager.getInstance().getRegPhoneNumberCountryListBySiteID(siteId,
                mRegisterData.mISOCountrycode, mIsChildRegister);
        if (!mSupportCountryList.isEmpty()) {
            if (mSupportCountryList.size() > 1) {
                Collections.sort(mSupportCountryList, comparator);
            }
            // A null argument makes the lookup use the ISO code from the registration data, so the
            // device's country starts selected.
            choosedCountry = getIndexOfCountryList(null);
            showCountryCode();
        } else {
            // 不存在注册国家列表
            LogX.i(TAG, "CountryList is empty", true);
            // With no country that allows phone registration, the screen cannot continue and
            // exits.
            view.exit(0, null);
        }
    }

    private int getIndexOfCountryList(String isoCode) {
        String iso2Find = isoCode == null ? mRegisterData.mISOCountrycode : isoCode;
        // 获取国家或地区在注册国家表中的索引
        return SiteCountryInfo.getIndexOfCountryListForRegister(iso2Find, mSupportCountryList);
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume phone present", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
        switch (requestCode) {
            case REQUEST_CODE_COUNTRY_LIST:
                if (data == null) {
                    break;
                }
                Bundle chooseCountryInfoBundle = data.getExtras();
                SiteCountryInfo info = (SiteCountryInfo) chooseCountryInfoBundle.get("CHOOSE_COUNTRY");
                if (info != null) {
                    // The index is found again by ISO code in this list rather than by the
                    // chooser's position, and the label comes from the returned info.
                    choosedCountry = getIndexOfCountryList(info.getISOCode());
                    view.showCountryCode(info.getCountryNameAndCode());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCountryIsoCodeClicked() {
        // 国家选择
        LogX.i(TAG, "onCountryIsoCodeClicked", true);
        if (!mSupportCountryList.isEmpty()) {
            String defaultIso = mRegisterData.mISOCountrycode;
            // Preselects the current entry in the chooser, falling back to the registration ISO
            // code when the index is out of range.
            if (choosedCountry >= 0 && choosedCountry < mSupportCountryList.size()) {
                defaultIso = mSupportCountryList.get(choosedCountry).getISOCode();
            }
            Intent intent = getChooseCountryIntent(false,
                    "REGISTER_BY_PHONE", defaultIso);
            parentActivity.startActivityForResult(intent, REQUEST_CODE_COUNTRY_LIST);
        } else {
            LogX.e(TAG, "mSupportCountryList is empty", true);
        }
    }

    @Override
    public void onCountryCodeSelected(int index) {
        LogX.i(TAG, "onCountryCodeSelected", true);
        // The index is taken to refer to mSupportCountryList; showCountryCode shows nothing for an
        // index at or past its end.
        choosedCountry = index;
        showCountryCode();
    }

    private void showCountryCode() {
        LogX.i(TAG, "showCountryCode", true);
        if (!mSupportCountryList.isEmpty() &&
                (choosedCountry < mSupportCountryList.size())) {
            SiteCountryInfo info = mSupportCountryList.get(choosedCountry);
            String mCountryCode = info.getCountryNameAndCode();
            view.showCountryCode(mCountryCode);
        } else {
            LogX.e(TAG, "mSupportCountryList is empty", true);
        }
    }

    private Intent getChooseCountryIntent(boolean isOverSeaThirdAccount, String preActivityName, String iso) {
        Intent intent = new Intent();
        intent.setPackage(HwAccountConstants.HWID_APPID);
        // Explicit intent to the chooser activity in the HWID_APPID package, carrying the caller
        // name, the preselected ISO code and the whole supported list so the chooser offers the
        // same countries.
        intent.setClassName(HwAccountConstants.HWID_APPID, "com.huawei.hwid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverSeaThirdAccount);
        intent.putExtra("EXTRA_KEY", preActivityName);
        intent.putExtra("countryIsoCode", iso);
        intent.putParcelableArrayListExtra("registerCountryList",
                (ArrayList<SiteCountryInfo>) mSupportCountryList);
        return intent;
    }

    @Override
    public void onGetAuthCodeClick(String phoneNumber, boolean isGetVoiceCode) {
        LogX.i(TAG, "onGetAuthCodeClick", true);
        // An empty number or no valid selection sends no request. Example: tel code 86 gives "+86"
        // for validation, then "0086"; the input "008613812345678" becomes the real number
        // "13812345678".
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        if (mSupportCountryList.isEmpty() || choosedCountry >= mSupportCountryList.size()) {
            return;
        }

        String phoneCountryCode;

        // In this mode the code comes from mPhoneCountryCode instead of the selection, and it must
        // match a supported entry or the area code is reported invalid.
        if (PropertyUtils.isTwRomAndSimcard()) {
            phoneCountryCode = "+" + mPhoneCountryCode;
            int reduceTagIndex = SiteCountryInfo.getIndexOfCountryListByTelCode(mPhoneCountryCode, mSupportCountryList);
            if (-1 == reduceTagIndex) {
                view.showAreaCodeInValid();
                return;
            }
        } else {
            phoneCountryCode = "+" + mSupportCountryList.get(choosedCountry).getmTelCode();
        }
        if (!checkChinesePhoneValid(phoneCountryCode, phoneNumber)) {
            return;
        }
        // "+" becomes "00" only after validation, so the validator sees "+86" while the engines
        // get "0086".
        if (!TextUtils.isEmpty(phoneCountryCode) && phoneCountryCode.contains("+")) {
            phoneCountryCode = phoneCountryCode.replace("+", "00");
        }
        String realPhoneNumber = getRealPhoneNumber(phoneCountryCode, phoneNumber);
        // The original number differs from the real one only when getRealPhoneNumber drops a
        // leading trunk zero; both are sent.
        String oriPhontNumber = getOriRealPhoneNumber(phoneCountryCode, phoneNumber);
        mGetPhoneAuthCodeEngine.getPhoneAuthCode(phoneCountryCode, realPhoneNumber, oriPhontNumber, isGetVoiceCode);
    }

    @Override
    public void handlePhoneNumberLoseFocus(String phoneNumber) {
        LogX.i(TAG, "handlePhoneNumberLoseFocus", true);
    }

    private void checkAccountValidateRegister(String phoneNumber, String authCode) {
        // The progress dialog is shown before the check starts; this class does not dismiss it on
        // the check path.
        view.showProgressDialog();
        checkAuthCodeRegister(phoneNumber, authCode);
    }

    @Override
    public void onNextBtnClick(final String phoneNumber, final String authCode, final String pwd) {
        LogX.i(TAG, "enter onNextBtnClick.", true);
        Context context = ApplicationContext.getInstance().getContext();
        // Same key-first pattern as checkPwdComplexity, but the callback is bound to
        // parentActivity rather than the application context.
        HwIDPublicKeyUtils.getInstance(context).getPublicKeyFromServer(new RequestCallback(parentActivity) {
            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "get key onSuccess.", true);
                onNextBtnClickAfterCheckPublicKey(phoneNumber, authCode, pwd);
            }

            @Override
            public void onFail(Bundle bundle) {
                LogX.i(TAG, "get key onFail.", true);
                view.showRequestFailedDialog(bundle);
            }
        });
    }

    private void onNextBtnClickAfterCheckPublicKey(String phoneNumber, String authCode, String pwd) {
        LogX.i(TAG, "click next button", true);
        // Does nothing when there is no valid selection; the area-code lookup and number check
        // below match onGetAuthCodeClick.
        if (!mSupportCountryList.isEmpty() && choosedCountry < mSupportCountryList.size()) {
            String phoneCountryCode;
            if (PropertyUtils.isTwRomAndSimcard()) {
                phoneCountryCode = "+" + mPhoneCountryCode;
                int reduceTagIndex = SiteCountryInfo.getIndexOfCountryListByTelCode(mPhoneCountryCode, mSupportCountryList);
                if (-1 == reduceTagIndex) {
                    view.showAreaCodeInValid();
                    return;
                }
            } else {
                phoneCountryCode = "+" + mSupportCountryList.get(choosedCountry).getmTelCode();
            }
            if (!checkChinesePhoneValid(phoneCountryCode, phoneNumber)) {
                return;
            }
            if (!TextUtils.isEmpty(phoneCountryCode) && phoneCountryCode.contains("+")) {
                phoneCountryCode = phoneCountryCode.replace("+", "00");
            }
            String realPhoneNumber = getRealPhoneNumber(phoneCountryCode, phoneNumber);
            // The stored mobile number is built from the "00" form and converted by
            // BaseUtil.fomatPhoneNumberToPlus, for example "0086" + "13812345678".
            String mobileNumber = BaseUtil.fomatPhoneNumberToPlus(phoneCountryCode + realPhoneNumber);
            // The encrypted password, registration type and phone/auth code go into the
            // RegisterData shared with the engines, before the code check and registration run.
            mRegisterData.setRegPwd(HwIDRSAHelper.getInstance(ApplicationContext.getInstance().getContext())
                    .rsaEncrpter(pwd));
            if (mRegisterData.isThirdRegister()) {
                mRegisterData.setThirdPhoneRegType();
            } else {
                mRegisterData.setNormalPhoneRegType();
            }
            mRegisterData.setPhoneAuthCode(mobileNumber, authCode);
            checkAccountValidateRegister(phoneNumber, authCode);
        }
    }

    @Override
    public void checkAuthCodeBackground(String phoneNumber, String authCode) {
        LogX.i(TAG, "checkAuthCodeBackground", true);
        // A code is recorded as seen even when it is skipped below, so a later Next click with the
        // same code skips the register check.
        if (!mAllAuthCodeList.contains(authCode)) {
            mAllAuthCodeList.add(authCode);
        }
        if (mRightAuthCodeList.contains(authCode)) {
            LogX.i(TAG, "checkAuthCodeBackground authCode has checked valid", true);
            return;
        }
        // Adding the code before any early return marks it in flight; duplicate calls with the
        // same code return here until the engine or an early exit below removes it.
        if (mCheckingAuthCodeList.contains(authCode)) {
            LogX.i(TAG, "checkingAuthCodeBackground ,ignore this time", true);
            return;
        } else {
            mCheckingAuthCodeList.add(authCode);
        }

        if (mSupportCountryList.isEmpty() || choosedCountry >= mSupportCountryList.size()) {
            mCheckingAuthCodeList.remove(authCode);
            return;
        }

        String phoneCountryCode;
        if (PropertyUtils.isTwRomAndSimcard()) {
            phoneCountryCode = "+" + mPhoneCountryCode;
            int reduceTagIndex = SiteCountryInfo.getIndexOfCountryListByTelCode(mPhoneCountryCode, mSupportCountryList);
            if (-1 == reduceTagIndex) {
                mCheckingAuthCodeList.remove(authCode);
                view.showAreaCodeInValid();
                return;
            }
        } else {
            phoneCountryCode = "+" + mSupportCountryList.get(choosedCountry).getmTelCode();
        }
        if (!checkChinesePhoneValid(phoneCountryCode, phoneNumber)) {
            mCheckingAuthCodeList.remove(authCode);
            return;
        }
        if (!TextUtils.isEmpty(phoneCountryCode) && phoneCountryCode.contains("+")) {
            phoneCountryCode = phoneCountryCode.replace("+", "00");
        }
        String realPhoneNumber = getRealPhoneNumber(phoneCountryCode, phoneNumber);
        // The background request gets the "00"-prefixed number, not the plus form stored in the
        // registration data.
        String mobilePhoneNumber = phoneCountryCode + realPhoneNumber;
        mCheckAuthCodeEngine.checkAuthCodeBackgroundRequest(authCode, realPhoneNumber, mobilePhoneNumber,
                mRightAuthCodeList, mCheckingAuthCodeList);
    }

    @Override
    public void setPhoneCountryCode(String phoneCountryCode) {
        mPhoneCountryCode = phoneCountryCode;
    }

    private void checkAuthCodeRegister(String phoneNumber, String authCode) {
        LogX.i(TAG, "checkAuthCode", true);
        // Codes already sent to a background or register check are not checked again; registration
        // starts directly.
        if (mAllAuthCodeList.contains(authCode)) {
            LogX.i(TAG, "has already or ing check authcode no need to check again", true);
            registerAccount();
            return;
        }

        if (mSupportCountryList.isEmpty() || choosedCountry >= mSupportCountryList.size()) {
            return;
        }

        String phoneCountryCode;
        String mISOCountrycode;
        if (PropertyUtils.isTwRomAndSimcard()) {
            phoneCountryCode = "+" + mPhoneCountryCode;
            int reduceTagIndex = SiteCountryInfo.getIndexOfCountryListByTelCode(mPhoneCountryCode, mSupportCountryList);
            if (-1 == reduceTagIndex) {
                view.showAreaCodeInValid();
                return;
            }
            // In this mode the ISO code comes from the list entry that matched the phone's country
            // code, not from the registration data.
            mISOCountrycode = mSupportCountryList.get(reduceTagIndex).getISOCode();
        } else {
            phoneCountryCode = "+" + mSupportCountryList.get(choosedCountry).getmTelCode();
            mISOCountrycode = mRegisterData.mISOCountrycode;
        }
        if (!checkChinesePhoneValid(phoneCountryCode, phoneNumber)) {
            return;
        }
        if (!TextUtils.isEmpty(phoneCountryCode) && phoneCountryCode.contains("+")) {
            phoneCountryCode = phoneCountryCode.replace("+", "00");
        }
        String realPhoneNumber = getRealPhoneNumber(phoneCountryCode, phoneNumber);
        String mobilePhoneNumber = phoneCountryCode + realPhoneNumber;
        // Recorded just before the request, so a repeated Next click with this code goes straight
        // to registerAccount.
        mAllAuthCodeList.add(authCode);
        mCheckAuthCodeEngine.checkAuthCodeRegisterRequest(authCode, mobilePhoneNumber, mISOCountrycode,
                realPhoneNumber, "4", mRightAuthCodeList);
    }

    @Override
    public void registerAccount() {
        view.showProgressDialog();
        // Normal phone, third-party phone and bind-phone registration all count as normal
        // registration for the engine.
        boolean isNormalRegister = mRegisterData.isNormalPhoneRegister() || mRegisterData.isThirdPhoneRegister()
                || mRegisterData.isBindPhoneRegister();
        // init leaves mBundle null when the intent had no extras, so a fresh bundle is made before
        // the caller name is added.
        if (mBundle == null) {
            mBundle = new Bundle();
        }
        mBundle.putString("Activity", RegisterPhoneActivity.class.getSimpleName());
        mRegisterAccountEngine.registerAccount(mBundle, -1, "", "",
                isNormalRegister);
    }

    // 校验国家电话号码的有效性
    private boolean checkChinesePhoneValid(String countryCodeMobile, String phoneNumber) {
        // Delegates to RegisterPresenterHelper, which receives the view and the "+"-prefixed code;
        // a false result stops every caller.
        return RegisterPresenterHelper.checkChinesePhoneValid(view, countryCodeMobile, phoneNumber);
    }

    private String getRealPhoneNumber(String telCode, String phoneNumer) {
        // A single leading trunk zero is dropped only where BaseUtil.isCurCountryNeedRegularPhone
        // says so; otherwise a leading copy of the tel code is removed. With "0086", "00861380"
        // gives "1380", while "0123" keeps its zero unless the rule applies.
        if (phoneNumer.startsWith("0") && !phoneNumer.startsWith("00") &&
                BaseUtil.isCurCountryNeedRegularPhone(telCode)) {
            phoneNumer = phoneNumer.replaceFirst("0", "");
        } else if (phoneNumer.startsWith(telCode)) {
            phoneNumer = phoneNumer.replaceFirst(telCode, "");
        }
        return phoneNumer;
    }

    private String getOriRealPhoneNumber(String telCode, String phoneNumer) {
        // Removes only a leading tel code and keeps any trunk zero, so the original number
        // survives for the auth-code request.
        if (phoneNumer.startsWith(telCode)) {
            phoneNumer = phoneNumer.replaceFirst(telCode, "");
        }
        return phoneNumer;
    }

    @Override
    public void getJyCaptchaRequest(final boolean isReLoad) {
        LogX.i(TAG, "getJyCaptchaRequest start.", true);
        // The request uses the registration site ID; isReLoad is passed through unchanged to the
        // view on success.
        useCaseHandler.execute(new GetJyCaptchaCase(), new GetJyCaptchaCase.RequestValues(mRegisterData.mSiteID),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "getJyCaptchaRequest onSuccess", true);
                        // A successful call with no bundle is treated as a failure: the dialog is
                        // dismissed and a generic failure is shown.
                        if (bundle == null) {
                            view.dismissProgressDialog();
                            view.showRequestFailedDialog(null);
                        } else {
                            view.cancelTimeAndResetView();
                            view.jyCaptchaReqSuccess(bundle, isReLoad);
                        }
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "getJyCaptchaRequest onError", true);
                        view.cancelTimeAndResetView();
                        // When the request itself succeeded but the server returned error code
                        // 70002090, the view gets a verification success with successFlag "1"
                        // instead of a failure dialog, and the progress dialog is left as it is.
                        if (bundle != null && bundle.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus error = bundle.getParcelable("requestError");
                            if (error != null && error.getErrorCode() == 70002090) {
                                Bundle sendBundle = new Bundle();
                                sendBundle.putString("successFlag", "1");
                                view.verifyJyCaptchaSuccess(sendBundle);
                                return;
                            }
                        }
                        view.dismissProgressDialog();
                        view.showRequestFailedDialog(bundle);
                    }
                });
    }

    @Override
    public void verifyJyCaptcha(String result) {
        LogX.i(TAG, "verifyJyCaptcha start.", true);
        useCaseHandler.execute(new VerifyJyCaptchaCase(),
                new VerifyJyCaptchaCase.RequestValues(mRegisterData.mSiteID, result),
                new UseCase.UseCaseCallback() {
                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "verifyJyCaptcha onSuccess", true);
                        // The result bundle goes straight to the view; the error path below treats
                        // code 70002090 the same way as getJyCaptchaRequest does.
                        view.verifyJyCaptchaSuccess(bundle);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        LogX.i(TAG, "verifyJyCaptcha onError", true);
                        if (bundle != null && bundle.getBoolean("isRequestSuccess", false)) {
                            ErrorStatus error = bundle.getParcelable("requestError");
                            if (error != null && 70002090 == error.getErrorCode()) {
                                Bundle sendBundle = new Bundle();
                                sendBundle.putString("successFlag", "1");
                                view.verifyJyCaptchaSuccess(sendBundle);
                                return;
                            }
                        }
                        view.dismissProgressDialog();
                        view.showRequestFailedDialog(bundle);
                    }
                });
    }

    /**
     * Orders countries by their display name in the default locale, using a Collator so accents
     * and scripts sort as the user expects; a new Collator is made for each comparison.
     */
    private static final Comparator<SiteCountryInfo> comparator = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo object1, SiteCountryInfo object2) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            String country1 = PropertyUtils.getDisplayCountryByCountryISOCode(object1.getISOCode());
            String country2 = PropertyUtils.getDisplayCountryByCountryISOCode(object2.getISOCode());
            return collator.compare(country1, country2);
        }
    };
}
