/*
 * Bundles an account's user ID, a FidoDeviceInfo built from that same account, a site code and an
 * account type for read-only use through getters; the constructor sets every field and always
 * fixes the site code to "00".
 */
package com.ixdario.fido.asmapi;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.account.HnAccount;

/**
 * AccountRequestData
 */
public class AccountRequestData {
    public final FidoDeviceInfo accountInfo;

    public String userId;

    public String siteCode;

    public String accountType;

    public AccountRequestData(@NonNull HnAccount account, String accountType) {
        this.userId = account.getUserIdByAccount();
        this.accountInfo = new FidoDeviceInfo(account);
        this.siteCode = "00";
        this.accountType = accountType;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public FidoDeviceInfo getAccountInfo() {
        return accountInfo;
    }

    public String getUserId() {
        return userId;
    }
}
