/*
 * Holds one province and its cities, each as a two-slot name pair with the Chinese name at index 0
 * and the English name at index 1, built from XML and passed between components as a Parcelable. A
 * caller walking an XmlPullParser hands each start tag to getInfoInTag, which fills a fresh pair
 * from the name-zh and name-en attributes and then either replaces the province or appends a city.
 * getSortCityList can then reorder a city list so that the entry matching a given name comes
 * first.
 */
package com.huawei.hwid.common.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CityListInfo implements Parcelable {
    public static final int ARRAY_LENGTH = 2;
    public static final String TAG = "CityListInfo";
    public static final String TAG_NAME_EN = "name-en";
    public static final String TAG_NAME_ZH = "name-zh";
    /**
     * Starts as two nulls, and stays that way if no province tag is read or the parcel held no
     * array.
     */
    public String[] mProvinceArray = new String[2];
    public ArrayList<String[]> mCityList = new ArrayList();

    public static final Parcelable.Creator<CityListInfo> CREATOR = new Parcelable.Creator<CityListInfo>() {
        @Override
        public CityListInfo createFromParcel(Parcel in) {
            CityListInfo info = new CityListInfo();
            String[] province = in.createStringArray();
            if (province != null) {
                info.mProvinceArray = province;
            }
            // readList appends to the list the new object already owns, in the order writeToParcel
            // wrote it.
            in.readList(info.mCityList, CityListInfo.class.getClassLoader());
            return info;
        }

        @Override
        public CityListInfo[] newArray(int size) {
            return new CityListInfo[size];
        }
    };

    /**
     * Null arguments and tags other than city and province leave the object unchanged. Attributes
     * other than the two name keys are ignored, so a missing name leaves a null slot.
     */
    public static void getInfoInTag(XmlPullParser xmlPullParser, CityListInfo cityListInfo, String tag) throws XmlPullParserException, IOException {
        if (xmlPullParser != null && cityListInfo != null && tag != null) {
            String[] tmpArray;
            int i;
            if ("city".equals(tag)) {
                tmpArray = new String[2];
                for (i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                    setCityListInfo(xmlPullParser, cityListInfo, i, tmpArray);
                }
                cityListInfo.setCity(tmpArray);
            } else if ("province".equals(tag)) {
                tmpArray = new String[2];
                for (i = 0; i < xmlPullParser.getAttributeCount(); i++) {
                    setProvinceInfo(xmlPullParser, cityListInfo, i, tmpArray);
                }
                cityListInfo.setProvince(tmpArray);
            }
        }
    }

    public void setProvince(String[] province) {
        // Copying to length 2 truncates a longer array and pads a shorter one with null, so the
        // stored array has exactly two slots.
        this.mProvinceArray = (String[]) Arrays.copyOf(province, 2);
    }

    public String[] getProvince() {
        return (String[]) Arrays.copyOf(this.mProvinceArray, 2);
    }

    private void setCity(String[] city) {
        this.mCityList.add(city);
    }

    public ArrayList<String[]> getCityList() {
        // Returns the live list, so changes made by the caller alter this object.
        return this.mCityList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel.
        dest.writeStringArray(this.mProvinceArray);
        dest.writeList(this.mCityList);
    }

    public static void setCityListInfo(XmlPullParser xmlPullParser, CityListInfo cityListInfo, int listNum, String[] tmpArray) {
        if (xmlPullParser.getAttributeName(listNum).equals(TAG_NAME_ZH)) {
            tmpArray[0] = xmlPullParser.getAttributeValue(listNum);
        } else if (xmlPullParser.getAttributeName(listNum).equals(TAG_NAME_EN)) {
            tmpArray[1] = xmlPullParser.getAttributeValue(listNum);
        }
    }

    public static void setProvinceInfo(XmlPullParser xmlPullParser, CityListInfo cityListInfo, int listNum, String[] tmpArray) {
        if (xmlPullParser.getAttributeName(listNum).equals(TAG_NAME_ZH)) {
            tmpArray[0] = xmlPullParser.getAttributeValue(listNum);
        } else if (xmlPullParser.getAttributeName(listNum).equals(TAG_NAME_EN)) {
            tmpArray[1] = xmlPullParser.getAttributeValue(listNum);
        }
    }

    // Moves the first entry whose Chinese name occurs in the given name to the front of the list.
    public static ArrayList<String[]> getSortCityList(ArrayList<String[]> arrayList, String accountName) {
        if (TextUtils.isEmpty(accountName)) {
            return arrayList;
        }
        // Zero covers both no match and a match already at the front, and in either case nothing
        // moves. For example, with [A, B, C] and a name that contains B's Chinese name, B is
        // removed at index 1 and reinserted first, giving [B, A, C]. The list is changed in place.
        int removeIndex = 0;
        String[] tempAccountMatch = new String[2];
        for (int i = 0; i < arrayList.size(); i++) {
            tempAccountMatch = (String[]) arrayList.get(i);
            if (tempAccountMatch[0] != null && accountName.contains(tempAccountMatch[0])) {
                removeIndex = i;
                break;
            }
        }
        if (removeIndex > 0) {
            arrayList.remove(removeIndex);
            arrayList.add(0, tempAccountMatch);
        }
        return arrayList;
    }
}
