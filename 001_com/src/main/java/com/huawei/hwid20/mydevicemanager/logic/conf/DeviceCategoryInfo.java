/*
 * Holds one device category record (a type id, category and subcategory codes with their names, an
 * int display value and one more category id) and carries it across Android Parcel boundaries.
 * Parcel data is read back by position, so writeToParcel and the Parcel constructor must list the
 * seven fields in the same order. getUpperCaseDeviceTypeId gives a locale-independent uppercase
 * form of the type id. The remaining members are plain accessors over the public fields.
 */
package com.huawei.hwid20.mydevicemanager.logic.conf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import internal.core.account.devices.logic.conf.DeviceCategoryInfoCreator;

import java.util.Locale;

public class DeviceCategoryInfo implements Parcelable {
    /**
     * Android's Parcelable contract needs a public static CREATOR field, and rebuilding this type
     * from a Parcel is handed to DeviceCategoryInfoCreator.
     */
    public static final Creator<DeviceCategoryInfo> CREATOR = new DeviceCategoryInfoCreator();
    public String category;
    public String categoryName;
    public String deviceTypeId;
    public String emuiCategoryId;
    public String subCategory;
    public String subCategoryName;
    public int wiseDeviceDisplay;

    /**
     * Leaves every String field null and wiseDeviceDisplay at 0 until a setter or direct field
     * write fills them.
     */
    public DeviceCategoryInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

    public String getCategory() {
        return this.category;
    }

    public String getUpperCaseDeviceTypeId() {
        // The isEmpty guard returns null or "" unchanged, so a missing id never throws here.
        if (!TextUtils.isEmpty(this.deviceTypeId)) {
            // Locale.ENGLISH keeps the result the same on every device, for example "ab12" becomes
            // "AB12" even where the default locale has its own casing rules for the letter i.
            return this.deviceTypeId.toUpperCase(Locale.ENGLISH);
        }
        return this.deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getSubCategory() {
        return this.subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public String toString() {
        // Builds a bracketed "name:value" list, and null fields print as the text "null".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[deviceTypeId:");
        stringBuilder.append(this.deviceTypeId);
        stringBuilder.append(",category:");
        stringBuilder.append(this.category);
        stringBuilder.append(",categoryName:");
        stringBuilder.append(this.categoryName);
        stringBuilder.append(",categoryName:");
        stringBuilder.append(this.categoryName);
        stringBuilder.append(",subCategory:");
        stringBuilder.append(this.subCategory);
        stringBuilder.append(",subCategoryName:");
        stringBuilder.append(this.subCategoryName);
        stringBuilder.append(",wiseDeviceDisplay:");
        stringBuilder.append(this.wiseDeviceDisplay);
        stringBuilder.append(",emuiCategoryId:");
        stringBuilder.append(this.emuiCategoryId);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is type id, category, category name, subcategory, subcategory name, the int,
        // then the last id, and a new field must be appended in the same place here and in the
        // Parcel constructor.
        dest.writeString(this.deviceTypeId);
        dest.writeString(this.category);
        dest.writeString(this.categoryName);
        dest.writeString(this.subCategory);
        dest.writeString(this.subCategoryName);
        dest.writeInt(this.wiseDeviceDisplay);
        dest.writeString(this.emuiCategoryId);
    }

    public DeviceCategoryInfo(Parcel source) {
        // Reads mirror writeToParcel exactly, and swapping two readString calls would silently
        // swap values, while moving readInt would misalign every later field.
        this.deviceTypeId = source.readString();
        this.category = source.readString();
        this.categoryName = source.readString();
        this.subCategory = source.readString();
        this.subCategoryName = source.readString();
        this.wiseDeviceDisplay = source.readInt();
        this.emuiCategoryId = source.readString();
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getEmuiCategoryId() {
        return this.emuiCategoryId;
    }

    public void setEmuiCategoryId(String emuiCategoryId) {
        this.emuiCategoryId = emuiCategoryId;
    }

    public int getWiseDeviceDisplay() {
        return this.wiseDeviceDisplay;
    }

    public void setWiseDeviceDisplay(int wiseDeviceDisplay) {
        this.wiseDeviceDisplay = wiseDeviceDisplay;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
