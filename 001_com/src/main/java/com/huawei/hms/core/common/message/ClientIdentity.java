/*
 * Carries a calling client's identity (app id, host app id, package, session, versions, api names,
 * uid, transaction id) and can be sent across processes as a Parcelable. It is built either from a
 * RequestHeader, with a copy of the header's api list, or from just an app id and package name, in
 * which case the host id equals the app id. writeToParcel writes the fields in a fixed order, and
 * CREATOR reads them back in that same order: first the six constructor fields, then the other
 * five through setters. isValid, isCore and isSubApp derive their checks from packageName and the
 * two id fields.
 */
package com.huawei.hms.core.common.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hms.core.data.RequestHeader;
import com.huawei.hms.hutils.PackageUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * AIDL client identity info
 *
 */
public final class ClientIdentity implements Parcelable {
    /**
     * isSubApp treats the client as a sub-app whenever this and hostAppID differ.
     */
    public String appID;

    public String hostAppID;

    public final String packageName;

    public String sessionId;

    /**
     * packageName, sdkVersion and apiNameList are final, so they are fixed in the constructors and
     * have no setters.
     */
    public final long sdkVersion;

    public int callingUid;

    public String transactionId;

    /**
     * In the two-argument constructor this is Collections.emptyList(), which is immutable, so
     * adding to it throws UnsupportedOperationException.
     */
    public final List<String> apiNameList;

    public int apiLevel;

    public String uri;

    public int kitSdkVersion;

    /**
     * Used by the two-argument constructor and by CREATOR. It resets kitSdkVersion, callingUid and
     * transactionId, while apiLevel and uri keep their field defaults of 0 and null until a setter
     * runs.
     */
    private ClientIdentity(String appID,
            String callingAppID,
            String packageName,
            String sessionId,
            long sdkVersion,
            List<String> apiNameList) {
        this.appID = appID;
        this.hostAppID = callingAppID;
        this.packageName = packageName;
        this.sessionId = sessionId;
        this.sdkVersion = sdkVersion;
        this.apiNameList = apiNameList;
        this.kitSdkVersion = 0;
        this.callingUid = 0;
        this.transactionId = "";
    }

    public ClientIdentity(RequestHeader header) {
        // Passing the header's own app id as the host id makes isSubApp false for any non-null app
        // id.
        this(header, header.getAppID());
    }

    public ClientIdentity(RequestHeader header, String hostAppID) {
        this.appID = header.getAppID();
        this.hostAppID = hostAppID;
        this.packageName = header.getPackageName();
        this.sessionId = header.getSessionId();
        this.sdkVersion = header.getSdkVersion();

        // Copies into a new list, so later changes to the header's list are not seen here, and a
        // null header list gives an empty list rather than null.
        apiNameList = new ArrayList<>();
        if (header.getApiNameList() != null) {
            apiNameList.addAll(header.getApiNameList());
        }

        this.apiLevel = header.getApiLevel();
        this.uri = header.getOriginApiName();
        this.kitSdkVersion = header.getKitSdkVersion();
        // callingUid starts at 0 and is filled in afterwards through setCallingUid.
        this.callingUid = 0;
        this.transactionId = "";
    }

    public ClientIdentity(String appId, String packageName) {
        // For example, ("123", "com.example.app") gives hostAppID "123", sessionId "", sdkVersion
        // 0 and an empty api list.
        this(appId, appId, packageName, "", 0, Collections.<String>emptyList());
    }

    /**
     * Obtain the app ID.
     *
     * @return Return the app id
     */
    public String getAppID() {
        return this.appID;
    }

    /**
     * Obtain the hostAppID, same as appID except for subapps
     *
     * @return Return the hostAppID
     */
    public String getHostAppId() {
        // get returns its argument unchanged, so this is the raw field value, which may be null.
        return get(this.hostAppID);
    }

    /**
     * Obtain the package name.
     *
     * @return Return the package name
     */
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Obtain the SDK version of the client.
     *
     * @return Return the SDK version
     */
    public long getSdkVersion() {
        return get(this.sdkVersion);
    }

    /**
     * Obtain the session ID.
     *
     * @return Return the session ID
     */
    public String getSessionId() {
        return get(this.sessionId);
    }

    public void setAppID(String appId) {
        this.appID = appId;
    }

    public void setHostAppId(String callingAppId) {
        this.hostAppID = callingAppId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /***
     * Obtain the calling Uid
     * @return the calling Uid
     */
    public int getCallingUid() {
        return callingUid;
    }

    /**
     * Set the calling Uid
     * @param callingUid the calling Uid
     */
    public void setCallingUid(int callingUid) {
        this.callingUid = callingUid;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public List<String> getApiNameList() {
        return get(this.apiNameList);
    }

    public boolean isValid() {
        // The core package counts as valid even with empty ids; any other client needs a non-empty
        // appID and packageName, so appID "" gives false.
        if (isCore()) {
            return true;
        }
        return !TextUtils.isEmpty(appID)
                && !TextUtils.isEmpty(packageName);
    }

    public boolean isSubApp() {
        // Requires hostAppID to be non-null, because equals is called on it.
        return !hostAppID.equals(appID);
    }

    public boolean isCore() {
        return PackageUtils.HMS_PACKAGE.equals(packageName);
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getKitSdkVersion() {
        return kitSdkVersion;
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    /**
     * The content description is 0.
     *
     * @return Return value.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write parcel.
     *
     * @param dest parcel.
     * @param parcelableFlags flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        // The write order must match createFromParcel exactly; reordering or adding a field on
        // only one side shifts every later read.
        dest.writeString(this.appID);
        dest.writeString(this.hostAppID);
        dest.writeString(this.packageName);
        dest.writeString(this.sessionId);
        dest.writeLong(this.sdkVersion);
        dest.writeList(this.apiNameList);
        dest.writeInt(this.callingUid);
        dest.writeString(this.transactionId);
        dest.writeInt(this.apiLevel);
        dest.writeString(this.uri);
        dest.writeInt(this.kitSdkVersion);
    }

    /**
     * To string.
     *
     * @return String.
     */
    @Override
    public String toString() {
        return "{"
            + "appId: "
            + this.appID
            + ", hostAppID: "
            + this.hostAppID
            + ", packageName: "
            + this.packageName
            + ", sdkVersion: "
            + this.sdkVersion
            + ", uid: "
            + this.callingUid
            + ", transactionId: "
            + this.transactionId
            + ", apiLevel: "
            + this.apiLevel
            + ", uri: "
            + this.uri
            + ", kitSdkVersion: "
            + this.kitSdkVersion
            + "}";
    }

    public static final Parcelable.Creator<ClientIdentity> CREATOR
        = new Parcelable.Creator<ClientIdentity>() {
        /**
         * Create new Array.
         *
         * @param size Size.
         * @return New array.
         */
        @Override
        public ClientIdentity[] newArray(int size) {
            return new ClientIdentity[size];
        }

        /**
         * Create from Parcel.
         *
         * @param source Parcel
         * @return ClientIdentity.
         */
        @Override
        public ClientIdentity createFromParcel(Parcel source) {
            String appid = source.readString();
            String hostAppID = source.readString();
            String pkgName = source.readString();
            String sessionId = source.readString();
            long sdkVersion = source.readLong();

            List<String> apiNameList = new ArrayList<>();
            // readList fills the list created just above, so the list passed to the constructor is
            // a new mutable ArrayList.
            source.readList(apiNameList, apiNameList.getClass().getClassLoader());

            // The first six values go through the private constructor; the remaining five are read
            // in writeToParcel's order and applied by setters, which replaces the defaults that
            // constructor set.
            ClientIdentity clientIdentity = new ClientIdentity(appid, hostAppID, pkgName,
                    sessionId, sdkVersion, apiNameList);
            clientIdentity.setCallingUid(source.readInt());
            clientIdentity.setTransactionId(source.readString());
            clientIdentity.setApiLevel(source.readInt());
            clientIdentity.setUri(source.readString());
            clientIdentity.setKitSdkVersion(source.readInt());
            return clientIdentity;
        }
    };

    /**
     * A generic identity function that the getters use to return fields as they are.
     */
    public static <T> T get(T obj) {
        return obj;
    }
}
