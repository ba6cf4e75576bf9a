package com.huawei.hwid.ui.common.login;

import android.os.Bundle;

import com.huawei.hwid.common.constant.HwAccountConstants;

/**
 * Result of a sign-in or registration, passed back to the caller as a Bundle.
 */
public class LogInRegRetInfo {
    /**
     * true represents sign in or reg completed. All member variables below are valid.
     */
    public boolean isCompleted = false;

    /**
     * sign in account name
     */
    public String accountName = "";

    /**
     * sign in account type
     */
    public String accountType = HwAccountConstants.HUAWEI_ACCOUNT_TYPE;

    /**
     * sign in account AT Token
     */
    public String token = "";
    
    /**
     * Keeps the defaults: not completed, empty name and token, Huawei account type.
     */
    public LogInRegRetInfo() {

    }

    public LogInRegRetInfo(boolean bComplete, String name, String type, String atoken) {
        isCompleted = bComplete;
        accountName = name;
        accountType = type;
        token = atoken;
    }

    public Bundle toBundle() {
        Bundle bd = new Bundle();
        bd.putBoolean("completed", isCompleted);
        // When not completed, only "completed" = false is put. Readers must check that key before
        // reading the account keys.
        if (isCompleted) {
            bd.putString("authAccount", accountName);
            bd.putString("accountType", accountType);
            bd.putString("authtoken", token);
        }
        return bd;
    }

}
