/*
 * Bundles eleven account and device values, ten strings and one int, and passes them between
 * components as a Parcel. The Parcel constructor reads the values in exactly the order
 * writeToParcel writes them. Builder offers chained setters, and its build copies every collected
 * value into a new instance through the public setters.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

public class CloneData implements Parcelable {
    /**
     * Delegates to the Parcel constructor, which holds the read order.
     */
    public static final Creator<CloneData> CREATOR = new Creator<CloneData>() {
        @Override // android.os.Parcelable.Creator
        public CloneData createFromParcel(Parcel parcel) {
            return new CloneData(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CloneData[] newArray(int size) {
            return new CloneData[size];
        }
    };
    private static final String TAG = "CloneData";
    private String mAccountName;
    private String mAccountType;
    private String mEncryptionStr;
    private String mLoginMethod;
    /**
     * The only int field. It is 0 when never set, and it is written and read last in the Parcel.
     */
    private int mLoginSiteId;
    private String mNewDeviceId;
    private String mNewDeviceSn;
    private String mNicName;
    private String mPhoneNum;
    private String mTempServiceToken;
    private String mUserId;

    /**
     * Leaves every string null and the site id 0; build fills the fields afterwards through the
     * setters.
     */
    public CloneData() {
    }

    /**
     * Returning 0 tells the platform that no field holds a file descriptor.
     */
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

    public void setAccountName(String accountName) {
        this.mAccountName = accountName;
    }

    public void setAccountType(String accountType) {
        this.mAccountType = accountType;
    }

    public void setEncryptionStr(String encryptionStr) {
        this.mEncryptionStr = encryptionStr;
    }

    public void setLoginMethod(String loginMethod) {
        this.mLoginMethod = loginMethod;
    }

    public void setLoginSiteId(int loginSiteId) {
        this.mLoginSiteId = loginSiteId;
    }

    public void setNewDeviceId(String newDeviceId) {
        this.mNewDeviceId = newDeviceId;
    }

    public void setNewDeviceSn(String newDeviceSn) {
        this.mNewDeviceSn = newDeviceSn;
    }

    public void setNicName(String nicName) {
        this.mNicName = nicName;
    }

    public void setPhoneNum(String phoneNum) {
        this.mPhoneNum = phoneNum;
    }

    public void setTempServiceToken(String tempServiceToken) {
        this.mTempServiceToken = tempServiceToken;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    /**
     * Writes ten strings and then one int, in the order the Parcel constructor reads them. A new
     * field must go at the same position in both, or every later value shifts into the wrong
     * field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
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
     * Collects values through add methods that each store one value and return this, so calls can
     * be chained. A value never added stays null, or 0 for the site id.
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

        public Builder addAccountName(String accountName) {
            this.accountName = accountName;
            return this;
        }

        public Builder addAccountType(String accountType) {
            this.accountType = accountType;
            return this;
        }

        public Builder addEncryptionStr(String encryptionStr) {
            this.encryptionStr = encryptionStr;
            return this;
        }

        public Builder addLoginMethod(String loginMethod) {
            this.loginMethod = loginMethod;
            return this;
        }

        public Builder addLoginSiteId(int loginSiteId) {
            this.loginSiteId = loginSiteId;
            return this;
        }

        public Builder addNewDeviceId(String newDeviceId) {
            this.newDeviceId = newDeviceId;
            return this;
        }

        public Builder addNewDeviceSn(String newDeviceSn) {
            this.newDeviceSn = newDeviceSn;
            return this;
        }

        public Builder addNicName(String nicName) {
            this.nicName = nicName;
            return this;
        }

        public Builder addPhoneNum(String phoneNum) {
            this.phoneNum = phoneNum;
            return this;
        }

        public Builder addTempServiceToken(String tempServiceToken) {
            this.tempServiceToken = tempServiceToken;
            return this;
        }

        public Builder addUserId(String userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Copies the builder's current values into a fresh CloneData on each call, so the builder
         * can be reused and later add calls do not change objects already built. The order of the
         * setter calls here has no effect on the result.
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
     * Reads in writeToParcel's order: mEncryptionStr, mTempServiceToken, mAccountName, mUserId,
     * mNewDeviceId, mNicName, mPhoneNum, mLoginMethod, mAccountType and mNewDeviceSn, then
     * mLoginSiteId last as an int.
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
