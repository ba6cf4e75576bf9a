/*
 * Holds one family-sharing member as an immutable Parcelable record of nine fields. The fields are
 * set once, either from constructor arguments or read back from a Parcel through CREATOR. The
 * nickname getter, and the mobile and email getters when BaseUtil.isRTLModel() is true, return ""
 * for a null or empty value; otherwise they pass the stored value through
 * BaseUtil.handleReverseOrderValue with the application context. The other getters return fields
 * unchanged. writeToParcel and the Parcel constructor must list the fields in the same order: six
 * strings, then three ints.
 */
package com.hihonor.id.family.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.util.BaseUtil;

/**
 * 家庭共享成员信息BO
 */
public final class MemberBO implements Parcelable {
    private final String mGroupID;
    private final String mUserID;
    private final String mHeadPictureUrl;
    private final String mNickName;
    private final String mMobileAccount;
    private final String mEmailAccount;
    private final int mRole;
    private final int mStatus;
    private final int mAge;

    public MemberBO(String groupID, String userID, String headPictureUrl, String nickName,
                    String mobileAccount, String emailAccount, int role, int status, int age) {
        this.mGroupID = groupID;
        this.mUserID = userID;
        this.mHeadPictureUrl = headPictureUrl;
        this.mNickName = nickName;
        this.mMobileAccount = mobileAccount;
        this.mEmailAccount = emailAccount;
        this.mRole = role;
        this.mStatus = status;
        this.mAge = age;
    }

    public int getAge() {
        return mAge;
    }

    /**
     * When isRTLModel is false the raw field comes back, so a null email stays null; only the
     * other branch turns null or empty into "".
     */
    public String getEmailAccount() {
        if (BaseUtil.isRTLModel()) {
            return TextUtils.isEmpty(this.mEmailAccount) ? "" : BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), this.mEmailAccount);
        }
        return mEmailAccount;
    }

    public String getGroupID() {
        return mGroupID;
    }

    public String getHeadPictureUrl() {
        return mHeadPictureUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getMobileAccount() {
        if (BaseUtil.isRTLModel()) {
            return TextUtils.isEmpty(this.mMobileAccount) ? "" : BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), this.mMobileAccount);
        }
        return mMobileAccount;
    }

    /**
     * Unlike the account getters, the nickname goes through handleReverseOrderValue whatever
     * isRTLModel returns.
     */
    public String getNickName() {
        return TextUtils.isEmpty(mNickName) ? "" : BaseUtil.handleReverseOrderValue(ApplicationContext.getInstance().getContext(), mNickName);
    }

    public int getRole() {
        return mRole;
    }

    public int getStatus() {
        return mStatus;
    }

    public String getUserID() {
        return mUserID;
    }

    /**
     * This order is the wire format: changing one side without the other shifts every later read.
     * For example, swapping role and status here would read the role into mStatus.
     */
    @Override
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

    public static final Creator<MemberBO> CREATOR = new Creator<MemberBO>() {
        @Override
        public MemberBO createFromParcel(Parcel in) {
            return new MemberBO(in);
        }

        @Override
        public MemberBO[] newArray(int size) {
            return new MemberBO[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes, and is reached through
     * CREATOR.createFromParcel.
     */
    public MemberBO(Parcel in) {
        mGroupID = in.readString();
        mUserID = in.readString();
        mHeadPictureUrl = in.readString();
        mNickName = in.readString();
        mMobileAccount = in.readString();
        mEmailAccount = in.readString();
        mRole = in.readInt();
        mStatus = in.readInt();
        mAge = in.readInt();
    }
}
