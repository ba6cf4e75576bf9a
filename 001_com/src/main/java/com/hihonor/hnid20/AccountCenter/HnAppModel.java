/*
 * Describes one app entry: title, package, icon drawable and launch details such as activity name,
 * action and start flag. It is Parcelable, but only the title, package, summary, badge flag,
 * subtitle and current-device string go into the parcel.
 */
package com.hihonor.hnid20.AccountCenter;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class HnAppModel implements Parcelable {
    /**
     * Rebuilds items through the Parcel constructor, so items read from a parcel have the same six
     * fields set.
     */
    public static final Parcelable.Creator<HnAppModel> CREATOR = new Parcelable.Creator<HnAppModel>() {
        @Override // android.os.Parcelable.Creator
        public HnAppModel createFromParcel(Parcel parcel) {
            return new HnAppModel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public HnAppModel[] newArray(int size) {
            return new HnAppModel[size];
        }
    };
    /**
     * Stored as a string, not a boolean, and written to and read from the parcel as a string.
     */
    private String isCurrentDevice;
    private boolean isShowBadge;
    private Drawable mDrawable;
    private String mPackage;
    private String mSubTitle;
    private String mSummary;
    private String mTitle;
    private String mActivityName;
    private String mAction;
    private String mRetCode;
    private int mStartFlag;

    public HnAppModel(String title, String packageName, Drawable drawable) {
        this.mTitle = title;
        this.mPackage = packageName;
        this.mDrawable = drawable;
    }

    public String getAction() {
        return this.mAction;
    }

    public String getActivityName() {
        return this.mActivityName;
    }

    public Drawable getDrawable() {
        return this.mDrawable;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getPackage() {
        return this.mPackage;
    }

    public String getRetCode() {
        return this.mRetCode;
    }

    public int getStartFlag() {
        return this.mStartFlag;
    }

    public String getSubTitle() {
        return this.mSubTitle;
    }

    public String getSummary() {
        return this.mSummary;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public void setAction(String action) {
        this.mAction = action;
    }

    public void setActivityName(String activityName) {
        this.mActivityName = activityName;
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
    }

    public void setStartFlag(int startFlag) {
        this.mStartFlag = startFlag;
    }

    /**
     * The drawable, activity name, action, return code and start flag are not written. A copy read
     * back has null for those objects and 0 for the start flag. The badge flag goes in as one
     * byte: 1 for true, 0 for false.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.mTitle);
        parcel.writeString(this.mPackage);
        parcel.writeString(this.mSummary);
        parcel.writeByte(this.isShowBadge ? (byte) 1 : (byte) 0);
        parcel.writeString(this.mSubTitle);
        parcel.writeString(this.isCurrentDevice);
    }

    /**
     * Reads must follow the exact write order of writeToParcel, or values land in the wrong
     * fields. Any nonzero byte reads back as a badge that is shown.
     */
    public HnAppModel(Parcel parcel) {
        this.mTitle = parcel.readString();
        this.mPackage = parcel.readString();
        this.mSummary = parcel.readString();
        this.isShowBadge = parcel.readByte() != 0;
        this.mSubTitle = parcel.readString();
        this.isCurrentDevice = parcel.readString();
    }
}
