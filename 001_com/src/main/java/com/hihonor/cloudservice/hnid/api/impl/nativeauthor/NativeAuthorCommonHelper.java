/*
 * Holds two pieces of state that native authorization reads through one shared instance: the
 * user's accounts keyed by account type, filled by analyzeUserInfo, and the requested scope set,
 * installed by setScopesSet. The scope predicates classify that set by its exact size and by
 * membership, for example exactly openid plus email, or one of five nickname/profile combinations.
 * isToWeb joins the phone and email classifications with the absence of an account of type "2" or
 * "1". setScopesSet must run before any scope method, because each one dereferences mScopeSet and
 * throws NullPointerException while it is unset.
 */
package com.hihonor.cloudservice.hnid.api.impl.nativeauthor;

import android.text.TextUtils;

import com.hihonor.hnid.common.account.UserAccountInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAuthorCommonHelper {
    /**
     * Created eagerly at class load, so every caller of getInstance shares the same map and scope
     * set.
     */
    private static NativeAuthorCommonHelper mInstance = new NativeAuthorCommonHelper();
    /**
     * ConcurrentHashMap rejects null keys, so getUserInfoByType(null) throws rather than returning
     * null.
     */
    private Map<String, UserAccountInfo> mUserAccountInfoMap = new ConcurrentHashMap<>();
    /**
     * Holds the caller's set reference as passed to setScopesSet, so later changes the caller
     * makes to that set show up in every predicate.
     */
    private Set<String> mScopeSet;

    private NativeAuthorCommonHelper() {
    }

    public static NativeAuthorCommonHelper getInstance() {
        return mInstance;
    }

    // True when no account of this type is known or its account value is empty
    private boolean isAccountNohas(String accountType) {
        UserAccountInfo userInfo = getUserInfoByType(accountType);
        return userInfo == null || TextUtils.isEmpty(userInfo.getUserAccount());
    }

    private boolean isOnlyNoEmailScope() {
        // Email scope requested while there is no non-empty account of type "1".
        return isEmailScope() && isAccountNohas("1");
    }

    private boolean isOnlyNoPhoneScope() {
        return isPhoneScope() && isAccountNohas("2");
    }

    public void analyzeUserInfo(List<UserAccountInfo> userInfos) {
        if (userInfos != null) {
            // A null list leaves the previous entries in place. A non-null list replaces them all,
            // and for duplicate account types the later entry wins.
            mUserAccountInfoMap.clear();
            for (UserAccountInfo userInfo : userInfos) {
                if (!(userInfo == null || TextUtils.isEmpty(userInfo.getAccountType()))) {
                    mUserAccountInfoMap.put(userInfo.getAccountType(), userInfo);
                }
            }
        }
    }

    public String getOtherScope() {
        String otherScope = "openid";
        // Iterates a snapshot and keeps the last scope that is not openid. {openid, email} gives
        // "email", while {openid} or an empty set gives "openid". With several non-openid scopes
        // the result depends on the set's iteration order.
        for (String scope : new ArrayList<>(mScopeSet)) {
            if (!TextUtils.equals(scope, "openid")) {
                otherScope = scope;
            }
        }
        return otherScope;
    }

    public UserAccountInfo getUserInfoByType(String accountType) {
        Map<String, UserAccountInfo> map = this.mUserAccountInfoMap;
        if (map != null) {
            return map.get(accountType);
        }
        return null;
    }

    public boolean isEmailScope() {
        // True only for exactly {email} or exactly {openid, email}. {openid, email, profile} is
        // false.
        boolean isSingleEmail = mScopeSet.size() == 1 && mScopeSet.contains("email");
        if (mScopeSet.size() != 2 || !mScopeSet.contains("openid") || !mScopeSet.contains("email")) {
            return isSingleEmail;
        }
        return true;
    }

    /**
     * Each nickname check returns true when its exact set matches and otherwise passes
     * matchedBefore through, so the calls can be chained as an OR.
     */
    public boolean isNickNameAuthro1(boolean matchedBefore) {
        return mScopeSet.size() == 1 && (mScopeSet.contains("profile") || mScopeSet.contains("https://www.hihonor.com/auth/account/base.profile")) ? true : matchedBefore;
    }

    public boolean isNickNameAuthro2BasePro(boolean matchedBefore) {
        return mScopeSet.size() == 2 && mScopeSet.contains("openid") && mScopeSet.contains("https://www.hihonor.com/auth/account/base.profile") ? true : matchedBefore;
    }

    public boolean isNickNameAuthro2NoOpenId(boolean matchedBefore) {
        return mScopeSet.size() == 2 && mScopeSet.contains("profile") && mScopeSet.contains("https://www.hihonor.com/auth/account/base.profile") ? true : matchedBefore;
    }

    public boolean isNickNameAuthro2Pro(boolean matchedBefore) {
        return mScopeSet.size() == 2 && mScopeSet.contains("openid") && mScopeSet.contains("profile") ? true : matchedBefore;
    }

    public boolean isNickNameAuthro3(boolean matchedBefore) {
        return mScopeSet.size() == 3 && mScopeSet.contains("openid") && mScopeSet.contains("profile") && mScopeSet.contains("https://www.hihonor.com/auth/account/base.profile") ? true : matchedBefore;
    }

    public boolean isNickNameScope() {
        // True when the scopes equal any of five sets: {profile}, {base.profile URL}, {openid,
        // profile}, {openid, base.profile URL}, {profile, base.profile URL}, or all three
        // together.
        return isNickNameAuthro3(isNickNameAuthro2NoOpenId(isNickNameAuthro2BasePro(isNickNameAuthro2Pro(isNickNameAuthro1(false)))));
    }

    public boolean isOpenId2Other() {
        // Any two-scope set that contains openid, such as {openid, email}.
        return mScopeSet.size() == 2 && mScopeSet.contains("openid");
    }

    public boolean isOpenidScope() {
        // An empty scope set counts as openid-only.
        return mScopeSet.size() == 0 || (mScopeSet.size() == 1 && mScopeSet.contains("openid"));
    }

    public boolean isPhoneScope() {
        // Same shape as isEmailScope: exactly {mobile.number URL} or exactly {openid,
        // mobile.number URL}.
        boolean isSinglePhone = mScopeSet.size() == 1 && mScopeSet.contains("https://www.hihonor.com/auth/account/mobile.number");
        if (mScopeSet.size() != 2 || !mScopeSet.contains("openid") || !mScopeSet.contains("https://www.hihonor.com/auth/account/mobile.number")) {
            return isSinglePhone;
        }
        return true;
    }

    public boolean isToWeb() {
        // Example: scopes {openid, email} with no type "1" account gives true. The same scopes
        // with such an account give false, unless the phone check also matches.
        return isOnlyNoPhoneScope() || isOnlyNoEmailScope();
    }

    public void setScopesSet(Set<String> scopes) {
        this.mScopeSet = scopes;
    }
}
