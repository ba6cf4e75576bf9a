/*
 * Carries a caller's identity across process boundaries as a Parcelable: app and host app ids,
 * package, session, SDK versions, API names, uid, transaction id, API level, URI and login
 * channel. It is built either from a RequestHeader or from just an app id and package, and the
 * setters fill in what those don't supply. writeToParcel and CREATOR must read and write the
 * fields in exactly the same order. A field added to one must be added at the same position in the
 * other.
 */
package com.hihonor.cloudservice.core.common.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.cloudservice.core.data.RequestHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ClientIdentity implements Parcelable {
    public static final Parcelable.Creator<ClientIdentity> CREATOR = new Creator<ClientIdentity>() {
        @Override
        public ClientIdentity createFromParcel(Parcel source) {
            // The first six values feed the private constructor; the rest are applied through
            // setters in the order writeToParcel wrote them.
            String appId = source.readString();
            String hostAppId = source.readString();
            String packageName = source.readString();
            String sessionId = source.readString();
            long sdkVersion = source.readLong();
            ArrayList<String> apiNameList = new ArrayList<>();
            // The loader of ArrayList is the one for core Java classes, which is enough for the
            // String elements.
            source.readList(apiNameList, apiNameList.getClass().getClassLoader());

            ClientIdentity clientIdentity = new ClientIdentity(appId, hostAppId, packageName,
                sessionId, sdkVersion, apiNameList);
            // Unlike the header-based constructor, the uid and transaction id are restored from
            // the parcel here rather than reset.
            clientIdentity.setCallingUid(source.readInt());
            clientIdentity.setTransactionId(source.readString());
            clientIdentity.setApiLevel(source.readInt());
            clientIdentity.setUri(source.readString());
            clientIdentity.setKitSdkVersion(source.readInt());
            clientIdentity.setLoginChannel(source.readString());
            return clientIdentity;
        }

        @Override
        public ClientIdentity[] newArray(int size) {
            return new ClientIdentity[size];
        }
    };

    /**
     * Identity helper; it returns its argument unchanged.
     */
    private static <T> T get(T source) {
        return source;
    }

    private String appID;

    private String hostAppID;

    private final String packageName;

    private String sessionId;

    private final long sdkVersion;

    private final List<String> apiNameList;

    private int kitSdkVersion;

    private int callingUid;

    private String transactionId;

    private int apiLevel;

    private String uri;

    private String loginChannel;

    /**
     * Uses the header's own app id as host, so isSubApp() is false for such an identity.
     */
    public ClientIdentity(RequestHeader header) {
        this(header, header.getAppID());
    }

    public ClientIdentity(RequestHeader header, String hostAppId) {
        this.appID = header.getAppID();
        this.hostAppID = hostAppId;
        this.packageName = header.getPackageName();
        this.sessionId = header.getSessionId();
        this.sdkVersion = header.getSdkVersion();
        // Copies the header's list, so later changes to it don't leak in; a null list becomes an
        // empty one.
        this.apiNameList = new ArrayList<>();
        if (header.getApiNameList() != null) {
            this.apiNameList.addAll(header.getApiNameList());
        }
        this.apiLevel = header.getApiLevel();
        this.uri = header.getOriginApiName();
        this.kitSdkVersion = header.getKitSdkVersion();
        // The uid and transaction id start as 0 and "" until the setters supply the real values.
        this.callingUid = 0;
        this.transactionId = "";
        this.loginChannel = header.getLoginChannel();
    }

    public ClientIdentity(String appId, String packageName) {
        // Session "", SDK version 0 and an immutable empty API list; uri and loginChannel stay
        // null.
        this(appId, appId, packageName, "", 0L, Collections.<String>emptyList());
    }

    private ClientIdentity(String appId, String hostAppId, String packageName,
        String sessionId, long sdkVersion, List<String> apiNameList) {
        this.appID = appId;
        this.hostAppID = hostAppId;
        this.packageName = packageName;
        this.sessionId = sessionId;
        this.sdkVersion = sdkVersion;
        // The list is stored as given, not copied.
        this.apiNameList = apiNameList;
        this.kitSdkVersion = 0;
        this.callingUid = 0;
        this.transactionId = "";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getApiLevel() {
        return apiLevel;
    }

    public List<String> getApiNameList() {
        return get(apiNameList);
    }

    public String getAppID() {
        return appID;
    }

    public int getCallingUid() {
        return callingUid;
    }

    public String getHostAppId() {
        return get(hostAppID);
    }

    public int getKitSdkVersion() {
        return kitSdkVersion;
    }

    public String getLoginChannel() {
        return loginChannel;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getSdkVersion() {
        return get(sdkVersion);
    }

    public String getSessionId() {
        return get(sessionId);
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Matches the package name exactly; isValid accepts such a caller even without an app id.
     */
    public boolean isCore() {
        return "com.hihonor.id".equals(this.packageName);
    }

    public boolean isSubApp() {
        // hostAppID must be non-null here. For example, host "h1" with app "a1" gives true, while
        // equal ids give false.
        return !this.hostAppID.equals(this.appID);
    }

    public boolean isValid() {
        // Valid when the caller is the core package, or when both the app id and the package are
        // non-empty.
        return this.isCore()
            || (!TextUtils.isEmpty(this.appID) && !TextUtils.isEmpty(this.packageName));
    }

    public void setApiLevel(int apiLevel) {
        this.apiLevel = apiLevel;
    }

    public void setAppID(String appId) {
        this.appID = appId;
    }

    public void setCallingUid(int callingUid) {
        this.callingUid = callingUid;
    }

    public void setHostAppId(String hostAppId) {
        this.hostAppID = hostAppId;
    }

    public void setKitSdkVersion(int kitSdkVersion) {
        this.kitSdkVersion = kitSdkVersion;
    }

    public void setLoginChannel(String loginChannel) {
        this.loginChannel = loginChannel;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        // sessionId, apiNameList and loginChannel are left out of this text.
        return "{appId: " + this.appID +
            ", hostAppID: " + this.hostAppID +
            ", packageName: " + this.packageName +
            ", sdkVersion: " + this.sdkVersion +
            ", uid: " + this.callingUid +
            ", transactionId: " + this.transactionId +
            ", apiLevel: " + this.apiLevel +
            ", uri: " + this.uri +
            ", kitSdkVersion: " + this.kitSdkVersion + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the parcel layout that CREATOR reads back.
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
        dest.writeString(this.loginChannel);
    }
}
