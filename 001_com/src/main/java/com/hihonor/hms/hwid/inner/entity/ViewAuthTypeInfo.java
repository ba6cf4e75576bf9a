/*
 * Parcelable set of six display flags plus a text string, with default values, a parcel round trip
 * and a readable dump. The parcel layout is six single bytes followed by the string, written and
 * read in the same order. Adding or moving a field therefore means changing writeToParcel and the
 * Parcel constructor together.
 */
package com.hihonor.hms.hwid.inner.entity;

import android.os.Parcel;
import android.os.Parcelable;

import support.ipc.core.hwid.inner.creator.ViewAuthTypeInfoCreator;

public class ViewAuthTypeInfo implements Parcelable {
    public static final Parcelable.Creator<ViewAuthTypeInfo> CREATOR = new ViewAuthTypeInfoCreator();
    public boolean viewOcr;
    public boolean viewBindBank;
    public boolean viewEid;
    public boolean viewFace;
    public boolean viewManual;
    public boolean viewInput;
    public String text;

    /**
     * By default only the OCR and bind-bank flags are true and the other four are false. Text
     * starts empty, not null.
     */
    public ViewAuthTypeInfo() {
        viewOcr = true;
        viewBindBank = true;
        viewEid = false;
        viewFace = false;
        viewManual = false;
        viewInput = false;
        text = "";
    }

    /**
     * Any nonzero byte reads as true, and the string is read last, matching its place in
     * writeToParcel.
     */
    public ViewAuthTypeInfo(Parcel source) {
        viewOcr = source.readByte() != 0 ? true : false;
        viewBindBank = source.readByte() != 0 ? true : false;
        viewEid = source.readByte() != 0 ? true : false;
        viewFace = source.readByte() != 0 ? true : false;
        viewManual = source.readByte() != 0 ? true : false;
        viewInput = source.readByte() != 0 ? true : false;
        text = source.readString();
    }

    /**
     * Names of the view flags, separated by '|'.
     */
    public static String getViewMethodNames() {
        // The six names are in alphabetical order, not parcel order. Each one matches one of the
        // six flags by its suffix, ignoring case.
        return "isViewBindBank|isViewEid|isViewFace|isViewInput|isViewManual|isViewOCR";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (viewOcr ? 1 : 0));
        dest.writeByte((byte) (viewBindBank ? 1 : 0));
        dest.writeByte((byte) (viewEid ? 1 : 0));
        dest.writeByte((byte) (viewFace ? 1 : 0));
        dest.writeByte((byte) (viewManual ? 1 : 0));
        dest.writeByte((byte) (viewInput ? 1 : 0));
        dest.writeString(text);
    }

    @Override
    public String toString() {
        // Lists the six flags in an order unlike the field or parcel order, and leaves text out.
        return (
                "ViewAuthTypeInfo{"
                        + "viewEId="
                        + viewEid
                        + ", "
                        + "viewManual="
                        + viewManual
                        + ", "
                        + "viewInput="
                        + viewInput
                        + ", "
                        + "viewOcr="
                        + viewOcr
                        + ", "
                        + "viewFace="
                        + viewFace
                        + ", "
                        + "viewBindBank="
                        + viewBindBank
                        + "}"
        );
    }
}
