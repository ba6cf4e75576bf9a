/*
 * Output message of a package install call, carrying the package name, a return code, a status and
 * a status text, each marked for packing. It holds values only, with no checks; whoever runs the
 * install sets them through the setters.
 */
package com.hihonor.cloudservice.support.api.entity.pm;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * apk install interface output parameters
 * <p>
 */
public class InstallOutParams implements IMessageEntity {
    @Pack
    private String packageName;

    @Pack
    private int returnCode;

    /**
     * Starts at 1, not 0, so a result whose status was never set does not read as 0.
     */
    @Pack
    private int status = 1;

    @Pack
    private String statusText;

    public String getPackageName() {
        return packageName;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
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
