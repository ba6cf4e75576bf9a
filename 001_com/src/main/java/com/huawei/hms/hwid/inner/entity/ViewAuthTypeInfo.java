package com.huawei.hms.hwid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewAuthTypeInfo implements Parcelable {

    public static final Parcelable.Creator<ViewAuthTypeInfo> CREATOR = new Parcelable.Creator<ViewAuthTypeInfo>() {
        @Override
        public ViewAuthTypeInfo createFromParcel(Parcel source) {
            return new ViewAuthTypeInfo(source);
        }

        @Override
        public ViewAuthTypeInfo[] newArray(int size) {
            return new ViewAuthTypeInfo[size];
        }
    };

    private static final String TAG = "ViewAuthTypeInfo";

    /**
     * Six names separated by '|' and returned unchanged by getFlagMethodList. String.split treats
     * "|" as a regex alternation, so callers must escape it.
     */
    private static final String FLAG_METHOD_LIST =
            "isViewBindBank|isViewEid|isViewFace|isViewInput|isViewManual|isViewOCR";
    // Whether to view ocr credit card authentication. false means no view, true and the default value are all views.
    private boolean viewOCR = true;

    // Whether to view bank authentication. false means no view, true and the default value are all views.
    private boolean viewBindBank = true;

    // Whether to view the national electronic identity card authentication. Defaults to false (not viewed).
    private boolean viewEId = false;

    // Whether to view face credit card authentication. Defaults to false (not viewed).
    private boolean viewFace = false;

    // Whether to view manual authentication. Defaults to false (not viewed).
    private boolean viewManual = false;

    // Whether to view input certificate information. Defaults to false (not viewed).
    private boolean viewInput = false;

    /**
     * Empty by default. After unparcelling it holds whatever string was written, which may be
     * null.
     */
    private String viewAuthType = "";


    public ViewAuthTypeInfo() {

    }

    /**
     * Read order must mirror writeToParcel exactly: six flag bytes starting with OCR, then the
     * viewAuthType string. Every default above is overwritten.
     */
    protected ViewAuthTypeInfo(Parcel in) {
        this.viewOCR = in.readByte() != 0;
        this.viewBindBank = in.readByte() != 0;
        this.viewEId = in.readByte() != 0;
        this.viewFace = in.readByte() != 0;
        this.viewManual = in.readByte() != 0;
        this.viewInput = in.readByte() != 0;
        this.viewAuthType = in.readString();
    }


    @Override
    public String toString() {
        // viewAuthType is not included in this text.
        return "ViewAuthTypeInfo{" + "viewEId=" + viewEId
                + ", viewManual=" + viewManual
                + ", viewInput=" + viewInput
                + ", viewOcr=" + viewOCR
                + ", viewFace=" + viewFace
                + ", viewBindBank=" + viewBindBank + '}';
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format. Change it here and in the Parcel constructor together.
        dest.writeByte(this.viewOCR ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewBindBank ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewEId ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewFace ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewManual ? (byte) 1 : (byte) 0);
        dest.writeByte(this.viewInput ? (byte) 1 : (byte) 0);
        dest.writeString(this.viewAuthType);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public static String getFlagMethodList() {
        return FLAG_METHOD_LIST;
    }
}
