package com.hihonor.hnid.common.dataanalysis;

/**
 * One line of an op-log file as OpLogManager reads it back for upload: the record's text and the two flags written
 * before it (whether the request failed, whether the record came from the cloud service SDK).
 */
public class OpLogFileItem {
    private boolean requestException;

    private boolean fromCloudServiceSDK;

    private String opLogString;

    public void setRequestException(boolean requestException) {
        this.requestException = requestException;
    }

    public boolean isFromCloudServiceSDK() {
        return fromCloudServiceSDK;
    }

    public void setFromCloudServiceSDK(boolean fromCloudServiceSDK) {
        this.fromCloudServiceSDK = fromCloudServiceSDK;
    }

    public String getOpLogString() {
        return opLogString;
    }

    public void setOpLogString(String opLogString) {
        this.opLogString = opLogString;
    }
}
