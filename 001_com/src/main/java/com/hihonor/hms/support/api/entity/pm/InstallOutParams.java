/*
 * Holds the result of a package install as a message entity of @Pack fields: package name, return
 * code, status and status text. The producer sets them through the setters or public fields, and a
 * reader reads them back through the getters.
 */
package com.hihonor.hms.support.api.entity.pm;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.hms.core.aidl.message.entity.MessageEntity;

public class InstallOutParams implements MessageEntity {

    @Pack
    public String packageName;

    @Pack
    public int returnCode;

    @Pack
    public String statusText;

    /**
     * Starts at 1, so a reader sees 1 unless setStatus or a direct write changes it.
     */
    @Pack
    public int status = 1;

    public String getPackageName() {
        return this.packageName;
    }

    public int getReturnCode() {
        return this.returnCode;
    }

    public int getStatus() {
        return this.status;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }
}
