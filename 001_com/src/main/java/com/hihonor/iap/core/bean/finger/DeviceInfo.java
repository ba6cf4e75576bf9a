/*
 * Plain holder for five device strings: id, name, type, OS type and OS version.
 * FingerPayOpenStartRequest and FingerPayOpenCompleteRequest each carry one in their deviceInfo
 * field.
 */
package com.hihonor.iap.core.bean.finger;

public class DeviceInfo {

    private String deviceID;
    private String deviceName;
    private String deviceType;
    private String osType;
    private String osVersion;

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getOsType() {
        return osType;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    @Override
    public String toString() {
        // Quotes each field, so a null value prints as 'null' and cannot be told apart from the
        // literal text null; FingerPayOpenCompleteRequest.toString embeds this output.
        return "DeviceInfo{" +
                "deviceID='" + deviceID + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", osType='" + osType + '\'' +
                ", osVersion='" + osVersion + '\'' +
                '}';
    }
}
