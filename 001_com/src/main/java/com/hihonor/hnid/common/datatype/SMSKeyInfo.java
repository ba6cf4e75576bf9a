/*
 * Holds one language code and its text taken from a "key" XML tag, and carries both across an
 * Android Parcel. getCountryInfoInTag fills an instance the caller passes in from the parser's
 * current tag, and writeToParcel and CREATOR move the two strings in a fixed order, mLang then
 * mLangText.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SMSKeyInfo implements Parcelable {
    /**
     * Reads the two strings back in the same order writeToParcel writes them; changing the order
     * on only one side would swap the values without any error.
     */
    public static final Parcelable.Creator<SMSKeyInfo> CREATOR = new Parcelable.Creator<SMSKeyInfo>() {

        @Override // android.os.Parcelable.Creator
        public SMSKeyInfo createFromParcel(Parcel parcel) {
            SMSKeyInfo sMSKeyInfo = new SMSKeyInfo();
            sMSKeyInfo.mLang = parcel.readString();
            sMSKeyInfo.mLangText = parcel.readString();
            return sMSKeyInfo;
        }

        @Override // android.os.Parcelable.Creator
        public SMSKeyInfo[] newArray(int size) {
            return new SMSKeyInfo[size];
        }
    };
    public static final String TAG_KEY = "key";
    public static final String TAG_LANG = "lang";
    /**
     * Both fields start as "", so an instance that was never filled returns an empty string rather
     * than null until a setter stores something else.
     */
    private String mLang = "";
    private String mLangText = "";

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Does nothing unless all three arguments are non-null and tagName is exactly "key", the same
     * text as TAG_KEY; the tag name comes from the caller, not from the parser. The attribute's
     * name becomes mLang and its value mLangText, so <key zh="text"/> gives "zh" and "text".
     */
    public static void getCountryInfoInTag(XmlPullParser xmlPullParser, SMSKeyInfo sMSKeyInfo, String tagName) throws XmlPullParserException, IOException {
        if (xmlPullParser != null && sMSKeyInfo != null && tagName != null && "key".equals(tagName)) {
            // Only the first attribute of the tag is used
            String attributeName = xmlPullParser.getAttributeName(0);
            String attributeValue = xmlPullParser.getAttributeValue(0);
            sMSKeyInfo.setmLang(attributeName);
            sMSKeyInfo.setmLangText(attributeValue);
        }
    }

    public String getmLang() {
        return this.mLang;
    }

    public String getmLangText() {
        return this.mLangText;
    }

    public void setmLang(String lang) {
        this.mLang = lang;
    }

    public void setmLangText(String langText) {
        this.mLangText = langText;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mLang);
        parcel.writeString(this.mLangText);
    }
}
