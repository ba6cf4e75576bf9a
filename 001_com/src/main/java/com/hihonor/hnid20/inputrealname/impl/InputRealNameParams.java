/*
 * Carries the four dialog strings (title, guide text and two button labels). They are built from a
 * provider Bundle or from a Parcel and written back to a Parcel in the same field order.
 */
package com.hihonor.hnid20.inputrealname.impl;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.hihonor.hnid.common.util.log.LogX;

public class InputRealNameParams implements Parcelable {
    private static final String TAG = "InputRealNameParams";
    private String mTitleText;
    private String mGuideText;
    private String mLeftButtonText;
    private String mRightButtonText;

    /**
     * Leaves every field null; the enabler uses it when the provider call fails.
     */
    public InputRealNameParams() {

    }

    public InputRealNameParams(Bundle bundle) {
        initFromBundle(bundle);
    }

    public String getTitleText() {
        return mTitleText;
    }

    public String getGuideText() {
        return mGuideText;
    }

    public String getLeftButtonText() {
        return mLeftButtonText;
    }

    public String getRightButtonText() {
        return mRightButtonText;
    }

    public final void initFromBundle(Bundle bundle) {
        // A missing key gives null for that field, and a null bundle leaves all four null.
        if (bundle != null) {
            mTitleText = bundle.getString("title");
            mGuideText = bundle.getString("guideText");
            mLeftButtonText = bundle.getString("button1");
            mRightButtonText = bundle.getString("button2");
            LogX.i(TAG, "init  mGuideText ==" + mGuideText, false);
            LogX.i(TAG, "init  mLeftButtonText ==" + mLeftButtonText, false);
            LogX.i(TAG, "init  mRightButtonText ==" + mRightButtonText, false);
        } else {
            LogX.i(TAG, "init bundle null", true);
        }
    }

    /**
     * Rebuilds instances through the Parcel constructor, which reads the strings written by
     * writeToParcel.
     */
    public static final Parcelable.Creator<InputRealNameParams> CREATOR =
            new Parcelable.Creator<InputRealNameParams>() {
                @Override
                public InputRealNameParams createFromParcel(Parcel source) {
                    return new InputRealNameParams(source);
                }

                @Override
                public InputRealNameParams[] newArray(int size) {
                    return new InputRealNameParams[size];
                }
            };

    @Override
    public int describeContents() {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order title, guide, left, right must match the reads in the Parcel
        // constructor; reordering one side would swap fields after unparcelling.
        dest.writeString(mTitleText);
        dest.writeString(mGuideText);
        dest.writeString(mLeftButtonText);
        dest.writeString(mRightButtonText);
    }

    public InputRealNameParams(Parcel in) {
        mTitleText = in.readString();
        mGuideText = in.readString();
        mLeftButtonText = in.readString();
        mRightButtonText = in.readString();
    }
}
