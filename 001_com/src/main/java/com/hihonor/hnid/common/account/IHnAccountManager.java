/*
 * Declares the account store handed out by HnAccountManagerBuilder. Most members read or write one
 * field of one account, found by accountName, and each takes a Context. Many fields come as
 * save/get pairs over the same data, for example saveAccountHomeZone and getAccountHomeZone. Child
 * mode, FIDO status and home zone are ints; the other fields are Strings. The remaining members
 * list, check, save or remove whole HnAccount objects.
 */
package com.hihonor.hnid.common.account;

import android.content.Context;

import java.util.ArrayList;

public interface IHnAccountManager {
    /**
     * Pairs with saveAccountCredentialID and getAccountCredentialID.
     */
    void clearAccountCredentialID(Context context, String accountName);

    void clearDataByAccount(Context context, String accountName);

    /**
     * Clears the data written through saveImsiInfo, one of the few fields with a clear method
     * rather than a getter.
     */
    void clearSimChangeInfo(Context context, String accountName);

    int getAccountChildMode(Context context, String accountName);

    String getAccountCredentialID(Context context, String accountName);

    int getAccountFidoStatus(Context context, String accountName);

    int getAccountHomeZone(Context context, String accountName);

    String getAccountOauthDomain(Context context, String accountName);

    String getAccountSiteDomain(Context context, String accountName);

    /**
     * Returns every stored account of a type. getHnAccount returns one account, matched by both
     * name and type.
     */
    ArrayList<HnAccount> getAccountsByType(Context context, String accountType);

    String getAgeGroupFlag(Context context, String accountName);

    String getAsServerDomain(Context context, String accountName);

    String getAuthToken(Context context, String accountName, String authTokenType);

    String getCasServerDomain(Context context, String accountName);

    String getDeviceStatus(Context context, String accountName);

    HnAccount getHnAccount(Context context, String accountName, String accountType);

    String getIsoCountryCode(Context context, String accountName);

    /**
     * Push tokens are keyed by tokenType, the same way auth tokens are keyed by authTokenType.
     */
    String getPushToken(Context context, String accountName, String tokenType);

    String getSTValidStatus(Context context, String accountName);

    String getServiceCountryAddressDomain(Context context, String accountName);

    String getServiceCountryCode(Context context, String accountName);

    String getServiceCountrySiteId(Context context, String accountName);

    /**
     * Generic key/value read next to the named accessors. The caller chooses the secure and
     * useCache flags on each call.
     */
    String getUserData(Context context, String accountName, String key, boolean secure, boolean useCache);

    String getUserInfoResponse(Context context, String accountName);

    /**
     * Takes only a Context, with no account type argument.
     */
    boolean hasAccountByType(Context context);

    void invalidateAuthToken(Context context, String accountName, String accountType, String authToken);

    boolean isAccountAlreadyLogin(Context context, String accountName);

    void removeAccount(Context context, String accountName, String accountType);

    /**
     * Same removal as the three-argument form, but also takes an HnIDAccountRemoveCallback, the
     * AccountManagerCallback whose run does the shared cleanup after removal.
     */
    void removeAccount(Context context, String accountName, String accountType, HnIDAccountRemoveCallback hnIDAccountRemoveCallback);

    void removeAllAccounts(Context context, String accountType);

    /**
     * Saves a whole HnAccount and reports the outcome as a boolean. saveAccounts does the same for
     * a list.
     */
    boolean saveAccount(Context context, HnAccount hnAccount);

    void saveAccountChildMode(Context context, String accountName, int childMode);

    void saveAccountCredentialID(Context context, String accountName, String credentialId);

    void saveAccountFidoStatus(Context context, String accountName, int fidoStatus);

    void saveAccountHomeZone(Context context, String accountName, int homeZone);

    void saveAccountOauthDomain(Context context, String accountName, String oauthDomain);

    void saveAccountSiteDomain(Context context, String accountName, String siteDomain);

    void saveAccountStatus(Context context, String accountName, String status);

    boolean saveAccounts(Context context, ArrayList<HnAccount> accounts);

    void saveAgeGroupFlag(Context context, String accountName, String ageGroupFlag);

    void saveAsServerDomain(Context context, String accountName, String asServerDomain);

    /**
     * Has the same parameters as setAuthToken below.
     */
    void saveAuthToken(Context context, String accountName, String authTokenType, String authToken);

    void saveAvatarPic(Context context, String accountName, String avatarPic);

    void saveAvatarVideo(Context context, String accountName, String avatarVideo);

    void saveCasServerDomain(Context context, String accountName, String casServerDomain);

    void saveDeviceStatus(Context context, String accountName, String deviceStatus);

    void saveFamilyGroupFlag(Context context, String accountName, String familyGroupFlag);

    /**
     * Stores one IMSI entry under a key chosen by the caller, per account.
     */
    void saveImsiInfo(Context context, String accountName, String imsiKey, String imsiValue);

    void saveIsoCountryCode(Context context, String accountName, String isoCountryCode);

    void saveLoginUserName(Context context, String accountName, String loginUserName);

    void savePushToken(Context context, String accountName, String tokenType, String pushToken);

    /**
     * Takes the whole HnAccount rather than an accountName, unlike the other save methods.
     */
    void saveRealNameInfo(Context context, HnAccount hnAccount);

    void saveRealNameVerifyflag(Context context, String accountName, String verifyFlag);

    void saveSTValidStatus(Context context, String accountName, String status);

    void saveServiceCountryAddressDomain(Context context, String accountName, String addressDomain);

    void saveServiceCountryCode(Context context, String accountName, String countryCode);

    void saveServiceCountrySiteId(Context context, String accountName, String siteId);

    void saveUserInfoResponse(Context context, String accountName, String response);

    void setAuthToken(Context context, String accountName, String authTokenType, String authToken);

    /**
     * Write counterpart of getUserData, with the same per-call secure and useCache flags.
     */
    void setUserData(Context context, String accountName, String key, String value, boolean secure, boolean useCache);
}
