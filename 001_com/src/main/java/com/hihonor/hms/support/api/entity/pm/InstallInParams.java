/*
 * Holds the parameters of a package install request (package name, package URI and an int of
 * flags) as a message entity whose fields are marked @Pack. Callers fill it through the setters or
 * public fields, then call isValid before using it, and toString prints all three values.
 */
package com.hihonor.hms.support.api.entity.pm;

import android.text.TextUtils;

import com.huawei.hms.core.aidl.annotation.Pack;

import support.hms.core.aidl.message.entity.MessageEntity;

public class InstallInParams implements MessageEntity {

    @Pack
    public int flags;

    @Pack
    public String packageName;

    @Pack
    public String packageUri;

    public int getFlags() {
        return this.flags;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public String getPackageUri() {
        return this.packageUri;
    }

    /**
     * Both strings must be non-null and non-empty; flags is never checked. For example,
     * packageName "a" with a null packageUri gives false.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(this.packageUri) && !TextUtils.isEmpty(this.packageName);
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

    @Override
    public String toString() {
        return "{ packageName: " + this.packageName + ", packageUri: " + this.packageUri + ", flags: " + this.flags + " }";
    }
}
