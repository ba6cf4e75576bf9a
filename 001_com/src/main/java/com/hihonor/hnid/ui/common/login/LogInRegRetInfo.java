package com.hihonor.hnid.ui.common.login;

import android.os.Bundle;

import com.hihonor.hnid.common.constant.HnAccountConstants;

/**
 * Fields are package-private with the defaults shown, so the no-argument constructor yields an
 * incomplete result.
 */
public class LogInRegRetInfo {
    boolean isCompleted = false;

    /** String: accountName account name */
    String accountName = "";

    /** accountType :honor account type */
    String accountType = HnAccountConstants.HONOR_ACCOUNT_TYPE;

    /** token : used for authenticate */
    String token = "";

    /**
     * convert to a LogInRegRetInfo object to bundle
     * 
     * @return this bundle
     */
    public Bundle toBundle() {
        Bundle rbundle = new Bundle();
        rbundle.putBoolean("completed", this.isCompleted);
        // When not completed, only "completed" is written and the account keys are absent.
        if (this.isCompleted) {
            rbundle.putString("authAccount", accountName);
            rbundle.putString("accountType", this.accountType);
            rbundle.putString("authtoken", this.token);
        }
        return rbundle;
    }

    /**
     * Class Init
     */
    public LogInRegRetInfo() {

    }

    /**
     * Class Init
     * 
     * @param isCompleted : boolean
     * @param accountName : String
     * @param accountType : String
     * @param token : String
     */
    public LogInRegRetInfo(boolean isCompleted, String accountName, String accountType,
            String token) {
        // Arguments are stored as given, nulls included, and replace the defaults.
        this.isCompleted = isCompleted;
        this.accountName = accountName;
        this.accountType = accountType;
        this.token = token;
    }
}
