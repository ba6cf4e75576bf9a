/*
 * Holds one app entry's display data (name, package, icon, texts, sort order, category) and lets
 * it be passed as a Parcelable. Public fields are read and written through plain getters and
 * setters with no checks. Only six fields are serialised, and the Parcel constructor must read
 * them in exactly the order writeToParcel writes them.
 */
package com.huawei.hwid20.AccountCenter;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import app.core.center.account.HwAppModelCreator;

public class HwAppModel implements Parcelable {
    public static final Creator<HwAppModel> CREATOR = new HwAppModelCreator();
    public String category;
    public boolean enabled;
    public String tag;
    public String description;
    public Drawable icon;
    public String name;
    public String packageName;
    public int sortOrder;
    public String subtitle;
    public String summary;
    public String url;

    public HwAppModel(String name, String packageName,
                      Drawable icon) {
        this.name = name;
        this.packageName = packageName;
        this.icon = icon;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes name, packageName, subtitle, enabled, description and url in that order. Icon,
     * sortOrder, tag, summary and category are not written, so a copy rebuilt from the parcel has
     * them null or zero.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.packageName);
        dest.writeString(this.subtitle);
        // Stored as a single byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (this.enabled ? 1 : 0));
        dest.writeString(this.description);
        dest.writeString(this.url);
    }

    /**
     * Reads fields in the same order as writeToParcel. Changing one side without the other shifts
     * every later value into the wrong field.
     */
    public HwAppModel(Parcel in) {
        this.name = in.readString();
        this.packageName = in.readString();
        this.subtitle = in.readString();
        this.enabled = in.readByte() != (byte) 0;
        this.description = in.readString();
        this.url = in.readString();
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }


    public String getCategory() {
        return this.category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
