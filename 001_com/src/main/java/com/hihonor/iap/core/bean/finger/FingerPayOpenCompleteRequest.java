/*
 * Groups a DeviceInfo, an auth type and a uafResponse string, each set and read through plain
 * accessors with no checks.
 */
package com.hihonor.iap.core.bean.finger;

public class FingerPayOpenCompleteRequest {
    private DeviceInfo deviceInfo;
    private String authType;
    private String uafResponse;

    public String getAuthType() {
        return authType;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getUafResponse() {
        return uafResponse;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setUafResponse(String uafResponse) {
        this.uafResponse = uafResponse;
    }

    @Override
    public String toString() {
        // Nests DeviceInfo.toString output unquoted while the two strings are quoted; a null
        // deviceInfo prints as deviceInfo=null.
        return "FingerPayOpenCompleteRequest{" +
                "deviceInfo=" + deviceInfo +
                ", authType='" + authType + '\'' +
                ", uafResponse='" + uafResponse + '\'' +
                '}';
    }
}
