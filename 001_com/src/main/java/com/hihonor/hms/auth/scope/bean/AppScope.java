/*
 * Holds one app's authorization state: credentials, tokens and a scope set for the app as a whole,
 * a list of per-account scope sets with their own expiry, and the permission map used to check API
 * access. updateAuthInfo and clearAuthInfo write this state, while checkPermission and getAuthInfo
 * read it. Most setters and these four methods synchronize on the shared lock object. Custom
 * serialization writes the non-transient fields normally, then appends the transient credential
 * fields encrypted in a fixed order, which readObject reads back in the same order. A cache expiry
 * value switches between a default marker and a verify-failed marker.
 */
package com.hihonor.hms.auth.scope.bean;

import android.text.TextUtils;

import authsdk.core.module.common.crypto.CryptoUtils;
import authsdk.core.module.service.auth.bean.model.ClearInfo;
import authsdk.core.module.service.auth.bean.model.AuthInfo;
import authsdk.core.module.service.log.LogUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class AppScope implements Serializable {
    /**
     * Stored in cacheExpiryTimestamp by changeCacheExpiryTimestamp and tested by
     * isVerifyFailedCache. It marks that state only by equality and is never added to a time here.
     */
    public static final long VERIFY_FAILED_EXPIRED_TIME = 300000L;
    public static final String TAG = "AppScope";
    public static final long serialVersionUID = -7064142756865763627L;

    public enum Result {
        OK, NO_PERMISSION, NOT_AUTHORIZED, EXPIRED;
    }
    public String appID;
    /**
     * Transient fields are skipped by defaultWriteObject, so writeObject and readObject carry them
     * as encrypted strings instead. A new transient field needs matching lines in both methods, at
     * the same position.
     */
    public transient String certFingerprint;
    public transient String clientID;
    public transient String clientSecret;
    public transient String openID;
    public transient String unionID;
    /**
     * Passed to decryption only for streams whose version is not 1. writeObject resets it to empty
     * before writing.
     */
    public String iv;
    /**
     * Selects the decryption path in readObject. writeObject always stores 1, so objects written
     * by this class read back through readV1.
     */
    public int version = 1;
    public long expiredTime;

    /**
     * Set to the creation time by the constructor. Deserialization skips that constructor, so an
     * object read from a stream keeps the stored value.
     */
    public long timestamp;

    /**
     * 24*60*60*1000 = 86,400,000, one day in milliseconds. It serves as the marker value of
     * cacheExpiryTimestamp, not as a deadline.
     */
    public long defaultExpiredTime = 24 * 60 * 60 * 1000;

    public transient String accessToken;
    public transient String refreshToken;
    public transient String idToken;
    public long idTokenExpiredTime;
    public transient String authCode;

    public transient Object lock = new Object();

    /**
     * Field initializers run in order, so this starts equal to defaultExpiredTime (86,400,000).
     */
    public long cacheExpiryTimestamp = defaultExpiredTime;

    /**
     * Scopes granted to the app as a whole, used when no account index is given. The skip-list set
     * keeps them sorted and drops duplicates.
     */
    public Set<String> authorizedScopes = new ConcurrentSkipListSet<String>();
    public transient String venderCode;

    /**
     * Maps a permission name to its Scope. checkPermission and getAuthInfo(true) dereference it,
     * so it must be set before those calls.
     */
    public Map<String, Scope> permissionMap;

    public List<AccountScopes> accountScopesList = new ArrayList<AccountScopes>();

    public boolean isH5 = false;

    public AppScope() {
        this.timestamp = System.currentTimeMillis();
    }

    public List<AccountScopes> getAccountScopesList() {
        return accountScopesList;
    }

    /**
     * Identity helper used by the getters; primitive fields are boxed and unboxed on the way
     * through. The getters read without taking the lock.
     */
    public static <T> T get(T value) {
        return value;
    }


    /**
     * Reads one string written by writeV1. An empty stored string gives "". A non-empty string
     * that decrypts to empty, a non-String object or any other failure is logged and surfaces as
     * IOException, which stops deserialization.
     */
    public static String readV1(ObjectInputStream in) throws IOException {
        try {
            String str = (String) in.readObject();
            if (!TextUtils.isEmpty(str)) {
                String result = CryptoUtils.decrypt(str);
                if (TextUtils.isEmpty(result)) {
                    throw new IOException("readObject decrypt error");
                }
                return result;
            } else {
                return "";
            }
        } catch (Exception e) {
            LogUtils.error(TAG, "readObject error", e);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Decrypts with the object's iv. Unlike readV1 it never throws: a failure is logged, null is
     * returned, and reading goes on with the next field.
     */
    private String read(ObjectInputStream in) {
        try {
            String str = (String) in.readObject();
            if (!TextUtils.isEmpty(str)) {
                return CryptoUtils.decrypt(str, iv);
            } else {
                return "";
            }
        } catch (Throwable e) {
            LogUtils.error(TAG, "readObject error", e);
            return null;
        }
    }

    /**
     * A null or empty input is written as "", so it reads back as "" rather than null. Exceptions
     * are logged and then thrown as IOException.
     */
    public static void writeV1(ObjectOutputStream out, String str) throws IOException {
        // An IOException from the stream is rethrown as it is; any other failure, such as one from
        // encryption, is wrapped.
        try {
            if (TextUtils.isEmpty(str)) {
                out.writeObject("");
            } else {
                out.writeObject(CryptoUtils.encrypt(str));
            }
        } catch (IOException e) {
            LogUtils.error(TAG, "readObject error", e);
            throw e;
        } catch (Throwable e) {
            LogUtils.error(TAG, "readObject error", e);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Steps must mirror writeObject: default fields first, then the ten encrypted strings in the
     * same order. A change in order would hand every later field the wrong value.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Restores empty collections when the stream holds null for them, so later code can clear
        // and iterate without null checks.
        if (authorizedScopes == null) {
            authorizedScopes = new ConcurrentSkipListSet<String>();
        }
        if (accountScopesList == null) {
            accountScopesList = new ArrayList<AccountScopes>();
        }

        // Field initializers and the constructor do not run on deserialization, so without this
        // the transient monitor would be null for every synchronized block.
        lock = new Object();
        // version 1 data is decrypted without the iv
        if (version == 1) {
            certFingerprint = readV1(in);
            accessToken = readV1(in);
            refreshToken = readV1(in);
            clientID = readV1(in);
            clientSecret = readV1(in);
            openID = readV1(in);
            unionID = readV1(in);
            venderCode = readV1(in);
            idToken = readV1(in);
            authCode = readV1(in);
        } else {
            certFingerprint = read(in);
            accessToken = read(in);
            refreshToken = read(in);
            clientID = read(in);
            clientSecret = read(in);
            openID = read(in);
            unionID = read(in);
            venderCode = read(in);
            idToken = read(in);
            authCode = read(in);
        }

    }

    /**
     * Forces version 1 and an empty iv on the live object before writing, so reading always takes
     * the readV1 branch. The ten writeV1 calls must stay in the order readObject reads them.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        this.version = 1;
        this.iv = "";
        out.defaultWriteObject();
        writeV1(out, certFingerprint);
        writeV1(out, accessToken);
        writeV1(out, refreshToken);
        writeV1(out, clientID);
        writeV1(out, clientSecret);
        writeV1(out, openID);
        writeV1(out, unionID);
        writeV1(out, venderCode);
        writeV1(out, idToken);
        writeV1(out, authCode);

    }

    public String getAppID() {
        return this.get(appID);
    }

    public void setAppID(String appID) {
        synchronized (lock) {
            this.appID = appID;
        }
    }

    public String getCertFingerprint() {
        return this.get(certFingerprint);
    }

    public void setCertFingerprint(String certFingerprint) {
        synchronized (lock) {
            this.certFingerprint = certFingerprint;
        }
    }

    public String getClientID() {
        return this.get(clientID);
    }

    public void setClientID(String clientID) {
        synchronized (lock) {
            this.clientID = clientID;
        }
    }

    public String getClientSecret() {
        return this.get(clientSecret);
    }

    public void setClientSecret(String clientSecret) {
        synchronized (lock) {
            this.clientSecret = clientSecret;
        }
    }

    public long getExpiredTime() {
        return this.get(expiredTime);
    }

    public void setExpiredTime(long expiredTime) {
        synchronized (lock) {
            this.expiredTime = expiredTime;
        }
    }

    /**
     * With no account index, the app-wide credentials, tokens and expiry times are overwritten
     * from info. authorizedScopes is replaced by the new list, or emptied if the list is null or
     * empty. venderCode, appID and certFingerprint are left unchanged. With an account index, only
     * that account's entry changes.
     */
    public void updateAuthInfo(AuthInfo info) {
        LogUtils.info(TAG, "update Scope, appid:" + info.getAppId());
        synchronized (lock) {
            if (TextUtils.isEmpty(info.getAccountIndex())) {
                this.clientID = info.getClientId();
                this.clientSecret = info.getClientSecret();
                this.expiredTime = info.getExpiredTime();
                this.accessToken = info.getAccessToken();
                this.refreshToken = info.getRefreshToken();
                this.openID = info.getOpenId();
                this.unionID = info.getUnionId();
                this.idToken = info.getIdToken();
                this.idTokenExpiredTime = info.getIdTokenExpiredTime();
                this.authCode = info.getAuthCode();
                List<String> scopeList = info.getScopeList();
                if (scopeList != null && scopeList.size() > 0) {
                    // Clearing first makes the set equal to the new list rather than a union.
                    // Duplicate URIs in the list collapse to one.
                    authorizedScopes.clear();
                    for (String uri : scopeList) {
                        authorizedScopes.add(uri);
                    }
                } else {
                    LogUtils.info(TAG, "updateAuthInfo, scopeList is null, clear authorizedScopes");
                    authorizedScopes.clear();
                }
            } else {
                updateAccountScopes(info);
            }
        }
    }

    /**
     * Called only from updateAuthInfo, with the lock held. A matching entry gets the new expiry
     * and has its scopes replaced by the list. With a null or empty list, a matching entry is
     * emptied, and nothing is added if none matches. A non-empty list with no match appends a new
     * entry holding a sorted copy of the list.
     */
    private void updateAccountScopes(AuthInfo info) {
        List<String> list = info.getScopeList();
        String accountIndex = info.getAccountIndex();
        if (list == null || list.size() <= 0) {
            for (AccountScopes each : accountScopesList) {
                if (accountIndex.equals(each.getAccountIndex())) {
                    each.setExpiredTime(info.getExpiredTime());
                    each.getAuthorizedScopes().clear();
                    return;
                }
            }
        } else {
            for (AccountScopes each : accountScopesList) {
                if (accountIndex.equals(each.getAccountIndex())) {
                    each.setExpiredTime(info.getExpiredTime());
                    each.getAuthorizedScopes().clear();
                    each.getAuthorizedScopes().addAll(list);
                    return;
                }
            }
            Set<String> authorizedScopes = new ConcurrentSkipListSet<String>(list);
            accountScopesList.add(new AccountScopes(info.getAccountIndex(),authorizedScopes,info.getExpiredTime()));
        }
    }

    public int checkPermission( String permission) {
        return checkPermission(permission, 1);
    }

    public int checkPermission(String permission, int flag) {
        return checkPermission(permission,flag,null);
    }
    /**
     * Returns 0 to allow, 6004 when permissionMap has no such name, 6005 when the scope's URI is
     * not in the chosen set, and 6006 when expired. Default scopes pass before any grant or expiry
     * test. The shorter overloads pass flag 1, which enables the expiry test.
     */
    public int checkPermission(String permission, int flag,String accountIndex) {
        LogUtils.info(TAG, "checkPermission, appID:" + appID + ", permission:" + permission
                + ", accountIndex:" + accountIndex + ", checkExpiredTimeFlag:" + flag);
        synchronized (lock) {
            Scope scope = permissionMap.get(permission);
            if (scope == null) {
                LogUtils.info(TAG, "permission not exist");
                return 6004; // not exist
            } else if (scope.isDefault()) {
                return 0; // default pass
            } else {
                // Starts empty, so an account index with no matching entry yields 6005. In that
                // case expiredTime keeps the app-wide value.
                Set<String> authorizedScopes = new ConcurrentSkipListSet<String>();
                long expiredTime = this.expiredTime;
                if (!TextUtils.isEmpty(accountIndex)) {
                    for (AccountScopes each : accountScopesList) {
                        if (accountIndex.equals(each.getAccountIndex())) {
                            expiredTime = each.getExpiredTime();
                            authorizedScopes = each.getAuthorizedScopes();
                            break;
                        }
                    }
                } else {
                    authorizedScopes = this.authorizedScopes;
                }

                if (authorizedScopes == null || !authorizedScopes.contains(scope.getURI())) {
                    LogUtils.info(TAG, "permission not authorized");
                    return 6005; // not authorized
                } else {
                    int ret = 0;
                    int flags = 1;
                    // An account entry whose expiry is 0 sets flags to -1, so the usual flag 1 no
                    // longer matches and expiry is skipped. Example: index "a" with entry expiry 0
                    // and flag 1 gives 0. The same entry with expiry 1000 and a later current time
                    // gives 6006.
                    if (!TextUtils.isEmpty(accountIndex) && 0 == expiredTime) {
                        LogUtils.info(TAG, "2B2C do not check expiredTime");
                        flags = -1;
                    }
                    // Any flag that differs from flags skips the test. Example: flag 0 returns 0
                    // for app-wide scopes even after expiredTime has passed.
                    if (flag == flags && expiredTime < System.currentTimeMillis()) {
                        LogUtils.info(TAG, "permission expired");
                        ret = 6006; // expired
                    }
                    return ret;
                }
            }
        }
    }

    public String getAccessToken() {
        return this.get(accessToken);
    }

    public void setAccessToken(String accessToken) {
        synchronized (lock) {
            this.accessToken = accessToken;
        }
    }

    public String getRefreshToken() {
        return this.get(refreshToken);
    }

    public void setRefreshToken(String refreshToken) {
        synchronized (lock) {
            this.refreshToken = refreshToken;
        }
    }

    public String getOpenID() {
        return this.get(openID);
    }

    public void setOpenID(String openID) {
        synchronized (lock) {
            this.openID = openID;
        }
    }

    public String getUnionID() {
        return this.get(unionID);
    }

    public void setUnionID(String unionID) {
        synchronized (lock) {
            this.unionID = unionID;
        }
    }

    public long getCacheExpiryTimestamp() {
        return this.get(cacheExpiryTimestamp);
    }

    public void setCacheExpiryTimestamp(long cacheExpiryTimestamp) {
        synchronized (lock) {
            this.cacheExpiryTimestamp = cacheExpiryTimestamp;
        }
    }

    /**
     * True only while cacheExpiryTimestamp equals the current defaultExpiredTime. The methods
     * below switch it between that value and VERIFY_FAILED_EXPIRED_TIME.
     */
    public boolean isDefaultCache() {
        synchronized (lock) {
            return cacheExpiryTimestamp == defaultExpiredTime;
        }
    }

    public boolean isVerifyFailedCache() {
        synchronized (lock) {
            return cacheExpiryTimestamp == VERIFY_FAILED_EXPIRED_TIME;
        }
    }

    public void changeCacheExpiryTimestamp() {
        synchronized (lock) {
            cacheExpiryTimestamp = VERIFY_FAILED_EXPIRED_TIME;
        }
    }

    public void resetCacheExpiryTimestamp() {
        synchronized (lock) {
            cacheExpiryTimestamp = defaultExpiredTime;
        }
    }

    public Set<String> getAuthorizedScopes() {
        return authorizedScopes;
    }

    public void setAuthorizedScopes(Set<String> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public String getVenderCode() {
        return this.get(venderCode);
    }

    public void setVenderCode(String venderCode) {
        synchronized (lock) {
            this.venderCode = venderCode;
        }
    }

    public Map<String, Scope> getPermissionMap() {
        return this.get(permissionMap);
    }

    public void setPermissionMap(Map<String, Scope> permissionMap) {
        synchronized (lock) {
            this.permissionMap = permissionMap;
        }
    }

    public void clearAuthInfo() {
        clearAuthInfo(null);
    }

    /**
     * With no info, or an empty account index, clears the app-wide credentials, tokens, expiry
     * times and scopes and restores the default cache marker. appID, certFingerprint, venderCode,
     * permissionMap and the account entries are kept. Otherwise only account entries change: type
     * 2 removes the one matching entry, and any other type clears all of them.
     */
    public void clearAuthInfo(ClearInfo info) {
        LogUtils.info(TAG, "clean scope authInfo, appid:" + (info == null ? null : info.getAppId()));
        synchronized (lock) {
            if (info == null || TextUtils.isEmpty(info.getAccountIndex())) {
                LogUtils.info(TAG, "Only clear 2C");
                this.clientID = null;
                this.clientSecret = null;
                this.expiredTime = 0;
                this.accessToken = null;
                this.refreshToken = null;
                this.openID = null;
                this.unionID = null;
                this.idToken = null;
                this.authCode = null;
                this.idTokenExpiredTime = 0;
                this.cacheExpiryTimestamp = defaultExpiredTime;
                if (authorizedScopes != null) {
                    authorizedScopes.clear();
                }
            } else {
                if (accountScopesList != null) {
                    if(info.getType() == 2) {
                        for (AccountScopes each : accountScopesList) {
                            if (info.getAccountIndex().equals(each.getAccountIndex())) {
                                // The loop stops right after remove, so the iterator is not
                                // advanced over the changed list.
                                accountScopesList.remove(each);
                                break;
                            }
                        }
                    } else {
                        accountScopesList.clear();
                    }
                }
            }
        }
    }

    public AuthInfo getAuthInfo() {
        return getAuthInfo(false);
    }

    public AuthInfo getAuthInfo(boolean isApply) {
        return getAuthInfo(isApply, null);
    }

    /**
     * Builds a new AuthInfo under the lock. For an account index it sets appId and, if an entry
     * matches, that entry's index, expiry and scopes. Without an index it copies the app-wide
     * credentials. Each call builds a new scope list.
     */
    public AuthInfo getAuthInfo(boolean isApply, String accountIndex) {
        LogUtils.info(TAG, "getAuthInfo, appId: " + appID + ", applied: " + isApply
                + ", accountIndex:" + accountIndex);
        synchronized (lock) {
            AuthInfo info = new AuthInfo();

            Set<String> authorizedScopes = new ConcurrentSkipListSet<String>();

            if (!TextUtils.isEmpty(accountIndex)) {
                info.setAppId(appID);
                for (AccountScopes each : accountScopesList) {
                    if (accountIndex.equals(each.getAccountIndex())) {
                        info.setAccountIndex(each.getAccountIndex());
                        info.setExpiredTime(each.getExpiredTime());
                        authorizedScopes = each.getAuthorizedScopes();
                        break;
                    }
                }
            } else {
                info.setAppId(appID);
                info.setClientId(clientID);
                info.setClientSecret(clientSecret);
                info.setExpiredTime(this.expiredTime);
                info.setAccessToken(accessToken);
                info.setRefreshToken(refreshToken);
                info.setOpenId(openID);
                info.setUnionId(unionID);
                info.setVenderCode(venderCode);
                info.setIdToken(idToken);
                info.setIdTokenExpiredTime(idTokenExpiredTime);
                info.setAuthCode(authCode);
                authorizedScopes = this.authorizedScopes;
            }

            if (authorizedScopes != null) {
                LogUtils.debug(TAG,
                        "authorizedScopes:" + authorizedScopes.toString() + ", appID:" + info.getAppId());
                List<String> scopeList = new ArrayList<String>();
                // Apply mode keeps only granted scopes that are also permission URIs. Example:
                // permission URIs [a, b] and granted {b, c} give [b]. Otherwise the list holds
                // every granted scope, in the set's sorted order.
                if (isApply) {
                    LogUtils.debug(TAG, "appID:" + info.getAppId() + ", Get Intersection, permissionMap:"
                            + permissionMap.toString());
                    Collection<Scope> apiScopes = permissionMap.values();
                    for (Scope scope : apiScopes) {
                        scopeList.add(scope.getURI());
                    }
                    // retainAll keeps each matching URI as often as it appears, so two permissions
                    // sharing a URI put it in the list twice.
                    scopeList.retainAll(authorizedScopes);
                } else {
                    scopeList.addAll(authorizedScopes);
                }
                LogUtils.debug(TAG,"AppAuthInfo of " + info.getAppId() + " set scopeList\uff1a" + scopeList);
                info.setScopeList(scopeList);
            }
            // The guard avoids building the string from info when debug logging is off.
            if (LogUtils.isDebugEnabled()) {
                LogUtils.debug(TAG, "getAuthInfo, info:" + info);
            }
            return info;
        }
    }

    /**
     * Changes only the marker value. cacheExpiryTimestamp keeps its old value until
     * resetCacheExpiryTimestamp or clearAuthInfo copies this one, and until then isDefaultCache
     * reports false.
     */
    public void setDefaultExpiredTime(long defaultExpiredTime) {
        synchronized (lock) {
            this.defaultExpiredTime = defaultExpiredTime;
        }
    }

    public String getAuthCode() {
        return this.get(authCode);
    }

    public void setAuthCode(String code) {
        synchronized (lock) {
            this.authCode = code;
        }
    }

    public void setIdToken(String idToken) {
        synchronized (lock) {
            this.idToken = idToken;
        }
    }

    public String getIdToken() {
        return this.get(idToken);
    }

    public int getVersion() {
        return this.get(version);
    }

    /**
     * writeObject sets this back to 1 before each write, so a value set here does not reach the
     * stream.
     */
    public void setVersion(int version) {
        synchronized (lock) {
            this.version = version;
        }
    }

    public void setTimestamp(long timestamp) {
        synchronized (lock) {
            this.timestamp = timestamp;
        }
    }

    public long getTimestamp() {
        return this.get(timestamp);
    }

    public String getIv() {
        return this.iv;
    }

    /**
     * Also reset to empty by writeObject.
     */
    public void setIv(String iv) {
        this.iv = iv;
    }

    public long getIdTokenExpiredTime() {
        return this.idTokenExpiredTime;
    }

    public void setIdTokenExpiredTime(long idTokenExpiredTime) {
        synchronized (lock) {
            this.idTokenExpiredTime = idTokenExpiredTime;
        }
    }

    public void setAccountScopesList(List<AccountScopes> accountScopesList) {
        this.accountScopesList = accountScopesList;
    }

    /**
     * Replaces the monitor used by every synchronized method. A thread already inside such a block
     * keeps holding the old one.
     */
    public void setLock(Object object) {
        this.lock = object;
    }
    public boolean isH5() {
        return isH5;
    }

    public void setH5(boolean isH5) {
        synchronized (lock) {
            this.isH5 = isH5;
        }
    }
}
