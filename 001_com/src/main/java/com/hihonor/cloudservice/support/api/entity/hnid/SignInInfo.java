/*
 * Holds the parameters of one sign-in call and carries them between processes as an Android
 * Parcelable. Callers build it with the long constructor, which copies the given values and takes
 * the account name and get-token flag from the request's token options. The receiving side
 * rebuilds it through CREATOR, which calls the Parcel constructor and so readFromParcel.
 * writeToParcel and readFromParcel must handle the same twelve fields in the same order with the
 * same types, or every later field is read from the wrong position. Only signInParams, transId and
 * url can change after construction.
 */
package com.hihonor.cloudservice.support.api.entity.hnid;

import android.os.Parcel;
import android.os.Parcelable;

public class SignInInfo implements Parcelable {


    /**
     * Android looks up this static field by name to unparcel the class. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<SignInInfo> CREATOR = new Creator<SignInInfo>() {
        @Override
        public SignInInfo createFromParcel(Parcel in) {
            return new SignInInfo(in);
        }

        @Override
        public SignInInfo[] newArray(int size) {
            return new SignInInfo[size];
        }
    };

    /**
     * The empty-string defaults last only where nothing overwrites them. accountName stays empty
     * when the request or its token options are null, and signInParams stays empty until
     * setSignInParams is called. A parcel read replaces every string field, with null wherever a
     * null string was written.
     */
    private String accountName = "";

    private boolean fromGetToken;

    private int versionCode;

    private boolean isBackend;

    private String appid = "";

    private String packageName = "";

    private int sdkVersion = 0;

    private String scope = "";

    private String permisions = "";

    private String transId = "";

    private String url = "";

    private String signInParams = "";

    public SignInInfo(Parcel parcel) {
        readFromParcel(parcel);
    }

    private void readFromParcel(Parcel parcel) {
        this.accountName = parcel.readString();
        // A boolean travels as an inverted byte: 0 means true and any other value means false.
        // This matches writeToParcel, which writes 0 for true and 1 for false, so changing only
        // one side flips the flag.
        this.fromGetToken = parcel.readByte() == 0;
        this.versionCode = parcel.readInt();
        this.isBackend = parcel.readByte() == 0;
        this.appid = parcel.readString();
        this.packageName = parcel.readString();
        this.sdkVersion = parcel.readInt();
        this.scope = parcel.readString();
        this.permisions = parcel.readString();
        this.transId = parcel.readString();
        this.url = parcel.readString();
        this.signInParams = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * getAccountName.
     *
     * @return Account Name
     */
    public String getAccountName() {
        return accountName;
    }

    /**
     * getAppid.
     *
     * @return Appid
     */
    public String getAppid() {
        return appid;
    }

    /**
     * getPackageName.
     *
     * @return Package Name
     */
    public String getPackageName() {
        return packageName;
    }

    public String getPermisions() {
        return permisions;
    }

    /**
     * getScope.
     *
     * @return Scope
     */
    public String getScope() {
        return scope;
    }

    /**
     * getSdkVersion.
     *
     * @return SDK Version
     */
    public int getSdkVersion() {
        return sdkVersion;
    }

    /**
     * getSignInParams.
     *
     * @return Sign InParams
     */
    public String getSignInParams() {
        return signInParams;
    }

    /**
     * getTransId.
     *
     * @return TransId
     */
    public String getTransId() {
        return transId;
    }

    /**
     * getUrl.
     *
     * @return Url
     */
    public String getUrl() {
        return url;
    }

    /**
     * getVersionCode.
     *
     * @return Version Code
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * isBackend.
     *
     * @return isBackend
     */
    public boolean isBackend() {
        return isBackend;
    }

    /**
     * isFromGetToken.
     *
     * @return isFromGetToken
     */
    public boolean isFromGetToken() {
        return fromGetToken;
    }

    /**
     * setSignInParams.
     *
     * @param signInParams Signin Params
     */
    public void setSignInParams(String signInParams) {
        this.signInParams = signInParams;
    }

    /**
     * setTransId.
     *
     * @param transId transId
     */
    public void setTransId(String transId) {
        this.transId = transId;
    }

    /**
     * setUrl.
     *
     * @param url Url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means inserting it at the same position, with the same type, here and in
        // readFromParcel.
        dest.writeString(this.accountName);
        dest.writeByte((byte) (this.fromGetToken ? 0 : 1));
        dest.writeInt(this.versionCode);
        dest.writeByte((byte) (this.isBackend ? 0 : 1));
        dest.writeString(this.appid);
        dest.writeString(this.packageName);
        dest.writeInt(this.sdkVersion);
        dest.writeString(this.scope);
        dest.writeString(this.permisions);
        dest.writeString(this.transId);
        dest.writeString(this.url);
        dest.writeString(this.signInParams);
    }

    /**
     * SignInInfo
     *
     * @param versionCode version code
     * @param isBackend   flag
     * @param appid       appid
     * @param packageName package name
     * @param sdkVersion  sdk version
     * @param scope       scope
     * @param transId     transId
     * @param url         url
     * @param permisions  permisions
     * @param request     honoridsignin request
     */
    public SignInInfo(int versionCode, boolean isBackend, String appid, String packageName, int sdkVersion, String scope, String transId, String url, String permisions, HonorIdSignInRequest request) {
        // Values are stored as passed, so a null argument replaces the empty default with null.
        // signInParams is not a parameter and keeps its empty default.
        this.versionCode = versionCode;
        this.isBackend = isBackend;
        this.appid = appid;
        this.packageName = packageName;
        this.sdkVersion = sdkVersion;
        this.scope = scope;
        this.permisions = permisions;
        this.transId = transId;
        this.url = url;

        // Without a request, only the explicit arguments are set: accountName stays empty and
        // fromGetToken stays false.
        if (request == null) {
            return;
        }
        HonorIdGetTokenOptions honorIdGetTokenOptions = request.getHonorIdGetTokenOptions();
        // The account name and flag are copied only when token options exist; otherwise the same
        // defaults remain.
        if (honorIdGetTokenOptions != null) {
            this.accountName = honorIdGetTokenOptions.getAccountName();
            this.fromGetToken = honorIdGetTokenOptions.isFromGetToken();
        }
    }

}
