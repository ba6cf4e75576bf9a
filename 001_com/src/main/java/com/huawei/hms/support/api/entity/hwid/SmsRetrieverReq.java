/*
 * Request message that carries only the caller's package name, marked with @Pack and mapped by
 * Gson to the JSON key "packageName".
 */
package com.huawei.hms.support.api.entity.hwid;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.core.aidl.annotation.Pack;
import com.huawei.hms.support.api.transports.IMessageEntity;

public class SmsRetrieverReq
    implements IMessageEntity
{

    public SmsRetrieverReq()
    {
    }

    public String getPackageName()
    {
        return packageName;
    }

    public void setPackageName(String packageName)
    {
        this.packageName = packageName;
    }

    @Pack
    @SerializedName("packageName")
    public String packageName;

}
