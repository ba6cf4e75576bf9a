/*
 * Carries one agreement's id, version, site code and branch id, and moves it in three ways.
 * Through a Parcel, it travels as four strings in a fixed order. From XML, a caller's parse loop
 * passes each child tag to getAgrVersInTag. To XML, setAgrVersInTag writes one AgrVer element per
 * entry. Before writing, getfileArgsVersion narrows a list to the ids in
 * HnAccountConstants.AGREE_VALID_ID_LIST through filterValidCommonAgrs, then sets one site code on
 * every entry it keeps.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.constant.HnAccountConstants;
import com.hihonor.hnid.common.util.XMLPackUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class AgreementVersion implements Parcelable {
    /**
     * Reads the four strings in the order writeToParcel writes them: id, ver, siteC, branchId.
     * Changing one order without the other puts values into the wrong fields.
     */
    public static final Creator<AgreementVersion> CREATOR = new Creator<AgreementVersion>() {
        @Override // android.os.Parcelable.Creator
        public AgreementVersion createFromParcel(Parcel parcel) {
            AgreementVersion agreementVersion = new AgreementVersion();
            agreementVersion.mId = parcel.readString();
            agreementVersion.mVer = parcel.readString();
            agreementVersion.mSiteC = parcel.readString();
            agreementVersion.mBranchId = parcel.readString();
            return agreementVersion;
        }

        @Override // android.os.Parcelable.Creator
        public AgreementVersion[] newArray(int size) {
            return new AgreementVersion[size];
        }
    };
    /**
     * Element names used in the XML. The parse and write methods below mostly spell the same names
     * as literals, so renaming a tag means changing both places.
     */
    public static final String TAG_AGRVER = "AgrVer";
    public static final String TAG_BRANCHID = "branchID";
    public static final String TAG_DT = "dt";
    public static final String TAG_ID = "id";
    public static final String TAG_SITE = "siteC";
    public static final String TAG_VER = "ver";
    private String mBranchId;
    private String mId;
    private String mSiteC;
    private String mVer;

    /**
     * Returning 0 tells the platform that no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getBranchId() {
        return this.mBranchId;
    }

    public String getId() {
        return this.mId;
    }

    public String getSite() {
        return this.mSiteC;
    }

    public String getVer() {
        return this.mVer;
    }

    public void setBranchId(String branchId) {
        this.mBranchId = branchId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public void setSite(String site) {
        this.mSiteC = site;
    }

    public void setVer(String ver) {
        this.mVer = ver;
    }

    /**
     * Must stay in step with createFromParcel, which reads the fields in this same order.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mId);
        parcel.writeString(this.mVer);
        parcel.writeString(this.mSiteC);
        parcel.writeString(this.mBranchId);
    }

    /**
     * tagName is the name of the start tag the parser is on. For a known tag, nextText consumes its
     * text and leaves the parser on the matching end tag. Any other tag is left untouched, so the
     * caller's loop can skip it. Null arguments make this a no-op.
     */
    public static void getAgrVersInTag(XmlPullParser xmlPullParser, AgreementVersion agreementVersion, String tagName) throws XmlPullParserException, IOException {
        if (xmlPullParser == null || agreementVersion == null || tagName == null) {
            return;
        }
        if ("id".equals(tagName)) {
            agreementVersion.setId(xmlPullParser.nextText());
        } else if ("siteC".equals(tagName)) {
            agreementVersion.setSite(xmlPullParser.nextText());
        } else if ("ver".equals(tagName)) {
            agreementVersion.setVer(xmlPullParser.nextText());
        } else if (TAG_BRANCHID.equals(tagName)) {
            agreementVersion.setBranchId(xmlPullParser.nextText());
        }
    }

    /**
     * Returns null for a null list, but an empty array when no id is valid. The array holds the
     * same objects as the input list, not copies, so setSite also changes the caller's entries.
     * The array order follows the valid-id list, not the input.
     */
    public static AgreementVersion[] getfileArgsVersion(List<AgreementVersion> list, String siteC) {
        AgreementVersion[] agreementVersionArr = null;
        if (list != null) {
            List<AgreementVersion> filterValidCommonAgrs = filterValidCommonAgrs(list);
            agreementVersionArr = new AgreementVersion[filterValidCommonAgrs.size()];
            int i = 0;
            for (AgreementVersion agreementVersion : filterValidCommonAgrs) {
                agreementVersion.setSite(siteC);
                agreementVersionArr[i] = agreementVersion;
                i++;
            }
        }
        return agreementVersionArr;
    }

    public static void setAgrVersInTag(XmlSerializer xmlSerializer, AgreementVersion[] agreementVersionArr) throws IllegalArgumentException, IllegalStateException, IOException {
        // A null serializer, or a null or empty array, writes nothing, not even an empty element.
        if (xmlSerializer == null || agreementVersionArr == null || agreementVersionArr.length == 0) {
            return;
        }
        for (AgreementVersion agreementVersion : agreementVersionArr) {
            xmlSerializer.startTag(null, "AgrVer");
            XMLPackUtil.setTextIntag(xmlSerializer, "ver", agreementVersion.getVer());
            XMLPackUtil.setTextIntag(xmlSerializer, "branchID", agreementVersion.getBranchId());
            // Only the id goes through String.valueOf, so a null id is written as the text "null",
            // while the other three values are passed on as they are.
            XMLPackUtil.setTextIntag(xmlSerializer, "id", String.valueOf(agreementVersion.getId()));
            XMLPackUtil.setTextIntag(xmlSerializer, "siteC", agreementVersion.getSite());
            xmlSerializer.endTag(null, "AgrVer");
        }
    }

    public String toString() {
        return "[" + this.mId + "," + this.mVer + "," + this.mSiteC + "," + this.mBranchId + "]";
    }

    /**
     * Walks the valid-id list in order and, for each id, keeps the first entry whose id equals it,
     * then stops looking for that id. Later duplicates are dropped, and entries whose id is absent
     * from the list or null are left out. For example, valid ids [a, b] and entries [b1, a1, a2]
     * with ids b, a, a give [a1, b1]. The list must not be null; getfileArgsVersion checks this
     * before calling.
     */
    public static List<AgreementVersion> filterValidCommonAgrs(List<AgreementVersion> list) {
        List<String> validIds = HnAccountConstants.AGREE_VALID_ID_LIST;
        ArrayList<AgreementVersion> filtered = new ArrayList<>();
        for (String validId : validIds) {
            for (AgreementVersion next : list) {
                if (validId.equals(next.getId())) {
                    filtered.add(next);
                    break;
                }
            }
        }
        return filtered;
    }
}
