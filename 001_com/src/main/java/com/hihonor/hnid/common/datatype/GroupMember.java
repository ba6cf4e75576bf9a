/*
 * Carries one group member's profile (group and user IDs, picture URL, nickname, mobile and email
 * accounts, role, status and age) and moves it between processes as a Parcelable. Setters fill an
 * instance made with the no-arg constructor, writeToParcel flattens it, and CREATOR rebuilds it
 * through the Parcel constructor. Both sides must handle the fields in the same order: six
 * strings, then three ints.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class GroupMember implements Parcelable {
    /**
     * Required by the Parcelable contract; createFromParcel delegates to the Parcel constructor,
     * so the read order is defined in one place.
     */
    public static final Creator<GroupMember> CREATOR = new Creator<GroupMember>() {
        public GroupMember createFromParcel(Parcel source) {
            return new GroupMember(source);
        }

        public GroupMember[] newArray(int size) {
            return new GroupMember[size];
        }
    };

    private int mAge;

    private String mEmailAccount;

    private String mGroupID;

    private String mHeadPictureUrl;

    private String mMobileAccount;

    private String mNickName;

    private int mRole;

    private int mStatus;

    private String mUserID;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public GroupMember() {
    }

    public String getUserID() {
        return this.mUserID;
    }

    public void setUserID(String userID) {
        this.mUserID = userID;
    }

    public int getRole() {
        return this.mRole;
    }

    public void setRole(int role) {
        this.mRole = role;
    }

    public int getStatus() {
        return this.mStatus;
    }

    public void setStatus(int status) {
        this.mStatus = status;
    }

    public int getAge() {
        return this.mAge;
    }

    public void setAge(int age) {
        this.mAge = age;
    }

    public String getGroupID() {
        return this.mGroupID;
    }

    public void setGroupID(String groupID) {
        this.mGroupID = groupID;
    }

    public String getHeadPictureUrl() {
        return this.mHeadPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.mHeadPictureUrl = headPictureUrl;
    }

    public String getNickName() {
        return this.mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public String getMobileAccount() {
        return this.mMobileAccount;
    }

    public void setMobileAccount(String mobileAccount) {
        this.mMobileAccount = mobileAccount;
    }

    public String getEmailAccount() {
        return this.mEmailAccount;
    }

    public void setEmailAccount(String emailAccount) {
        this.mEmailAccount = emailAccount;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A new field must go at the same position on
     * both sides, or every later value lands in the wrong field.
     */
    public GroupMember(@NonNull Parcel in) {
        this.mGroupID = in.readString();
        this.mUserID = in.readString();
        this.mHeadPictureUrl = in.readString();
        this.mNickName = in.readString();
        this.mMobileAccount = in.readString();
        this.mEmailAccount = in.readString();
        this.mRole = in.readInt();
        this.mStatus = in.readInt();
        this.mAge = in.readInt();
    }

    /**
     * flags is not used. The int fields follow all the strings, so role, status and age keep their
     * positions only while there are six strings before them.
     */
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.mGroupID);
        dest.writeString(this.mUserID);
        dest.writeString(this.mHeadPictureUrl);
        dest.writeString(this.mNickName);
        dest.writeString(this.mMobileAccount);
        dest.writeString(this.mEmailAccount);
        dest.writeInt(this.mRole);
        dest.writeInt(this.mStatus);
        dest.writeInt(this.mAge);
    }
}
