/*
 * Parcelable carrier for six boolean display flags plus a type string, passed between components
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same field order: OCR,
 * bind bank, eId, face, manual, input, then the string. CREATOR rebuilds instances from that
 * sequence. New instances default to OCR and bind bank shown, the other flags hidden, and an empty
 * type.
 */
package com.hihonor.cloudservice.hnid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ViewAuthTypeInfo implements Parcelable {
    /**
     * Used by the Android framework to unmarshal; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<ViewAuthTypeInfo> CREATOR = new Parcelable.Creator<ViewAuthTypeInfo>() {

        @Override
        public ViewAuthTypeInfo createFromParcel(Parcel parcel) {
            return new ViewAuthTypeInfo(parcel);
        }

        @Override
        public ViewAuthTypeInfo[] newArray(int i) {
            return new ViewAuthTypeInfo[i];
        }
    };
    /**
     * Pipe-separated names returned as plain text by getFlagMethodList; nothing in this class
     * parses them.
     */
    private static final String FLAG_METHOD_LIST = "isViewBindBank|isViewEid|isViewFace|isViewInput|isViewManual|isViewOCR";
    private static final String TAG = "ViewAuthTypeInfo";
    private String viewAuthType;
    private boolean viewBindBank;
    private boolean viewEId;
    private boolean viewFace;
    private boolean viewInput;
    private boolean viewManual;
    private boolean viewOCR;

    public static String getFlagMethodList() {
        return FLAG_METHOD_LIST;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // viewAuthType is left out of this string.
        return "ViewAuthTypeInfo{viewEId=" + this.viewEId + ", viewManual=" + this.viewManual + ", viewInput=" + this.viewInput + ", viewOcr=" + this.viewOCR + ", viewFace=" + this.viewFace + ", viewBindBank=" + this.viewBindBank + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each boolean is written as one byte, 1 for true and 0 for false. This order is the wire
        // format and must match the reads in the Parcel constructor.
        parcel.writeByte(this.viewOCR ? (byte) 1 : 0);
        parcel.writeByte(this.viewBindBank ? (byte) 1 : 0);
        parcel.writeByte(this.viewEId ? (byte) 1 : 0);
        parcel.writeByte(this.viewFace ? (byte) 1 : 0);
        parcel.writeByte(this.viewManual ? (byte) 1 : 0);
        parcel.writeByte(this.viewInput ? (byte) 1 : 0);
        parcel.writeString(this.viewAuthType);
    }

    public ViewAuthTypeInfo() {
        this.viewOCR = true;
        this.viewBindBank = true;
        this.viewEId = false;
        this.viewFace = false;
        this.viewManual = false;
        this.viewInput = false;
        this.viewAuthType = "";
    }

    public ViewAuthTypeInfo(Parcel parcel) {
        boolean inputFallback = false;
        this.viewOCR = true;
        this.viewBindBank = true;
        this.viewEId = false;
        this.viewFace = false;
        this.viewManual = false;
        this.viewInput = false;
        this.viewAuthType = "";
        // Every default set above is overwritten here, and any non-zero byte reads as true. The
        // reads must follow writeToParcel's order exactly, or the flags shift onto the wrong
        // fields.
        this.viewOCR = parcel.readByte() != 0;
        this.viewBindBank = parcel.readByte() != 0;
        this.viewEId = parcel.readByte() != 0;
        this.viewFace = parcel.readByte() != 0;
        this.viewManual = parcel.readByte() != 0;
        this.viewInput = parcel.readByte() != 0 ? true : inputFallback;
        // If the sender wrote a null string, this reads back null, unlike the "" the default
        // constructor uses.
        this.viewAuthType = parcel.readString();
    }
}
