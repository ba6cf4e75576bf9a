/*
 * Carries three account strings between Android components as a Parcelable. Fields only get values
 * through the Parcel constructor, which must read them in the exact order writeToParcel writes
 * them.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

public class AnonymousAccount implements Parcelable {
    private static final String USERID = "userID";

    private static final String USERACCOUNT = "userAccount";

    private static final String NICKNAME = "nickName";

    private String mUserID;

    private String mUserAccount;

    private String mNickName;

    /**
     * CREATOR delegates to the Parcel constructor, so the field order is kept in one pair of
     * methods.
     */
    public static final Creator<AnonymousAccount> CREATOR = new Creator<AnonymousAccount>() {
        @Override
        public AnonymousAccount createFromParcel(Parcel source) {
            return new AnonymousAccount(source);
        }

        @Override
        public AnonymousAccount[] newArray(int size) {
            return new AnonymousAccount[size];
        }
    };

    public AnonymousAccount() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserID);
        dest.writeString(mUserAccount);
        dest.writeString(mNickName);
    }

    /**
     * Reads user ID, account and nickname in write order; reordering either side shifts every
     * value into the wrong field.
     */
    public AnonymousAccount(Parcel source) {
        mUserID = source.readString();
        mUserAccount = source.readString();
        mNickName = source.readString();
    }
}
