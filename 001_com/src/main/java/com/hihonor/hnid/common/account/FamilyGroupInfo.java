/*
 * Holds four family-group values as strings and carries them through XML, Android Parcel and Java
 * serialization. A caller walking an XML stream passes each element's tag name to
 * getFamilyGroupInfoInTag, which copies that element's text into the matching field. writeToParcel
 * and CREATOR move the same four fields across processes, so their read and write orders must stay
 * in step.
 */
package com.hihonor.hnid.common.account;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class FamilyGroupInfo implements Parcelable, Serializable {
    /**
     * Reads the four strings in the same order writeToParcel writes them: invite count, member
     * count, apply count, user ID. Changing either order alone would put values into the wrong
     * fields.
     */
    public static final Parcelable.Creator<FamilyGroupInfo> CREATOR = new Parcelable.Creator<FamilyGroupInfo>() {

        @Override // android.os.Parcelable.Creator
        public FamilyGroupInfo createFromParcel(Parcel parcel) {
            FamilyGroupInfo familyGroupInfo = new FamilyGroupInfo();
            familyGroupInfo.mGroupInviteCount = parcel.readString();
            familyGroupInfo.mGroupMemberCount = parcel.readString();
            familyGroupInfo.mApplyGroupMemberCount = parcel.readString();
            familyGroupInfo.mGroupUserID = parcel.readString();
            return familyGroupInfo;
        }

        @Override // android.os.Parcelable.Creator
        public FamilyGroupInfo[] newArray(int size) {
            return new FamilyGroupInfo[size];
        }
    };
    /**
     * Tag names that getFamilyGroupInfoInTag matches exactly, case included.
     */
    public static final String GROUP_INVITE_COUNT = "groupInviteCount";
    public static final String GROUP_MEMBER_COUNT = "groupMemberCount";
    public static final String GROUP_USER_ID = "groupUserID";
    public static final String APPLY_GROUP_MEMBER_COUNT = "applyGroupMemberCount";
    /**
     * Counts stay as the raw text read from XML and are never parsed as numbers.
     */
    private String mGroupInviteCount;
    private String mGroupMemberCount;
    private String mApplyGroupMemberCount;
    private String mGroupUserID;


    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing if any argument is null. For an unknown tag it reads no text, so the parser
     * stays where it was. A "groupMemberCount" element with text "3" sets the member count to "3",
     * and nextText leaves the parser on that element's end tag.
     */
    public static void getFamilyGroupInfoInTag(XmlPullParser xmlPullParser, FamilyGroupInfo familyGroupInfo, String tagName) throws XmlPullParserException, IOException {
        if (xmlPullParser != null && familyGroupInfo != null && tagName != null) {
            if (GROUP_INVITE_COUNT.equals(tagName)) {
                familyGroupInfo.setGroupInviteCount(xmlPullParser.nextText());
            } else if (GROUP_MEMBER_COUNT.equals(tagName)) {
                familyGroupInfo.setGroupMemberCount(xmlPullParser.nextText());
            } else if (GROUP_USER_ID.equals(tagName)) {
                familyGroupInfo.setGroupUserID(xmlPullParser.nextText());
            } else if (APPLY_GROUP_MEMBER_COUNT.equals(tagName)) {
                familyGroupInfo.setApplyGroupMemberCount(xmlPullParser.nextText());
            }
        }
    }

    public String getGroupInviteCount() {
        return this.mGroupInviteCount;
    }

    public void setGroupInviteCount(String groupInviteCount) {
        this.mGroupInviteCount = groupInviteCount;
    }

    public String getGroupMemberCount() {
        return this.mGroupMemberCount;
    }

    public void setGroupMemberCount(String groupMemberCount) {
        this.mGroupMemberCount = groupMemberCount;
    }

    public String getApplyGroupMemberCount() {
        return this.mApplyGroupMemberCount;
    }

    public void setApplyGroupMemberCount(String applyGroupMemberCount) {
        this.mApplyGroupMemberCount = applyGroupMemberCount;
    }

    public String getGroupUserID() {
        return this.mGroupUserID;
    }

    public void setGroupUserID(String groupUserID) {
        this.mGroupUserID = groupUserID;
    }

    /**
     * Null fields are written as null strings and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mGroupInviteCount);
        parcel.writeString(this.mGroupMemberCount);
        parcel.writeString(this.mApplyGroupMemberCount);
        parcel.writeString(this.mGroupUserID);
    }
}
