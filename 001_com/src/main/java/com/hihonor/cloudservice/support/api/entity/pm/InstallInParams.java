/*
 * Input message for a package install call: a package URI, a package name and integer flags, each
 * field marked for packing by the messaging layer. Callers fill it through the setters, and
 * isValid gates the request before it is used.
 */
package com.hihonor.cloudservice.support.api.entity.pm;

import android.text.TextUtils;

import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

/**
 * apk install interface input parameters
 * <p>
 */
public class InstallInParams implements IMessageEntity {
    @Pack
    private String packageUri;

    @Pack
    private String packageName;

    @Pack
    private int flags;

    public int getFlags() {
        return flags;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackageUri() {
        return packageUri;
    }

    /**
     * Requires both the URI and the name to be non-null and non-empty; flags are not checked, so 0
     * passes.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(packageUri) && !TextUtils.isEmpty(packageName);
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackageUri(String packageUri) {
        this.packageUri = packageUri;
    }

    /**
     * Lists all three fields, so a null name or URI prints as the text null.
     */
    @Override
    public String toString() {
        return "{ packageName: " + packageName + ", packageUri: "
                + packageUri + ", flags: " + flags + " }";
    }
}
