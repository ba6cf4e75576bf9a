/*
 * Holds the details of one available app version: download address, expected hash, size, version
 * code and name, change log and compulsory flag. It also holds a local file path and a language,
 * which callers set later. convertUpgradeInfo fills most fields from an ApkUpgradeInfo returned by
 * the update SDK. The object moves between components as a Parcelable, so the write order in
 * writeToParcel and the read order in CREATOR must match exactly.
 */
package com.hihonor.hnid.common.util.update;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

public class NewVersionInfo implements Parcelable {
    public static final Parcelable.Creator<NewVersionInfo> CREATOR = new Parcelable.Creator<NewVersionInfo>() {
        @Override
        public NewVersionInfo[] newArray(int size) {
            return new NewVersionInfo[size];
        }

        @Override
        public NewVersionInfo createFromParcel(Parcel source) {
            // Reads fields in the same order writeToParcel writes them: size, URL, path, hash,
            // version, version code, version name, compulsory flag, change log, language. Moving
            // one call on either side shifts every later value into the wrong field.
            NewVersionInfo newVersionInfo = new NewVersionInfo();
            newVersionInfo.totalSize = source.readInt();
            newVersionInfo.downloadUrl = source.readString();
            newVersionInfo.filePath = source.readString();
            newVersionInfo.mHash = source.readString();
            newVersionInfo.version = source.readString();
            newVersionInfo.versionCode = source.readInt();
            newVersionInfo.versionName = source.readString();
            newVersionInfo.isCompulsoryUpdate = source.readInt();
            newVersionInfo.changelog = source.readString();
            newVersionInfo.language = source.readString();
            return newVersionInfo;
        }
    };
    private static final int RESPONSE_FORCE_UPDATE = 1;
    private String changelog = "";
    private String downloadUrl = null;
    private String filePath = null;
    private int isCompulsoryUpdate;
    private String language = "";
    private String mHash = null;
    private int totalSize;
    private String version = null;
    private int versionCode;
    private String versionName = null;

    /**
     * Overwrites the SDK-supplied fields of this object. Both version and versionName take
     * getVersion_(), and the sha256 value becomes the file hash. filePath and language keep
     * whatever they held before. A null argument throws NullPointerException.
     */
    public void convertUpgradeInfo(ApkUpgradeInfo apkUpgradeInfo) {
        this.totalSize = apkUpgradeInfo.getSize_();
        this.downloadUrl = apkUpgradeInfo.getDownurl_();
        this.mHash = apkUpgradeInfo.getSha256_();
        this.version = apkUpgradeInfo.getVersion_();
        this.versionCode = apkUpgradeInfo.getVersionCode_();
        this.versionName = apkUpgradeInfo.getVersion_();
        this.isCompulsoryUpdate = apkUpgradeInfo.getIsCompulsoryUpdate_();
        this.changelog = apkUpgradeInfo.getNewFeatures_();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null and empty both come back as an empty string, so callers need no null check. getVersion
     * and getLanguage follow the same rule. getDownloadUrl, getFileHash, getFilePath and
     * getVersionName return the raw field, which may be null.
     */
    public String getChangelog() {
        if (TextUtils.isEmpty(this.changelog)) {
            return "";
        }
        return this.changelog;
    }

    public String getDownloadUrl() {
        return this.downloadUrl;
    }

    public String getFileHash() {
        return this.mHash;
    }

    public String getFilePath() {
        return this.filePath;
    }

    public String getLanguage() {
        if (TextUtils.isEmpty(this.language)) {
            return "";
        }
        return this.language;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public String getVersion() {
        if (TextUtils.isEmpty(this.version)) {
            return "";
        }
        return this.version;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public String getVersionName() {
        return this.versionName;
    }

    /**
     * Only the value 1 counts as compulsory; 0 or any other number means the update is optional.
     */
    public boolean isForceUpdate() {
        return this.isCompulsoryUpdate == 1;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is not used here. Null strings are allowed, because Parcel.writeString accepts
        // null and readString returns it as null.
        parcel.writeInt(this.totalSize);
        parcel.writeString(this.downloadUrl);
        parcel.writeString(this.filePath);
        parcel.writeString(this.mHash);
        parcel.writeString(this.version);
        parcel.writeInt(this.versionCode);
        parcel.writeString(this.versionName);
        parcel.writeInt(this.isCompulsoryUpdate);
        parcel.writeString(this.changelog);
        parcel.writeString(this.language);
    }
}
