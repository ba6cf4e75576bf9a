package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Province and city names parsed from XML. Each name is a two-slot array with the name-zh value at
 * index 0 and the name-en value at index 1.
 */
public class CityListInfo implements Parcelable {
    private static final int ARRAY_LENGTH = 2;
    public static final String TAG = "CityListInfo";
    private static final String TAG_NAME_EN = "name-en";
    private static final String TAG_NAME_ZH = "name-zh";
    private ArrayList<String[]> mCityList = new ArrayList<>();
    private String[] mProvinceArray = new String[2];

    /**
     * Attributes other than name-zh and name-en are ignored, and a missing one leaves its slot
     * null.
     */
    private static void setCityListInfo(XmlPullParser xmlPullParser, CityListInfo cityListInfo, int i, String[] strArr) {
        if (xmlPullParser.getAttributeName(i).equals(TAG_NAME_ZH)) {
            strArr[0] = xmlPullParser.getAttributeValue(i);
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_NAME_EN)) {
            strArr[1] = xmlPullParser.getAttributeValue(i);
        }
    }

    private static void setProvinceInfo(XmlPullParser xmlPullParser, CityListInfo cityListInfo, int i, String[] strArr) {
        if (xmlPullParser.getAttributeName(i).equals(TAG_NAME_ZH)) {
            strArr[0] = xmlPullParser.getAttributeValue(i);
        } else if (xmlPullParser.getAttributeName(i).equals(TAG_NAME_EN)) {
            strArr[1] = xmlPullParser.getAttributeValue(i);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ArrayList<String[]> getCityList() {
        return this.mCityList;
    }

    /**
     * Returns a copy, so callers cannot change the stored province. getCityList, by contrast,
     * hands out the live list.
     */
    public String[] getProvince() {
        String[] strArr = this.mProvinceArray;
        return (String[]) Arrays.copyOf(strArr, 2);
    }

    private void setCity(String[] strArr) {
        this.mCityList.add(strArr);
    }

    public void setProvince(String[] strArr) {
        // Copies exactly two slots: a longer array is cut and a shorter one is padded with null.
        this.mProvinceArray = (String[]) Arrays.copyOf(strArr, 2);
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeStringArray(this.mProvinceArray);
        parcel.writeList(this.mCityList);
    }

    public static final Parcelable.Creator<CityListInfo> CREATOR = new Parcelable.Creator<CityListInfo>() {
        @SuppressWarnings("unchecked")
        public CityListInfo createFromParcel(Parcel parcel) {
            CityListInfo cityListInfo = new CityListInfo();
            cityListInfo.mProvinceArray = parcel.createStringArray();
            cityListInfo.mCityList = (ArrayList<String[]>) parcel.readArrayList(CityListInfo.class.getClassLoader());
            return cityListInfo;
        }

        public CityListInfo[] newArray(int size) {
            return new CityListInfo[size];
        }
    };

    public static void getInfoInTag(XmlPullParser xmlPullParser, CityListInfo cityListInfo, String str) throws XmlPullParserException, IOException {
        if (xmlPullParser == null || cityListInfo == null || str == null) {
            return;
        }
        // Each city tag appends a new entry, while a province tag replaces the previous province.
        if ("city".equals(str)) {
            String[] strArr = new String[2];
            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                setCityListInfo(xmlPullParser, cityListInfo, i, strArr);
            }
            cityListInfo.setCity(strArr);
        } else if ("province".equals(str)) {
            String[] strArr2 = new String[2];
            for (int i2 = 0; i2 < xmlPullParser.getAttributeCount(); i2++) {
                setProvinceInfo(xmlPullParser, cityListInfo, i2, strArr2);
            }
            cityListInfo.setProvince(strArr2);
        }
    }

    /**
     * Moves the first city whose index-0 name appears in str to the front and keeps the others in
     * order. For example, [A, B, C] with a match on C gives [C, A, B]. No match, a match at index
     * 0 or an empty str leaves the order unchanged. The given list is modified and returned.
     */
    public static ArrayList<String[]> getSortCityList(ArrayList<String[]> arrayList, String str) {
        if (TextUtils.isEmpty(str)) {
            return arrayList;
        }
        String[] strArr = new String[2];
        int i = 0;
        while (true) {
            if (i >= arrayList.size()) {
                i = 0;
                break;
            }
            strArr = arrayList.get(i);
            if (strArr[0] != null && str.contains(strArr[0])) {
                break;
            }
            i++;
        }
        if (i > 0) {
            arrayList.remove(i);
            arrayList.add(0, strArr);
        }
        return arrayList;
    }
}
