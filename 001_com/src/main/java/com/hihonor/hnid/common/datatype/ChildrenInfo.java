/*
 * Holds one child account that is read from XML one element at a time and passed between
 * components as a Parcelable. The caller steps the parser and calls getChildrenInfoInTag for each
 * start tag, which fills the matching field. The getters then return whatever was filled, or null
 * for any element that never appeared.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

/**
 * A child account of the user's family, as the server lists it inside a children element of childrenList.
 */
public class ChildrenInfo implements Parcelable {
    public static final Creator<ChildrenInfo> CREATOR = new Creator<ChildrenInfo>() {
        @Override
        public ChildrenInfo createFromParcel(Parcel parcel) {
            ChildrenInfo info = new ChildrenInfo();
            // Reads the six strings in exactly the order writeToParcel writes them; reordering
            // either side would shift every field into the wrong one.
            info.childrenUserID = parcel.readString();
            info.nickName = parcel.readString();
            info.birthDate = parcel.readString();
            info.headPictureURL = parcel.readString();
            info.loginUserName = parcel.readString();
            info.userState = parcel.readString();
            return info;
        }

        @Override
        public ChildrenInfo[] newArray(int size) {
            return new ChildrenInfo[size];
        }
    };

    private String childrenUserID;

    private String nickName;

    private String birthDate;

    private String headPictureURL;

    private String loginUserName;

    /**
     * The child account's state ("1" verified).
     */
    private String userState;

    /**
     * Sets the field named by tag from the element's text; other tags are left unread.
     */
    public static void getChildrenInfoInTag(XmlPullParser parser, ChildrenInfo info, String tag)
            throws XmlPullParserException, IOException {
        // A null parser, record or tag changes nothing, so callers need not check first.
        if (parser == null || info == null || tag == null) {
            return;
        }
        switch (tag) {
            case "childrenUserID":
                // nextText reads the element's text and leaves the parser on its end tag, so the
                // caller's next step continues after this element.
                info.childrenUserID = parser.nextText();
                break;
            case "nickName":
                info.nickName = parser.nextText();
                break;
            case "birthDate":
                info.birthDate = parser.nextText();
                break;
            case "headPictureURL":
                info.headPictureURL = parser.nextText();
                break;
            case "loginUserName":
                info.loginUserName = parser.nextText();
                break;
            case "userState":
                info.userState = parser.nextText();
                break;
            // An unknown tag's text is not read here, so the caller's parser must step past it,
            // and no field changes.
            default:
                break;
        }
    }

    public String getChildrenUserID() {
        return childrenUserID;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getHeadPictureURL() {
        return headPictureURL;
    }

    public String getloginUserName() {
        return loginUserName;
    }

    public String getUserState() {
        return userState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Same order as createFromParcel reads: id, nick name, birth date, picture URL, login
        // name, state.
        parcel.writeString(childrenUserID);
        parcel.writeString(nickName);
        parcel.writeString(birthDate);
        parcel.writeString(headPictureURL);
        parcel.writeString(loginUserName);
        parcel.writeString(userState);
    }
}
