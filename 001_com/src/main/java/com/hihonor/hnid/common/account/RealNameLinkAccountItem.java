/*
 * Holds one linked account, as user id, nickname, mobile account and email account, and can be
 * passed through a Parcel. writeToParcel and CREATOR write and read the four strings in the same
 * fixed order, so a parceled item comes back with every field intact.
 */
package com.hihonor.hnid.common.account;

import android.os.Parcel;
import android.os.Parcelable;

public class RealNameLinkAccountItem implements Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them: userId, nickName, mobileAccount,
     * emailAccount. Changing one order without the other would put values in the wrong fields.
     */
    public static final Parcelable.Creator<RealNameLinkAccountItem> CREATOR = new Parcelable.Creator<RealNameLinkAccountItem>() {
        @Override // android.os.Parcelable.Creator
        public RealNameLinkAccountItem createFromParcel(Parcel parcel) {
            RealNameLinkAccountItem realNameLinkAccountItem = new RealNameLinkAccountItem();
            realNameLinkAccountItem.userId = parcel.readString();
            realNameLinkAccountItem.nickName = parcel.readString();
            realNameLinkAccountItem.mobileAccount = parcel.readString();
            realNameLinkAccountItem.emailAccount = parcel.readString();
            return realNameLinkAccountItem;
        }

        @Override // android.os.Parcelable.Creator
        public RealNameLinkAccountItem[] newArray(int size) {
            return new RealNameLinkAccountItem[size];
        }
    };
    private String userId;
    private String nickName;
    private String mobileAccount;
    private String emailAccount;

    /**
     * Returns 0 because the parceled content is only strings, with no file descriptors.
     */
    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getEmailAccount() {
        return this.emailAccount;
    }

    public String getMobileAccount() {
        return this.mobileAccount;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setEmailAccount(String emailAccount) {
        this.emailAccount = emailAccount;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mobileAccount = mobileAccount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.userId);
        parcel.writeString(this.nickName);
        parcel.writeString(this.mobileAccount);
        parcel.writeString(this.emailAccount);
    }

    public RealNameLinkAccountItem(String userId, String nickName, String mobileAccount, String emailAccount) {
        this.userId = userId;
        this.nickName = nickName;
        this.mobileAccount = mobileAccount;
        this.emailAccount = emailAccount;
    }

    /**
     * Leaves every field null. CREATOR uses it before filling the fields from the Parcel.
     */
    public RealNameLinkAccountItem() {
    }
}
