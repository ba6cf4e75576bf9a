package com.hihonor.hnid.common.account;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * The user's login record as the server sends it inside a userLoginInfo element: when the account was registered
 * and last logged in, and whether its password is a strong one. It belongs to the user whose userID precedes it.
 */
public class UserLoginInfo implements Parcelable {
    public static final Creator<UserLoginInfo> CREATOR = new Creator<UserLoginInfo>() {
        @Override
        public UserLoginInfo createFromParcel(Parcel parcel) {
            UserLoginInfo info = new UserLoginInfo();
            info.userID = parcel.readString();
            info.registerTime = parcel.readString();
            info.lastLoginTime = parcel.readString();
            info.passwordStrength = parcel.readString();
            return info;
        }

        @Override
        public UserLoginInfo[] newArray(int size) {
            return new UserLoginInfo[size];
        }
    };

    /**
     * passwordStrength of a strong password.
     */
    private static final String STRONG_PASSWORD = "1";

    private String userID;

    private String registerTime;

    private String lastLoginTime;

    private String passwordStrength;

    /**
     * Sets the field named by tag from the element's text, and the owner's userID; other tags are left unread.
     */
    public static void getUserLoginInfoInTag(XmlPullParser parser, UserLoginInfo info, String tag, String userID)
            throws XmlPullParserException, IOException {
        if (parser == null || info == null || tag == null) {
            return;
        }
        info.userID = userID;
        switch (tag) {
            case "registerTime":
                info.registerTime = parser.nextText();
                break;
            case "lastLoginTime":
                info.lastLoginTime = parser.nextText();
                break;
            case "passwordStrength":
                info.passwordStrength = parser.nextText();
                break;
            default:
                break;
        }
    }

    /**
     * A record names the user it belongs to.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(userID);
    }

    public boolean isStrongPassword() {
        return STRONG_PASSWORD.equals(passwordStrength);
    }

    /**
     * Marks the password strong, as it is once the user has set a new one.
     */
    public void setStrongPassword() {
        passwordStrength = STRONG_PASSWORD;
    }

    public String getUserID() {
        return userID;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public String getLastLoginTime() {
        return lastLoginTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(userID);
        parcel.writeString(registerTime);
        parcel.writeString(lastLoginTime);
        parcel.writeString(passwordStrength);
    }
}
