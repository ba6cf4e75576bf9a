/*
 * Moves a sign-in request's settings (app id, package, SDK version, scope, permissions,
 * transaction id, url, extra params, account name and two flags) across an Android Parcel. Callers
 * build it from arguments, or CREATOR builds it from a Parcel through readFromParcel. A Parcel
 * holds no field names, so writeToParcel and readFromParcel must keep the same order and types,
 * and a new field must go in the same place in both. Setters fill in the url, transaction id and
 * sign-in params after construction.
 */
package com.huawei.hms.support.api.entity.hwid;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInInfo
    implements Parcelable
{

    /**
     * readFromParcel then assigns every field, so these defaults are replaced, including by nulls
     * that readString may return.
     */
    public SignInInfo(Parcel parcel)
    {
        accountName = "";
        appid = "";
        packageName = "";
        sdkVersion = 0;
        scope = "";
        permisions = "";
        transId = "";
        url = "";
        signInParams = "";
        readFromParcel(parcel);
    }

    /**
     * Arguments overwrite the defaults as given, so a null appid replaces "". signInParams stays
     * "" until setSignInParams is called. accountName stays "" and fromGetToken false unless both
     * request and its token options are non-null.
     */
    public SignInInfo(int versionCode, boolean isBackend, String appid, String packageName, int sdkVersion, String scope, String transId, String url, String permisions, 
            HuaweiIdSignInRequest request)
    {
        accountName = "";
        this.appid = "";
        this.packageName = "";
        this.sdkVersion = 0;
        this.scope = "";
        this.permisions = "";
        this.transId = "";
        this.url = "";
        signInParams = "";
        this.versionCode = versionCode;
        this.isBackend = isBackend;
        this.appid = appid;
        this.packageName = packageName;
        this.sdkVersion = sdkVersion;
        this.scope = scope;
        this.permisions = permisions;
        this.transId = transId;
        this.url = url;
        if(request != null)
        {
            HuaweiIdGetTokenOptions getTokenOptions = request.getHuaweiIdGetTokenOptions();
            if(getTokenOptions != null)
            {
                accountName = getTokenOptions.getAccountName();
                fromGetToken = getTokenOptions.isFromGetToken();
            }
        }
    }

    /**
     * The order must match writeToParcel exactly: accountName, fromGetToken byte, versionCode,
     * isBackend byte, then the remaining strings with sdkVersion between packageName and scope.
     * For example, a first byte of 0 makes fromGetToken true.
     */
    private void readFromParcel(Parcel parcel)
    {
        accountName = parcel.readString();
        // Boolean flags are stored inverted: 0 means true
        boolean value;
        if(parcel.readByte() == 0)
            value = true;
        else
            value = false;
        fromGetToken = value;
        versionCode = parcel.readInt();
        if(parcel.readByte() == 0)
            value = true;
        else
            value = false;
        isBackend = value;
        appid = parcel.readString();
        packageName = parcel.readString();
        sdkVersion = parcel.readInt();
        scope = parcel.readString();
        permisions = parcel.readString();
        transId = parcel.readString();
        url = parcel.readString();
        signInParams = parcel.readString();
    }

    public int describeContents()
    {
        return 0;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public String getAppid()
    {
        return appid;
    }

    public String getPackageName()
    {
        return packageName;
    }

    public String getPermisions()
    {
        return permisions;
    }

    public String getScope()
    {
        return scope;
    }

    public int getSdkVersion()
    {
        return sdkVersion;
    }

    public String getSignInParams()
    {
        return signInParams;
    }

    public String getTransId()
    {
        return transId;
    }

    public String getUrl()
    {
        return url;
    }

    public int getVersionCode()
    {
        return versionCode;
    }

    public boolean isBackend()
    {
        return isBackend;
    }

    public boolean isFromGetToken()
    {
        return fromGetToken;
    }

    public void setSignInParams(String signInParams)
    {
        this.signInParams = signInParams;
    }

    public void setTransId(String transId)
    {
        this.transId = transId;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    /**
     * flags is not used. For example, isBackend true writes byte 0 and false writes 1, which
     * readFromParcel turns back into the same value.
     */
    public void writeToParcel(Parcel parcel, int flags)
    {
        parcel.writeString(accountName);
        // Boolean flags are stored inverted: 0 means true
        byte flagByte;
        if(!fromGetToken)
            flagByte = 1;
        else
            flagByte = 0;
        parcel.writeByte(flagByte);
        parcel.writeInt(versionCode);
        if(!isBackend)
            flagByte = 1;
        else
            flagByte = 0;
        parcel.writeByte(flagByte);
        parcel.writeString(appid);
        parcel.writeString(packageName);
        parcel.writeInt(sdkVersion);
        parcel.writeString(scope);
        parcel.writeString(permisions);
        parcel.writeString(transId);
        parcel.writeString(url);
        parcel.writeString(signInParams);
    }

    /**
     * The Android framework uses this static field to rebuild instances, and createFromParcel
     * passes the Parcel to the reading constructor.
     */
    public static final android.os.Parcelable.Creator<SignInInfo> CREATOR = new android.os.Parcelable.Creator<SignInInfo>() {

        public SignInInfo createFromParcel(Parcel parcel)
        {
            return new SignInInfo(parcel);
        }

        public SignInInfo[] newArray(int size)
        {
            return new SignInInfo[size];
        }

    };
    /**
     * These fields are public, so any code can change them directly, including those that have no
     * setter.
     */
    public String accountName;
    public String appid;
    public boolean fromGetToken;
    public boolean isBackend;
    public String packageName;
    public String permisions;
    public String scope;
    public int sdkVersion;
    public String signInParams;
    public String transId;
    public String url;
    public int versionCode;

}
