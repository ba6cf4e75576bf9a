/*
 * Carries a single package name as a message entity, readable through the public field or through
 * its getter and setter.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

import com.google.gson.annotations.SerializedName;
import com.hihonor.cloudservice.core.aidl.annotation.Pack;
import com.hihonor.cloudservice.support.api.transports.IMessageEntity;

public class SmsRetrieverReq implements IMessageEntity {

    /**
     * Gson reads and writes this field under the JSON key packageName.
     */
    @Pack
    @SerializedName("packageName")
    public String packageName;


    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
