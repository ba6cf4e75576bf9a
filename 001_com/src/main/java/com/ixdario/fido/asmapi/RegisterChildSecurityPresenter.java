/*
 * Drives the security-phone step of child-account registration: choosing a dialing code,
 * requesting an SMS code, registering the account and opening child mode. The chosen dialing code
 * is cached in telCode. It is set by selectTelCode, setTelCode or updateTelCode, or by
 * onActivityResult once the country chooser started by onCountryIsoCodeClicked returns under
 * request code 1007. startGetAuthCode reads telCode, validates and normalizes the number, then
 * calls requestPhoneAuthCode. registerAccount and openChildMode run their own use cases on the
 * same UseCaseHandler. Results come back through use-case callbacks that forward bundles or values
 * to the view.
 */
package com.ixdario.fido.asmapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.AccountPresenter;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.OpenChildModeCase;
import com.hihonor.hnid20.usecase.RegisterAccountCase;
import com.hihonor.hnid20.usecase.RegisterGetAuthCodeUseCase;

import java.util.ArrayList;
import java.util.List;

public class RegisterChildSecurityPresenter extends AccountPresenter {
    private static final String TAG = "RegisterChildSecurityPresenter";

    public RegisterChildSecurityView view;

    public RegisterData registerData;

    /**
     * Country list shown in the chooser. Its positions are the indexes that selectTelCode,
     * getTelCodeAt and getCountryIndex work with.
     */
    public List<SiteCountryInfo> supportCountries;

    public UseCaseHandler useCaseHandler;

    public Context context;

    /**
     * Dialing code kept without a plus sign, because startGetAuthCode prepends '+' itself before
     * validation.
     */
    public String telCode;

    /**
     * Bundle forwarded to RegisterAccountCase. registerAccount creates it when it is null and
     * stores an Activity entry in it.
     */
    public Bundle extras;

    public RegisterChildSecurityPresenter(RegisterData registerData, RegisterChildSecurityView view, UseCaseHandler useCaseHandler, List<SiteCountryInfo> supportCountries,
                                          Bundle extras, Context context) {
        // No account is passed to the base presenter at construction time.
        super(null);
        this.registerData = registerData;
        this.view = view;
        this.useCaseHandler = useCaseHandler;
        this.supportCountries = supportCountries;
        this.extras = extras;
        this.context = context;
    }

    @Override
    public void init(Intent intent) {
    }

    @Override
    public void resume() {
        LogX.i(TAG, "resume email", true);
    }

    public String getTelCode() {
        return telCode;
    }

    public void setTelCode(String telCode) {
        this.telCode = telCode;
    }

    // 用List里面的TelCode更新Presenter中缓存的TelCode
    public void selectTelCode(int itemId) {
        // An out-of-range itemId leaves telCode as an empty string, not null.
        this.telCode = getTelCodeAt(itemId);
    }

    public void updateTelCode(String telCode) {
        this.telCode = telCode;
    }

    // 获取列表里选中的区号
    public String getTelCodeAt(int itemId) {
        // Returns "" for a null or empty list and for any index outside the list, such as a
        // negative index from a failed lookup.
        if (supportCountries == null || supportCountries.isEmpty()) {
            return "";
        }
        if (itemId < 0 || itemId >= supportCountries.size()) {
            return "";
        }
        return supportCountries.get(itemId).getmTelCode();
    }

    public void onCountryIsoCodeClicked() {
        LogX.i(TAG, "onCountryIsoCodeClicked", true);
        // supportCountries must not be null here. When it is empty, the method only logs and never
        // opens the chooser.
        if (supportCountries.isEmpty()) {
            LogX.e(TAG, "mSupportCountryList is empty", true);
            return;
        }
        String curCountryIsoCode = registerData.mISOCountrycode;
        int index = getCountryIndex(curCountryIsoCode);
        // If the lookup gives an index outside the list, the ISO code stored in registerData is
        // sent instead.
        if ((0 <= index) && (index < supportCountries.size())) {
            curCountryIsoCode = supportCountries.get(index).getISOCode();
        }
        Intent intent = buildCountryIntent(false, "REGISTER_BY_PHONE", curCountryIsoCode);
        // onActivityResult matches request code 1007 to read the chosen country back.
        view.startSelectCountryActivity(intent, 1007);
    }

    // 获取当前国家在外部国家列表中的index
    public final int getCountryIndex(String isoCode) {
        // A null isoCode falls back to the ISO country code stored in the registration data.
        String code = isoCode == null ? registerData.mISOCountrycode : isoCode;
        return SiteCountryInfo.getIndexOfCountryListForRegister(code, supportCountries);
    }

    public final Intent buildCountryIntent(boolean isOverseaThirdType, String key, String isoCode) {
        Intent intent = new Intent();
        intent.setPackage(HnAccountConstants.HNID_APPID);
        intent.setClassName(HnAccountConstants.HNID_APPID, "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity");
        intent.putExtra("isOverSeaThirdType", isOverseaThirdType);
        intent.putExtra("EXTRA_KEY", key);
        intent.putExtra("countryIsoCode", isoCode);
        // The cast needs supportCountries to be an ArrayList at runtime. Any other List type
        // throws ClassCastException here.
        intent.putParcelableArrayListExtra("registerCountryList", (ArrayList) supportCountries);
        return intent;
    }

    public void startGetAuthCode(boolean isAgain, String phoneNumber) {
        LogX.i(TAG, "execute startGetAuthCode.", true);
        if (supportCountries.isEmpty()) {
            LogX.i(TAG, "startGetAuthCode failed, mSupportCountryList is empty!", true);
            return;
        }
        // Builds the plus form first, for example 86 becomes +86, because checkPhoneValid is given
        // that form. The plus is always present just after, so the code is then turned into the 00
        // form, here 0086, which every later step uses.
        String telCode = "+" + this.telCode;
        // 先验证手机号
        if (!checkPhoneValid(telCode, phoneNumber)) {
            LogX.i(TAG, "startGetAuthCode failed, checkChinesePhone inValid!", true);
            return;
        }

        // 检验通过集中处理请求验证码
        if (!TextUtils.isEmpty(telCode) && telCode.contains("+")) {
            telCode = telCode.replace("+", "00");
        }

        // 去除用户输入值前面的"0"
        String normalizedPhone = normalizePhoneNumber(telCode, phoneNumber);

        // securityPhone 安全手机
        String securityPhone = stripPrefix(telCode, phoneNumber);
        // Both phone values come from the raw input checked against the 00-form code. For example,
        // code 0086 with input 008612345678 gives 12345678 for both, since normalizePhoneNumber
        // skips its zero rule when the input starts with 00.
        requestPhoneAuthCode(telCode, normalizedPhone, securityPhone, isAgain);
    }

    /**
     * replaceFirst reads telCode as a regular expression. Codes made only of digits, such as 0086,
     * match literally.
     */
    public final String stripPrefix(String telCode, String phoneNumber) {
        String securityPhone = phoneNumber;
        if (phoneNumber.startsWith(telCode)) {
            securityPhone = phoneNumber.replaceFirst(telCode, "");
        }
        return securityPhone;
    }

    /**
     * Validation gets the plus-form code, because startGetAuthCode calls this before converting to
     * the 00 form.
     */
    public final boolean checkPhoneValid(String telCode, String phoneNumber) {
        return RegisterPresenterHelper.checkChinesePhoneValid(view, telCode, phoneNumber);
    }

    /**
     * telCode arrives in 00 form. The full number sent is telCode plus phoneNumber, and
     * securityTelPhone stays "" when securityPhone is empty.
     */
    public void requestPhoneAuthCode(String telCode, String phoneNumber, String securityPhone, boolean isAgain) {
        LogX.i(TAG, "getPhoneAuthCode", true);
        if (view != null) {
            view.showProgressDialog();
            view.requestPhoneAuthCodeStart(telCode + phoneNumber);
        }
        String securityTelPhone = "";
        if (!TextUtils.isEmpty(securityPhone)) {
            securityTelPhone = telCode + securityPhone;
        }
        // The literals true, "1" and "4" are fixed request values, sent along with the site id,
        // token type and user name from registerData.
        RegisterGetAuthCodeUseCase.RequestValues requestValues = new RegisterGetAuthCodeUseCase.RequestValues(telCode + phoneNumber,
                securityTelPhone, registerData.mSiteID, registerData.mReqeustTokenType, true,
                "1", "4", registerData.mUserName);
        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle){
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                // Hides the progress dialog and passes the error bundle, the 00-form code, the
                // number and isAgain to the view.
                LogX.i(TAG, "getPhoneAuthCode onError isAgain: " + isAgain, true);
                view.dismissProgressDialog();
                LogX.i(TAG, "reportAuthCodeOplog() request fail!", true);
                view.handleRequestPhoneAuthCodeCallBack(bundle, telCode, phoneNumber, isAgain);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "getPhoneAuthCode onSuccess", true);
                view.dismissProgressDialog();
                // On success the view gets the code and number that were sent, so it can move on
                // to code entry.
                view.dealGetAuthCodeSuccess(telCode, phoneNumber);
            }
        });
    }

    // 执行注册账号流程
    public void registerAccount(String securityPhone, String verifyCode, int type, boolean needLogin) {
        LogX.i(TAG, "execute registerAccount", true);
        view.showProgressDialog();
        // Agreement ids for the country and site are filtered before sending. 10 is dropped only
        // for registrations that come from children management, and 7 and 13 are always dropped.
        // remove(Object) drops only the first match, so a duplicated id would stay in the list.
        List<String> list = SiteCountryDataManager.getInstance().getAgreementIds(registerData.mISOCountrycode,
                registerData.mSiteID);
        if (list.contains("10") && registerData.isFromChildrenMgr()) {
            list.remove("10");
        }
        if (list.contains("7")) {
            list.remove("7");
        }
        if (list.contains("13")) {
            list.remove("13");
        }
        final String[] agrIds = list.toArray(new String[list.size()]);
        LogX.i(TAG, "registerAccount start exe RegisterAccountCase", true);

        // extras is created once and kept in the field, so repeated calls reuse it and overwrite
        // the same Activity entry.
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putString("Activity", "com.hihonor.hnid20.accountregister.RegisterChildSecurityPhoneActivity");

        // Most values come straight from registerData. securityPhone, verifyCode, type and
        // needLogin come from the caller, extras from this presenter, and the last argument is
        // always "1".
        RegisterAccountCase.RequestValues requestValues = new RegisterAccountCase.RequestValues(agrIds, registerData.mSiteID,
                registerData.mISOCountrycode, registerData.mPwd, registerData.mReqeustTokenType, registerData.mUserName,
                registerData.mStartActitityWay, type, securityPhone, verifyCode, registerData.mBirthday, registerData.mNickname,
                registerData.mGuardianAccount, registerData.mGuardianpwd, registerData.mPhoneAuthCode, registerData.mThiredaccountType,
                registerData.mThirdopenid, registerData.mThirdAccountToken, registerData.mAccessTokenSecret, extras,
                needLogin, registerData.mClientId, registerData.mChannelId, registerData.mFirstName, registerData.mLastName,
                registerData.mFlag, registerData.mSmsCodeType, registerData.mRegisterSourceApp, registerData.mGuardianAgrVers,
                registerData.mGuardianTokenType, registerData.mGuardianUserid, "1");
        useCaseHandler.execute(new RegisterAccountCase(), requestValues, new UseCase.UseCaseCallback() {
            @Override
            public void onProcess(Bundle bundle){
                CallbackDefaults.dispatchResult(this, bundle);
            }

            @Override
            public void onError(Bundle bundle) {
                LogX.i(TAG, "registerAccount error.", true);
                view.dismissProgressDialog();
                view.registerCallBackError(bundle);
            }

            @Override
            public void onSuccess(Bundle bundle) {
                LogX.i(TAG, "registerAccount success.", true);
                // A null success bundle returns early, before dismissProgressDialog, so the dialog
                // stays visible.
                if (bundle == null){
                    return;
                }
                view.dismissProgressDialog();
                view.registerCallBackSuccess(bundle);
            }
        });
    }

    /**
     * Applies only one of two rules. A single leading 0 is removed when BaseUtil says the country
     * needs it, for example 012345 becomes 12345. Otherwise a leading telCode prefix is removed.
     * An input starting with 0 that BaseUtil rejects still falls through to the prefix check.
     */
    public String normalizePhoneNumber(String telCode, String phoneNumber) {
        if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(telCode)) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        } else if (phoneNumber.startsWith(telCode)) {
            phoneNumber = phoneNumber.replaceFirst(telCode, "");
        }
        return phoneNumber;
    }

    public void openChildMode(boolean isNeedGuardLogInfo, Bundle extras) {
        LogX.i(TAG, "execute openChildMode", true);
        // The account is read from HnIDMemCache here to build the request, and read again on
        // success to pass it to the view together with the guardian account from registerData.
        useCaseHandler.execute(new OpenChildModeCase(), new OpenChildModeCase.RequestValues(
                        HnIDMemCache.getInstance(context.getApplicationContext()).getHnAccount(), isNeedGuardLogInfo, true,
                        true, registerData.mGuardianAccount), new UseCase.UseCaseCallback() {
                    @Override
                    public void onProcess(Bundle bundle){
                        CallbackDefaults.dispatchResult(this, bundle);
                    }

                    @Override
                    public void onError(Bundle bundle) {
                        // On error the view ends the flow through emailRegisterFinish and does not
                        // start child mode.
                        LogX.i(TAG, "ShowOpenChildModeDialogTask onError, not need show OpenChildModeDialog", true);
                        view.emailRegisterFinish();
                    }

                    @Override
                    public void onSuccess(Bundle bundle) {
                        LogX.i(TAG, "execute OpenChildModeCase success", true);
                        view.startOpenChildMode(
                                HnIDMemCache.getInstance(context.getApplicationContext()).getHnAccount(),
                                registerData.mGuardianAccount);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogX.i(TAG, "onActivityResult email. requestCode:" + requestCode + ",resultCode:" + resultCode, true);
        // Only request code 1007 with non-null extras is handled. The chosen ISO code is mapped
        // back to a list index to look up its dialing code, which is "" when the index falls
        // outside supportCountries.
        if (requestCode == 1007 && intent != null && intent.getExtras() != null) {
            SiteCountryInfo chooseCountryInfo = (SiteCountryInfo) intent.getExtras().get("CHOOSE_COUNTRY");
            if (chooseCountryInfo != null) {
                String isoCode = chooseCountryInfo.getISOCode();
                String telCode = getTelCodeAt(getCountryIndex(isoCode));
                this.telCode = telCode;
                view.updateCountryName(chooseCountryInfo.getCountryNameAndCode());
            }
        }
    }

}
