/*
 * Keeps one process-wide store for a recheck login flow: a list of ordinary verification factors,
 * a separate list of type "4" entries, a risk flag, site info, a channel, an enabled flag and
 * SMS-login request values. Callers get the shared object with getInstance, fill it through
 * setters, addTwoFactor or initRequestValues, read it back through filtering getters, and drop it
 * with releaseInstance. The static launch methods build a recheck, other-ways or password intent,
 * attach the flow flags as extras and start it for result. Most of them use request code 2026 when
 * DataAnalyseUtil.isFromOTA() is true and 90000 otherwise, so the calling activity must handle
 * both codes.
 */
package com.ixdario.fido.asmapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.datatype.SiteInfo;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.hnid20.Base20Activity;
import com.hihonor.hnid20.riskrecheck.TwoFactorModel;
import com.hihonor.hnid20.usecase.login.LoginBySMSCase;
import com.hihonor.hnid20.usecase.welmevia.UpRspCarrierData;

import java.util.ArrayList;

public class TwoFactorCollectionHelper {
    private static final String TAG = "TwoFactorCollectionHelper";

    /**
     * Created lazily by getInstance and set back to null by releaseInstance; the next getInstance
     * after a release builds a fresh object with empty lists and default fields.
     */
    public volatile static TwoFactorCollectionHelper instance;

    /**
     * addTwoFactor keeps types "4" and "0" out of this list, but setTwoFactorModels replaces it
     * wholesale without that filter. Most readers check it for null, but addTwoFactor and
     * hasSingleModel need it to be non-null.
     */
    public ArrayList<TwoFactorModel> twoFactorModels = new ArrayList<TwoFactorModel>();

    /**
     * Holds the type "4" entries; sortEmergencyContacts reorders this same list in place, and
     * updateMatchingModels edits its elements.
     */
    public ArrayList<TwoFactorModel> emergencyContacts = new ArrayList<TwoFactorModel>();

    /**
     * Only written through setEnabled and only read through isEnabled.
     */
    public boolean enabled;

    public String riskFlag;

    public SiteInfo siteInfo;

    /**
     * Built by initRequestValues or stored by setRequestValues; clear sets it back to null.
     */
    public LoginBySMSCase.RequestValues requestValues;

    public int channel;

    public TwoFactorCollectionHelper() {
        LogX.i(TAG, "create TwoFactorCollectionHelper instance", true);
    }

    /**
     * Double-checked locking: the unsynchronized first test skips the lock once the instance
     * exists, and the second test inside the lock stops two racing threads from each creating one.
     */
    public static TwoFactorCollectionHelper getInstance() {
        if (instance == null) {
            synchronized (TwoFactorCollectionHelper.class) {
                if (instance == null) {
                    instance = new TwoFactorCollectionHelper();
                }
            }
        }
        return instance;
    }

    /**
     * clear runs before the reference is dropped. Setters store the caller's list objects, so
     * emptying them in place also empties any list a caller still holds. riskFlag, siteInfo,
     * channel and enabled are not reset, but a later getInstance starts from a new object.
     */
    public static void releaseInstance() {
        if (null != instance) {
            instance.clear();
            instance = null; //Release static var
            LogX.i(TAG, "releaseResource TwoFactorCollectionHelper instance", true);
        }
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setRiskFlag(String riskFlag) {
        this.riskFlag = riskFlag;
    }

    public void setSiteInfo(SiteInfo siteInfo) {
        this.siteInfo = siteInfo;
    }

    /**
     * Stores the caller's list itself, not a copy; later sorting and clearing change that same
     * list.
     */
    public void setEmergencyContacts(ArrayList<TwoFactorModel> emergencyContacts) {
        this.emergencyContacts = emergencyContacts;
    }

    /**
     * A null model does nothing. A type "4" model is matched against emergencyContacts and any
     * other type against twoFactorModels. Every stored entry that isSameFactor reports equal gets
     * the incoming leftTimes, for example an incoming type "1" model with leftTimes 2 sets 2 on
     * each matching stored model. With no match nothing changes. Because equals is called on the
     * factor type, a null type throws NullPointerException.
     */
    public void updateMatchingModels(TwoFactorModel twoFactorModel) {
        if (twoFactorModel != null) {
            if (twoFactorModel.getFactorType().equals("4")) {
                if (emergencyContacts != null && emergencyContacts.size() > 0) {
                    for (TwoFactorModel tempModel : emergencyContacts) {
                        if (twoFactorModel.isSameFactor(tempModel)) {
                            tempModel.setLeftTimes(twoFactorModel.getLeftTimes());
                        }
                    }
                }
            } else {
                if (twoFactorModels != null && twoFactorModels.size() > 0) {
                    for (TwoFactorModel twoFactorModel1 : twoFactorModels) {
                        if (twoFactorModel.isSameFactor(twoFactorModel1)) {
                            twoFactorModel1.setLeftTimes(twoFactorModel.getLeftTimes());
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the list reference as given; no factor-type filtering is applied here.
     */
    public void setTwoFactorModels(ArrayList<TwoFactorModel> twoFactorModels) {
        this.twoFactorModels = twoFactorModels;
    }

    public void setRequestValues(LoginBySMSCase.RequestValues requestValues) {
        this.requestValues = requestValues;
    }

    /**
     * Warns and skips type "4" and type "0" models. Because the constant is the equals receiver, a
     * null factor type falls through to the add, while a null model throws.
     */
    public void addTwoFactor(TwoFactorModel twoFactorModel) {
        if ("4".equals(twoFactorModel.getFactorType())) {
            LogX.w(TAG, "addTwoFactor, is emergency contact, ignore!", true);
        } else if ("0".equals(twoFactorModel.getFactorType())) {
            LogX.w(TAG, "addTwoFactor, is qr code, ignore!", true);
        } else {
            twoFactorModels.add(twoFactorModel);
        }
    }

    /**
     * Always replaces any existing requestValues with a new object built from the arguments in the
     * same order.
     */
    public void initRequestValues(String requestToken, int trustDevice, String companyID,
        String version, String clientID, String countryIso, String countryIsoDef, String serviceCountryCode,
        String siteDomain, String auDomain, String validity, String grantTypes, int queryType,
        String guestPwd) {
        requestValues = new LoginBySMSCase.RequestValues(requestToken, trustDevice, companyID, version,
            clientID, countryIso, countryIsoDef, serviceCountryCode, siteDomain, auDomain, validity,
            grantTypes, queryType, guestPwd);
    }


    /**
     * Empties the lists in place rather than replacing them, and nulls only requestValues;
     * channel, riskFlag, siteInfo and enabled keep their values.
     */
    public void clear() {
        if (twoFactorModels != null) {
            twoFactorModels.clear();
        }

        if (emergencyContacts != null) {
            emergencyContacts.clear();
        }

        requestValues = null;
    }


    /**
     * Returns a new list, in stored order, of contacts whose leftTimes is not zero, so negative
     * counts are kept too. For leftTimes [3, 0, 1] it returns the first and third entries. It is
     * empty when the field is null or empty.
     */
    public ArrayList<TwoFactorModel> getActiveEmergencyContacts() {
        ArrayList<TwoFactorModel> temp = new ArrayList<TwoFactorModel>();
        if (emergencyContacts != null && emergencyContacts.size() > 0) {
            for (TwoFactorModel twoFactorModel : emergencyContacts) {
                if (twoFactorModel.getLeftTimes() != 0) {
                    temp.add(twoFactorModel);
                }
            }
        }
        return temp;
    }

    /**
     * Return the models which are not verified.
     *
     * @return ArrayList<TwoFactorModel>
     */
    public ArrayList<TwoFactorModel> getAvailableModels() {
        ArrayList<TwoFactorModel> temp = new ArrayList<TwoFactorModel>();
        if (twoFactorModels != null && twoFactorModels.size() > 0) {
            for (TwoFactorModel twoFactorModel : twoFactorModels) {
                if (!twoFactorModel.isVerifyAvailable()) {
                    temp.add(twoFactorModel);
                }
            }
        }
        return temp;
    }


    /**
     * Moves contacts with leftTimes 0 to the end and keeps the original order within each group.
     * For example, leftTimes [A 0, B 2, C 0, D 1] becomes [B, D, A, C]. It returns the field
     * itself, which may be null or empty and is then unchanged.
     */
    public ArrayList<TwoFactorModel> sortEmergencyContacts() {
        if (emergencyContacts != null && emergencyContacts.size() > 0) {
            ArrayList<TwoFactorModel> zeroGroup = new ArrayList<>();
            ArrayList<TwoFactorModel> nonZeroGroup = new ArrayList<>();
            for (TwoFactorModel temp : emergencyContacts) {
                if (temp.getLeftTimes() == 0) {
                    zeroGroup.add(temp);
                } else {
                    nonZeroGroup.add(temp);
                }

            }
            // Rebuilds the existing list instead of assigning a new one, so anyone holding the
            // reference from setEmergencyContacts sees the new order.
            emergencyContacts.clear();
            emergencyContacts.addAll(nonZeroGroup);
            emergencyContacts.addAll(zeroGroup);
        }
        return emergencyContacts;
    }

    /**
     * Return the first on list.
     *
     * @return TwoFactorModel
     */
    public TwoFactorModel getFirstTwoFactorModel() {
        // Returns the first stored model, or null when the list is null or empty.
        if (twoFactorModels != null && twoFactorModels.size() > 0) {
            return twoFactorModels.get(0);
        } else {
            return null;
        }
    }

    public ArrayList<TwoFactorModel> getTwoFactorModels() {
        return twoFactorModels;
    }

    public int getChannel() {
        return channel;
    }

    public String getRiskFlag() {
        return riskFlag;
    }

    public LoginBySMSCase.RequestValues getRequestValues() {
        return requestValues;
    }

    public SiteInfo getSiteInfo() {
        return siteInfo;
    }

    /**
     * Builds the whole filtered list from getAvailableModels just to test whether it is empty.
     */
    public boolean hasAvailableModels() {
        return getAvailableModels().size() > 0;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean hasSingleModel() {
        // Unlike most readers, this dereferences the list without a null check.
        return (twoFactorModels.size() == 1);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Same as launchTwoFactorWithOptions with the split-second flag turned off.
     */
    public static void launchTwoFactor(Activity activity, TwoFactorModel firstFactor, String userName,
        String guestPwd, boolean isFromLoginOrRegister, boolean isFromOneKeyLoginOrRegister,
        boolean isFromSmsLogin, int queryType, String siteDomain, String auDomain, int homezoneChanged) {
        launchTwoFactorWithOptions(activity, firstFactor, userName, guestPwd, isFromLoginOrRegister, isFromOneKeyLoginOrRegister, isFromSmsLogin, queryType, siteDomain, auDomain, homezoneChanged, false);
    }

    /**
     * Maps factor types "1" to "4" to the phone, email, personal-id and emergency-contact recheck
     * intents. A null firstFactor, or any other type such as "0", starts nothing. guestPwd travels
     * under the "transID" key, and queryType under "siteId".
     */
    public static void launchTwoFactorWithOptions(Activity activity, TwoFactorModel firstFactor, String userName,
        String guestPwd, boolean isFromLoginOrRegister, boolean isFromOneKeyLoginOrRegister,
        boolean isFromSmsLogin, int queryType, String siteDomain, String auDomain, int homezoneChanged, boolean useSplitSecondFlag) {
        LogX.i(TAG, "intent2TwoFactor start.", true);
        if (null == firstFactor) {
            return;
        }
        Intent intent = null;

        // A switch on a null String throws NullPointerException, so firstFactor must carry a
        // non-null type.
        switch (firstFactor.getFactorType()) {
            case "1":
                intent = AccountIntentFactory.getRecheckPhoneNumberIntent(firstFactor, userName);
                break;
            case "2":
                intent = AccountIntentFactory.getRecheckEmailAddressIntent(firstFactor, userName);
                break;
            case "3":
                intent = AccountIntentFactory.getRecheckPersonalIdIntent(firstFactor, userName);
                break;
            case "4":
                intent = AccountIntentFactory.getRecheckEmergencyContactIntent(firstFactor, userName);
                break;
            default:
                break;
        }

        if (null != intent) {
            intent.putExtra("transID", guestPwd);
            intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegister);
            intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLoginOrRegister);
            intent.putExtra("loginFromSMS", isFromSmsLogin);
            // TextUtils.isEmpty treats null and "" alike, so the receiver finds the domain extras
            // missing rather than empty.
            if (!TextUtils.isEmpty(siteDomain)) {
                intent.putExtra("siteDomain", siteDomain);
            }
            if (!TextUtils.isEmpty(auDomain)) {
                intent.putExtra("oauthDomain", auDomain);
            }
            intent.putExtra("homeZone", homezoneChanged);
            intent.putExtra("siteId", queryType);
            // The calling package is only attached when the activity is a Base20Activity.
            if (activity instanceof Base20Activity) {
                Base20Activity base20Activity = (Base20Activity) activity;
                intent.putExtra("callingpackage",
                    base20Activity.getCallingPackageName());
            }
            // The result arrives with 2026 in the OTA case and 90000 otherwise, so
            // onActivityResult must accept both.
            int requestCode = DataAnalyseUtil.isFromOTA() ? 2026
                : 90000;
            // The flag is applied after all extras are set and just before the activity is
            // started.
            if (useSplitSecondFlag) {
                IntentSplitUtil.addSplitSecondFlag(intent);
            }
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Builds the same factor-type intent as launchTwoFactorWithOptions and adds the third-party
     * openid, tokens and account type even when they are null. It stores isFromBehindLogin under
     * the "loginFromOneKeyLoginOrRegister" key and offers no split-second flag.
     */
    public static void launchTwoFactorWithThird(Activity activity, TwoFactorModel firstFactor, String userName,
        String transID, boolean isFromLoginOrRegister, boolean isFromBehindLogin,boolean isFromSmsLogin, int queryType,
        String siteDomain,
        String auDomain, int homezoneChanged,String openID,
        String thirdAccessToken,String accessTokenSecret,HnAccountConstants.ThirdAccountType thirdAccountType) {
        LogX.i(TAG, "intent2TwoFactor start.", true);
        if (null == firstFactor) {
            return;
        }
        Intent intent = null;

        switch (firstFactor.getFactorType()) {
            case "1":
                intent = AccountIntentFactory.getRecheckPhoneNumberIntent(firstFactor, userName);
                break;
            case "2":
                intent = AccountIntentFactory.getRecheckEmailAddressIntent(firstFactor, userName);
                break;
            case "3":
                intent = AccountIntentFactory.getRecheckPersonalIdIntent(firstFactor, userName);
                break;
            case "4":
                intent = AccountIntentFactory.getRecheckEmergencyContactIntent(firstFactor, userName);
                break;
            default:
                break;
        }

        if (null != intent) {
            intent.putExtra("transID", transID);
            intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegister);
            intent.putExtra("loginFromOneKeyLoginOrRegister", isFromBehindLogin);
            intent.putExtra("loginFromSMS", isFromSmsLogin);
            if (!TextUtils.isEmpty(siteDomain)) {
                intent.putExtra("siteDomain", siteDomain);
            }
            if (!TextUtils.isEmpty(auDomain)) {
                intent.putExtra("oauthDomain", auDomain);
            }
            intent.putExtra("third_openid",openID);
            intent.putExtra("third_access_token",thirdAccessToken);
            intent.putExtra("access_token_secret",accessTokenSecret);
            intent.putExtra("third_account_type",thirdAccountType);
            intent.putExtra("homeZone", homezoneChanged);
            intent.putExtra("siteId", queryType);
            if (activity instanceof Base20Activity) {
                Base20Activity base20Activity = (Base20Activity) activity;
                intent.putExtra("callingpackage",
                    base20Activity.getCallingPackageName());
            }
            int requestCode = DataAnalyseUtil.isFromOTA() ? 2026
                : 90000;
            activity.startActivityForResult(intent, requestCode);
        }
    }


    /**
     * Same as launchOthersTwoFactorOta with the split-second flag turned off.
     */
    public static void launchOthersTwoFactor(Activity activity, final String userName, final String token,
        final String siteDomain, final String auDomain, final boolean isFromLogin,
        final String loginAccountType, final String guestPwd, final String account,
        final String mobileNumber, final int sourceActivity, final String headPictureUrl,
        final boolean isFromLoginOrRegister, boolean isFromOneKeyLoginOrRegister,
        boolean isFromLoginBySms, UpRspCarrierData upRspCarrierData, String pwdLevel,
        String updatePwdLevel, String loginServiceCountryCode, int homezoneChanged,
        Bundle bundle) {
        launchOthersTwoFactorOta(activity, userName, token, siteDomain, auDomain, isFromLogin, loginAccountType,
                guestPwd, account, mobileNumber,
                sourceActivity, headPictureUrl, isFromLoginOrRegister, isFromOneKeyLoginOrRegister, isFromLoginBySms,
                upRspCarrierData, pwdLevel, updatePwdLevel, loginServiceCountryCode, homezoneChanged, bundle, false);
    }

    /**
     * Builds the other-ways recheck intent, adds the login flags, the carrier data, the helper's
     * risk flag and the third-party extras, and always uses request code 90000, whatever isFromOTA
     * returns.
     */
    public static void launchOthersTwoFactorWithThird(Activity activity, final String userName, final String token,
                                               final String siteDomain,
                                               final String auDomain, final boolean isFromLogin,
                                               final String loginAccountType,  final String guestPwd, final String account,
                                               final String mobileNumber,
                                               final int sourceActivity, final String headPictureUrl, final boolean isFromLoginOrRegister,
                                               boolean isFromOneKeyLoginOrRegister ,
                                               boolean isFromLoginBySms, UpRspCarrierData upRspCarrierData,
                                               String pwdLevel, String updatePwdLevel,
                                               String loginServiceCountryCode,int homezoneChanged,
                                               Bundle bundle, String openID,
                                               String thirdAccessToken, String accessTokenSecret,
                                               HnAccountConstants.ThirdAccountType thirdAccountType,boolean useSplitSecondFlag) {
        LogX.i(TAG, "enter intent2OthersTwoFactor", true);
        Intent intent = AccountIntentFactory.getRecheckOtherWaysIntent(userName,
            token, siteDomain, auDomain,
            isFromLogin, loginAccountType, guestPwd, account, mobileNumber, sourceActivity, headPictureUrl,
                pwdLevel,updatePwdLevel,
                loginServiceCountryCode,
                homezoneChanged);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegister);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLoginOrRegister);
        intent.putExtra("loginFromSMS", isFromLoginBySms);
        intent.putExtra("loginOneKeyUpRspCarrierData", upRspCarrierData);
        // getInstance creates an empty helper if none exists, so after releaseInstance the risk
        // flag sent here is null.
        intent.putExtra("loginBySmsRiskFlag",
                TwoFactorCollectionHelper.getInstance().getRiskFlag());

        intent.putExtra("third_openid",openID);
        intent.putExtra("third_access_token",thirdAccessToken);
        intent.putExtra("access_token_secret",accessTokenSecret);
        intent.putExtra("third_account_type",thirdAccountType);

        // The SMS-login bundle is attached only when non-null, so a missing extra means no bundle
        // was given.
        if (bundle != null) {
            LogX.i(TAG, "enter intent2OthersTwoFactor loginBySMSBundle not null", true);
            intent.putExtra("loginBySMSRespBundle", bundle);
        }

        int requestCode = 90000;
        if (useSplitSecondFlag) {
            IntentSplitUtil.addSplitSecondFlag(intent);
        }
        activity.startActivityForResult(intent,requestCode);
        LogX.i(TAG, "exit intent2OthersTwoFactor riskFlag:" +
                TwoFactorCollectionHelper.getInstance().getRiskFlag(), true);
    }

    /**
     * Matches launchOthersTwoFactorWithThird without the third-party extras, but picks 2026 or
     * 90000 from isFromOTA.
     */
    public static void launchOthersTwoFactorOta(Activity activity, final String userName, final String token,
                                               final String siteDomain,
                                               final String auDomain, final boolean isFromLogin,
                                               final String loginAccountType,  final String guestPwd, final String account,
                                               final String mobileNumber,
                                               final int sourceActivity, final String headPictureUrl, final boolean isFromLoginOrRegister,
                                               boolean isFromOneKeyLoginOrRegister ,
                                               boolean isFromLoginBySms, UpRspCarrierData upRspCarrierData,
                                               String pwdLevel, String updatePwdLevel,
                                               String loginServiceCountryCode,int homezoneChanged,
                                               Bundle bundle, boolean useSplitSecondFlag) {
        LogX.i(TAG, "enter intent2OthersTwoFactor", true);
        Intent intent = AccountIntentFactory.getRecheckOtherWaysIntent(userName,
                token, siteDomain, auDomain,
                isFromLogin, loginAccountType, guestPwd, account, mobileNumber, sourceActivity, headPictureUrl,
                pwdLevel,updatePwdLevel,
                loginServiceCountryCode,
                homezoneChanged);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegister);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLoginOrRegister);
        intent.putExtra("loginFromSMS", isFromLoginBySms);
        intent.putExtra("loginOneKeyUpRspCarrierData", upRspCarrierData);
        intent.putExtra("loginBySmsRiskFlag",
                TwoFactorCollectionHelper.getInstance().getRiskFlag());
        if (bundle != null) {
            LogX.i(TAG, "enter intent2OthersTwoFactor loginBySMSBundle not null", true);
            intent.putExtra("loginBySMSRespBundle", bundle);
        }

        int requestCode = DataAnalyseUtil.isFromOTA() ? 2026 : 90000;
        if (useSplitSecondFlag) {
            IntentSplitUtil.addSplitSecondFlag(intent);
        }
        activity.startActivityForResult(intent,requestCode);
        LogX.i(TAG, "exit intent2OthersTwoFactor riskFlag:" +
                TwoFactorCollectionHelper.getInstance().getRiskFlag(), true);
    }

    /**
     * Passes true for the boolean argument of getLoginVerifyPasswordIntent and always uses request
     * code 90000. The encrypted phone number is attached only when carrier data is given.
     */
    public static void launchPwdLoginWithThird(Activity activity, String userName, String token, String clientID,
                                                         String version, String countryIsoCode, String serviceCountryCode,
                                                         String siteDomain, String auDomain,
                                                         int queryType, String accountName, boolean isFromLoginOrRegister,
                                                         boolean isFromOneKeyLoginOrRegister, boolean isFromSmsLogin,
                                                         String loginServiceCountry, UpRspCarrierData upRspCarrierData,
                                                         String pwdLevel, String updatePwdLevel,int homeZone,
                                                         String openID,
                                                         String thirdAccessToken,String accessTokenSecret,
                                                         HnAccountConstants.ThirdAccountType thirdAccountType) {
        LogX.i(TAG, "enter intent2PwdLogin.", true);
        Intent intent = AccountIntentFactory.getLoginVerifyPasswordIntent(userName, token, clientID, version,
            countryIsoCode, serviceCountryCode,
            siteDomain, auDomain, queryType, accountName, true, loginServiceCountry, pwdLevel
                , updatePwdLevel, homeZone);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegister);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLoginOrRegister);
        intent.putExtra("loginFromSMS", isFromSmsLogin);

        intent.putExtra("third_openid",openID);
        intent.putExtra("third_access_token",thirdAccessToken);
        intent.putExtra("access_token_secret",accessTokenSecret);
        intent.putExtra("third_account_type",thirdAccountType);
        if (null != upRspCarrierData) {
            intent.putExtra("encyptedNum", upRspCarrierData.getEncryptedPhoneNum());
        }
        activity.startActivityForResult(intent, 90000);
    }

    /**
     * Same password-login intent without third-party extras, but the request code follows
     * isFromOTA.
     */
    public static void launchPwdLogin(Activity activity, String userName, String token, String clientID,
        String version, String countryIsoCode, String serviceCountryCode, String siteDomain, String auDomain,
        int queryType, String accountName,
        boolean isFromLoginOrRegister, boolean isFromOneKeyLoginOrRegister, boolean isFromSmsLogin,
        String loginServiceCountry, UpRspCarrierData upRspCarrierData, String pwdLevel,
        String updatePwdLevel,int homeZone) {
        LogX.i(TAG, "enter intent2PwdLogin.", true);
        Intent intent = AccountIntentFactory.getLoginVerifyPasswordIntent(userName, token, clientID, version,
                countryIsoCode, serviceCountryCode,
                siteDomain, auDomain, queryType, accountName, true, loginServiceCountry, pwdLevel
                , updatePwdLevel, homeZone);
        intent.putExtra("loginFromLoginOrRegister", isFromLoginOrRegister);
        intent.putExtra("loginFromOneKeyLoginOrRegister", isFromOneKeyLoginOrRegister);
        intent.putExtra("loginFromSMS", isFromSmsLogin);
        if (null != upRspCarrierData) {
            intent.putExtra("encyptedNum", upRspCarrierData.getEncryptedPhoneNum());
        }

        int requestCode = 90000;
        // Starts from 90000 and switches to 2026 for OTA, the same choice the ternaries above
        // make.
        if (DataAnalyseUtil.isFromOTA()) {
            requestCode=2026;
        }

        activity.startActivityForResult(intent,requestCode);
    }

}
