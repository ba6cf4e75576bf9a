/*
 * Holds one family-sharing user lookup result as an immutable Parcelable of seven strings, built
 * from constructor arguments or from a Parcel via CREATOR. Only the nickname getter transforms its
 * value: null or empty gives "", and anything else passes through BaseUtil.handleReverseOrderValue
 * with the application context. writeToParcel and the Parcel constructor keep the same field
 * order, which the Parcel round trip depends on.
 */
package com.hihonor.id.family.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;

/**
 * 家庭共享用户信息BO
 */
public final class UserBO implements Parcelable {
    private final String mUserID;
    private final String mExist;
    private final String mUserAccount;
    private final String mNickName;
    private final String mMobileAccount;
    private final String mEmailAccount;
    private final String mHeadPictureUrl;

    public UserBO(String userID, String exist, String userAccount, String nickName,
                  String mobileAccount, String emailAccount, String headPictureUrl) {
        this.mUserID = userID;
        this.mExist = exist;
        this.mUserAccount = userAccount;
        this.mNickName = nickName;
        this.mMobileAccount = mobileAccount;
        this.mEmailAccount = emailAccount;
        this.mHeadPictureUrl = headPictureUrl;
    }

    public String getHeadPictureUrl() {
        return mHeadPictureUrl;
    }

    /**
     * The transformation applies on every call with no isRTLModel check; the stored mNickName
     * itself is unchanged.
     */
    public String getNickName() {
        return TextUtils.isEmpty(mNickName) ? "" : BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), mNickName);
    }

    public String getExist() {
        return mExist;
    }

    public String getUserAccount() {
        return mUserAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUserID() {
        return mUserID;
    }

    /**
     * Writes seven strings in constructor-parameter order; a reader must consume exactly seven
     * strings in this same order.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(this.mUserID);
        dest.writeString(this.mExist);
        dest.writeString(this.mUserAccount);
        dest.writeString(this.mNickName);
        dest.writeString(this.mMobileAccount);
        dest.writeString(this.mEmailAccount);
        dest.writeString(this.mHeadPictureUrl);
    }

    public static final Creator<UserBO> CREATOR = new Creator<UserBO>() {
        @Override
        public UserBO createFromParcel(Parcel in) {
            return new UserBO(in);
        }

        @Override
        public UserBO[] newArray(int size) {
            return new UserBO[size];
        }
    };

    /**
     * Mirrors writeToParcel; if the two orders differ, each field after the first mismatch
     * receives its neighbour's value.
     */
    public UserBO(Parcel in) {
        mUserID = in.readString();
        mExist = in.readString();
        mUserAccount = in.readString();
        mNickName = in.readString();
        mMobileAccount = in.readString();
        mEmailAccount = in.readString();
        mHeadPictureUrl = in.readString();
    }
}
