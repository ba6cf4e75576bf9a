/*
 * Drives the phone-number step of a third-party bind or third-party register flow. init loads the
 * countries that allow phone binding for the registration's ISO country code, sorts them by
 * localized name, preselects an index and shows it. The user can change the index through the
 * country dialog. Both the auth-code request and the next button rebuild the dial prefix from that
 * index, or from the code given to setPhoneCountryCode on a Taiwan ROM with a SIM card. They check
 * +86 numbers, rewrite "+" as "00", and then call RegisterGetAuthCodeUseCase or
 * CheckAuthCodeEngine. init must run first, since it fills the list that every later handler
 * checks.
 */
package com.huawei.hwid20.accountregister;

import android.app.Activity;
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
import com.huawei.hwid20.engine.CheckAuthCodeEngine;
import com.huawei.hwid20.engine.CheckAuthCodeView;
import com.hihonor.hnid20.usecase.RegisterGetAuthCodeUseCase;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ThirdBindPhonePresenter extends ThirdBindPhoneContact.Presenter {

    private static final String TAG = "RegisterPhonePresenter";

    private ThirdBindPhoneContact.ThirdBindPhoneView view;

    private UseCaseHandler useCaseHandler;

    private RegisterData mRegisterData;

    /**
     * Sorted countries shown in the dialog; empty until initCountryCode fills it, and every
     * handler checks it before indexing.
     */
    private List<SiteCountryInfo> mBindSupportCountryList = new ArrayList<SiteCountryInfo>();

    private int siteId;

    private String countryisocode;

    /**
     * Index into mBindSupportCountryList, set by the default lookup or by the dialog position;
     * handlers check it against the list size before use.
     */
    private int mBindChoosedCountry;

    /**
     * Dial code without "+", read only on the Taiwan ROM with SIM path; it must match one of the
     * list's tel codes or the area code is rejected.
     */
    private String mPhoneCountryCode;

    private CheckAuthCodeView mCheckAuthCodeView;

    private CheckAuthCodeEngine mCheckAuthCodeEngine;

    /**
     * Caches the ISO code and site ID from registerData, and builds the engine with that site ID.
     * The view passed here is kept only for the phone-already-exists error in getAuthCode.
     */
    protected ThirdBindPhonePresenter(final ThirdBindPhoneContact.ThirdBindPhoneView iView,
            final RegisterData registerData, UseCaseHandler useCaseHandler, HnAccount account,
                                    CheckAuthCodeView checkAuthCodeView)
    {
        super(account);
        this.view = iView;
        mRegisterData = registerData;
        countryisocode = mRegisterData.mISOCountrycode;
        siteId = mRegisterData.mSiteID;
        this.useCaseHandler = useCaseHandler;
        mCheckAuthCodeEngine = new CheckAuthCodeEngine(siteId, mRegisterData);
        mCheckAuthCodeView = checkAuthCodeView;
    }

    /**
     * Forwards to the engine only; mCheckAuthCodeView from the constructor is left unchanged.
     */
    @Override
    public void setCheckAuthCodeView(CheckAuthCodeView view)
    {
        mCheckAuthCodeEngine.setCheckAuthCodeView(view);
    }

    /**
     * Without registration data the screen is cancelled. Otherwise it picks the bind or register
     * layout (neither if both flags are false) and then loads the countries either way.
     */
    @Override
    public void init(Intent intent) {
        if (null == mRegisterData) {
            view.exit(Activity.RESULT_CANCELED, null);
        }
        else
        {
            if(mRegisterData.isThirdBind())
            {
                view.showThirdBindView();
            }
            else if(mRegisterData.isThirdRegister())
            {
                view.showThirdRegisterView();
            }
            initCountryCode();
        }
    }

    /**
     * The site ID used for the list is looked up again from the ISO code, not taken from the
     * cached siteId. An empty list cancels the screen, so the handlers never see an unchecked
     * empty list after init.
     */
    private void initCountryCode()
    {
        int  siteid = SiteCountryDataManager.getInstance()
                .getSiteIDByCountryISOCode(countryisocode);
        mBindSupportCountryList = SiteCountryDataManager.getInstance()
                .getBindPhoneNumberCountryListBySiteID(siteid, countryisocode);
        if (!mBindSupportCountryList.isEmpty())
        {
            if (mBindSupportCountryList.size() > 1)
            {
                Collections.sort(mBindSupportCountryList, comparator);
            }
            mBindChoosedCountry = getIndexOfCountryList();
            showCountryCode();
        }
        else
        {
            LogX.i(TAG, "mBindSupportCountryList is empty", true);
            view.exit(Activity.RESULT_CANCELED, null);
        }
    }
    /**
     * Default selection is delegated to SiteCountryInfo, matched against the registration's ISO
     * code within the sorted list.
     */
    private int getIndexOfCountryList()
    {
        return SiteCountryInfo.getIndexOfCountryListForRegister(
                mRegisterData.mISOCountrycode, mBindSupportCountryList);
    }
    @Override
    public void resume() {
        LogX.i(TAG, "resume", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogX.i(TAG, "onActivityResult", true);
    }

    @Override
    public void onCountryIsoCodeClicked()
    {
        if (!mBindSupportCountryList.isEmpty())
        {
            // Labels keep list order, so the position the dialog returns is a valid list index for
            // onCountryCodeSelected.
            String[] listItems = new String[mBindSupportCountryList.size()];
            for (int i = 0; i < mBindSupportCountryList.size(); i++)
            {
                listItems[i] = mBindSupportCountryList.get(i).getCountryNameAndCode();
            }
            view.showCountryCodeDialog(listItems);
        }
        else
            {
                LogX.e(TAG, "mBindSupportCountryList is empty", true);
            }
    }
    @Override
    public void onCountryCodeSelected(int choosed)
    {
        mBindChoosedCountry = choosed;
        showCountryCode();
    }
    private void showCountryCode()
    {
        if (!mBindSupportCountryList.isEmpty() && mBindChoosedCountry < mBindSupportCountryList.size())
        {
            String showCountryToUser = mBindSupportCountryList.get(mBindChoosedCountry).getCountryNameAndCode();
            view.showCountryCode(showCountryToUser);
        }
        else
        {
            LogX.e(TAG, "mBindSupportCountryList is empty", true);
        }
    }

    /**
     * Example: tel code "86" and number "13800000000" give "+86", which passes the 11-digit check.
     * The prefix then becomes "0086", and the request is for "008613800000000". Any +86 number of
     * another length stops here with an invalid-number message.
     */
    @Override
    public void onGetAuthCodeClick(String mobilePhoneNum, String secCodeSessionID)
    {
        if (!mBindSupportCountryList.isEmpty() && mBindChoosedCountry < mBindSupportCountryList.size())
        {
            String phoneCountryCode;
            if (PropertyUtils.isTwRomAndSimcard())
            {
                phoneCountryCode = "+" + mPhoneCountryCode;
                if (SiteCountryInfo.getIndexOfCountryListByTelCode(mPhoneCountryCode, mBindSupportCountryList)
                        == -1)
                {
                    view.showAreaCodeInValid();
                    return;
                }
            }
            else
            {
                phoneCountryCode = "+" + mBindSupportCountryList.get(mBindChoosedCountry).getmTelCode();
            }
            if (checkChinesePhoneValid(phoneCountryCode, mobilePhoneNum))
            {
                if (!TextUtils.isEmpty(phoneCountryCode) && phoneCountryCode.contains("+"))
                {
                    // The "+" to "00" rewrite must come after checkChinesePhoneValid, which
                    // compares against the literal "+86".
                    phoneCountryCode = phoneCountryCode.replace("+", "00");
                }
                getAuthCode(phoneCountryCode, mobilePhoneNum, secCodeSessionID);
            }
        }
    }

    /**
     * Here authCode carries the phone number: it is length-checked as one and appended to the
     * prefix. The ISO code sent comes from the entry whose tel code matched, or from the chosen
     * entry.
     */
    @Override
    public void onNextBtnClick(String authCode, String requestToken)
    {
        if (!mBindSupportCountryList.isEmpty() && mBindChoosedCountry < mBindSupportCountryList.size())
        {
            String phoneCountryCode;
            String phoneCountryISOCode;
            if (PropertyUtils.isTwRomAndSimcard())
            {
                phoneCountryCode = "+" + mPhoneCountryCode;
                int order = SiteCountryInfo.getIndexOfCountryListByTelCode(mPhoneCountryCode,
                        mBindSupportCountryList);
                if (order == -1)
                {
                    view.showAreaCodeInValid();
                    return;
                }
                phoneCountryISOCode = mBindSupportCountryList.get(order).getISOCode();
            }
            else
            {
                phoneCountryCode = "+" + mBindSupportCountryList.get(mBindChoosedCountry).getmTelCode();
                phoneCountryISOCode = mBindSupportCountryList.get(mBindChoosedCountry).getISOCode();
            }
            if (checkChinesePhoneValid(phoneCountryCode, authCode))
            {
                if (!TextUtils.isEmpty(phoneCountryCode) && phoneCountryCode.contains("+"))
                {
                    phoneCountryCode = phoneCountryCode.replace("+", "00");
                }
                String realPhoneNumber =  getRealPhoneNumber(phoneCountryCode, authCode);
                // The full number is prefix plus the number with its leading zero or repeated
                // prefix removed.
                mCheckAuthCodeEngine.checkAuthCodeRegisterRequest(requestToken, phoneCountryCode + realPhoneNumber, phoneCountryISOCode, "", "3");
            }
        }
    }

    /**
     * Example: with prefix "0044" and number "004412345", the first branch fails because the
     * number starts with "00", and the second strips the prefix to give "12345". A number such as
     * "07700" loses its single leading zero only when BaseUtil.isCurCountryNeedRegularPhone
     * accepts the prefix. replaceFirst takes a regex, which digit-only prefixes match literally.
     */
    private String getRealPhoneNumber(String phoneCountryCode, String authCode)
    {
        if (authCode.startsWith("0") && !authCode.startsWith("00") && BaseUtil.isCurCountryNeedRegularPhone(phoneCountryCode))
        {
            String realPhoneNumber = authCode.replaceFirst("0", "");
            return realPhoneNumber;
        }
        else if (authCode.startsWith(phoneCountryCode))
        {
            String realPhoneNumber = authCode.replaceFirst(phoneCountryCode, "");
            return realPhoneNumber;
        }
        return authCode;
    }

    /**
     * Offers the email route matching the current flow: bind email for third bind, otherwise
     * register email.
     */
    @Override
    public void onJumpViewClick()
    {
        if(mRegisterData.isThirdBind())
        {
            view.startBindEmailActivity();
        }
        else
        {
            view.startRegisterEmailActivity();
        }
    }

    /**
     * Only "+86" is checked: it needs exactly 11 characters. Any other prefix passes unchecked.
     */
    private boolean checkChinesePhoneValid(String phoneCountryCode, String authCode)
    {
        if ("+86".equals(phoneCountryCode) && (TextUtils.isEmpty
                (authCode) || authCode.length() != 11))
        {
            view.showPhoneNumberInValid();
            return false;
        }
        return true;
    }

    private void getAuthCode(final String phoneCountryCode, final String phoneNumber, String secCodeSessionID)
    {
        view.showProgressDialog();
        // The user ID is filled with the full number only when a session ID is present; otherwise
        // it stays empty.
        String mUserID = "";
        if (!TextUtils.isEmpty(secCodeSessionID))
        {
            mUserID = phoneCountryCode + phoneNumber;
        }
        RegisterGetAuthCodeUseCase.RequestValues requestValues;
        // Bind requests carry the third-party open ID and account type. Register requests carry
        // the request token type and fixed strings instead.
        if(mRegisterData.isThirdBind())
        {
            requestValues = new RegisterGetAuthCodeUseCase.RequestValues(phoneCountryCode + phoneNumber, mUserID, siteId,
                    mRegisterData.mThirdopenid, mRegisterData.mHwAccountType, true);
        }
        else
        {
            requestValues =new RegisterGetAuthCodeUseCase.RequestValues(phoneCountryCode + phoneNumber, mUserID, siteId,
                    mRegisterData.mReqeustTokenType, false, "2", "3");
        }
        view.requestPhoneAuthCodeStart(phoneCountryCode + phoneNumber);
        useCaseHandler.execute(new RegisterGetAuthCodeUseCase(), requestValues,
            new UseCase.UseCaseCallback ()
            {
                @Override
                public void onSuccess(Bundle resultBundle) {
                    view.dismissProgressDialog();
                    // The number shown on success goes through BaseUtil.processIfChinaPhoneUser
                    // rather than being the raw dialled string.
                    String phoneNo = BaseUtil.processIfChinaPhoneUser(phoneCountryCode, phoneNumber);
                    view.onGetAuthCodeSuccess(phoneNo);
                }

                @Override
                public void onError(Bundle errorBundle) {
                    view.dismissProgressDialog();
                    view.getAuthCodeError(errorBundle);
                    // A missing flag defaults to true, so the error code is still inspected. One
                    // listed code goes to the phone-exists view, three go to showGetAuthCodeError,
                    // and every other case falls through to the generic failure dialog.
                    if (errorBundle.getBoolean("isRequestSuccess", true))
                    {
                        ErrorStatus error = errorBundle.getParcelable("requestError");
                        if(error != null)
                        {
                            int errorCode = error.getErrorCode();
                            if (errorCode == 70002002)
                            {
                                mCheckAuthCodeView.showPhoneHasExistError();
                                return;
                            }
                            else if (errorCode == 70001102 || errorCode == 70001104 ||
                                     errorCode == 70002030)
                            {
                                view.showGetAuthCodeError(errorCode);
                                return;
                            }
                        }
                    }
                    view.showRequestFailedDialog(errorBundle);
                }
            });
    }

    @Override
    public void setPhoneCountryCode(String phoneCountryCode) {
        mPhoneCountryCode = phoneCountryCode;
    }

    /**
     * Orders countries by their display names using a Collator for the default locale, obtained on
     * each comparison, so the order follows the device language.
     */
    private static final Comparator<SiteCountryInfo> comparator = new Comparator<SiteCountryInfo>()
    {
        @Override
        public int compare(SiteCountryInfo site1, SiteCountryInfo site2)
        {
            Collator instance = Collator.getInstance(Locale.getDefault());
            return instance.compare(PropertyUtils.getDisplayCountryByCountryISOCode(site1.getISOCode()),
                PropertyUtils.getDisplayCountryByCountryISOCode(site2.getISOCode()));
        }
    };
}
