/*
 * Shared presenter logic for registering an account by phone number. It loads the countries
 * allowed for the site, preselects one, reads numbers from up to two SIM slots to prefill the
 * field, and turns the entered number into the forms a subclass submits. init runs initCountryCode
 * before initSIMCountryCodeAndPhoneNumber because the SIM step looks up indices in the list the
 * first step builds. Most methods read selectedCountryIndex into supportCountryList as shared
 * state; the country chooser activity updates it through onActivityResult. Captcha prompts run
 * through a CaptchaPresenter whose callback drives the view.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.hihonor.hnid.R;
import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.memcache.SiteCountryInfo;
import com.hihonor.hnid.common.simchange.sim.VSimAPIWrapperMVersion;
import com.hihonor.hnid.common.usecase.UseCaseHandler;
import com.hihonor.hnid.common.util.PropertyUtils;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.accountregister.RegisterData;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public abstract class RegisterPhoneNumberCommonPresenter extends AccountOperationBase2
{
    private static final String TAG = "RegisterPhoneNumberCommonPresenter";
    private static final int SUITABLE_LENGTH = 4;
    private static final int TWO = 2;

    /**
     * Receives every UI update; captcha callbacks and activity results reach the screen only
     * through it.
     */
    public RegisterPhoneNumberCommonContract view;

    public RegisterData registerData;

    public ArrayList<SiteCountryInfo> supportCountryList = new ArrayList<>();

    /**
     * Index into supportCountryList; most readers check it against the list size before use.
     */
    public int selectedCountryIndex;

    /**
     * Set from outside through setTelCode; it replaces the selected country's code only when
     * PropertyUtils.isTwRomAndSimcard() is true.
     */
    public String telCode;

    public String selectedIsoCode;

    /**
     * 请求token的类型
     */
    public String requestTokenType;

    /**
     * ISO country codes reported for SIM slots 0 and 1; they stay empty when automatic reading is
     * turned off for the registration country.
     */
    public String simCountryCode1 = "";

    public String simCountryCode2 = "";

    /**
     * Raw number read for slot 0, possibly still carrying a "+" or "00" tel-code prefix;
     * simPhoneNumber1 holds the same number with that prefix stripped.
     */
    public String simPhoneNumber1WithTelCode = "";

    public String simPhoneNumber1 = "";

    public String simPhoneNumber2 = "";

    public String simPhoneNumber2WithTelCode = "";

    public int siteId;

    /**
     * Set in init for the children-management entry; passed to the country list query and lets
     * isPhoneRegSupported accept the blocklisted registration country.
     */
    public boolean fromChildrenMgr = false;

    public Activity activity;

    public CaptchaPresenter captchaPresenter;

    /**
     * Both pre-request outcomes reset the countdown view, while a finished or passed captcha
     * retries the auth code request with true.
     */
    public CaptchaCallback captchaCallback = new CaptchaCallback()
    {
        @Override
        public void onPreJyCaptchaRequestSuccess()
        {
            view.cancelTimeAndResetView();
        }

        @Override
        public void onPreJyCaptchaRequestFail()
        {
            view.cancelTimeAndResetView();
        }

        @Override
        public void onJyCaptchaDown()
        {
            view.verifyAndRequestAuthCode(true);
        }

        @Override
        public void onVerifyJyCaptchaSuccess()
        {
            view.verifyAndRequestAuthCode(true);
        }

        @Override
        public void onPreVerifyJyCaptcha()
        {
        }
    };

    public UseCaseHandler useCaseHandler;

    public RegisterPhoneNumberCommonPresenter(final RegisterPhoneNumberCommonContract registerView, final RegisterData data,
            UseCaseHandler handler, Context context, Activity activity)
    {
        super(null);
        this.view = registerView;
        this.registerData = data;
        this.siteId = registerData.mSiteID;
        this.requestTokenType = registerData.mReqeustTokenType;
        this.useCaseHandler = handler;
        // Built after siteId is assigned just above, since the captcha presenter takes that site
        // id.
        this.captchaPresenter = new CaptchaPresenter(registerView, context, captchaCallback, siteId);
        this.activity = activity;
    }

    public void requestJyCaptcha(boolean isRetry)
    {
        LogX.i(TAG, "enter getJyCaptchaRequest", true);
        captchaPresenter.getJyCaptchaRequest(isRetry);
    }

    /**
     * 获取要展示在下拉框中的所有手机号
     *
     * @param inputNumber 已经输入的手机号
     * @return 要展示在下拉框中的所有手机号
     */
    public List<String> getPhoneNumberToShow(String inputNumber)
    {
        LogX.i(TAG, "Enter getPhoneNumberToShow", true);
        List<String> phoneNumberToShowList = new ArrayList<String>();
        // Null input means nothing has been typed yet, so both SIM numbers are offered as prefix,
        // space, number; empty SIM entries are still added as empty strings.
        if (inputNumber == null)
        {
            phoneNumberToShowList.add(formatWithSpace(simPhoneNumber1WithTelCode, simPhoneNumber1));
            phoneNumberToShowList.add(formatWithSpace(simPhoneNumber2WithTelCode, simPhoneNumber2));
        }
        else
        {
            // If the typed number matches one SIM and the selected country matches that SIM's
            // country, only the other SIM is offered; this indexes supportCountryList directly, so
            // the list must already be loaded.
            if(inputNumber.equals(simPhoneNumber1) && supportCountryList.get(selectedCountryIndex).getISOCode().equalsIgnoreCase(simCountryCode1))
            {
                phoneNumberToShowList.add(formatWithSpace(simPhoneNumber2WithTelCode , simPhoneNumber2));
            }
            else if(inputNumber.equals(simPhoneNumber2) && supportCountryList.get(selectedCountryIndex).getISOCode().equalsIgnoreCase(simCountryCode2))
            {
                phoneNumberToShowList.add(formatWithSpace(simPhoneNumber1WithTelCode , simPhoneNumber1));
            }
            else
            {
                phoneNumberToShowList.add(formatWithSpace(simPhoneNumber1WithTelCode , simPhoneNumber1));
                phoneNumberToShowList.add(formatWithSpace(simPhoneNumber2WithTelCode , simPhoneNumber2));
            }
        }

        return phoneNumberToShowList;
    }

    /**
     * 读取指定卡槽的手机号，并去掉该国家的电话区号前缀
     */
    public final String getSimPhoneNumber(String regionCode, int simcardSits)
    {
        LogX.i(TAG, "getSIMPhoneNumber start.", true);
        String simPhoneNumber = "";
        SiteCountryDataManager instance = SiteCountryDataManager.getInstance();
        // The returned info is used without a null check, so regionCode must be one the manager
        // knows.
        SiteCountryInfo siteCountryInfo = instance.getSiteCountryInfoByISOCode(regionCode);
        String telCode1 = siteCountryInfo.getmTelCode();
        int telCodeLength = TextUtils.isEmpty(telCode1) ? 0 : telCode1.length();
        if (isPhoneRegSupported(siteCountryInfo))
        {
            LogX.i(TAG, "support to show the number", true);
            // The raw number is read only for countries that support phone registration, and it is
            // stored as the with-code number before any stripping.
            simPhoneNumber = view.getPhoneNumber(simcardSits);
            setSimPhoneNumber(simPhoneNumber, simcardSits);
        }
        // A number no longer than the tel code cannot hold any digits after it, so it counts as
        // absent.
        if (TextUtils.isEmpty(simPhoneNumber) || simPhoneNumber.length() <= telCodeLength)
        {
            return "";
        }
        // Example: with telCode1 "86", "+861234567890" drops 1 + 2 characters to give
        // "1234567890", while "00861234567890" drops 2 + 2.
        if (simPhoneNumber.startsWith("+" + telCode1))
        {
            return simPhoneNumber.substring(telCodeLength + 1);
        }
        if (simPhoneNumber.startsWith("00" + telCode1))
        {
            return simPhoneNumber.substring(telCodeLength + TWO);
        }
        return simPhoneNumber;
    }

    public final String formatWithSpace(String code, String number)
    {
        // Puts a space before the trailing number part, e.g. code "+861234567890" and number
        // "1234567890" give "+86 1234567890"; a code that is not longer than the number is
        // returned unchanged.
        if (code.length() > number.length())
        {
            code = code.substring(0, code.length() - number.length()) + ' '
                    + code.substring(code.length() - number.length());
        }
        return code;
    }

    public final void initCountryCode()
    {
        LogX.i(TAG, "Enter initCountryCode", true);
        SiteCountryDataManager instance = SiteCountryDataManager.getInstance();
        supportCountryList = instance
                .getRegPhoneNumberCountryListBySiteID(siteId, registerData.mISOCountrycode,
                fromChildrenMgr);
        // With no supported country, phone registration is impossible here, so the view exits.
        if (supportCountryList.isEmpty())
        {
            LogX.i(TAG, "CountryList is empty", true);
            view.exit(0, null);
            return;
        }
        if (supportCountryList.size() > 1)
        {
            // Sorted by localized display name so the list reads alphabetically in the user's
            // language.
            Collections.sort(supportCountryList, COUNTRY_NAME_COMPARATOR);
        }
        // The index lookup must follow the sort because sorting moves entries.
        selectedCountryIndex = getCountryIndex(registerData.mISOCountrycode);
        showCountryCode();
    }

    public static final Comparator<SiteCountryInfo> COUNTRY_NAME_COMPARATOR = new Comparator<SiteCountryInfo>()
    {
        @Override
        public int compare(SiteCountryInfo lhs, SiteCountryInfo rhs)
        {
            // A default-locale Collator orders names by language rules rather than by raw
            // character codes; a fresh one is fetched on each comparison.
            Collator collator = Collator.getInstance(Locale.getDefault());
            return collator.compare(
                    PropertyUtils.getDisplayCountryByCountryISOCode(lhs.getISOCode()),
                    PropertyUtils.getDisplayCountryByCountryISOCode(rhs.getISOCode()));
        }
    };

    public final void initPhoneNumberWithSimInfo()
    {
        LogX.i(TAG, "Enter initPhoneNumberWithSimInfo", true);
        // SIM 1 takes priority and fills the field; the selection layout appears only when SIM 2
        // also has a number. Without SIM 1, the layout is hidden and SIM 2, if present, fills the
        // field.
        if (!TextUtils.isEmpty(simPhoneNumber1))
        {
            selectedCountryIndex = getCountryIndex(simCountryCode1);
            showCountryCode();
            view.setPhoneNum(simPhoneNumber1);
            if (!TextUtils.isEmpty(simPhoneNumber2))
            {
                view.setSelectLayoutVisibility(View.VISIBLE);
            }
            else
            {
                view.setSelectLayoutVisibility(View.GONE);
            }
        }
        else
        {
            view.setSelectLayoutVisibility(View.GONE);
            if (!TextUtils.isEmpty(simPhoneNumber2))
            {
                selectedCountryIndex = getCountryIndex(simCountryCode2);
                showCountryCode();
                view.setPhoneNum(simPhoneNumber2);
            }
        }
    }

    public final void initSIMCountryCodeAndPhoneNumber()
    {
        LogX.i(TAG, "enter initSIMCountryCodeAndPhoneNumber", true);
        Context context = ApplicationContext.getInstance().getContext();

        if (context == null)
        {
            LogX.i(TAG, "context == null", true);
            return;
        }

        SiteCountryDataManager instance = SiteCountryDataManager.getInstance();
        // A non-positive setting for the registration country turns off automatic reading, so the
        // SIM fields stay empty.
        if (instance.getAutomaticReadPhoneNumberByCountryISOCode(registerData.mISOCountrycode) <= 0)
        {
            LogX.i(TAG, "not support getAutomaticReadPhoneNumberByCountryISOCode", true);
            return;
        }

        // The two slots are read independently; a slot reporting no country ISO is skipped and
        // keeps an empty number.
        simCountryCode1 = VSimAPIWrapperMVersion.getDefault().getSimCountryIso(context, 0);
        if (!TextUtils.isEmpty(simCountryCode1))
        {
            simPhoneNumber1 = getSimPhoneNumber(simCountryCode1 , 0);
        }

        simCountryCode2 = VSimAPIWrapperMVersion.getDefault().getSimCountryIso(context, 1);
        if (!TextUtils.isEmpty(simCountryCode2))
        {
            simPhoneNumber2 = getSimPhoneNumber(simCountryCode2 ,1);
        }
        LogX.i(TAG, "mSIMCountryCode1=" + simCountryCode1 + ",mSIMPhoneNumber1WithTelCode="
                + simPhoneNumber1WithTelCode + ",mSIMCountryCode2=" + simCountryCode2
                + ",mSIMPhoneNumber2WithTelCode=" + simPhoneNumber2WithTelCode, false);

        // Runs even when both slots gave nothing; in that case it only hides the selection layout.
        initPhoneNumberWithSimInfo();
    }

    public final boolean isPhoneRegSupported(SiteCountryInfo siteCountryInfo)
    {
        // Both flags must equal 1. A blocklisted country passes only in the children-management
        // flow and only when it is the registration country itself.
        return (siteCountryInfo.getSupportPhoneReg() == 0x1 && siteCountryInfo.getMobile() == 0x1 &&
                (!SiteCountryDataManager.getInstance().isInBlocklistByCountryISOCode(siteCountryInfo.getISOCode())
                        || (fromChildrenMgr && registerData.mISOCountrycode.equalsIgnoreCase(siteCountryInfo.getISOCode()))));
    }

    public final void setSimPhoneNumber(String phoneNum, int simcardIndex)
    {
        // Slot indices other than 0 and 1 are ignored.
        if (simcardIndex == 0)
        {
            LogX.i(TAG, "setcard 1 num", true);
            simPhoneNumber1WithTelCode = phoneNum;
        }
        if (simcardIndex == 1)
        {
            LogX.i(TAG, "setcard 2 num", true);
            simPhoneNumber2WithTelCode = phoneNum;
        }
    }

    public void onCountryIsoCodeClicked()
    {
        LogX.i(TAG, "Enter onCountryIsoCodeClicked", true);
        if (supportCountryList.isEmpty())
        {
            LogX.e(TAG, "mSupportCountryList is empty", true);
            return;
        }
        String defaultCountryIso = registerData.mISOCountrycode;
        // Falls back to the registration country when the index is out of range.
        if (selectedCountryIndex >= 0 && selectedCountryIndex < supportCountryList.size())
        {
            defaultCountryIso = supportCountryList.get(selectedCountryIndex).getISOCode();
        }
        Intent intent = buildChooseCountryIntent(false, "REGISTER_BY_PHONE",
                defaultCountryIso);
        // onActivityResult matches request code 1004 to pick up the chosen country.
        activity.startActivityForResult(intent, 1004);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null)
        {
            Bundle bundle = data.getExtras();
            // The chosen country arrives as the CHOOSE_COUNTRY extra; a missing bundle or extra
            // leaves the selection unchanged.
            SiteCountryInfo countryInfo = bundle == null ? null : (SiteCountryInfo) bundle.get("CHOOSE_COUNTRY");
            if (countryInfo != null)
            {
                selectedIsoCode = countryInfo.getISOCode();
                selectedCountryIndex = getCountryIndex(countryInfo.getISOCode());
                // The view gets the chosen code and label straight from the result rather than
                // through showCountryCode.
                view.setCountryIsoCode(countryInfo.getISOCode());
                view.showCountryCode(countryInfo.getCountryNameAndCode());
            }
        }
    }

    /**
     * 判断是否输入了不合法的国家码
     * 返回1：输入以00开头，但与所选国家的国家码不一致
     * 返回2：输入了所选国家的国家码，但其后的号码过短
     * @param phoneNum 输入的手机号
     */
    public int checkTelCodeInputValid(String phoneNum)
    {
        LogX.i(TAG, "Enter checkTelCodeInputValid", true);
        // Returns 0, meaning no error, when there is nothing to check or the selection is out of
        // range.
        if (TextUtils.isEmpty(phoneNum) || supportCountryList.isEmpty() || selectedCountryIndex >= supportCountryList.size())
        {
            return 0;
        }
        String telCode;
        if (PropertyUtils.isTwRomAndSimcard())
        {
            telCode = "00" + this.telCode;
        }
        else
        {
            telCode = "00" + supportCountryList.get(selectedCountryIndex).getmTelCode();
        }

        // Example: with selected code "86", input "0044..." starts with "00" but not "0086", so it
        // returns 1.
        if (phoneNum.startsWith("00") && !phoneNum.startsWith(telCode))
        {
            return 1;
        }

        if (phoneNum.startsWith(telCode))
        {
            // Example: "00861234" leaves "1234", whose length 4 is accepted; "0086123" leaves 3
            // digits, so it returns 2.
            String newPhoneNum = phoneNum.replaceFirst(telCode, "");
            //00+国家码之后的号码过短，视为非法输入
            if (TextUtils.isEmpty(newPhoneNum) || newPhoneNum.length() < SUITABLE_LENGTH)
            {
                return 2;
            }
        }

        return 0;
    }

    public void onNextBtnClick(String phoneNumber, boolean needSampleCaptcha)
    {
        LogX.i(TAG, "onNextBtnClick", true);
        if (TextUtils.isEmpty(phoneNumber))
        {
            return;
        }
        if (supportCountryList.isEmpty() || selectedCountryIndex >= supportCountryList.size())
        {
            return;
        }
        String telCode;
        // In this mode the externally set code must exist in the supported list; otherwise the
        // view reports an unsupported area code.
        if (PropertyUtils.isTwRomAndSimcard())
        {
            telCode = "+" + this.telCode;
            if (-1 == SiteCountryInfo.getIndexOfCountryListByTelCode(this.telCode, supportCountryList))
            {
                view.onAreaCodeUnsupported();
                return;
            }
        }
        else
        {
            telCode = "+" + supportCountryList.get(selectedCountryIndex).getmTelCode();
        }

        // Stops without submitting when the helper rejects the number.
        if (!isChinesePhoneValid(telCode, phoneNumber))
        {
            return;
        }

        // Validation uses the "+" form, but submission uses the "00" form, e.g. "+86" becomes
        // "0086".
        if (!telCode.isEmpty() && telCode.contains("+"))
        {
            telCode = telCode.replace("+", "00");
        }
        String fullNumber = RegisterIntents.normalizePhone(telCode, phoneNumber);
        String noCodePhone = RegisterIntents.removePrefix(telCode, phoneNumber);

        // The subclass receives the "00" code, the normalized full number and the number without
        // its prefix.
        submitPhoneNumber(telCode, fullNumber, noCodePhone, needSampleCaptcha);
    }

    public abstract void submitPhoneNumber(String telCode, String fullTelNumber,
            String telNumber, boolean needSampleCaptcha);

    public void setTelCode(String telCode)
    {
        this.telCode = telCode;
    }

    public void onSimPhoneNumberSelected(String selectedNumber)
    {
        LogX.i(TAG, "Enter onSimPhoneNumberSelected", true);
        if (TextUtils.isEmpty(selectedNumber))
        {
            return;
        }
        // Entries come from formatWithSpace; "+86 1234567890" splits into "+86" and "1234567890",
        // and dropping the "+" (or "00") gives "86", which maps to an ISO code and selects that
        // country.
        String[] sims = selectedNumber.split(" ");
        if (sims.length == TWO && sims[0].length() > 1 && sims[1].length() > 0)
        {
            int length = sims[0].startsWith("00") ? TWO : 1;
            String phoneCode = sims[0].substring(length);
            String isoCode = SiteCountryDataManager.getInstance()
                    .getISOCodeByCountryCode(phoneCode);
            selectedCountryIndex = getCountryIndex(isoCode);
            showCountryCode();
            view.setPhoneNum(sims[1]);
        }
        else if (sims.length == 1)
        {
            // An entry without a space has no prefix, so only the number is set and the selected
            // country stays as it was.
            view.setPhoneNum(sims[0]);
        }
    }

    public final boolean isChinesePhoneValid(String regionCode, String phoneNumber)
    {
        return RegisterPresenterHelper.checkChinesePhoneValid(view, regionCode, phoneNumber);
    }

    public String getRegisterCountryIso()
    {
        if (registerData != null)
        {
            return registerData.mISOCountrycode;
        }
        return "";
    }

    public int getCountryIndex(String isoCode)
    {
        // The result depends on the list's current order, so it must be recomputed after the list
        // is sorted or reloaded.
        return SiteCountryInfo.getIndexOfCountryListForRegister(isoCode, supportCountryList);
    }

    public void showCountryCode()
    {
        LogX.i(TAG, "Enter showCountryCode", true);
        if (supportCountryList.isEmpty() || selectedCountryIndex >= supportCountryList.size())
        {
            LogX.e(TAG, "mSupportCountryList is empty", true);
            return;
        }
        view.showCountryCode(supportCountryList.get(selectedCountryIndex).getCountryNameAndCode());
    }

    @Override
    public void init(Intent intent)
    {
        // Without an intent or register data there is nothing to set up, so the view exits at
        // once.
        if (intent == null || registerData == null)
        {
            view.exit(0, null);
            return;
        }
        int startActivityWay = intent.getIntExtra("startActivityWay", 0);
        // The extra is an ordinal of StartActivityWay; the range check keeps an unexpected value
        // from indexing outside values().
        if (startActivityWay >= 0 && startActivityWay < HnAccountConstants.StartActivityWay.values().length
                && HnAccountConstants.StartActivityWay.FromChildrenMgr == HnAccountConstants.StartActivityWay.values()[startActivityWay])
        {
            fromChildrenMgr = true;
        }
        initCountryCode();
        initSIMCountryCodeAndPhoneNumber();
    }

    public void dealGetSmsCodeError(String telCode, String noCodePhoneNumber)
    {
        LogX.i(TAG, "Enter dealGetSmsCodeError", true);
        // Countries that need a captcha go through the captcha flow without retry; the others
        // re-enable editing and open the figure verify code screen for the unprefixed number.
        if (CaptchaHelper.needsCaptcha(telCode))
        {
            requestJyCaptcha(false);
        }
        else
        {
            view.setPhoneNumberEditEnabled(true);
            Intent intent = AccountIntentFactory.getFigureVerifyCodeIntent(noCodePhoneNumber, registerData.mSiteID, R.string.hnid_warm_tips_verify_code);
            view.startFigureVerifyCodeView(intent);
        }
    }

    public final Intent buildChooseCountryIntent(boolean isOverSeaThirdType, String key, String isoCode)
    {
        Intent intent = new Intent();
        String packageName = HnAccountConstants.HNID_APPID;
        intent.setPackage(packageName);
        String className = "com.hihonor.hnid20.login.countrylist.ChooseCountryActivity";
        intent.setClassName(packageName, className);
        intent.putExtra("isOverSeaThirdType", isOverSeaThirdType);
        intent.putExtra("EXTRA_KEY", key);
        intent.putExtra("countryIsoCode", isoCode);

        // The current supported list is passed along so the chooser offers the same countries.
        intent.putParcelableArrayListExtra("registerCountryList", supportCountryList);
        return intent;
    }

    public void releaseCaptcha()
    {
        if (captchaPresenter != null)
        {
            captchaPresenter.destroy();
        }
    }

    public void changeDialogLayout()
    {
        captchaPresenter.changeDialogLayout();
    }
}
