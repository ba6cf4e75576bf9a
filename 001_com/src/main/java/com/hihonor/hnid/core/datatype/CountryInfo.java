/*
 * Stores a country calling code and a country code, filled either from an XML response or from a
 * parcel; the class is also Serializable. getCountryInfoInTag expects the parser to sit on the
 * start tag whose name is passed in. It picks the field by that name and consumes the element's
 * text. toString and writeToParcel emit the two values in the same fixed order: calling code, then
 * country code.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The country information class
 * 
 *
 */
public class CountryInfo implements Parcelable , Serializable{
    private static final String TAG = "CountryInfo";

    public static final String TAG_COUNTRY_CALLING_CODE = "countryCallingCode";

    public static final String TAG_COUNTRY_CODE = "countryCode";

    private static final long serialVersionUID = 3288570379891693039L;

    private String countryCallingCode;

    private String countryCode;

    /**
     * Reads the calling code and then the country code straight into the new instance's fields,
     * matching writeToParcel.
     */
    public static final Creator<CountryInfo> CREATOR = new Creator<CountryInfo>() {
        @Override
        public CountryInfo createFromParcel(Parcel source) {
            CountryInfo tCountryInfo = new CountryInfo();
            tCountryInfo.countryCallingCode = source.readString();
            tCountryInfo.countryCode = source.readString();
            return tCountryInfo;
        }

        @Override
        public CountryInfo[] newArray(int size) {
            return new CountryInfo[size];
        }

    };

    public CountryInfo() {

    }

    /**
     * The parsing returns information module
     * 
     * @param pXmlPullParser
     *            XmlPullParser
     * @param pCountryInfo
     *            CountryInfo
     * @param pTagName
     *            String
     * @throws XmlPullParserException
     *             XmlPullParserException
     * @throws IOException
     *             IOException
     */
    public static void getCountryInfoInTag(
            final XmlPullParser pXmlPullParser, final CountryInfo pCountryInfo,
            final String pTagName) throws XmlPullParserException, IOException {
        // Any null argument makes the call do nothing, leaving the parser where it was and the
        // object unchanged.
        if (null == pXmlPullParser || null == pCountryInfo || null == pTagName) {
            return;
        }
        // nextText returns the element's text and moves the parser to its end tag. Tag names other
        // than the two constants are ignored, and the parser is not advanced for them.
        if (TAG_COUNTRY_CALLING_CODE.equals(pTagName)) {
            pCountryInfo.setCountryCallingCode(pXmlPullParser.nextText());

        } else if (TAG_COUNTRY_CODE.equals(pTagName)) {
            pCountryInfo.setCountryCode(pXmlPullParser.nextText());

        }

    }

    /**
     * set mCountryCallingCode data
     * 
     * @param pCountryCallingCode
     *            pCountryCallingCode
     */
    public void setCountryCallingCode(String pCountryCallingCode) {
        this.countryCallingCode = pCountryCallingCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Gets the country code information
     * 
     * 
     * @return CountryCallingCode value : StringCountryCallingCode
     */
    public String getCountryCallingCode() {
        return countryCallingCode;
    }

    /**
     * get mCountryCode data
     * 
     * @return String mCountryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * set pCountryCode data
     * 
     * @param pCountryCode
     *            pCountryCode
     */
    public void setCountryCode(String pCountryCode) {
        this.countryCode = pCountryCode;
    }

    @Override
    public String toString() {
        // Produces, for example, [86,CN] when the calling code is 86 and the country code is CN;
        // null fields print as null.
        StringBuilder logMessage = new StringBuilder();
        logMessage.append("[");
        logMessage.append(countryCallingCode).append(",");
        logMessage.append(countryCode);
        logMessage.append("]");

        return logMessage.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryCallingCode);
        dest.writeString(countryCode);
    }
}
