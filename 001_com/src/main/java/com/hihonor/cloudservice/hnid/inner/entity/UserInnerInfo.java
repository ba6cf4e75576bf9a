/*
 * Holds a user's profile fields, read from an Android Intent by build and exposed through getters.
 * Three checks derive whether the account belongs to a child or a minor. The constructor is
 * public, so instances may also be built directly. There are two independent signals, the guardian
 * fields (isChildAccount) and the age group flag (the ByAgeGroupFlag methods), and nothing here
 * reconciles them when they disagree.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;
import android.text.TextUtils;

public class UserInnerInfo {
    private String ageGroupFlag;
    private String email;
    private String guardianAccount;
    private String guardianID;
    private String headerURL;
    private String languageCode;
    private String loginUserName;
    private String phone;
    private String securityEmail;
    private String securityPhone;
    private String serviceCountryCode;
    private String userID;

    public UserInnerInfo(String userID, String loginUserName, String headerURL, String serviceCountryCode, String securityEmail, String securityPhone, String phone, String email, String guardianID, String guardianAccount, String languageCode, String ageGroupFlag) {
        this.userID = userID;
        this.loginUserName = loginUserName;
        this.headerURL = headerURL;
        this.serviceCountryCode = serviceCountryCode;
        this.securityEmail = securityEmail;
        this.securityPhone = securityPhone;
        this.phone = phone;
        this.email = email;
        this.guardianID = guardianID;
        this.guardianAccount = guardianAccount;
        this.languageCode = languageCode;
        this.ageGroupFlag = ageGroupFlag;
    }

    /**
     * Returns null for a null Intent; otherwise it returns an instance whose fields are null for
     * every absent extra. The service country code is read from the key "serviceCountyCode", which
     * differs from the field name; every key must match what the sender writes. Arguments follow
     * the constructor's order (securityEmail before securityPhone), not the order in which they
     * are read.
     */
    public static UserInnerInfo build(Intent intent) {
        UserInnerInfo userInnerInfo = null;
        if (intent != null) {
            String userId = intent.getStringExtra("USERID");
            String loginUserName = intent.getStringExtra("LOGINUSERNAME");
            String headUrl = intent.getStringExtra("HEAD_URL");
            String serviceCountryCode = intent.getStringExtra("serviceCountyCode");
            String phone = intent.getStringExtra("PHONE");
            String email = intent.getStringExtra("EMAIL");
            String securityPhone = intent.getStringExtra("SECURITY_PHONE");
            String securityEmail = intent.getStringExtra("SECURITY_EMAIL");
            String guardianId = intent.getStringExtra("GUARDIAN_ID");
            String guardianAccount = intent.getStringExtra("GUARDIAN_ACCOUNT");
            String languageCode = intent.getStringExtra("LANGUAGE_CODE");
            String ageGroupFlag = intent.getStringExtra("AGE_GROUP_FLAG");
            UserInnerInfo info = new UserInnerInfo(userId, loginUserName, headUrl, serviceCountryCode, securityEmail, securityPhone, phone, email, guardianId, guardianAccount, languageCode, ageGroupFlag);
            userInnerInfo = info;
        }
        return userInnerInfo;
    }

    public String getAgeGroupFlag() {
        return this.ageGroupFlag;
    }

    public String getEmail() {
        return this.email;
    }

    public String getGuardianAccount() {
        return this.guardianAccount;
    }

    public String getGuardianID() {
        return this.guardianID;
    }

    public String getHeaderURL() {
        return this.headerURL;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    public String getLoginUserName() {
        return this.loginUserName;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSecurityEmail() {
        return this.securityEmail;
    }

    public String getSecurityPhone() {
        return this.securityPhone;
    }

    public String getServiceCountryCode() {
        return this.serviceCountryCode;
    }

    public String getUserID() {
        return this.userID;
    }

    /**
     * True only when both the guardian ID and the guardian account are non-empty; one present
     * without the other counts as not a child account.
     */
    public boolean isChildAccount() {
        return (TextUtils.isEmpty(this.guardianID) || TextUtils.isEmpty(this.guardianAccount)) ? false : true;
    }

    /**
     * Matches the flag "2" exactly; because the literal is the receiver, a null flag gives false
     * without throwing.
     */
    public boolean isChildAccountByAgeGroupFlag() {
        return "2".equals(this.ageGroupFlag);
    }

    /**
     * Uses the same pattern with "1". A flag of "2" is not reported as underage here, so a caller
     * that wants either case must call both methods.
     */
    public boolean isUnderageAccountByAgeGroupFlag() {
        return "1".equals(this.ageGroupFlag);
    }
}
