/*
 * Holds the details of one available app update: size, download URL, local file path, expected
 * hash, version fields, compulsory flag, changelog and language. convertUpgradeInfo fills it from
 * an update-service ApkUpgradeInfo, and the download code adds the local path afterwards. It
 * travels between Android components as a Parcelable. The CREATOR reads fields in exactly the
 * order writeToParcel writes them, so a new field must go into both at the same position.
 */
package com.huawei.hwid.common.util.update;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;

public class NewVersionInfo implements Parcelable {
    /**
     * isForceUpdate compares the raw compulsory flag against this value, so 1 means a forced
     * update and any other value, such as 0, means optional.
     */
    public static final int RESPONSE_FORCE_UPDATE = 1;

    public static final Parcelable.Creator<NewVersionInfo> CREATOR = new Parcelable.Creator<NewVersionInfo>() {
        @Override
        public NewVersionInfo createFromParcel(Parcel in) {
            // Reads are positional and must mirror writeToParcel one for one; an extra or missing
            // read shifts every later field into the wrong member.
            NewVersionInfo info = new NewVersionInfo();
            info.totalSize = in.readInt();
            info.downloadUrl = in.readString();
            info.filePath = in.readString();
            info.mHash = in.readString();
            info.version = in.readString();
            info.versionCode = in.readInt();
            info.versionName = in.readString();
            info.isCompulsoryUpdate = in.readInt();
            info.changelog = in.readString();
            info.language = in.readString();

            return info;
        }

        @Override
        public NewVersionInfo[] newArray(int size) {
            return new NewVersionInfo[size];
        }
    };

    /**
     * Size in bytes of the update package; the download thread divides it by 1000 for progress
     * messages and needs three times this much free space before downloading.
     */
    public int totalSize;

    public String downloadUrl = null;

    public String filePath = null;

    public String mHash = null;

    public String version = null;

    public int versionCode;

    public String versionName = null;

    public int isCompulsoryUpdate;

    public String changelog = "";

    public String language = "";

    /**
     * Copies only the server-side fields; filePath and language stay as they were and are set
     * later through setFilePath and setLanguage. Both version and versionName take the same
     * getVersion_ value.
     */
    public void convertUpgradeInfo(ApkUpgradeInfo info) {
        totalSize = info.getSize_();
        downloadUrl = info.getDownurl_();
        mHash = info.getSha256_();
        version = info.getVersion_();
        versionCode = info.getVersionCode_();
        versionName = info.getVersion_();
        isCompulsoryUpdate = info.getIsCompulsoryUpdate_();
        changelog = info.getNewFeatures_();
    }

    /**
     * Turns a null or empty changelog into "" so callers need no null check; getLanguage and
     * getVersion do the same, while getDownloadUrl, getFileHash and getVersionName can return
     * null.
     */
    public String getChangelog() {
        if (TextUtils.isEmpty(this.changelog)) {
            return "";
        }
        return this.changelog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileHash() {
        return mHash;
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

    public boolean isForceUpdate() {
        return isCompulsoryUpdate == RESPONSE_FORCE_UPDATE;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public void setLanguage(String lang) {
        this.language = lang;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must stay identical to the read order in CREATOR above, because Parcel data
     * carries no field names.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.totalSize);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.filePath);
        dest.writeString(this.mHash);
        dest.writeString(this.version);
        dest.writeInt(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeInt(this.isCompulsoryUpdate);
        dest.writeString(this.changelog);
        dest.writeString(this.language);
    }
}
