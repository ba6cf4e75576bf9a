/*
 * Caches one app's authorization state: credentials, tokens, ids, an app-wide set of granted scope
 * URIs and per-account scope entries keyed by account index. updateAuthInfo writes the app-wide
 * fields or one account entry from an AppAuthInfo, getAuthInfo builds an AppAuthInfo back from the
 * same state, checkPermission resolves a permission through permissionMap to a scope URI and tests
 * it against the chosen scope set and expiry, and clearAuthInfo resets either part. These run
 * under the shared lock object. Serialization writes the transient credentials encrypted after the
 * default fields, in a fixed order that readObject mirrors.
 */
package com.hihonor.cloudservice.auth.scope.bean;

import android.text.TextUtils;

import com.hihonor.cloudservice.auth.utils.AESUtil;
import com.hihonor.cloudservice.support.api.entity.auths.AppAuthInfo;
import com.hihonor.cloudservice.support.api.entity.auths.ClearAuthRequ;
import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

public class AppScope implements Serializable {

    public enum Result {
        /**
         * OK
         */
        OK,

        /**
         * There is no permission.
         */
        NO_PERMISSION,

        /**
         * Not authorized.
         */
        NOT_AUTHORIZED,

        /**
         * Expired.
         */
        EXPIRED
    }

    private static final String TAG = "AppScope";

    private static final long serialVersionUID = -7064142756865763627L;

    private String appID;

    /**
     * Default cache lifetime in milliseconds: 24 * 3600 * 1000 = 86,400,000, one day. Changing it
     * through setDefaultExpiredTime does not touch cacheExpiryTimestamp, so isDefaultCache turns
     * false until resetCacheExpiryTimestamp or an app-wide clearAuthInfo copies the new value
     * over.
     */
    private long defaultExpiredTime = 24 * 3600 * 1000L;

    /**
     * Format marker checked by readObject: 1 selects readV1 decryption without an iv, any other
     * value selects read with the stored iv. writeObject always sets it back to 1 before writing.
     */
    public int version = 1;

    /**
     * Initialization vector handed to AESUtil.decrypt for streams whose version is not 1;
     * writeObject resets it to an empty string before writing.
     */
    private String iv;

    /**
     * The transient fields from here on are skipped by default serialization and are instead
     * written encrypted by writeObject and restored by readObject in the order certFingerprint,
     * accessToken, refreshToken, clientID, clientSecret, openID, unionID, venderCode, idToken,
     * authCode.
     */
    private transient String certFingerprint;

    private transient String accessToken;

    private transient String refreshToken;

    private transient String clientID;

    private transient String clientSecret;

    /**
     * Compared with System.currentTimeMillis() in checkPermission, so it holds an epoch time in
     * milliseconds; clearAuthInfo sets it to 0.
     */
    private long expiredTime;

    private transient String openID;

    private transient String unionID;

    private transient String venderCode;

    private transient String idToken;

    private long idTokenExpiredTime;

    private transient String authCode;

    /**
     * App-wide granted scope URIs; a ConcurrentSkipListSet keeps them sorted and its iterators do
     * not throw ConcurrentModificationException while updateAuthInfo clears and refills it.
     */
    private Set<String> authorizedScopes = new ConcurrentSkipListSet<String>();

    /**
     * Maps a permission name to its Scope; checkPermission and getAuthInfo(true) dereference it
     * without a null check, so it must be set before they are called.
     */
    private Map<String, Scope> permissionMap;

    /**
     * Per-account scope entries; updateAccountScopes updates an entry with a matching account
     * index instead of appending a second one.
     */
    private List<AccountScopes> accountScopesList = new ArrayList<AccountScopes>();

    /**
     * Initialized from defaultExpiredTime, which is declared earlier so its value is already set;
     * isDefaultCache and isVerifyFailedCache test for exact equality with these two values.
     */
    private long cacheExpiryTimestamp = defaultExpiredTime;

    /**
     * 5 * 60 * 1000 = 300,000 ms, five minutes, installed by changeCacheExpiryTimestamp.
     */
    private static final long VERIFY_FAILED_EXPIRED_TIME = 5 * 60 * 1000L;

    /**
     * Creation time for new objects; deserialization restores the written value instead because
     * the field is not transient.
     */
    private long timestamp = System.currentTimeMillis();

    private boolean isH5 = false;

    /**
     * Monitor for every synchronized block here; being transient, it is null after deserialization
     * unless readObject creates a new one, which it does.
     */
    private transient Object lock = new Object();

    /**
     * Identity helper; for long and int fields the value is boxed and unboxed and comes back
     * unchanged.
     */
    private static <T> T get(T value) {
        return value;
    }

    public AppAuthInfo getAuthInfo() {
        return getAuthInfo(false);
    }

    public AppAuthInfo getAuthInfo(boolean applied) {
        return getAuthInfo(applied, null);
    }

    /**
     * With a non-empty accountIndex only appID and the accountIndex, expiry and scopes of the
     * first matching entry are copied; if none matches, temps stays the empty set and the result
     * carries an empty scope list. Without it, all app-wide credentials and scopes are copied.
     */
    public AppAuthInfo getAuthInfo(boolean applied, String accountIndex) {
        LogX.i(TAG, "getAuthInfo, appId: " + appID + ", applied: " + applied + ", accountIndex:" + accountIndex,
            true);
        synchronized (lock) {
            AppAuthInfo info = new AppAuthInfo();
            Set<String> temps = new ConcurrentSkipListSet<String>();
            if (!TextUtils.isEmpty(accountIndex)) {
                info.setAppID(appID);
                for (AccountScopes item : accountScopesList) {
                    if (accountIndex.equals(item.getAccountIndex())) {
                        info.setAccountIndex(item.getAccountIndex());
                        info.setExpiredTime(item.getExpiredTime());
                        temps = item.getAuthorizedScopes();
                        break;
                    }
                }
            } else {
                info.setAppID(appID);
                info.setClientID(clientID);
                info.setClientSecret(clientSecret);
                info.setExpiredTime(expiredTime);
                info.setAccessToken(accessToken);
                info.setRefreshToken(refreshToken);
                info.setOpenID(openID);
                info.setUnionID(unionID);
                info.setVenderCode(venderCode);
                info.setIdToken(idToken);
                info.setIdTokenExpiredTime(idTokenExpiredTime);
                info.setAuthorizationCode(authCode);
                temps = authorizedScopes;
            }
            // temps is null only when an account entry or setAuthorizedScopes holds a null set;
            // then no scope list is set on the result.
            if (temps != null) {
                LogX.d(TAG, "authorizedScopes:" + temps.toString() + ", appID:" + info.getAppID(), true);
                List<String> scopeList = new ArrayList<String>();
                if (applied) {
                    // keep only the authorized scopes that are also known permissions
                    LogX.d(TAG, "appID:" + info.getAppID() + ", Get Intersection, permissionMap:"
                        + permissionMap.toString(), true);
                    // Example: permission URIs [a, b, c] and temps {b, d} give [b]; the order
                    // follows permissionMap.values().
                    for (Scope scope : permissionMap.values()) {
                        scopeList.add(scope.getURI());
                    }
                    scopeList.retainAll(temps);
                } else {
                    // Every granted URI is returned, in sorted order when the set is a
                    // ConcurrentSkipListSet.
                    scopeList.addAll(temps);
                }
                LogX.d(TAG, "AppAuthInfo of " + info.getAppID() + " set scopeList：" + scopeList, true);
                info.setScopeList(scopeList);
            }
            if (LogX.isDebugEnable()) {
                LogX.d(TAG, "getAuthInfo, info:" + info, true);
            }
            return info;
        }
    }

    /**
     * A non-empty account index routes the whole update to one account entry and leaves the
     * app-wide fields alone. Otherwise the app-wide fields are overwritten from info, nulls
     * included, while appID, venderCode and certFingerprint are kept.
     */
    public void updateAuthInfo(AppAuthInfo info) {
        LogX.i(TAG, "update Scope, appid:" + info.getAppID(), true);
        synchronized (lock) {
            if (!TextUtils.isEmpty(info.getAccountIndex())) {
                updateAccountScopes(info);
                return;
            }
            clientID = info.getClientID();
            clientSecret = info.getClientSecret();
            expiredTime = info.getExpiredTime();
            accessToken = info.getAccessToken();
            refreshToken = info.getRefreshToken();
            openID = info.getOpenID();
            unionID = info.getUnionID();
            idToken = info.getIdToken();
            idTokenExpiredTime = info.getIdTokenExpiredTime();
            authCode = info.getAuthorizationCode();
            List<String> scopeList = info.getScopeList();
            // The set is cleared and refilled in place, so a reference obtained earlier from
            // getAuthorizedScopes sees the new contents.
            if (scopeList != null && scopeList.size() > 0) {
                authorizedScopes.clear();
                for (String scopeUri : scopeList) {
                    authorizedScopes.add(scopeUri);
                }
            } else {
                LogX.i(TAG, "updateAuthInfo, scopeList is null, clear authorizedScopes", true);
                authorizedScopes.clear();
            }
        }
    }

    /**
     * Called only from updateAuthInfo while lock is held. An empty or null scope list clears the
     * matching entry's scopes and updates its expiry but keeps the entry; if no entry matches,
     * nothing is added.
     */
    private void updateAccountScopes(AppAuthInfo info) {
        String accountIndx = info.getAccountIndex();
        List<String> scopeList = info.getScopeList();
        // 无授权情况
        if (scopeList == null || scopeList.size() <= 0) {
            for (AccountScopes item : accountScopesList) {
                if (accountIndx.equals(item.getAccountIndex())) {
                    item.setExpiredTime(info.getExpiredTime());
                    item.getAuthorizedScopes().clear();
                    break;
                }
            }
        } else {
            boolean isExist = false;
            // A matching entry's scope set is replaced in place and its expiry overwritten; the
            // break stops at the first match.
            for (AccountScopes item : accountScopesList) {
                if (accountIndx.equals(item.getAccountIndex())) {
                    isExist = true;
                    item.setExpiredTime(info.getExpiredTime());
                    item.getAuthorizedScopes().clear();
                    item.getAuthorizedScopes().addAll(scopeList);
                    break;
                }
            }
            // First grant for this account: the new entry gets its own ConcurrentSkipListSet copy
            // of the list, so later changes to the caller's list do not reach it.
            if (!isExist) {
                ConcurrentSkipListSet<String> authorizedScopes = new ConcurrentSkipListSet<String>(scopeList);
                accountScopesList.add(new AccountScopes(info.getAccountIndex(), authorizedScopes, info.getExpiredTime()));
            }
        }
    }

    /**
     * Getters read fields without taking lock, while the setters write under it.
     */
    public String getClientID() {
        return get(clientID);
    }

    public void setClientID(String clientID) {
        synchronized (lock) {
            this.clientID = clientID;
        }
    }

    public String getClientSecret() {
        return get(clientSecret);
    }

    public void setClientSecret(String clientSecret) {
        synchronized (lock) {
            this.clientSecret = clientSecret;
        }
    }

    public long getExpiredTime() {
        return get(expiredTime);
    }

    public void setExpiredTime(long expiredTime) {
        synchronized (lock) {
            this.expiredTime = expiredTime;
        }
    }

    public String getAppID() {
        return get(appID);
    }

    public void setAppID(String appID) {
        synchronized (lock) {
            this.appID = appID;
        }
    }

    public String getAccessToken() {
        return get(accessToken);
    }

    public void setAccessToken(String accessToken) {
        synchronized (lock) {
            this.accessToken = accessToken;
        }
    }

    public String getRefreshToken() {
        return get(refreshToken);
    }

    public void setRefreshToken(String refreshToken) {
        synchronized (lock) {
            this.refreshToken = refreshToken;
        }
    }

    public String getCertFingerprint() {
        return get(certFingerprint);
    }

    public void setCertFingerprint(String certFingerprint) {
        synchronized (lock) {
            this.certFingerprint = certFingerprint;
        }
    }

    public String getOpenID() {
        return get(openID);
    }

    public void setOpenID(String openID) {
        synchronized (lock) {
            this.openID = openID;
        }
    }

    public String getUnionID() {
        return get(unionID);
    }

    public void setUnionID(String unionID) {
        synchronized (lock) {
            this.unionID = unionID;
        }
    }

    public String getVenderCode() {
        return get(venderCode);
    }

    public void setVenderCode(String venderCode) {
        synchronized (lock) {
            this.venderCode = venderCode;
        }
    }

    public String getIdToken() {
        return get(idToken);
    }

    public void setIdToken(String idToken) {
        synchronized (lock) {
            this.idToken = idToken;
        }
    }

    public long getIdTokenExpiredTime() {
        return this.idTokenExpiredTime;
    }

    public void setIdTokenExpiredTime(long idTokenExpiredTime) {
        synchronized (lock) {
            this.idTokenExpiredTime = idTokenExpiredTime;
        }
    }

    public String getAuthCode() {
        return get(authCode);
    }

    public void setAuthCode(String authCode) {
        synchronized (lock) {
            this.authCode = authCode;
        }
    }

    public long getTimestamp() {
        return get(this.timestamp);
    }

    public void setTimestamp(long timestamp) {
        synchronized (lock) {
            this.timestamp = timestamp;
        }
    }

    public Set<String> getAuthorizedScopes() {
        return authorizedScopes;
    }

    /**
     * Replaces the set reference without lock; with null here updateAuthInfo throws
     * NullPointerException, getAuthInfo sets no scope list and checkPermission reports not
     * authorized.
     */
    public void setAuthorizedScopes(Set<String> authorizedScopes) {
        this.authorizedScopes = authorizedScopes;
    }

    public Map<String, Scope> getPermissionMap() {
        return get(permissionMap);
    }

    public void setPermissionMap(Map<String, Scope> permissionMap) {
        synchronized (lock) {
            this.permissionMap = permissionMap;
        }
    }

    public long getCacheExpiryTimestamp() {
        return get(cacheExpiryTimestamp);
    }

    /**
     * True only while cacheExpiryTimestamp equals the current defaultExpiredTime; if
     * defaultExpiredTime is set to 300,000, this and isVerifyFailedCache can both be true.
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

    public void setCacheExpiryTimestamp(long cacheExpiryTimestamp) {
        synchronized (lock) {
            this.cacheExpiryTimestamp = cacheExpiryTimestamp;
        }
    }

    public void changeCacheExpiryTimestamp() {
        synchronized (lock) {
            this.cacheExpiryTimestamp = VERIFY_FAILED_EXPIRED_TIME;
        }
    }

    public void setDefaultExpiredTime(long defaultExpiredTime) {
        synchronized (lock) {
            this.defaultExpiredTime = defaultExpiredTime;
        }
    }

    public void resetCacheExpiryTimestamp() {
        synchronized (lock) {
            this.cacheExpiryTimestamp = defaultExpiredTime;
        }
    }

    public boolean isH5() {
        return this.isH5;
    }

    public void setH5(boolean h5) {
        synchronized (lock) {
            this.isH5 = h5;
        }
    }

    public int getVersion() {
        return get(this.version);
    }

    public void setVersion(int version) {
        synchronized (lock) {
            this.version = version;
        }
    }

    /**
     * Default fields are restored first, then collections that the stream left null are recreated,
     * then the lock, before the encrypted strings are read in exactly the order writeObject wrote
     * them; reading out of order would put values into the wrong fields.
     */
    private void readObject(ObjectInputStream input) throws IOException, ClassNotFoundException {
        input.defaultReadObject();
        if (authorizedScopes == null) {
            authorizedScopes = new ConcurrentSkipListSet<String>();
        }
        if (accountScopesList == null) {
            accountScopesList = new ArrayList<AccountScopes>();
        }
        lock = new Object();
        // version 1 values are encrypted without the stored iv
        if (this.version == 1) {
            certFingerprint = readV1(input);
            accessToken = readV1(input);
            refreshToken = readV1(input);
            clientID = readV1(input);
            clientSecret = readV1(input);
            openID = readV1(input);
            unionID = readV1(input);
            venderCode = readV1(input);
            idToken = readV1(input);
            authCode = readV1(input);
        } else {
            certFingerprint = read(input);
            accessToken = read(input);
            refreshToken = read(input);
            clientID = read(input);
            clientSecret = read(input);
            openID = read(input);
            unionID = read(input);
            venderCode = read(input);
            idToken = read(input);
            authCode = read(input);
        }
    }

    /**
     * Decrypts with the stored iv; an empty value reads back as "", and any failure, including a
     * non-String object, is logged and yields null for that field instead of throwing.
     */
    private String read(ObjectInputStream input) {
        try {
            String value = (String) input.readObject();
            if (!TextUtils.isEmpty(value)) {
                return AESUtil.decrypt(value, this.iv);
            }
            return "";
        } catch (Throwable e) {
            LogX.e(TAG, "readObject error:" + e.getMessage(), true);
            return null;
        }
    }

    /**
     * A non-empty ciphertext that decrypts to an empty or null result, or any exception while
     * reading, becomes an IOException that aborts deserialization of the whole object.
     */
    private static String readV1(ObjectInputStream input) throws IOException {
        try {
            String value = (String) input.readObject();
            if (!TextUtils.isEmpty(value)) {
                String valueResult = AESUtil.decrypt(value);
                if (!TextUtils.isEmpty(valueResult)) {
                    return valueResult;
                }
                throw new IOException("readObject decrypt error");
            }
            return "";
        } catch (Exception e) {
            LogX.e(TAG, "readObject error:" + e.getMessage(), true);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Always writes the version 1 format: version and iv are set on the live object before
     * defaultWriteObject so those values go into the stream, then each transient field is
     * encrypted by writeV1.
     */
    private void writeObject(ObjectOutputStream output) throws IOException {
        version = 1;
        this.iv = "";
        output.defaultWriteObject();
        writeV1(output, certFingerprint);
        writeV1(output, accessToken);
        writeV1(output, refreshToken);
        writeV1(output, clientID);
        writeV1(output, clientSecret);
        writeV1(output, openID);
        writeV1(output, unionID);
        writeV1(output, venderCode);
        writeV1(output, idToken);
        writeV1(output, authCode);
    }

    /**
     * A null or empty value is written as "", which reads back as "". Failures are logged and
     * rethrown as IOException, which aborts the whole serialization.
     */
    private static void writeV1(ObjectOutputStream output, String data) throws IOException {
        try {
            if (!TextUtils.isEmpty(data)) {
                output.writeObject(AESUtil.encrypt(data));
            } else {
                output.writeObject("");
            }
        } catch (IOException ex) {
            LogX.e(TAG, "readObject error:" + ex.getMessage(), true);
            throw ex;
        } catch (Throwable e) {
            LogX.e(TAG, "readObject error:" + e.getMessage(), true);
            throw new IOException(e.getMessage());
        }
    }

    /**
     * Flag 1 requests the expiry test for the app-wide scopes.
     */
    public int checkPermission(String permission) {
        return checkPermission(permission, 1);
    }

    public int checkPermission(String permission, int checkExpiredTimeFlg) {
        return checkPermission(permission, checkExpiredTimeFlg, null);
    }

    // returns 0 on success, 6004 unknown permission, 6005 not authorized, 6006 expired
    public int checkPermission(String permission, int checkExpiredTimeFlg, String accountIndex) {
        LogX.i(TAG,
            "checkPermission, appID:" + appID + ", permission:" + permission + ", accountIndex:" + accountIndex
                + ", checkExpiredTimeFlag:" + checkExpiredTimeFlg, true);
        synchronized (lock) {
            // A permission missing from permissionMap fails before any scope lookup, and a default
            // scope passes without checking authorization or expiry.
            Scope scope = permissionMap.get(permission);
            if (scope == null) {
                LogX.i(TAG, "permission not exist", true);
                return 6004;
            } else if (scope.isDefault()) {
                return 0;
            }
            // With an account index, scopes and expiry come from the first matching entry; if none
            // matches, the empty set makes the check fail as not authorized.
            Set<String> scopes = new ConcurrentSkipListSet<String>();
            long expiredTime = this.expiredTime;
            if (!TextUtils.isEmpty(accountIndex)) {
                for (AccountScopes item : accountScopesList) {
                    if (accountIndex.equals(item.getAccountIndex())) {
                        expiredTime = item.getExpiredTime();
                        scopes = item.getAuthorizedScopes();
                        break;
                    }
                }
            } else {
                scopes = authorizedScopes;
            }
            if (scopes == null || !scopes.contains(scope.getURI())) {
                LogX.i(TAG, "permission not authorized", true);
                return 6005;
            } else {
                // compareFlag is the flag value that triggers the expiry test. Example: an account
                // entry with expiredTime 0 sets it to -1, so the default flag 1 skips the test and
                // returns 0, while flag -1 compares 0 with the current time and reports expiry.
                // App-wide checks test expiry only for flag 1.
                int compareFlag = 1;
                if (!TextUtils.isEmpty(accountIndex) && expiredTime == 0) {
                    LogX.i(TAG, "2B2C do not check expiredTime", true);
                    compareFlag = -1;
                }
                if (checkExpiredTimeFlg == compareFlag && expiredTime < System.currentTimeMillis()) {
                    LogX.i(TAG, "permission expired", true);
                    return 6006;
                } else {
                    return 0;
                }
            }
        }
    }

    public void clearAuthInfo() {
        clearAuthInfo(null);
    }

    /**
     * A request with a non-empty account index changes only account entries; a null request, or
     * one without an account index, resets only the app-wide credentials, scopes and cache expiry,
     * keeping appID, venderCode, certFingerprint, permissionMap and all account entries.
     */
    public void clearAuthInfo(ClearAuthRequ request) {
        LogX.i(TAG, "clean scope authInfo, appid:" + (request == null ? null : request.getAppID()), true);
        synchronized (lock) {
            if (request != null && !TextUtils.isEmpty(request.getAccountIndex())) {
                if (accountScopesList == null) {
                    return;
                }
                // Type 2 removes the first entry for that account; breaking right after remove
                // stops iterating the modified ArrayList, which could otherwise throw
                // ConcurrentModificationException. Any other type drops every account entry.
                if (request.getType() == 2) {
                    for (AccountScopes item : accountScopesList) {
                        if (request.getAccountIndex().equals(item.getAccountIndex())) {
                            accountScopesList.remove(item);
                            break;
                        }
                    }
                } else {
                    accountScopesList.clear();
                }
            } else {
                LogX.i(TAG, "Only clear 2C", true);
                clientID = null;
                clientSecret = null;
                expiredTime = 0;
                accessToken = null;
                refreshToken = null;
                openID = null;
                unionID = null;
                idToken = null;
                authCode = null;
                idTokenExpiredTime = 0;
                cacheExpiryTimestamp = defaultExpiredTime;
                if (authorizedScopes != null) {
                    authorizedScopes.clear();
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<AccountScopes> getAccountScopesList() {
        return this.accountScopesList;
    }

    public void setAccountScopesList(List<AccountScopes> accountScopesList) {
        this.accountScopesList = accountScopesList;
    }

    public String getIv() {
        return this.iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    /**
     * Replaces the monitor used by all later synchronized blocks; passing null makes them throw
     * NullPointerException.
     */
    public void setLock(Object object) {
        this.lock = object;
    }

}
