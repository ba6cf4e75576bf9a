/*
 * Holds one province's names and a list of city names, each as a two-slot array with the Chinese
 * name at index 0 and the English name at index 1. A caller's parse loop passes each start tag to
 * getInfoInTag, which reads the name-zh and name-en attributes of province and city tags into
 * these arrays. getSortCityList reorders a city list so that a matching city comes first. The
 * Parcel form carries the province array and then the city list.
 */
package com.hihonor.hnid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityListInfo implements Parcelable {
    private static final int ARRAY_LENGTH = 2;
    public static final String TAG = "CityListInfo";
    private static final String TAG_NAME_EN = "name-en";
    private static final String TAG_NAME_ZH = "name-zh";
    private ArrayList<String[]> mCityList = new ArrayList<>();
    private String[] mProvinceArray = new String[ARRAY_LENGTH];

    /**
     * Puts a name-zh value in slot 0 and a name-en value in slot 1, and ignores any other
     * attribute. If a name appears twice on one tag, the later value wins. setProvinceInfo does
     * the same for province tags.
     */
    private static void setCityListInfo(XmlPullParser xmlPullParser, CityListInfo cityListInfo, int index, String[] names) {
        if (xmlPullParser.getAttributeName(index).equals(TAG_NAME_ZH)) {
            names[0] = xmlPullParser.getAttributeValue(index);
        } else if (xmlPullParser.getAttributeName(index).equals(TAG_NAME_EN)) {
            names[1] = xmlPullParser.getAttributeValue(index);
        }
    }

    private static void setProvinceInfo(XmlPullParser xmlPullParser, CityListInfo cityListInfo, int index, String[] names) {
        if (xmlPullParser.getAttributeName(index).equals(TAG_NAME_ZH)) {
            names[0] = xmlPullParser.getAttributeValue(index);
        } else if (xmlPullParser.getAttributeName(index).equals(TAG_NAME_EN)) {
            names[1] = xmlPullParser.getAttributeValue(index);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ArrayList<String[]> getCityList() {
        return this.mCityList;
    }

    /**
     * Returns a copy, so the caller's edits do not reach the stored province, whereas getCityList
     * hands out the live list.
     */
    public String[] getProvince() {
        return Arrays.copyOf(this.mProvinceArray, ARRAY_LENGTH);
    }

    private void setCity(String[] names) {
        this.mCityList.add(names);
    }

    public void setProvince(String[] names) {
        // Arrays.copyOf keeps exactly two slots: a shorter array is padded with null, and extra
        // entries are dropped.
        this.mProvinceArray = Arrays.copyOf(names, ARRAY_LENGTH);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeStringArray(this.mProvinceArray);
        parcel.writeList(this.mCityList);
    }

    public static final Parcelable.Creator<CityListInfo> CREATOR = new Parcelable.Creator<CityListInfo>() {
        @SuppressWarnings("unchecked")
        public CityListInfo createFromParcel(Parcel parcel) {
            CityListInfo cityListInfo = new CityListInfo();
            // Reads the province array and then the city list, the same order writeToParcel uses.
            cityListInfo.mProvinceArray = parcel.createStringArray();
            cityListInfo.mCityList = (ArrayList<String[]>) parcel.readArrayList(CityListInfo.class.getClassLoader());
            return cityListInfo;
        }

        public CityListInfo[] newArray(int size) {
            return new CityListInfo[size];
        }
    };

    public static void getInfoInTag(XmlPullParser xmlPullParser, CityListInfo cityListInfo, String tagName) throws XmlPullParserException, IOException {
        if (xmlPullParser == null || cityListInfo == null || tagName == null) {
            return;
        }
        if ("city".equals(tagName)) {
            // Every city tag appends a new entry, with null in any slot whose attribute is
            // missing, so parsing the same XML twice lists each city twice. A province tag instead
            // replaces the stored province.
            String[] cityNames = new String[ARRAY_LENGTH];
            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                setCityListInfo(xmlPullParser, cityListInfo, i, cityNames);
            }
            cityListInfo.setCity(cityNames);
        } else if ("province".equals(tagName)) {
            String[] provinceNames = new String[ARRAY_LENGTH];
            for (int i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                setProvinceInfo(xmlPullParser, cityListInfo, i, provinceNames);
            }
            cityListInfo.setProvince(provinceNames);
        }
    }

    /**
     * Moves the first city whose index-0 name appears in cityName to the front and keeps the
     * others in order. For example, [A, B, C] with a match on C gives [C, A, B]. No match, a match
     * at index 0 or an empty cityName leaves the order unchanged. The given list is modified and
     * returned.
     */
    public static ArrayList<String[]> getSortCityList(ArrayList<String[]> cityList, String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return cityList;
        }
        String[] names = new String[ARRAY_LENGTH];
        int i = 0;
        while (true) {
            if (i >= cityList.size()) {
                // With no match, i is reset to 0 so the move below is skipped.
                i = 0;
                break;
            }
            names = cityList.get(i);
            // This is a substring test, not equality: a cityName of "Shenzhen City" matches a
            // stored name "Shenzhen". Entries with a null Chinese name are skipped.
            if (names[0] != null && cityName.contains(names[0])) {
                break;
            }
            i++;
        }
        if (i > 0) {
            cityList.remove(i);
            cityList.add(0, names);
        }
        return cityList;
    }
}
