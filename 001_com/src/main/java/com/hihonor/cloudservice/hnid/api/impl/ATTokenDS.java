/*
 * Converts app authorization records between Bundles and AuthService entities, and wraps the
 * AuthService calls that query, update and clear those records. Results reach an ICallback as
 * Bundles keyed in lowercase, such as "access_token" and "scope". Expiry times are absolute
 * milliseconds: parseBundleToInfo derives them from relative lifetimes minus a ten-minute margin,
 * and the isTokenExpire family compares them with the current time. updateAuthorizationInfo runs a
 * query for the app id before its update, and getRetInfoFromBundle turns a query Bundle plus the
 * cached account into uppercase keys. Every method is static.
 */
package com.hihonor.cloudservice.hnid.api.impl;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.auth.message.AuthRespCallback;
import com.hihonor.cloudservice.support.api.auth.AuthService;
import com.hihonor.cloudservice.support.api.entity.auths.AppAuthInfo;
import com.hihonor.cloudservice.support.api.entity.auths.AuthResp;
import com.hihonor.cloudservice.support.api.entity.auths.ClearAuthRequ;
import com.hihonor.cloudservice.support.api.entity.auths.QueryAuthResp;
import com.hihonor.cloudservice.support.api.entity.auths.UpdateAuthRequ;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.account.UserInfo;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.token.IdTokenEntity;
import com.hihonor.hnid.common.util.IdTokenUtils;
import com.hihonor.hnid.common.util.log.LogX;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ATTokenDS {

    /**
     * The single shared instance returned by getInstance. The class has no instance fields, so
     * this object carries no state.
     */
    private static final ATTokenDS INSTANCE = new ATTokenDS();

    private static final String TAG = "ATTokenDS";

    private static final long SEC_TO_MILLIS = 1000;

    /**
     * Ten minutes in milliseconds (600,000). It is subtracted from computed expiry times so that a
     * token counts as expired before its server lifetime ends.
     */
    private static final long TEN_MINS = 10 * 60 * 1000;

    /**
     * Asks AuthService to clear authorization records with type 1 and no app id. The outcome is
     * only logged, so callers get no result and cannot wait for completion.
     */
    public static void clearAllAuthInfo() {
        LogX.i(TAG, "clearAllAuthInfo start.", true);
        final AuthService authService = new AuthService();
        ClearAuthRequ param = new ClearAuthRequ();
        param.setType(1);
        authService.clearAuthInfo(param, new AuthRespCallback<AuthResp>() {
            @Override
            public void onResult(AuthResp authResp) {
                if (null == authResp) {
                    LogX.i(TAG, "clearAllAuthInfo fail, rsp is null.", true);
                    return;
                }
                if (0 == authResp.getRtnCode()) {
                    LogX.i(TAG, "clearAllAuthInfo success.", true);
                } else {
                    LogX.i(TAG, "clearAllAuthInfo fail," + authResp.getRtnCode() + ".", true);
                }
            }
        });
    }

    /**
     * Clears the record for one app, using type 0 with appId. The callback receives a Bundle whose
     * "updateResult" is true only when the response code is 0; a null response reports false, and
     * a null callback is skipped.
     */
    public static void deleteAuthorizationInfo(String appId, final ICallback callback) {
        LogX.i(TAG, "deleteAuthorizationInfo start.", true);
        ClearAuthRequ param = new ClearAuthRequ();
        param.setAppID(appId);
        param.setType(0);
        final AuthService authService = new AuthService();
        authService.clearAuthInfo(param, new AuthRespCallback<AuthResp>() {
            @Override
            public void onResult(AuthResp authResp) {
                LogX.i(TAG, "clearAuthInfo:", true);
                Bundle bundle = new Bundle();
                boolean clearResult = false;
                if (authResp == null) {
                    LogX.i(TAG, "authResp is null", true);
                } else {
                    clearResult = 0 == authResp.getRtnCode();
                }
                bundle.putBoolean("updateResult", clearResult);
                if (callback != null) {
                    callback.onCallback(bundle);
                }
            }
        });
    }

    /**
     * Copies an AppAuthInfo into a Bundle under the same lowercase keys that parseBundleToInfo
     * reads, turning null strings into "". Returns null when appAuthInfo is null.
     */
    public static Bundle getBundleFromInfo(AppAuthInfo appAuthInfo) {
        Bundle bundle = null;
        if (appAuthInfo != null) {
            bundle = new Bundle();
            bundle.putString("app_id",
                    appAuthInfo.getAppID() == null ? "" : appAuthInfo.getAppID());
            bundle.putString("client_id",
                    appAuthInfo.getClientID() == null ? "" : appAuthInfo.getClientID());
            bundle.putString("access_token",
                    appAuthInfo.getAccessToken() == null ? "" : appAuthInfo.getAccessToken());
            bundle.putString("id_token",
                    appAuthInfo.getIdToken() == null ? "" : appAuthInfo.getIdToken());
            bundle.putString("refresh_token",
                    appAuthInfo.getRefreshToken() == null ? "" : appAuthInfo.getRefreshToken());
            bundle.putString("open_id",
                    appAuthInfo.getOpenID() == null ? "" : appAuthInfo.getOpenID());
            bundle.putString("union_id",
                    appAuthInfo.getUnionID() == null ? "" : appAuthInfo.getUnionID());
            bundle.putString("code",
                    appAuthInfo.getAuthorizationCode() == null ? "" : appAuthInfo.getAuthorizationCode());
            bundle.putLong("expire_time", appAuthInfo.getExpiredTime());
            List<String> scopeList = appAuthInfo.getScopeList();
            // Each scope is followed by a space, so [a, b] becomes "a b ". Splitting on " " in
            // isScopeMatched and parseBundleToInfo drops the trailing empty entry and gives [a, b]
            // back. A null list writes no "scope" key.
            if (scopeList != null) {
                StringBuffer buffer = new StringBuffer();
                for (String scope : scopeList) {
                    buffer.append(scope);
                    buffer.append(' ');
                }
                bundle.putString("scope", buffer.toString());
            }
            bundle.putString("id_token",
                    appAuthInfo.getIdToken() == null ? "" : appAuthInfo.getIdToken());
            bundle.putLong("id_token_expired_time",
                    appAuthInfo.getIdTokenExpiredTime());
            LogX.i(TAG, "getBundleFromInfo: ", true);
        }
        return bundle;
    }

    /**
     * Derives an absolute expiry from the token's lifetime, not its exp claim: now + (exp − iat)
     * seconds − ten minutes. For exp − iat = 3600 that is now + 3,600,000 − 600,000 ms, about 50
     * minutes ahead. Returns 0 when the token cannot be decoded or the computation throws.
     */
    private static long getIdTokenExpiredTime(String idToken) {
        IdTokenEntity entity = IdTokenUtils.decodeJsonStringFromIdtoken(idToken);
        if (null != entity) {
            long idtokenExpireTime = 0;
            try {
                LogX.i(TAG, "idtoken expire at: " + entity.getExp(), true);
                long nowTime = System.currentTimeMillis();
                long validTimeInSec = entity.getExp() - entity.getIat();
                idtokenExpireTime = nowTime + validTimeInSec * SEC_TO_MILLIS - TEN_MINS;
            } catch (Exception e) {
                LogX.i(TAG, "getIdTokenExpiredTime error " + e.getClass().getSimpleName(), true);
            }
            return idtokenExpireTime;
        }
        return 0;
    }

    public static ATTokenDS getInstance() {
        return INSTANCE;
    }

    /**
     * Builds a result Bundle with uppercase keys from a query Bundle plus the account and user
     * info cached in HnIDMemCache. Without a cached account only AGE_RANGE is filled, and only if
     * user info exists; with neither, the Bundle is empty. UNION_ID and SCOPE default to "", while
     * other retBundle values may be null.
     */
    public static Bundle getRetInfoFromBundle(Context context, Bundle retBundle) {
        Bundle bundle = new Bundle();
        HnAccount hnAccount = HnIDMemCache.getInstance(context).getHnAccount();
        if (hnAccount != null) {
            bundle.putString("USER_ID", hnAccount.getUserIdByAccount());
            bundle.putString("OPEN_ID", retBundle.getString("open_id"));
            bundle.putString("UNION_ID", retBundle.getString("union_id", ""));
            bundle.putString("DISPLAY_NAME", hnAccount.getLoginUserName());
            bundle.putString("ACCESSTOKEN", retBundle.getString("access_token"));
            bundle.putString("ID_TOKEN", retBundle.getString("id_token"));
            bundle.putString("SCOPE",
                    retBundle.getString("scope", ""));
            bundle.putString("SERVICE_COUNTRY_CODE", hnAccount.getServiceCountryCode());
            bundle.putString("COUNTRY_CODE", hnAccount.getIsoCountryCode());
        }
        UserInfo userInfo = HnIDMemCache.getInstance(context).getUserInfo();
        if (userInfo != null) {
            bundle.putString("AGE_RANGE", userInfo.getAgeGroupFlag());
        }
        LogX.i(TAG, "getRetInfoFromBundle success", true);
        return bundle;
    }

    /**
     * Queries the saved record for appId and calls callback exactly once. "retValue" is false for
     * a null response and otherwise true only on code 0. On success, the fields from
     * getBundleFromInfo are merged in. callback is used without a null check, so it must not be
     * null.
     */
    public static void getSavedAuthorizationInfoByAppId(String appId, String scope, final ICallback callback) {
        LogX.i(TAG, "getSavedAuthorizationInfoByAppId start.", true);
        AuthService authService = new AuthService();
        authService.queryAuthInfo(appId, new AuthRespCallback<QueryAuthResp>() {
            @Override
            public void onResult(QueryAuthResp queryAuthResp) {
                LogX.i(TAG, "getAuthInfo:", true);
                Bundle bundle = new Bundle();
                if (queryAuthResp == null) {
                    LogX.i(TAG, "queryAuthResp is null", true);
                    bundle.putBoolean("retValue", false);
                    callback.onCallback(bundle);
                    return;
                } else {
                    bundle.putBoolean("retValue", 0 == queryAuthResp.getRtnCode());
                }
                if (0 == queryAuthResp.getRtnCode()) {
                    Bundle tempBundle = getBundleFromInfo(queryAuthResp.getAuthInfo());
                    if (tempBundle != null) {
                        bundle.putAll(tempBundle);
                    }
                }
                callback.onCallback(bundle);
            }
        });
    }

    public static boolean hasIdToken(Bundle infoBundle) {
        if (infoBundle == null) {
            return false;
        }
        String idToken = infoBundle.getString("id_token");
        return !TextUtils.isEmpty(idToken);
    }

    /**
     * Treats the ID token as expired when "id_token_expired_time" is missing (the default 0 is
     * always in the past), already past, or more than an hour ahead. A null Bundle returns false.
     */
    public static boolean isIdTokenExpire(Bundle infoBundle) {
        if (infoBundle == null) {
            return false;
        }
        boolean tokenIsExpired = false;
        Long idTokenExpiredTime = infoBundle.getLong("id_token_expired_time", 0);
        long timeMils = System.currentTimeMillis();
        LogX.i(TAG, "id_token_expired_time=" + idTokenExpiredTime + ",now=" + timeMils, true);
        // The upper bound also rejects expiries far in the future. With now = T, an expiry of T +
        // 30 min passes, while T + 2 h counts as expired, just like T − 1 min.
        if (idTokenExpiredTime < timeMils || idTokenExpiredTime - timeMils > 60 * 60 * 1000) {
            tokenIsExpired = true;
        }
        return tokenIsExpired;
    }

    /**
     * Same check shifted by 23 hours: 23 h are added to the stored expiry and the window grows to
     * 24 h. A stored now + 30 min becomes now + 23.5 h and is not expired. A stored now + 2 h
     * becomes now + 25 h and is expired. A stored now − 1 h becomes now + 22 h and is still not
     * expired.
     */
    public static boolean isIdTokenExpireOneDay(Bundle infoBundle) {
        if (infoBundle == null) {
            return false;
        }
        boolean tokenIsExpired = false;
        Long idTokenExpiredTime = infoBundle.getLong("id_token_expired_time", 0)
                + 23 * 60 * 60 * 1000;
        long timeMils = System.currentTimeMillis();
        LogX.i(TAG, "id_token_expired_time=" + idTokenExpiredTime + ",now=" + timeMils, true);
        if (idTokenExpiredTime < timeMils || idTokenExpiredTime - timeMils > 60 * 60 * 1000 * 24) {
            tokenIsExpired = true;
        }
        return tokenIsExpired;
    }

    /**
     * Returns false only when the list contains the nonincludegranted scope; null or empty lists
     * count as include-granted.
     */
    private static boolean isIncludeGranted(List<String> scopes) {
        boolean isIncludeGranted = true;
        if (scopes != null && scopes.size() > 0) {
            for (String scope : scopes) {
                if ("https://www.hihonor.com/auth/account/nonincludegranted".equals(scope)) {
                    isIncludeGranted = false;
                    break;
                }
            }
        }
        LogX.i(TAG, "isIncludeGranted:" + isIncludeGranted, true);
        return isIncludeGranted;
    }

    /**
     * Compares the requested scopes with the space-separated "scope" saved in infoBundle, and an
     * empty or null request always matches. In include-granted mode the saved scopes must contain
     * every requested one. Otherwise both lists must be the same size and every saved scope must
     * be requested. Example: saved "a b " with requested [a] matches in include-granted mode but
     * fails the size check otherwise.
     */
    public static boolean isScopeMatched(Bundle infoBundle, List<String> scopes, List<String> fullScopes) {
        LogX.i(TAG, "isScopeMatched start.", true);
        if (infoBundle == null) {
            return false;
        }
        String savedScope = infoBundle.getString("scope", "");
        if (savedScope != null) {
            String[] scopeSavedArr = savedScope.split(" ");
            LogX.i(TAG, "scopeSavedArr.length: " + scopeSavedArr.length, true);
            if (scopes == null || scopes.size() == 0) {
                LogX.i(TAG, "scopes == null || scopes.size() == 0", true);
                return true;
            } else {
                List<String> savedScopes = Arrays.asList(scopeSavedArr);
                if (isIncludeGranted(fullScopes)) {
                    boolean contains = savedScopes.containsAll(scopes);
                    LogX.i(TAG, "containsAll " + contains, true);
                    return contains;
                }
                if (scopes.size() != savedScopes.size()) {
                    return false;
                }
                boolean contains = scopes.containsAll(savedScopes);
                LogX.i(TAG, "containsAll " + contains, true);
                return contains;
            }
        }
        return false;
    }

    /**
     * Access-token counterpart of isIdTokenExpire, using "expire_time". A missing, past, or
     * more-than-an-hour-ahead value counts as expired; a null Bundle returns false.
     */
    public static boolean isTokenExpire(Bundle infoBundle) {
        if (infoBundle == null) {
            return false;
        }
        boolean tokenIsExpired = false;
        Long expireTime = infoBundle.getLong("expire_time", 0);
        long timeMils = System.currentTimeMillis();
        LogX.i(TAG, "expireTime=" + expireTime + ",now=" + timeMils, true);
        if (expireTime < timeMils || expireTime - timeMils > 60 * 60 * 1000) {
            tokenIsExpired = true;
        }
        return tokenIsExpired;
    }

    /**
     * Inverse of getBundleFromInfo: builds an UpdateAuthRequ from Bundle keys, filling missing
     * strings with "". A null Bundle yields an UpdateAuthRequ from its no-argument constructor.
     */
    public static UpdateAuthRequ parseBundleToInfo(Bundle bundle) {
        LogX.i(TAG, "parseBundleToInfo: ", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is empty", true);
            return new UpdateAuthRequ();
        }
        AppAuthInfo authInfo = new AppAuthInfo();
        authInfo.setAppID(bundle.getString("app_id", ""));
        authInfo.setClientID(bundle.getString("client_id", ""));
        authInfo.setAccessToken(bundle.getString("access_token", ""));
        authInfo.setIdToken(bundle.getString("id_token", ""));
        authInfo.setRefreshToken(bundle.getString("refresh_token", ""));
        authInfo.setOpenID(bundle.getString("open_id", ""));
        authInfo.setUnionID(bundle.getString("union_id", ""));
        authInfo.setAuthorizationCode(bundle.getString("code", ""));
        String idToken = bundle.getString("id_token");
        authInfo.setIdToken(idToken);
        long idTokenExpTime = bundle.getLong("id_token_expired_time", 0);
        // A zero or missing ID-token expiry is recomputed from the token itself. That computation
        // also gives 0 when the token cannot be decoded.
        if (0 == idTokenExpTime) {
            LogX.i(TAG, "empty idtoken expire time", true);
            idTokenExpTime = getIdTokenExpiredTime(idToken);
        }
        LogX.i(TAG, "new idtokenExpireTime = " + idTokenExpTime, true);
        authInfo.setIdTokenExpiredTime(idTokenExpTime);
        try {
            // "expires_in" is a string of seconds; for "3600" the expiry becomes now + 3,600,000 −
            // 600,000 ms. With "0" or no key, the stored "expire_time" is kept. If that is also
            // missing, the fallback is now − 10 minutes, which isTokenExpire treats as expired.
            String tempStr = bundle.getString("expires_in", "0");
            long validTimeInSec = Long.parseLong(tempStr) * SEC_TO_MILLIS;
            long newExpiredTime = System.currentTimeMillis() + validTimeInSec - TEN_MINS;
            if (0 == validTimeInSec) {
                long expire_time = bundle.getLong("expire_time", newExpiredTime);
                authInfo.setExpiredTime(expire_time);
            } else {
                authInfo.setExpiredTime(newExpiredTime);
            }
        } catch (Throwable e) {
            LogX.i(TAG, "parseBundleToInfo error " + e.getClass().getSimpleName(), true);
        }
        // A blank scope leaves the scope list unset. Otherwise the space-split values are copied
        // into a mutable ArrayList, since Arrays.asList alone is fixed-size.
        String scopeStr = bundle.getString("scope", "");
        if (!TextUtils.isEmpty(scopeStr)) {
            String[] scopeS = scopeStr.split(" ");
            if (scopeS.length > 0) {
                authInfo.setScopeList(new ArrayList<String>(Arrays.asList(scopeS)));
            }
        }
        return new UpdateAuthRequ(authInfo);
    }

    /**
     * Saves the authorization data in bundle. It first queries the saved record for the same app
     * id, then sends the update whatever the query returned. It reports a Bundle holding
     * "updateResult" (true only on code 0) plus every entry of the input bundle. A null bundle
     * returns at once without calling callback.
     */
    public static void updateAuthorizationInfo(final Bundle bundle, final ICallback callback) {
        LogX.i(TAG, "updateAuthorizationInfo start.", true);
        if (bundle == null) {
            LogX.i(TAG, "bundle is null", true);
            return;
        }
        final UpdateAuthRequ info = parseBundleToInfo(bundle);
        // Runs the update only after the query has answered, so the two AuthService calls happen
        // in that order.
        ICallback afterQueryCallback = new ICallback() {
            @Override
            public void onCallback(Bundle savedBundle) {
                AuthService authService = new AuthService();
                authService.updateAuthInfo(info, new AuthRespCallback<AuthResp>() {
                    @Override
                    public void onResult(AuthResp authResp) {
                        LogX.i(TAG, "updateAuthInfo:", true);
                        Bundle resultBundle = new Bundle();
                        boolean updateResult = false;
                        if (authResp == null) {
                            LogX.i(TAG, "authResp is null", true);
                        } else {
                            updateResult = 0 == authResp.getRtnCode();
                        }
                        resultBundle.putBoolean("updateResult", updateResult);
                        resultBundle.putAll(bundle);
                        if (callback != null) {
                            callback.onCallback(resultBundle);
                        }
                    }
                });
            }
        };
        // The app id comes from the parsed request, so a Bundle without "app_id" queries with "".
        getSavedAuthorizationInfoByAppId(info.getAuthInfo().getAppID(), "", afterQueryCallback);
    }

}
