/*
 * Holds one account's service-token details as twelve public fields, filled either through the
 * constructor or by build from an Intent's extras. build maps each extra key to the matching
 * constructor argument, and isThirdAccount classifies the stored accountType code. Values are
 * never checked or normalized, so any string field may be null.
 */
package com.huawei.hms.hwid.inner.entity;

import android.content.Intent;
import android.text.TextUtils;

public class ServiceTokenInfo {
    public String serviceToken;
    public String userID;
    public String loginUserName;
    public String accountName;
    public String deviceID;
    public String subDeviceID;
    public String accountType;
    /**
     * Comes from the siteId int extra, so it is 0 when that extra is absent.
     */
    public int siteID;
    public String deviceType;
    public String countryCode;
    public String serviceCountryCode;
    public String stValid;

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
     * Arguments are stored in order without checks; the last one, STValidStatus, lands in stValid.
     */
    public ServiceTokenInfo(String serviceToken, String userID, String loginUserName, String accountName,
                            String deviceID, String subDeviceID, String accountType, int siteID, String deviceType, String countryCode, String serviceCountryCode, String STValidStatus) {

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
        this.stValid = STValidStatus;
    }

    /**
     * Returns null for a null Intent; otherwise it always returns an object, since getStringExtra
     * gives null for each missing key and getIntExtra gives 0 for siteId.
     */
    public static ServiceTokenInfo build(Intent intent) {
        if (intent != null) {
            String serviceToken = intent.getStringExtra("serviceToken");
            String userId = intent.getStringExtra("userId");
            String loginUserName = intent.getStringExtra("loginUserName");
            String accountName = intent.getStringExtra("accountName");
            String deviceId = intent.getStringExtra("deviceId");
            String subDeviceId = intent.getStringExtra("subDeviceId");
            String accountType = intent.getStringExtra("accountType");
            int siteId = intent.getIntExtra("siteId", 0);
            String deviceType = intent.getStringExtra("deviceType");
            // The extra key countryIsoCode differs from the field name countryCode.
            String countryCode = intent.getStringExtra("countryIsoCode");
            String serviceCountryCode = intent.getStringExtra("serviceCountryCode");
            String STValid = intent.getStringExtra("STValidStatus");
            return new ServiceTokenInfo(serviceToken, userId, loginUserName, accountName, deviceId, subDeviceId, accountType, siteId, deviceType, countryCode, serviceCountryCode, STValid);
        } else {
            return null;
        }
    }

    /**
     * Returns true only for a non-empty accountType other than "0", "1" or "2": for example "3"
     * gives true, "1" gives false, and null or "" gives false.
     */
    public boolean isThirdAccount() {
        boolean bReturn = true;


        // The three checks only clear bReturn, so their order does not matter; a null or empty
        // type skips them and falls through to false rather than the default true.
        if (!TextUtils.isEmpty(this.accountType)) {
            if (this.accountType.equals("0")) {
                bReturn = false;
            }

            if (this.accountType.equals("1")) {
                bReturn = false;
            }

            if (this.accountType.equals("2")) {
                bReturn = false;
            }

            return bReturn;
        }
        return false;

    }
}
