package com.huawei.hwid20.riskrecheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hwid.common.datatype.SiteInfo;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid20.GetCommonIntent;
import com.huawei.hwid20.usecase.login.LoginBySMSCase;
import com.huawei.hwid20.usecase.welmevia.UpRspCarrierData;

import java.util.ArrayList;
import java.util.Iterator;

public class TwoFactorCollectionHelper {
    public static final String FACTORTYPE_ACCOUNT_PWD = "100";

    public static final String FACTORTYPE_EMAIL = "3";

    public static final String FACTORTYPE_EMERGENCY_CONTACT = "4";

    public static final String FACTORTYPE_OTHERS_WAYS = "-1";

    public static final String FACTORTYPE_PERNONAL_ID = "1";

    public static final String FACTORTYPE_PHONE = "2";

    public static final String FACTORTYPE_QRCODE = "0";

    public static final String FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN = "FLAG_TWOFACTOR_BACK_TO_SMS_LOGIN";

    public static final String FLAG_TWOFACTOR_DATA = "FLAG_TWOFACTOR_DATA";

    public static final String FLAG_TWOFACTOR_LOGIN_BY_PASSWORD = "FLAG_TWOFACTOR_LOGIN_BY_PASSWORD";

    public static final String FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON = "FLAG_TWOFACTOR_LOGIN_SHOULD_ENABLE_BUTTON";

    public static final String KEY_ONSAVEINSTANCE_CURRENT_TWOFACTORMODEL = "KEY_ONSAVEINSTANCE_CURRENT_TWOFACTORMODEL";

    public static final String KEY_ONSAVEINSTANCE_EMERGENCY_CONTACT_TWOFACTORMODE = "KEY_ONSAVEINSTANCE_EMERGENCY_CONTACT_TWOFACTORMODE";

    public static final String KEY_ONSAVEINSTANCE_OTHERWAYS_TWOFACTORMODEL = "KEY_ONSAVEINSTANCE_OTHERWAYS_TWOFACTORMODEL";

    public static final String KEY_ONSAVEINSTANCE_REQUESTVALUES = "KEY_ONSAVEINSTANCE_REQUESTVALUES";

    public static final String KEY_TWO_FACTOR_FLAG = "flag";

    public static final String KEY_TWO_FACTOR_REREGISTER_FLAG = "reRegisterFlag";

    public static final String KEY_TWO_FACTOR_REREGISTER_RISK_FLAG = "reRegisterRiskFlag";

    public static final String KEY_TWO_FACTOR_SITEINFO = "siteInfo";

    public static final int RECHECK_TWOFACTOR = 90000;

    private static final String TAG = "TwoFactorCollectionHelper";

    private static volatile TwoFactorCollectionHelper singleton = null;

    private boolean mIsFirstLogin;

    private int mReRegisterFlag;

    private String mReRegisterRiskFlag;

    private LoginBySMSCase.RequestValues mRequestValues;

    private SiteInfo mSiteInfo;

    private ArrayList<TwoFactorModel> emergencyContactTwoFactorModelList;

    private ArrayList<TwoFactorModel> otherWaysContactTwoFactorModelList;

    private TwoFactorCollectionHelper() {
        this.emergencyContactTwoFactorModelList = new ArrayList();
        this.otherWaysContactTwoFactorModelList = new ArrayList();
        LogX.i(TAG, "create TwoFactorCollectionHelper instance", true);
    }

    public static TwoFactorCollectionHelper getInstance() {
        if (singleton == null) {
            synchronized (TwoFactorCollectionHelper.class) {
                if (singleton == null) {
                    singleton = new TwoFactorCollectionHelper();
                }
            }
        }
        return singleton;
    }

    public static void intent2TwoFactor(Activity activity, TwoFactorModel twoFactorModel, String userAccount, String transID, boolean loginFromLoginOrRegister, boolean loginFromOneKeyLoginOrRegister, boolean loginFromSMS, int siteId, String siteDomain, String oauthDomain, int homeZone) {
        LogX.i(TAG, "intent2TwoFactor start.", true);
        if (twoFactorModel != null) {
            Intent intent = null;
            char c;
            switch (twoFactorModel.getFactorType().hashCode()) {
                case 48:
                    if (twoFactorModel.getFactorType().equals(FACTORTYPE_QRCODE)) {
                        c = '\u0000';
                        break;
                    }
                case 49:
                    if (twoFactorModel.getFactorType().equals(FACTORTYPE_PERNONAL_ID)) {
                        c = '\u0001';
                        break;
                    }
                case 50:
                    if (twoFactorModel.getFactorType().equals(FACTORTYPE_PHONE)) {
                        c = '\u0002';
                        break;
                    }
                case 51:
                    if (twoFactorModel.getFactorType().equals(FACTORTYPE_EMAIL)) {
                        c = '\u0003';
                        break;
                    }
                case 52:
                    if (twoFactorModel.getFactorType().equals(FACTORTYPE_EMERGENCY_CONTACT)) {
                        c = '\u0004';
                        break;
                    }
                default:
                    c = '\u0000';
                    break;
            }
            switch (c) {
                case 1:
                    intent = GetCommonIntent.getRecheckePersionalIdActivity(twoFactorModel, userAccount);
                    break;
                case 2:
                    intent = GetCommonIntent.getRecheckePhoneNumberActivity(twoFactorModel, userAccount);
                    break;
                case 3:
                    intent = GetCommonIntent.getRecheckeEmailAddressActivity(twoFactorModel, userAccount);
                    break;
                case 4:
                    intent = GetCommonIntent.getRecheckeEmergencyContactActivity(twoFactorModel, userAccount);
                    break;
            }
            if (intent != null) {
                intent.putExtra("transID", transID);
                intent.putExtra("loginFromLoginOrRegister", loginFromLoginOrRegister);
                intent.putExtra("loginFromOneKeyLoginOrRegister", loginFromOneKeyLoginOrRegister);
                intent.putExtra("loginFromSMS", loginFromSMS);
                if (!TextUtils.isEmpty(siteDomain)) {
                    intent.putExtra("siteDomain", siteDomain);
                }
                if (!TextUtils.isEmpty(oauthDomain)) {
                    intent.putExtra("oauthDomain", oauthDomain);
                }
                intent.putExtra("homeZone", homeZone);
                intent.putExtra("siteId", siteId);
                activity.startActivityForResult(intent, 90000);
            }
        }
    }

    public static void intent2PwdLogin(Activity activity, String userAccount, String loginUserName, String countryCode, String phoneNumber, String userEmail, String clientId, String clientSecrect, String transID, int siteId, String siteDomain, boolean loginFromLoginOrRegister, boolean loginFromOneKeyLoginOrRegister, boolean loginFromSMS, String country, UpRspCarrierData oneKeyLoginUpRspCarrierData, String serviceToken, String accessToken, int homeZone) {
        LogX.i(TAG, "enter intent2PwdLogin.", true);
        Intent intent = GetCommonIntent.getVerifyPasswordActivity(userAccount, loginUserName, countryCode, phoneNumber, userEmail, clientId, clientSecrect, transID, siteId, siteDomain, true, country, serviceToken, accessToken, homeZone);
        intent.putExtra("loginFromLoginOrRegister", loginFromLoginOrRegister);
        intent.putExtra("loginFromOneKeyLoginOrRegister", loginFromOneKeyLoginOrRegister);
        intent.putExtra("loginFromSMS", loginFromSMS);
        if (oneKeyLoginUpRspCarrierData != null) {
            intent.putExtra("encyptedNum", oneKeyLoginUpRspCarrierData.getEncyptedPhoneNum());
        }
        activity.startActivityForResult(intent, 90000);
    }

    public static void intent2OthersTwoFactor(Activity activity, String userAccount, String loginUserName, String countryCode, String phoneNumber, boolean hasPassword, String userEmail, String clientId, String clientSecrect, String transID, int siteId, String siteDomain, boolean loginFromLoginOrRegister, boolean loginFromOneKeyLoginOrRegister, boolean loginFromSMS, UpRspCarrierData oneKeyLoginUpRspCarrierData, String country, String serviceToken, String accessToken, int homeZone, Bundle loginBySMSBundle) {
        LogX.i(TAG, "enter intent2OthersTwoFactor", true);
        Intent intent = GetCommonIntent.getRecheckOtherWaysActivity(userAccount, loginUserName, countryCode, phoneNumber, hasPassword, userEmail, clientId, clientSecrect, transID, siteId, siteDomain, country, serviceToken, accessToken, homeZone);
        intent.putExtra("loginFromLoginOrRegister", loginFromLoginOrRegister);
        intent.putExtra("loginFromOneKeyLoginOrRegister", loginFromOneKeyLoginOrRegister);
        intent.putExtra("loginFromSMS", loginFromSMS);
        intent.putExtra("loginOneKeyUpRspCarrierData", oneKeyLoginUpRspCarrierData);
        intent.putExtra("loginBySmsRiskFlag", getInstance().getReRegisterRiskFlag());
        if (loginBySMSBundle != null) {
            LogX.i(TAG, "enter intent2OthersTwoFactor loginBySMSBundle not null", true);
            intent.putExtra("loginBySMSRespBundle", loginBySMSBundle);
        }
        activity.startActivityForResult(intent, 90000);
        LogX.i(TAG, "exit intent2OthersTwoFactor riskFlag:" + getInstance().getReRegisterRiskFlag(), true);
    }

    public static void releaseResource() {
        if (singleton != null) {
            singleton.clearFactorCollection();
            singleton = null;
            LogX.i(TAG, "releaseResource TwoFactorCollectionHelper instance", true);
        }
    }

    public void setOtherWaysContactTwoFactorModelList(ArrayList<TwoFactorModel> twoFactorModelList) {
        this.otherWaysContactTwoFactorModelList = twoFactorModelList;
    }

    public void setRequestValues(LoginBySMSCase.RequestValues requestValues) {
        this.mRequestValues = requestValues;
    }

    public ArrayList<TwoFactorModel> getEmergencyContactTwoFactorModelList() {
        // Move contacts with no tries left to the end of the list
        if (!(this.emergencyContactTwoFactorModelList == null || this.emergencyContactTwoFactorModelList.size() <= 0)) {
            ArrayList<TwoFactorModel> forbidList = new ArrayList();
            ArrayList<TwoFactorModel> leftList = new ArrayList();
            Iterator it = this.emergencyContactTwoFactorModelList.iterator();
            while (it.hasNext()) {
                TwoFactorModel twoFactorModel = (TwoFactorModel) it.next();
                if (twoFactorModel.getLeftTimes() == 0) {
                    forbidList.add(twoFactorModel);
                } else {
                    leftList.add(twoFactorModel);
                }
            }
            this.emergencyContactTwoFactorModelList.clear();
            this.emergencyContactTwoFactorModelList.addAll(leftList);
            this.emergencyContactTwoFactorModelList.addAll(forbidList);
        }
        return this.emergencyContactTwoFactorModelList;
    }

    public void setEmergencyContactTwoFactorModelList(ArrayList<TwoFactorModel> twoFactorModelList) {
        this.emergencyContactTwoFactorModelList = twoFactorModelList;
    }

    public TwoFactorModel getFirstTwoFactorModel() {
        if (this.otherWaysContactTwoFactorModelList == null || this.otherWaysContactTwoFactorModelList.size() <= 0) {
            return null;
        }
        return (TwoFactorModel) this.otherWaysContactTwoFactorModelList.get(0);
    }

    public boolean needShowPasswordDialog() {
        return this.otherWaysContactTwoFactorModelList.size() == 1;
    }

    public void addTwoFactor(TwoFactorModel curTwoFactorModel) {
        if (FACTORTYPE_EMERGENCY_CONTACT.equals(curTwoFactorModel.getFactorType())) {
            LogX.w(TAG, "addTwoFactor, is emergency contact, ignore!", true);
        } else if (FACTORTYPE_QRCODE.equals(curTwoFactorModel.getFactorType())) {
            LogX.w(TAG, "addTwoFactor, is qr code, ignore!", true);
        } else {
            this.otherWaysContactTwoFactorModelList.add(curTwoFactorModel);
        }
    }

    public void saveFirstLoginFlag(boolean isFirstLogin) {
        this.mIsFirstLogin = isFirstLogin;
    }

    public boolean isFirstLogin() {
        return this.mIsFirstLogin;
    }

    public void saveReRegisterFlag(int reRegisterFlag) {
        this.mReRegisterFlag = reRegisterFlag;
    }

    public int getReRegisterFlag() {
        return this.mReRegisterFlag;
    }

    public void saveReRegisterRiskFlag(String reRegisterRiskFlag) {
        this.mReRegisterRiskFlag = reRegisterRiskFlag;
    }

    public String getReRegisterRiskFlag() {
        return this.mReRegisterRiskFlag;
    }

    public void saveSiteInfo(SiteInfo siteInfo) {
        this.mSiteInfo = siteInfo;
    }

    public SiteInfo getSiteInfo() {
        return this.mSiteInfo;
    }

    public boolean haveAvaiableTwoFactor() {
        return getAvaiableTwoFactorModelList().size() > 0;
    }

    public void setLeftTimes(TwoFactorModel twoFactorModel) {
        if (twoFactorModel == null) {
            return;
        }
        Iterator it;
        TwoFactorModel item;
        if (twoFactorModel.getFactorType().equals(FACTORTYPE_EMERGENCY_CONTACT)) {
            if (this.emergencyContactTwoFactorModelList != null && this.emergencyContactTwoFactorModelList.size() > 0) {
                it = this.emergencyContactTwoFactorModelList.iterator();
                while (it.hasNext()) {
                    item = (TwoFactorModel) it.next();
                    if (twoFactorModel.isEquals(item)) {
                        item.setLeftTimes(twoFactorModel.getLeftTimes());
                    }
                }
            }
        } else if (this.otherWaysContactTwoFactorModelList != null && this.otherWaysContactTwoFactorModelList.size() > 0) {
            it = this.otherWaysContactTwoFactorModelList.iterator();
            while (it.hasNext()) {
                item = (TwoFactorModel) it.next();
                if (twoFactorModel.isEquals(item)) {
                    item.setLeftTimes(twoFactorModel.getLeftTimes());
                }
            }
        }
    }

    public void setExclude(TwoFactorModel twoFactorModel, boolean exclude) {
        if (twoFactorModel == null) {
            return;
        }
        if (this.otherWaysContactTwoFactorModelList != null && this.otherWaysContactTwoFactorModelList.size() > 0) {
            Iterator it = this.otherWaysContactTwoFactorModelList.iterator();
            while (it.hasNext()) {
                TwoFactorModel item = (TwoFactorModel) it.next();
                if (twoFactorModel.isEquals(item)) {
                    item.setExclude(exclude);
                }
            }
        }
    }

    public ArrayList<TwoFactorModel> getOtherWaysTwoFactorModelList() {
        return this.otherWaysContactTwoFactorModelList;
    }

    public boolean haveOtherWaysTwoFactorModelList() {
        return this.otherWaysContactTwoFactorModelList != null && this.otherWaysContactTwoFactorModelList.size() > 0;
    }

    public boolean isFirstWayTwoFactorModel(TwoFactorModel twoFactorModel) {
        return twoFactorModel != null && twoFactorModel.isEquals(getFirstTwoFactorModel());
    }

    public void cacheSMSRequestValues(String userAccount, int loginSiteID, String countryCode, String phoneNumber, String emailAddress, String authorization, String serviceToken, String accessToken, String siteCountry, String domain, String oauthDomain, String userIdGay, int homeZone) {
        this.mRequestValues = new LoginBySMSCase.RequestValues(userAccount, loginSiteID, countryCode, phoneNumber, emailAddress, authorization, serviceToken, accessToken, siteCountry, domain, oauthDomain, userIdGay, homeZone);
    }

    public LoginBySMSCase.RequestValues getSMSRequestValuesCache() {
        return this.mRequestValues;
    }

    public ArrayList<TwoFactorModel> getAvaiableTwoFactorModelList() {
        ArrayList<TwoFactorModel> avaiableTwoFactorModelList = new ArrayList();
        if (this.otherWaysContactTwoFactorModelList != null && this.otherWaysContactTwoFactorModelList.size() > 0) {
            Iterator it = this.otherWaysContactTwoFactorModelList.iterator();
            while (it.hasNext()) {
                TwoFactorModel twoFactorModel = (TwoFactorModel) it.next();
                if (!twoFactorModel.isOverTime()) {
                    avaiableTwoFactorModelList.add(twoFactorModel);
                }
            }
        }
        return avaiableTwoFactorModelList;
    }

    public ArrayList<TwoFactorModel> getAvaiableEmergencyContactTwoFactorModelList() {
        ArrayList<TwoFactorModel> avaiableEmergencyContactTwoFactorModelList = new ArrayList();
        if (this.emergencyContactTwoFactorModelList != null && this.emergencyContactTwoFactorModelList.size() > 0) {
            Iterator it = this.emergencyContactTwoFactorModelList.iterator();
            while (it.hasNext()) {
                TwoFactorModel twoFactorModel = (TwoFactorModel) it.next();
                if (twoFactorModel.getLeftTimes() != 0) {
                    avaiableEmergencyContactTwoFactorModelList.add(twoFactorModel);
                }
            }
        }
        return avaiableEmergencyContactTwoFactorModelList;
    }

    public void clearFactorCollection() {
        if (this.otherWaysContactTwoFactorModelList != null) {
            this.otherWaysContactTwoFactorModelList.clear();
        }
        if (this.emergencyContactTwoFactorModelList != null) {
            this.emergencyContactTwoFactorModelList.clear();
        }
        this.mRequestValues = null;
    }
}
