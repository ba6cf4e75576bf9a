/*
 * Declares the account storage contract: saving, listing and removing accounts, plus per-account
 * values addressed by a Context and the full login user name. Most values come as a save/get pair
 * over the same name, such as saveAccountHomeZone and getAccountHomeZone. Tokens go through
 * separate save, set, get and invalidate calls.
 */
package com.huawei.hwid.common.account;

import android.content.Context;

import java.util.ArrayList;

/**
 * 账号管理
 */
public interface IHwAccountManager {

    /**
     * 清除本地数据
     *
     * @param ctx           调用方Context
     * @param loginUserName 全量帐号  可能为null
     */
    public void clearAccountCredentialID(Context ctx, String loginUserName);

    /**
     * 清除本地数据
     *
     * @param ctx           调用方Context
     * @param loginUserName 全量帐号  可能为null
     */
    public void clearDataByAccount(Context ctx, String loginUserName);

    public void clearSimChangeInfo(Context ctx, String loginUserName);

    /**
     * Child mode, FIDO status and home zone are int-valued and pair with saveAccountChildMode,
     * saveAccountFidoStatus and saveAccountHomeZone.
     */
    public int getAccountChildMode(Context ctx, String loginUserName);

    public String getAccountCredentialID(Context ctx, String loginUserName);

    public int getAccountFidoStatus(Context ctx, String loginUserName);

    public int getAccountHomeZone(Context ctx, String loginUserName);

    public String getAccountOauthDomain(Context ctx, String loginUserName);

    public String getAccountSiteDomain(Context ctx, String loginUserName);

    /**
     * Returns the same HwAccount type that saveAccount and saveAccounts take; the second argument
     * is a String named count.
     */
    public ArrayList<HwAccount> getAccountsByType(Context ctx, String count);

    public String getAgeGroupFlag(Context ctx, String loginUserName);

    public String getAsServerDomain(Context ctx, String loginUserName);

    /**
     * Reads by tokenType, while saveAuthToken and setAuthToken write with a packageName argument;
     * invalidateAuthToken likewise takes a package name alongside its token type strings.
     */
    public String getAuthToken(Context ctx, String loginUserName, String tokenType);

    public String getCasServerDomain(Context ctx, String loginUserName);

    public String getDeviceStatus(Context ctx, String loginUserName);

    public HwAccount getHwAccount(Context ctx, String loginUserName, String token);

    public String getIsoCountryCode(Context ctx, String loginUserName);

    /**
     * 从数据库查询PushToken
     *
     * @param ctx           调用方Context
     * @param loginUserName 全量帐号
     * @return push token信息： 可能为null
     */
    public String getPushToken(Context ctx, String loginUserName, String urlType);

    public String getSTValidStatus(Context ctx, String loginUserName);

    public String getServiceCountryAddressDomain(Context ctx, String loginUserName);

    public String getServiceCountryCode(Context ctx, String loginUserName);

    public String getServiceCountrySiteId(Context ctx, String loginUserName);

    /**
     * 从用户详情接口中获取user data
     *
     * @param ctx           调用方Context
     * @param loginUserName 全量帐号  可能为null
     */
    public String getUserData(Context ctx, String loginUserName, String key, boolean proxyMode, boolean isEncrypt);

    /**
     * 从用户详情接口查询最新的用户详情
     *
     * @param ctx           调用方Context
     * @param loginUserName 全量帐号  可能为null
     * @return 可能为null
     */
    public String getUserInfoResponse(Context ctx, String loginUserName);

    public boolean hasAccountByType(Context ctx);

    public void invalidateAuthToken(Context ctx, String packageName, String tokenTypeST, String SCopy);

    public boolean isAccountAlreadyLogin(Context ctx, String version);

    /**
     * The two removeAccount overloads order their strings differently: this one takes
     * loginUserName then accountType, the callback form takes accountType then loginUserName.
     * Moving a call between overloads means swapping those arguments.
     */
    public void removeAccount(Context ctx, String loginUserName, String accountType);

    public void removeAccount(Context ctx, String accountType, String loginUserName, HwIDAccountRemoveCallback HwIDAccountRemoveCallback);

    /**
     * Takes only an account type, with no user name.
     */
    public void removeAllAccounts(Context ctx, String accountType);

    /**
     * Returns a boolean, as saveAccounts does for a list, while the per-field save methods return
     * nothing.
     */
    public boolean saveAccount(Context ctx, HwAccount account);

    public void saveAccountChildMode(Context ctx, String loginUserName, int childMode);

    public void saveAccountCredentialID(Context ctx, String loginUserName, String enmStAk);

    /**
     * Pairs with getAccountFidoStatus; the int to store is the parameter named mInt.
     */
    public void saveAccountFidoStatus(Context ctx, String loginUserName, int mInt);

    public void saveAccountHomeZone(Context ctx, String loginUserName, int homeZone);

    public void saveAccountOauthDomain(Context ctx, String loginUserName, String oauthAddress);

    public void saveAccountSiteDomain(Context ctx, String loginUserName, String siteDomain);

    public void saveAccountStatus(Context ctx, String loginUserName, String value);

    public boolean saveAccounts(Context ctx, ArrayList<HwAccount> merge);

    /**
     * The value to store arrives in the parameter named totpKey; the getter counterpart is
     * getAgeGroupFlag.
     */
    public void saveAgeGroupFlag(Context ctx, String loginUserName, String totpKey);

    public void saveAsServerDomain(Context ctx, String loginUserName, String asServerName);

    public void saveAuthToken(Context ctx, String loginUserName, String accountST, String packageName);

    public void saveCasServerDomain(Context ctx, String loginUserName, String casServerName);

    public void saveDeviceStatus(Context ctx, String loginUserName, String deviceStatus);

    public void saveFamilyGroupFlag(Context ctx, String loginUserName, String familyGroupFlag);

    /**
     * Takes both the old and the recent IMSI string, while clearSimChangeInfo takes only the user
     * name.
     */
    public void saveImsiInfo(Context ctx, String loginUserName, String oldImsi, String recentImsi);

    public void saveIsoCountryCode(Context ctx, String loginUserName, String isoCountryCode);

    /**
     * Unlike the other save methods, the value comes before loginUserName, so the two strings must
     * not be passed in the usual order.
     */
    public void saveLoginUserName(Context ctx, String value, String loginUserName);

    /**
     * Pairs with getPushToken, which takes the same urlType argument; here the token string comes
     * last.
     */
    public void savePushToken(Context ctx, String loginUserName, String urlType, String pushTokenStr);

    /**
     * Like saveAgeGroupFlag, the stored value arrives in the parameter named totpKey; this
     * interface declares no matching getter.
     */
    public void saveRealNameVerifyflag(Context ctx, String loginUserName, String totpKey);

    public void saveSTValidStatus(Context ctx, String loginUserName, String stValidStatus);

    public void saveServiceCountryAddressDomain(Context ctx, String loginUserName, String serviceCountryAddressDomain);

    public void saveServiceCountryCode(Context ctx, String loginUserName, String serviceCountryCode);

    public void saveServiceCountrySiteId(Context ctx, String loginUserName, String serviceCountrySiteId);

    public void saveUserInfoResponse(Context ctx, String loginUserName, String wapUserInfoJosnRes);

    public void setAuthToken(Context ctx, String loginUserName, String login, String packageName);

    /**
     * Takes the same proxyMode and isEncrypt flags as getUserData, with the value placed right
     * after the key.
     */
    public void setUserData(Context ctx, String loginUserName, String key, String value, boolean proxyMode, boolean isEncrypt);

}
