/*
 * Holds the five string values for a QR-code login and lets them travel between Android components
 * as a Parcelable. Values are set only by the full constructor or by CREATOR, and there are no
 * setters. writeToParcel and createFromParcel must handle the fields in the same order.
 */
package com.hihonor.hnid20.usecase.welmevia;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * QR CODE登录需要用到的参数
 *
 */
public class UserQrLoginData implements Parcelable {
    public static final String TAG = UserQrLoginData.class.getSimpleName();

    private String mReqClientType;

    private String mQrCode;

    private String mLoginChannel;

    private String mQrSiteID;

    private String mTvAppId;

    /**
     * Leaves every field null; CREATOR uses it and then assigns each field straight from the
     * parcel.
     */
    public UserQrLoginData() {
    }

    public UserQrLoginData(String reqClientType, String qrCode, String loginChannel, String qrSiteID,
                           String tvAppId) {
        mReqClientType = reqClientType;
        mQrCode = qrCode;
        mLoginChannel = loginChannel;
        mQrSiteID = qrSiteID;
        mTvAppId = tvAppId;
    }

    public String getLoginChannel() {
        return mLoginChannel;
    }

    public String getQrCode() {
        return mQrCode;
    }

    public String getQrSiteID() {
        return mQrSiteID;
    }

    public String getReqClientType() {
        return mReqClientType;
    }

    public String getTvAppId() {
        return mTvAppId;
    }

    @Override
    public String toString() {
        // Prints all five values in brackets, comma-separated, so a null field shows as "null",
        // for example "[a,null,c,d,e]".
        return "[" + mReqClientType + "," + mQrCode + "," + mLoginChannel + "," + mQrSiteID
                + "," + mTvAppId + "]";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the parcel layout, and createFromParcel reads it back in the
        // same order; reordering only one side would swap values between fields.
        dest.writeString(mReqClientType);
        dest.writeString(mQrCode);
        dest.writeString(mLoginChannel);
        dest.writeString(mQrSiteID);
        dest.writeString(mTvAppId);
    }

    public static final Creator<UserQrLoginData> CREATOR = new Creator<UserQrLoginData>() {
        @Override
        public UserQrLoginData createFromParcel(Parcel in) {
            UserQrLoginData userQrLoginData = new UserQrLoginData();
            // The reads must match the writeString order in writeToParcel exactly, from the client
            // type through to the TV app id.
            userQrLoginData.mReqClientType = in.readString();
            userQrLoginData.mQrCode = in.readString();
            userQrLoginData.mLoginChannel = in.readString();
            userQrLoginData.mQrSiteID = in.readString();
            userQrLoginData.mTvAppId = in.readString();

            return userQrLoginData;
        }

        @Override
        public UserQrLoginData[] newArray(int size) {
            return new UserQrLoginData[size];
        }
    };
}
