/*
 * Groups details of the client connection: a mobile UID, the app version, the device brand and
 * model, the OS type and a user agent string. Each value is stored and returned through plain
 * setters and getters with no validation, so any field that is never set stays null. The class has
 * no @Keep annotation and does not implement Serializable.
 */
package com.hihonor.iap.core.bean;

import com.ixdario.fido.asmapi.StringAppendUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil;
import com.ixdario.fido.asmapi.StringBuilderUtil2;

public class ConnectionInformation {

    private String aldabexMobileUID;

    private String mobileAppVersion;

    private String mobileDeviceBrand;

    private String mobileDeviceModel;

    private String mobileOSType;

    private String userAgent;

    public String getAldabexMobileUID() {
        return aldabexMobileUID;
    }

    public String getMobileAppVersion() {
        return mobileAppVersion;
    }

    public String getMobileDeviceBrand() {
        return mobileDeviceBrand;
    }

    public String getMobileDeviceModel() {
        return mobileDeviceModel;
    }

    public String getMobileOSType() {
        return mobileOSType;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setAldabexMobileUID(String aldabexMobileUID) {
        this.aldabexMobileUID = aldabexMobileUID;
    }

    public void setMobileAppVersion(String mobileAppVersion) {
        this.mobileAppVersion = mobileAppVersion;
    }

    public void setMobileDeviceBrand(String mobileDeviceBrand) {
        this.mobileDeviceBrand = mobileDeviceBrand;
    }

    public void setMobileDeviceModel(String mobileDeviceModel) {
        this.mobileDeviceModel = mobileDeviceModel;
    }

    public void setMobileOSType(String mobileOSType) {
        this.mobileOSType = mobileOSType;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    public String toString() {
        // Produces a one-line form that lists all six fields, starting with userAgent and ending
        // with mobileDeviceModel, each passed to the helpers with a closing quote character. The
        // helper calls are nested, so the innermost call supplies the text that comes first. Null
        // fields are handed to the helpers unchanged.
        return StringAppendUtil.appendChars(StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(StringBuilderUtil.appendJoined(
                StringBuilderUtil2.newStringBuilder("ConnectionInformation{userAgent='"), this.userAgent, '\'',
                ", aldabexMobileUID='"), this.aldabexMobileUID, '\'', ", mobileAppVersion='"), this.mobileAppVersion, '\'',
                ", mobileOSType='"), this.mobileOSType, '\'', ", mobileDeviceBrand='"), this.mobileDeviceBrand, '\'',
                ", mobileDeviceModel='"), this.mobileDeviceModel, '\'', '}');
    }
}
