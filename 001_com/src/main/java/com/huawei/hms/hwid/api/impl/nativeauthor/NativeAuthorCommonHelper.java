/*
 * Keeps one process-wide record of the requested authorization scopes and of the user's accounts
 * keyed by account type, and answers which scope combination was requested. Callers set the scopes
 * with setScopesSet and load accounts with analyzeUserInfo. The scope checks compare the exact set
 * size and its members, and isToWeb combines a scope check with an account lookup. All state lives
 * on the single instance, so every caller sees the values set last.
 */
package com.huawei.hms.hwid.api.impl.nativeauthor;

import android.text.TextUtils;

import com.huawei.hwid.common.account.UserAccountInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NativeAuthorCommonHelper {
    /**
     * Created when the class loads, so getInstance needs no locking and never returns null.
     */
    private static NativeAuthorCommonHelper mInstance = new NativeAuthorCommonHelper();
    /**
     * Unset until setScopesSet runs, and every scope check reads it, so that call must come first.
     * The caller's reference is kept, so later changes the caller makes to the set show up here.
     */
    private Set<String> mScopeSet;
    /**
     * Keyed by account type, so it holds at most one account per type.
     */
    private Map<String, UserAccountInfo> mUserAccountInfoMap = new ConcurrentHashMap<>();

    private NativeAuthorCommonHelper() {
    }

    public void setScopesSet(Set<String> scopesSet) {
        this.mScopeSet = scopesSet;
    }

    public static NativeAuthorCommonHelper getInstance() {
        return mInstance;
    }

    /**
     * A null list leaves the previous map untouched, and any other list replaces it completely.
     * Entries that are null or have an empty type are skipped. When two entries share a type, the
     * later one in the list wins.
     */
    public void analyzeUserInfo(List<UserAccountInfo> userAccountInfoList) {
        if (userAccountInfoList != null) {
            this.mUserAccountInfoMap.clear();
            for (UserAccountInfo userAccountInfo : userAccountInfoList) {
                if (userAccountInfo != null && !TextUtils.isEmpty(userAccountInfo.getAccountType())) {
                    this.mUserAccountInfoMap.put(userAccountInfo.getAccountType(), userAccountInfo);
                }
            }
        }
    }

    public UserAccountInfo getUserInfoByType(String str) {
        Map<String, UserAccountInfo> map = this.mUserAccountInfoMap;
        if (map != null) {
            return map.get(str);
        }
        return null;
    }

    /**
     * True when a phone-only request finds no usable type "2" account, or an email-only request
     * finds no usable type "1" account. For example, scopes {openid, email} with no type "1" entry
     * give true.
     */
    public boolean isToWeb() {
        if (isOnlyNoPhoneScope() || isOnlyNoEmailScope()) {
            return true;
        }
        return false;
    }

    private boolean isOnlyNoPhoneScope() {
        return isPhoneScope() && isAccountNohas("2");
    }

    private boolean isOnlyNoEmailScope() {
        return isEmailScope() && isAccountNohas("1");
    }

    // True when no account of the given type is known or its account value is empty.
    private boolean isAccountNohas(String str) {
        boolean z = true;
        UserAccountInfo userInfoByType = getUserInfoByType(str);
        if (userInfoByType != null) {
            z = TextUtils.isEmpty(userInfoByType.getUserAccount());
        }
        if (userInfoByType == null || z) {
            return true;
        }
        return false;
    }

    /**
     * Each isNickNameAuthro method returns true on its own exact match and otherwise returns its
     * argument, so nesting them ORs the checks together. The result is true only when the set is
     * exactly {profile}, {base.profile}, {openid, profile}, {openid, base.profile}, {profile,
     * base.profile}, or all three. Any extra scope makes it false.
     */
    public boolean isNickNameScope() {
        boolean isNickNameAuthro1 = isNickNameAuthro1(false);
        if (isNickNameAuthro1 || isNickNameAuthro2Pro(isNickNameAuthro1)) {
            return true;
        }
        if (isNickNameAuthro2BasePro(isNickNameAuthro1(isNickNameAuthro1))) {
            return true;
        }
        if (isNickNameAuthro2NoOpenId(isNickNameAuthro2BasePro(isNickNameAuthro2Pro(isNickNameAuthro1)))) {
            return true;
        }
        if (isNickNameAuthro3(isNickNameAuthro2NoOpenId(isNickNameAuthro2BasePro(isNickNameAuthro2Pro(isNickNameAuthro1))))) {
            return true;
        }
        return false;
    }

    /**
     * Matches a one-element set holding either profile form, and otherwise returns the argument
     * unchanged.
     */
    public boolean isNickNameAuthro1(boolean z) {
        if (this.mScopeSet.size() != 1 || (!this.mScopeSet.contains("profile") && !this.mScopeSet.contains("https://www.huawei.com/auth/account/base.profile"))) {
            return z;
        }
        return true;
    }

    public boolean isNickNameAuthro2BasePro(boolean z) {
        if (this.mScopeSet.size() != 2 || !this.mScopeSet.contains("openid") || !this.mScopeSet.contains("https://www.huawei.com/auth/account/base.profile")) {
            return z;
        }
        return true;
    }

    public boolean isNickNameAuthro2Pro(boolean z) {
        if (this.mScopeSet.size() != 2 || !this.mScopeSet.contains("openid") || !this.mScopeSet.contains("profile")) {
            return z;
        }
        return true;
    }

    public boolean isNickNameAuthro2NoOpenId(boolean z) {
        if (this.mScopeSet.size() != 2 || !this.mScopeSet.contains("profile") || !this.mScopeSet.contains("https://www.huawei.com/auth/account/base.profile")) {
            return z;
        }
        return true;
    }

    public boolean isNickNameAuthro3(boolean z) {
        if (this.mScopeSet.size() != 3 || !this.mScopeSet.contains("openid") || !this.mScopeSet.contains("profile") || !this.mScopeSet.contains("https://www.huawei.com/auth/account/base.profile")) {
            return z;
        }
        return true;
    }

    /**
     * Only checks that openid is one of exactly two scopes; getOtherScope reads the second one.
     */
    public boolean isOpenId2Other() {
        if (this.mScopeSet.size() != 2 || !this.mScopeSet.contains("openid")) {
            return false;
        }
        return true;
    }

    /**
     * Returns the last non-openid scope in the set's iteration order, or openid if there is none.
     * Once isOpenId2Other holds there is exactly one such scope, so {openid, email} yields email.
     * The loop walks a copy of the set.
     */
    public String getOtherScope() {
        String str = "openid";
        for (String str2 : new ArrayList<>(this.mScopeSet)) {
            if (!TextUtils.equals(str2, "openid")) {
                str = str2;
            }
        }
        return str;
    }

    /**
     * True for exactly {mobile.number} or {openid, mobile.number}, and false if any other scope is
     * added.
     */
    public boolean isPhoneScope() {
        boolean z = this.mScopeSet.size() == 1 && this.mScopeSet.contains("https://www.huawei.com/auth/account/mobile.number");
        if (this.mScopeSet.size() != 2 || !this.mScopeSet.contains("openid") || !this.mScopeSet.contains("https://www.huawei.com/auth/account/mobile.number")) {
            return z;
        }
        return true;
    }

    /**
     * True for exactly {email} or {openid, email}.
     */
    public boolean isEmailScope() {
        boolean z = this.mScopeSet.size() == 1 && this.mScopeSet.contains("email");
        if (this.mScopeSet.size() != 2 || !this.mScopeSet.contains("openid") || !this.mScopeSet.contains("email")) {
            return z;
        }
        return true;
    }

    /**
     * An empty scope set counts as an openid-only request, and so does a set holding only openid.
     */
    public boolean isOpenidScope() {
        if (this.mScopeSet.size() == 0) {
            return true;
        }
        if (this.mScopeSet.size() != 1 || !this.mScopeSet.contains("openid")) {
            return false;
        }
        return true;
    }
}
