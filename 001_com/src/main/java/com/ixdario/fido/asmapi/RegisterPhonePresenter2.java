/*
 * Drives a phone-number registration screen. It loads the countries allowed for binding a phone,
 * sorts them by localized name and keeps the user's choice in selectedIndex. It then requests an
 * SMS auth code and hands the entered code to RegisterCheckEngine for the registration check. init
 * has to run first, because it fills countries through loadBindCountries. updateInfo and
 * submitInfo return early while the list is empty or the selection is past its end. Both resolve
 * the dialling code the same way, from telCode on the isTwRomAndSimcard path or from the selected
 * country otherwise, and rewrite "+" as "00" before using it. Errors from the auth-code request
 * are routed by code to specific view dialogs.
 */
package com.ixdario.fido.asmapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.usecase.UseCase;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid.core.helper.handler.ErrorStatus;
import com.hihonor.hnid20.accountregister.RegisterData;
import com.hihonor.hnid20.usecase.RegisterGetAuthCodeUseCase;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class RegisterPhonePresenter2 extends AccountOperationBase {

    public UseCaseHandler useCaseHandler;

    /**
     * Replaced as a whole by loadBindCountries; its order is the sorted order that selectedIndex
     * and loadData refer to.
     */
    public List<SiteCountryInfo> countries = new ArrayList<>();

    /**
     * Can be set past the end by onStatus, so every reader checks it against
     * countries.size() first.
     */
    public int selectedIndex;

    public AuthCodeView view;

    public SiteInfoView siteInfoView;

    /**
     * Built in the constructor from siteId and registerData; its view is supplied later through
     * handleData.
     */
    public RegisterCheckEngine engine;

    /**
     * Bare dialling code without "+". It is read only on the isTwRomAndSimcard path and must be
     * set through handleValue before that path runs.
     */
    public String telCode;

    public String isoCode;


    public RegisterData registerData;

    /**
     * Copied from registerData in the constructor and left at 0 when registerData is null.
     * loadBindCountries computes its own site ID and never updates this field.
     */
    public int siteId;

    /**
     * Orders countries by the name displayed for each ISO code in the default locale, not by any
     * stored name. A Collator is fetched on every comparison, so the order follows whatever the
     * default locale is at sort time.
     */
    public static final Comparator<SiteCountryInfo> COUNTRY_NAME_COMPARATOR = new Comparator<SiteCountryInfo>() {
        @Override
        public int compare(SiteCountryInfo oa, SiteCountryInfo ob) {
            Collator collator = Collator.getInstance(Locale.getDefault());
            String displayCountryA = PropertyUtils.getDisplayCountryByCountryISOCode(oa.getISOCode());
            String displayCountryB = PropertyUtils.getDisplayCountryByCountryISOCode(ob.getISOCode());
            return collator.compare(displayCountryA, displayCountryB);
        }
    };

    public RegisterPhonePresenter2(AuthCodeView view, RegisterData registerData, UseCaseHandler useCaseHandler,
                                  HnAccount hnAccount, SiteInfoView siteInfoView) {
        super(hnAccount);
        this.view = view;
        this.registerData = registerData;
        // A null registerData leaves isoCode null and siteId 0; init then exits the view.
        if (registerData != null) {
            this.isoCode = registerData.mISOCountrycode;
            this.siteId = registerData.mSiteID;
        }
        this.useCaseHandler = useCaseHandler;
        engine = new RegisterCheckEngine(siteId, registerData);
        this.siteInfoView = siteInfoView;
    }

    public final boolean isPhoneValid(String telCode, String phoneNumber) {
        // Only +86 is checked: the number must be exactly 11 characters, so "1380013800" (10
        // characters) fails while any other code passes. On failure the loading view is dismissed
        // here.
        if ("+86".equals(telCode) && (TextUtils.isEmpty(phoneNumber) || (phoneNumber.length() != 11))) {
            view.dismissLoading();
            return false;
        }
        return true;
    }

    public final void sendAuthCode(final String telCode, final String phoneNumber, String userName) {
        view.showProgressDialog();
        // Stays empty unless userName is given; in that case it is the full dialled number, e.g.
        // "0086" + "13800138000".
        String fakePassword = "";
        if (!TextUtils.isEmpty(userName)) {
            fakePassword = telCode + phoneNumber;
        }
        RegisterGetAuthCodeUseCase.RequestValues values;
        // Types four and five send mThirdopenid and mHwAccountType. Other types send
        // mReqeustTokenType with the fixed strings "2" and "3".
        if (registerData.isTypeFourOrFive()) {
            values =
                    new RegisterGetAuthCodeUseCase.RequestValues(telCode + phoneNumber, fakePassword, siteId, registerData.mThirdopenid, registerData.mHwAccountType, true);
        } else {
            //发送验证码
            values = new RegisterGetAuthCodeUseCase.RequestValues(telCode + phoneNumber, fakePassword, siteId, registerData.mReqeustTokenType, false, "2", "3");
        }
        view.requestPhoneAuthCodeStart(telCode + phoneNumber);

        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(), values, new UseCase.UseCaseCallback() {

            @Override
            public void onSuccess(Bundle msg) {
                view.dismissProgressDialog();
                // When called from updateInfo, telCode arrives in 00 form, e.g. "0086".
                String formattedPhoneNumber = BaseUtil.processIfChinaPhoneUser(telCode, phoneNumber);
                view.showMessage(formattedPhoneNumber);
            }

            @Override
            public void onProcess(Bundle msg) {
                CallbackDefaults.dispatchResult(this, msg);
            }

            @Override
            public void onError(Bundle msg) {
                view.dismissProgressDialog();
                view.getAuthCodeError(msg);
                // Specific codes are checked only when isRequestSuccess is true or absent and an
                // ErrorStatus is attached. Each matched code returns early, so the generic failure
                // dialog is skipped.
                if (msg.getBoolean("isRequestSuccess", true)) {
                    ErrorStatus errorStatus = (ErrorStatus) msg.getParcelable("requestError");
                    if (errorStatus != null) {
                        int errorCode = errorStatus.getErrorCode();
                        if (errorCode == 70002002) {
                            siteInfoView.showPhoneHasExistError();
                            return;
                        } else if (errorCode == 70001102 || errorCode == 70001104 || errorCode == 70002030) {
                            view.showErrorCode(errorCode);
                            return;
                        } else if (ErrorStatusCodes.isAnyCode70008800Set(errorCode)
                            || ErrorStatusCodes.isCode70002080(errorCode)) {
                            view.showAuthCodeRefuseDialog(msg, errorCode);
                            return;
                        } else if (ErrorStatusCodes.isCode70002082(errorCode)) {
                            view.showAuthCodeRefuseChangeDlg(msg, errorCode);
                            return;
                        } else if (70008806 == errorCode) {
                            view.showBehaviorVarifyFail();
                            return;
                        }
                    }
                }
                // Reached for unmatched codes, a missing ErrorStatus, or isRequestSuccess set to
                // false.
                view.showRequestFailedDialog(msg);
            }
        });
    }

    public final int findCountryIndex() {
        // Must run after sorting, because the index refers to positions in the sorted list.
        return SiteCountryInfo.getIndexOfCountryListForRegister(registerData.mISOCountrycode, countries);
    }

    /**
     * Removes a single leading 0 (but not 00) when BaseUtil reports the country needs it;
     * otherwise removes a leading copy of the 00-form code. With "0044", "00447123" becomes
     * "7123", because its 00 start skips the first branch. replaceFirst reads the code as a regex,
     * which matches literally for digit strings.
     */
    public final String stripCountryPrefix(String selectedFullTelCode, String phoneNumber) {
        if (phoneNumber.startsWith("0") && !phoneNumber.startsWith("00")
            && BaseUtil.isCurCountryNeedRegularPhone(selectedFullTelCode)) {
            phoneNumber = phoneNumber.replaceFirst("0", "");
        } else if (phoneNumber.startsWith(selectedFullTelCode)) {
            phoneNumber = phoneNumber.replaceFirst(selectedFullTelCode, "");
        }
        return phoneNumber;
    }


    public final void loadBindCountries() {
        // This local siteId shadows the field, which keeps the value set in the constructor.
        int siteId = SiteCountryDataManager.getInstance().getSiteIDByCountryISOCode(isoCode);
        countries = SiteCountryDataManager.getInstance().getBindPhoneNumberCountryListBySiteID(siteId, isoCode);
        if (countries.isEmpty()) {
            LogX.i("RegisterPhonePresenter", "mBindSupportCountryList is empty", true);
            // An empty list closes the view through exit before selectedIndex is touched.
            view.exit(0, null);
        } else {
            if (countries.size() > 1) {
                Collections.sort(countries, COUNTRY_NAME_COMPARATOR);
            }
            selectedIndex = findCountryIndex();
            showSelectedCountry();
        }
    }

    public final void showSelectedCountry() {
        // Logs the empty-list message also when the index is past the end, and shows nothing in
        // either case.
        if (countries.isEmpty() || selectedIndex >= countries.size()) {
            LogX.e("RegisterPhonePresenter", "mBindSupportCountryList is empty", true);
        } else {
            view.showToast(countries.get(selectedIndex).getCountryNameAndCode());
        }
    }

    @Override
    public void onStatus(int position) {
        selectedIndex = position;
        showSelectedCountry();
    }

    @Override
    public void loadData() {
        if (countries.isEmpty()) {
            LogX.e("RegisterPhonePresenter", "mBindSupportCountryList is empty", true);
            return;
        }
        // Names are built in list order, so position i of the array names countries.get(i).
        String[] countryNames = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            countryNames[i] = countries.get(i).getCountryNameAndCode();
        }
        view.showPhoneNumbers(countryNames);
    }

    @Override
    public void init(Intent intent) {
        if (registerData == null) {
            view.exit(0, null);
            return;
        }
        // Both branches, and neither, still go on to loadBindCountries.
        if (registerData.isTypeFourOrFive()) {
            view.onAuthCodeSent();
        } else if (registerData.isTypeThreeOrTwo()) {
            view.showProgress();
        }

        loadBindCountries();
    }

    @Override
    public void updateInfo(String userName, String type) {
        if (countries.isEmpty() || selectedIndex >= countries.size()) {
            return;
        }
        String civilCode;

        // If no listed country carries telCode, the view gets onAuthCodeVerified and no auth code
        // is requested.
        if (PropertyUtils.isTwRomAndSimcard()) {
            civilCode = "+" + telCode;
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(telCode, countries);
            if (index == -1) {
                view.onAuthCodeVerified();
                return;
            }
        } else {
            civilCode = "+" + countries.get(selectedIndex).getmTelCode();
        }
        // civilCode keeps its "+" for the +86 length check and is then turned into 00 form, e.g.
        // "+86" becomes "0086". sendAuthCode receives this method's userName as the phone number
        // and type as its userName.
        if (isPhoneValid(civilCode, userName)) {
            String ficTel = "";
            if (!TextUtils.isEmpty(civilCode) && civilCode.contains("+")) {
                ficTel = civilCode.replace("+", "00");
            } else {
                ficTel = civilCode;
            }
            sendAuthCode(ficTel, userName, type);
        }
    }

    @Override
    public void cancelRequest() {
        // Uses the same type split as init and sendAuthCode to decide which auth-code view to
        // restore.
        if (registerData.isTypeFourOrFive()) {
            view.dismissAuthCodeDialog();
        } else {
            view.showAuthCodeInput();
        }
    }

    @Override
    public void submitInfo(String userName, String smsCode) {
        if (countries.isEmpty() || selectedIndex >= countries.size()) {
            return;
        }
        String civilCode;
        String country;

        // Same code resolution as updateInfo. Here the ISO country comes from the matched
        // index, not from selectedIndex.
        if (PropertyUtils.isTwRomAndSimcard()) {
            civilCode = "+" + telCode;
            int index = SiteCountryInfo.getIndexOfCountryListByTelCode(telCode, countries);
            if (index == -1) {
                view.onAuthCodeVerified();
                return;
            }
            country = countries.get(index).getISOCode();
        } else {
            civilCode = "+" + countries.get(selectedIndex).getmTelCode();
            country = countries.get(selectedIndex).getISOCode();
        }

        if (isPhoneValid(civilCode, userName)) {
            String ficTelCode = "";
            if (!TextUtils.isEmpty(civilCode) && civilCode.contains("+")) {
                ficTelCode = civilCode.replace("+", "00");
            } else {
                ficTelCode = civilCode;
            }
            // Example: with selected code 44, input "0044712345" is stripped to "712345" and input
            // "712345" is left as it is; both give "0044712345".
            String phoneNumber = stripCountryPrefix(ficTelCode, userName);
            String phoneNumUserName = ficTelCode + phoneNumber;
            engine.checkRegisterRequest(smsCode, phoneNumUserName, country, "", "3");
        }
    }

    @Override
    public void handleData(SiteInfoView siteInfoView) {
        // Only forwards the view to the engine; this presenter's own siteInfoView field is
        // unchanged.
        engine.setView(siteInfoView);
    }

    @Override
    public void handleValue(String telCode) {
        this.telCode = telCode;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only logs; no presenter state changes.
        LogX.i("RegisterPhonePresenter", "onActivityResult", true);
    }

    @Override
    public void resume() {
        LogX.i("RegisterPhonePresenter", "resume", true);
    }
}
