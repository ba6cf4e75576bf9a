/*
 * Holds a user's profile and guardian data as twelve public string fields, set by the constructor
 * or by build from mostly upper-case Intent extras. Two independent tests mark a child account:
 * isChildAccount looks at both guardian fields, while the age-group checks compare ageGroupFlag to
 * fixed codes. Nothing validates the values, so any field may be null.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;
import android.text.TextUtils;

public class UserInnerInfo {

    public String userID;

    public String loginUserName;

    public String headerURL;

    public String serviceCountryCode;

    public String securityPhone;

    public String securityEmail;

    public String phone;

    public String email;

    /**
     * key:GUARDIAN_ID
     * 亲情帐号 被代理的成年用户的USERID
     */
    public String guardianID;

    /**
     * key:GUARDIAN_ACCOUNT
     * 亲情帐号。被代理的成年用户的帐号；
     */
    public String guardianAccount;

    /**
     * 语言码
     */
    public String languageCode;

    //该字段有值并且==2时，表示这是未成年儿童账户
    public String ageGroupFlag;

    public String getSecurityEmail() {
        return this.securityEmail;
    }

    public String getEmail() {
        return this.email;
    }

    public String getPhone() {
        return this.phone;
    }

    public String getSecurityPhone() {
        return this.securityPhone;
    }

    public String getHeaderURL() {
        return this.headerURL;
    }

    public String getLoginUserName() {
        return this.loginUserName;
    }

    public String getServiceCountryCode() {
        return this.serviceCountryCode;
    }

    public String getUserID() {
        return this.userID;
    }

    public String getGuardianID() {
        return this.guardianID;
    }

    public String getGuardianAccount() {
        return this.guardianAccount;
    }

    public String getLanguageCode() {
        return this.languageCode;
    }

    /**
     * Needs both guardian fields non-empty: guardianID "42" with guardianAccount "" gives false,
     * and either being null also gives false.
     */
    public boolean isChildAccount() {
        return !TextUtils.isEmpty(this.guardianID) && !TextUtils.isEmpty(this.guardianAccount);
    }

    //该字段有值并且==2时，表示这是未成年儿童账户
    public boolean isChildAccountByAgeGroupFlag() {
        // Calling equals on the literal means a null flag yields false without an exception; only
        // the exact string "2" matches, so "02" or " 2" do not.
        return "2".equals(ageGroupFlag) ? true : false;
    }

    //未成年人账号
    public boolean isUnderageAccountByAgeGroupFlag() {
        // Same exact-string test against "1"; a flag can match at most one of the two age-group
        // checks.
        return "1".equals(ageGroupFlag) ? true : false;
    }


    public String getAgeGroupFlag() {
        return ageGroupFlag;
    }

    /**
     * The parameter order puts securityEmail before securityPhone, unlike the field order, so
     * callers must pass arguments by this signature, as build does.
     */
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
     * Returns null for a null Intent; otherwise each missing extra simply becomes a null field, so
     * the result is always non-null.
     */
    public static UserInnerInfo build(Intent intent) {
        if (intent != null) {
            String userID = intent.getStringExtra("USERID");
            String loginUserName = intent.getStringExtra("LOGINUSERNAME");
            String headerUrl = intent.getStringExtra("HEAD_URL");
            // This key is spelled serviceCountyCode, the one extra not in upper case; senders must
            // use exactly that spelling.
            String serviceCountryCode = intent.getStringExtra("serviceCountyCode");
            String phone = intent.getStringExtra("PHONE");
            String email = intent.getStringExtra("EMAIL");

            String securityPhone = intent.getStringExtra("SECURITY_PHONE");
            String securityEmail = intent.getStringExtra("SECURITY_EMAIL");

            String guardianID = intent.getStringExtra("GUARDIAN_ID");
            String guardianAccount = intent.getStringExtra("GUARDIAN_ACCOUNT");

            String languageCode = intent.getStringExtra("LANGUAGE_CODE");

            // AGE_GROUP_FLAG is read as a string, so a sender storing it as an int extra would
            // leave ageGroupFlag null.
            String ageGroupFlag = intent.getStringExtra("AGE_GROUP_FLAG");

            return new UserInnerInfo(userID, loginUserName, headerUrl, serviceCountryCode, securityEmail, securityPhone, phone, email, guardianID, guardianAccount, languageCode, ageGroupFlag);
        } else {
            return null;
        }
    }
}
