/*
 * Fills caller-supplied lists from XML configuration tags. getIMEIListInfoInTag picks the target
 * list from the current tag name and its first attribute, and parseAndAddListData parses that
 * attribute's value as a JSON array of strings and appends the entries. The class keeps no state,
 * so its Parcelable form carries nothing: writeToParcel writes no bytes and CREATOR returns a new
 * empty instance.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hihonor.hnid.common.util.log.LogX;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ReadIMEIListInfo implements Parcelable {
    public static final Creator<ReadIMEIListInfo> CREATOR = new Creator<ReadIMEIListInfo>() {
        public ReadIMEIListInfo createFromParcel(Parcel in) {
            return new ReadIMEIListInfo();
        }

        public ReadIMEIListInfo[] newArray(int size) {
            return new ReadIMEIListInfo[size];
        }
    };
    public static final String TAG = "ReadIMEIListInfo";
    public static final String TAG_HOSTS = "hosts";
    private static final String TAG_URLS = "urls";

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }

    /**
     * Only attribute index 0 is examined, and its name must fit the tag. For example, a read-imei
     * tag with urls='["a"]' adds "a" to readIMEIList, while a domain tag needs a hosts attribute.
     * get-auth-info and read-sms-auth-code both feed readSMSAuthCodeList; any other pairing adds
     * nothing.
     */
    public static void getIMEIListInfoInTag(XmlPullParser xmlPullParser, ArrayList<String> readIMEIList, ArrayList<String> readSMSAuthCodeList, ArrayList<String> domainList, ArrayList<String> oobeList, String tagName) throws XmlPullParserException, IOException {
        if (xmlPullParser != null && tagName != null) {
            if (TAG_URLS.equals(xmlPullParser.getAttributeName(0)) && "read-imei".equals(tagName)) {
                parseAndAddListData(readIMEIList, xmlPullParser.getAttributeValue(0));
            } else if (TAG_HOSTS.equals(xmlPullParser.getAttributeName(0)) && "domain".equals(tagName)) {
                parseAndAddListData(domainList, xmlPullParser.getAttributeValue(0));
            } else if (TAG_URLS.equals(xmlPullParser.getAttributeName(0)) && "oobe-intercept-url".equals(tagName)) {
                parseAndAddListData(oobeList, xmlPullParser.getAttributeValue(0));
            } else if (TAG_URLS.equals(xmlPullParser.getAttributeName(0)) && ("get-auth-info".equals(tagName) || "read-sms-auth-code".equals(tagName))) {
                parseAndAddListData(readSMSAuthCodeList, xmlPullParser.getAttributeValue(0));
            }
        }
    }

    public static void parseAndAddListData(ArrayList<String> list, String data) {
        parseAndAddListData(list, data, false);
    }

    /**
     * data must be JSON array text, and the whole string is parsed before anything is added, so
     * malformed input is logged and adds nothing. With isEmptyAdd true, values already in the list
     * are skipped, so '["x","x"]' adds one "x"; the two-argument form passes false and adds both.
     */
    public static void parseAndAddListData(ArrayList<String> list, String data, boolean isEmptyAdd) {
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONArray jsonArray = new JSONArray(data);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String strValue = jsonArray.getString(i);
                    if (isEmptyAdd) {
                        if (!list.contains(strValue)) {
                            list.add(strValue);
                        }
                    } else {
                        list.add(strValue);
                    }
                }
            } catch (JSONException e) {
                LogX.i(TAG, "JSONException", true);
            }
        }
    }
}
