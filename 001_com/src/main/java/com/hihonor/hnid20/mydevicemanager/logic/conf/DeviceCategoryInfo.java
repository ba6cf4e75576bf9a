/*
 * Parcelable record of one device-category entry: a type id, category and sub-category codes with
 * their display names, an integer wiseDeviceDisplay value and a further category id. Setters store
 * values as given. getDeviceTypeId upper-cases only on read, so the stored and parceled form stays
 * raw. The Parcel constructor and writeToParcel share one field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.hihonor.hnid20.mydevicemanager.logic.conf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

public class DeviceCategoryInfo implements Parcelable {
    private String deviceTypeId;
    private String category;
    /**
     * categoryName and subCategoryName have setters but no getters; in this class only
     * writeToParcel and toString read them.
     */
    private String categoryName;
    private String subCategory;
    private String subCategoryName;
    private int wiseDeviceDisplay;
    private String magicCategoryId;


    public DeviceCategoryInfo(){}

    /**
     * Seven values are read by position to match writeToParcel; wiseDeviceDisplay is the only int
     * among the strings.
     */
    public DeviceCategoryInfo(Parcel in){
        deviceTypeId = in.readString();
        category = in.readString();
        categoryName = in.readString();
        subCategory = in.readString();
        subCategoryName = in.readString();
        wiseDeviceDisplay = in.readInt();
        magicCategoryId = in.readString();
    }

    public String getCategory() {
        return category;
    }

    public String getDeviceTypeId() {
        // Upper-casing uses Locale.ENGLISH, so the result does not depend on the device locale
        // (Turkish rules, for example, would map "i" to a dotted capital): "ab12c" yields "AB12C".
        // Null or "" is returned unchanged, which avoids a NullPointerException on null.
        if(!TextUtils.isEmpty(deviceTypeId)) {
            return deviceTypeId.toUpperCase(Locale.ENGLISH);
        } else {
            return deviceTypeId;
        }
    }

    public String getMagicCategoryId() {
        return magicCategoryId;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public int getWiseDeviceDisplay() {
        return wiseDeviceDisplay;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public void setMagicCategoryId(String magicCategoryId) {
        this.magicCategoryId = magicCategoryId;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    public void setWiseDeviceDisplay(int wiseDeviceDisplay) {
        this.wiseDeviceDisplay = wiseDeviceDisplay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the raw deviceTypeId, not the upper-cased getter result, so the receiver gets the
        // value exactly as it was set.
        dest.writeString(this.deviceTypeId);
        dest.writeString(this.category);
        dest.writeString(this.categoryName);
        dest.writeString(this.subCategory);
        dest.writeString(this.subCategoryName);
        dest.writeInt(this.wiseDeviceDisplay);
        dest.writeString(this.magicCategoryId);
    }

    @Override
    public String toString() {
        // String concatenation prints unset fields as "null" rather than throwing.
        return "[deviceTypeId:" + deviceTypeId + ",category:" + category + ",categoryName:" + categoryName + ",categoryName:"
                + categoryName + ",subCategory:" + subCategory + ",subCategoryName:" + subCategoryName + ",wiseDeviceDisplay:"
                + wiseDeviceDisplay + ",magicCategoryId:" + magicCategoryId +"]";
    }

    public static final Creator<DeviceCategoryInfo> CREATOR = new Creator<DeviceCategoryInfo>() {
        @Override
        public DeviceCategoryInfo createFromParcel(Parcel in) {
            return new DeviceCategoryInfo(in);
        }

        @Override
        public DeviceCategoryInfo[] newArray(int size) {
            return new DeviceCategoryInfo[size];
        }
    };
}
