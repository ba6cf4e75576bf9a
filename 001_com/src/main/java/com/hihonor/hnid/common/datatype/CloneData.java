package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Account fields passed between components as a Parcelable. Setters store values as given, with no
 * checks.
 */
public class CloneData implements Parcelable {
    public static final Creator<CloneData> CREATOR = new Creator<CloneData>() {
        @Override // android.os.Parcelable.Creator
        public CloneData createFromParcel(Parcel parcel) {
            // Delegates to the Parcel constructor so the read order is kept in one place.
            return new CloneData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CloneData[] newArray(int i) {
            return new CloneData[i];
        }
    };
    private static final String TAG = "CloneData";
    private String mAccountName;
    private String mAccountType;
    private String mEncryptionStr;
    private String mLoginMethod;
    private int mLoginSiteId;
    private String mNewDeviceId;
    private String mNewDeviceSn;
    private String mNicName;
    private String mPhoneNum;
    private String mTempServiceToken;
    private String mUserId;

    public CloneData() {
    }

    public int describeContents() {
        return 0;
    }

    public String getAccountName() {
        return this.mAccountName;
    }

    public String getAccountType() {
        return this.mAccountType;
    }

    public String getEncryptionStr() {
        return this.mEncryptionStr;
    }

    public String getLoginMethod() {
        return this.mLoginMethod;
    }

    public int getLoginSiteId() {
        return this.mLoginSiteId;
    }

    public String getNewDeviceId() {
        return this.mNewDeviceId;
    }

    public String getNewDeviceSn() {
        return this.mNewDeviceSn;
    }

    public String getNicName() {
        return this.mNicName;
    }

    public String getPhoneNum() {
        return this.mPhoneNum;
    }

    public String getTempServiceToken() {
        return this.mTempServiceToken;
    }

    public String getUserId() {
        return this.mUserId;
    }

    public void setAccountName(String str) {
        this.mAccountName = str;
    }

    public void setAccountType(String str) {
        this.mAccountType = str;
    }

    public void setEncryptionStr(String str) {
        this.mEncryptionStr = str;
    }

    public void setLoginMethod(String str) {
        this.mLoginMethod = str;
    }

    public void setLoginSiteId(int i) {
        this.mLoginSiteId = i;
    }

    public void setNewDeviceId(String str) {
        this.mNewDeviceId = str;
    }

    public void setNewDeviceSn(String str) {
        this.mNewDeviceSn = str;
    }

    public void setNicName(String str) {
        this.mNicName = str;
    }

    public void setPhoneNum(String str) {
        this.mPhoneNum = str;
    }

    public void setTempServiceToken(String str) {
        this.mTempServiceToken = str;
    }

    public void setUserId(String str) {
        this.mUserId = str;
    }

    /**
     * This write order is the contract with CloneData(Parcel): ten strings, then loginSiteId as an
     * int at the end. A new field must go at the same position on both sides, or every later field
     * is read into the wrong slot.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.mEncryptionStr);
        parcel.writeString(this.mTempServiceToken);
        parcel.writeString(this.mAccountName);
        parcel.writeString(this.mUserId);
        parcel.writeString(this.mNewDeviceId);
        parcel.writeString(this.mNicName);
        parcel.writeString(this.mPhoneNum);
        parcel.writeString(this.mLoginMethod);
        parcel.writeString(this.mAccountType);
        parcel.writeString(this.mNewDeviceSn);
        parcel.writeInt(this.mLoginSiteId);
    }


    /**
     * Fluent builder. Any field not given stays null, and loginSiteId stays 0.
     */
    public static final class Builder {
        private String accountName;
        private String accountType;
        private String encryptionStr;
        private String loginMethod;
        private int loginSiteId;
        private String newDeviceId;
        private String newDeviceSn;
        private String nicName;
        private String phoneNum;
        private String tempServiceToken;
        private String userId;

        public Builder addAccountName(String str) {
            this.accountName = str;
            return this;
        }

        public Builder addAccountType(String str) {
            this.accountType = str;
            return this;
        }

        public Builder addEncryptionStr(String str) {
            this.encryptionStr = str;
            return this;
        }

        public Builder addLoginMethod(String str) {
            this.loginMethod = str;
            return this;
        }

        public Builder addLoginSiteId(int i) {
            this.loginSiteId = i;
            return this;
        }

        public Builder addNewDeviceId(String str) {
            this.newDeviceId = str;
            return this;
        }

        public Builder addNewDeviceSn(String str) {
            this.newDeviceSn = str;
            return this;
        }

        public Builder addNicName(String str) {
            this.nicName = str;
            return this;
        }

        public Builder addPhoneNum(String str) {
            this.phoneNum = str;
            return this;
        }

        public Builder addTempServiceToken(String str) {
            this.tempServiceToken = str;
            return this;
        }

        public Builder addUserId(String str) {
            this.userId = str;
            return this;
        }

        /**
         * Each call makes a new CloneData from the builder's current values. One builder can
         * therefore produce several independent objects, and later add calls do not affect objects
         * already built.
         */
        public CloneData build() {
            CloneData cloneData = new CloneData();
            cloneData.setEncryptionStr(this.encryptionStr);
            cloneData.setTempServiceToken(this.tempServiceToken);
            cloneData.setAccountName(this.accountName);
            cloneData.setUserId(this.userId);
            cloneData.setNewDeviceId(this.newDeviceId);
            cloneData.setNicName(this.nicName);
            cloneData.setPhoneNum(this.phoneNum);
            cloneData.setLoginMethod(this.loginMethod);
            cloneData.setAccountType(this.accountType);
            cloneData.setNewDeviceSn(this.newDeviceSn);
            cloneData.setLoginSiteId(this.loginSiteId);
            return cloneData;
        }
    }

    /**
     * Reads in the same order writeToParcel writes; the two must change together.
     */
    public CloneData(Parcel parcel) {
        this.mEncryptionStr = parcel.readString();
        this.mTempServiceToken = parcel.readString();
        this.mAccountName = parcel.readString();
        this.mUserId = parcel.readString();
        this.mNewDeviceId = parcel.readString();
        this.mNicName = parcel.readString();
        this.mPhoneNum = parcel.readString();
        this.mLoginMethod = parcel.readString();
        this.mAccountType = parcel.readString();
        this.mNewDeviceSn = parcel.readString();
        this.mLoginSiteId = parcel.readInt();
    }
}
