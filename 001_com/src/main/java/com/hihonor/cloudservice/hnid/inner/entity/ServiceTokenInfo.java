/*
 * Immutable snapshot of a service-token result, copied field by field out of an Android Intent's
 * extras. The private constructor means the static build factory is the only way to create one.
 * Callers read the values back through plain getters, and isThirdAccount classifies the account
 * from its type string. No field is validated, so any extra the Intent lacks comes back as null,
 * or as 0 for the site ID.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.content.Intent;
import android.text.TextUtils;

public class ServiceTokenInfo {
    private String accountName;
    private String accountType;
    private String countryCode;
    private String deviceID;
    private String deviceType;
    private String loginUserName;
    private String serviceCountryCode;
    private String serviceToken;
    private int siteID;
    private String stValid;
    private String subDeviceID;
    private String userID;

    /**
     * Private, so every instance comes from build; arguments are stored exactly as given, nulls
     * included.
     */
    private ServiceTokenInfo(String serviceToken, String userID, String loginUserName, String accountName, String deviceID, String subDeviceID, String accountType, int siteID, String deviceType, String countryCode, String serviceCountryCode, String stValid) {
        this.serviceToken = serviceToken;
        this.userID = userID;
        this.loginUserName = loginUserName;
        this.accountName = accountName;
        this.deviceID = deviceID;
        this.subDeviceID = subDeviceID;
        this.accountType = accountType;
        this.siteID = siteID;
        this.deviceType = deviceType;
        this.countryCode = countryCode;
        this.serviceCountryCode = serviceCountryCode;
        this.stValid = stValid;
    }

    /**
     * Returns null for a null Intent; for any non-null Intent it returns an object, even when no
     * extras are present. Extra keys differ from field names ("countryIsoCode" feeds countryCode,
     * "STValidStatus" feeds stValid), so changing a key here silently yields nulls.
     */
    public static ServiceTokenInfo build(Intent intent) {
        ServiceTokenInfo serviceTokenInfo = null;
        if (intent != null) {
            String serviceToken = intent.getStringExtra("serviceToken");
            String userId = intent.getStringExtra("userId");
            String loginUserName = intent.getStringExtra("loginUserName");
            String accountName = intent.getStringExtra("accountName");
            String deviceId = intent.getStringExtra("deviceId");
            String subDeviceId = intent.getStringExtra("subDeviceId");
            String accountType = intent.getStringExtra("accountType");
            // A missing "siteId" extra yields the default 0, which cannot be told apart from a
            // real site 0.
            int siteId = intent.getIntExtra("siteId", 0);
            String deviceType = intent.getStringExtra("deviceType");
            String countryIsoCode = intent.getStringExtra("countryIsoCode");
            String serviceCountryCode = intent.getStringExtra("serviceCountryCode");
            String stValidStatus = intent.getStringExtra("STValidStatus");
            ServiceTokenInfo info = new ServiceTokenInfo(serviceToken, userId, loginUserName, accountName, deviceId, subDeviceId, accountType, siteId, deviceType, countryIsoCode, serviceCountryCode, stValidStatus);
            serviceTokenInfo = info;
        }
        return serviceTokenInfo;
    }

    public String getAccountName() {
        return this.accountName;
    }

    public String getAccountType() {
        return this.accountType;
    }

    public String getCountryCode() {
        return this.countryCode;
    }

    public String getDeviceID() {
        return this.deviceID;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public String getLoginUserName() {
        return this.loginUserName;
    }

    public String getSTValid() {
        return this.stValid;
    }

    public String getServiceCountryCode() {
        return this.serviceCountryCode;
    }

    public String getServiceToken() {
        return this.serviceToken;
    }

    public int getSiteID() {
        return this.siteID;
    }

    public String getSubDeviceID() {
        return this.subDeviceID;
    }

    public String getUserID() {
        return this.userID;
    }

    /**
     * True only for a non-empty type other than "0", "1" and "2". For example, null or "" gives
     * false, "1" gives false, and "3" or "abc" gives true. TextUtils.isEmpty runs first so that
     * the equals calls never see null.
     */
    public boolean isThirdAccount() {
        String type = this.accountType;
        return (TextUtils.isEmpty(type) || type.equals("0") || type.equals("1") || type.equals("2")) ? false : true;
    }
}
