/*
 * Holds the dialog's title, guide text and two button labels, filled from a Bundle or restored
 * from a Parcel. writeToParcel and the Parcel constructor use one fixed order: title, guide text,
 * button1, button2. The CREATOR field supplies an InputRealNameParamsCreator.
 */
package com.huawei.hwid20.inputrealname.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.util.log.LogX;

import hwid.core.app.realname.impl.InputRealNameParamsCreator;

public class InputRealNameParams implements Parcelable {
    public static final Parcelable.Creator<InputRealNameParams> CREATOR = new InputRealNameParamsCreator();
    public String mButton1;
    public String mButton2;
    public String mGuideText;
    public String mTitle;

    public InputRealNameParams(Bundle data) {
        initFromBundle(data);
    }

    /**
     * The read order must match writeToParcel exactly, or the strings land in the wrong fields.
     */
    public InputRealNameParams(Parcel in) {
        this.mTitle = in.readString();
        this.mGuideText = in.readString();
        this.mButton1 = in.readString();
        this.mButton2 = in.readString();
    }

    public InputRealNameParams(Parcel in, InputRealNameParamsCreator creator) {
        this(in);
    }

    public InputRealNameParams() {
    }

    /**
     * Uses the same bundle keys as the activity's "inputData". A null bundle leaves every field
     * null and only logs.
     */
    public final void initFromBundle(Bundle data) {
        if (data != null) {
            this.mTitle = data.getString("title");
            this.mGuideText = data.getString("guideText");
            this.mButton1 = data.getString("button1");
            this.mButton2 = data.getString("button2");
            LogX.i("InputRealNameParams", "init  mGuideText ==" + this.mGuideText, false);
            LogX.i("InputRealNameParams", "init  mLeftButtonText ==" + this.mButton1, false);
            LogX.i("InputRealNameParams", "init  mRightButtonText ==" + this.mButton2, false);
            return;
        }
        LogX.i("InputRealNameParams", "init bundle null", true);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors are carried.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mTitle);
        dest.writeString(this.mGuideText);
        dest.writeString(this.mButton1);
        dest.writeString(this.mButton2);
    }

    public String getTitle() {
        return this.mTitle;
    }

    public String getGuideText() {
        return this.mGuideText;
    }

    public String getLeftButtonText() {
        return this.mButton1;
    }

    public String getRightButtonText() {
        return this.mButton2;
    }
}
