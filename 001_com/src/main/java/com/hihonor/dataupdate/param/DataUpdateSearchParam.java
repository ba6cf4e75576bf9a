/*
 * Carries update-search settings across a Parcel using a size-prefixed layout. writeToParcel
 * writes a placeholder int and every field in a fixed order, then goes back and stores the total
 * byte size, header included, in the placeholder. readFromParcel reads that size and reads fields
 * in the same order, stopping as soon as the bytes consumed reach it, so a shorter payload leaves
 * the remaining fields at their defaults. It then moves to the end of the record, so any extra
 * trailing data is skipped. The CREATOR makes an empty instance and fills it this way.
 */
package com.hihonor.dataupdate.param;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public class DataUpdateSearchParam implements Parcelable {
    public static final Creator<DataUpdateSearchParam> CREATOR = new Creator<DataUpdateSearchParam>() {
        @Override
        public DataUpdateSearchParam createFromParcel(Parcel in) {
            DataUpdateSearchParam result = new DataUpdateSearchParam();
            result.readFromParcel(in);
            return result;
        }

        @Override
        public DataUpdateSearchParam[] newArray(int size) {
            return new DataUpdateSearchParam[size];
        }
    };


    public String searchCategory;
    public String cfgDir;
    public String needRestart;
    public String installLocation;
    public String type;
    public String subType;
    public String version;
    public String compatibleVersion;
    public String branch;
    public String presetDir;
    public String currentVersion;
    public String apkPackageName;
    public String apkVersionCode;
    public String updateAction;
    /**
     * The defaults of 0 and false are what a reader keeps when the payload ends before these
     * fields.
     */
    public int installTimeOut = 0;
    public String targetVersion;
    public String basePackageName;
    public boolean isVendor = false;
    public boolean isDelete = false;



    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are among the contents.
        return 0;
    }

    public final void readFromParcel(Parcel in) {
        // The start position and the size mark this record's bounds; every read is checked against
        // them.
        int startPos = in.dataPosition();
        int length = in.readInt();

        try {
            // The size includes its own 4-byte int, so anything smaller cannot come from
            // writeToParcel and is rejected.
            if (length >= 4) {
                // Each check before a read stops once the consumed bytes reach the size. For a
                // record holding only the header and searchCategory, the check after that read
                // returns, and all later fields stay null, 0 or false.
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.searchCategory = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.cfgDir = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.needRestart = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.installLocation = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.type = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.subType = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.version = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.compatibleVersion = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.branch = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.presetDir = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.currentVersion = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.apkPackageName = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.apkVersionCode = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.updateAction = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                // Int and boolean fields must be read with readInt at exactly the positions where
                // writeToParcel wrote them. New fields may only be added at the end of both
                // methods, in the same order.
                this.installTimeOut = in.readInt();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.targetVersion = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.basePackageName = in.readString();
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                // Booleans travel as the int 1 or 0, and any nonzero value reads as true.
                this.isVendor = in.readInt() != 0;
                if (in.dataPosition() - startPos >= length) {
                    return;
                }
                this.isDelete = in.readInt() != 0;
            } else {
                throw new BadParcelableException("Parcelable too small");
            }
        } finally {
            // This runs even on an early return or on the too-small exception. It refuses a size
            // that would make startPos + length exceed Integer.MAX_VALUE, then jumps past the
            // record so the next reader starts at its end.
            if (startPos > Integer.MAX_VALUE - length) {
                throw new BadParcelableException("Overflow in the size of parcelable");
            }
            in.setDataPosition(startPos + length);
        }
    }

    @SuppressWarnings("checkstyle:MagicNumber")
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The start is remembered so the size can be written back there afterwards.
        int startPos = parcel.dataPosition();
        // Placeholder for the size, replaced once all fields are written.
        parcel.writeInt(0);
        parcel.writeString(this.searchCategory);
        parcel.writeString(this.cfgDir);
        parcel.writeString(this.needRestart);
        parcel.writeString(this.installLocation);
        parcel.writeString(this.type);
        parcel.writeString(this.subType);
        parcel.writeString(this.version);
        parcel.writeString(this.compatibleVersion);
        parcel.writeString(this.branch);
        parcel.writeString(this.presetDir);

        parcel.writeString(this.currentVersion);
        parcel.writeString(this.apkPackageName);
        parcel.writeString(this.apkVersionCode);
        parcel.writeString(this.updateAction);
        parcel.writeInt(this.installTimeOut);
        parcel.writeString(this.targetVersion);
        parcel.writeString(this.basePackageName);
        parcel.writeInt(this.isVendor ? 1 : 0);
        parcel.writeInt(this.isDelete ? 1 : 0);

        // The size spans from startPos to here, header included. After writing it, the position
        // returns to the end so further writes append after the record.
        int endPos = parcel.dataPosition();
        parcel.setDataPosition(startPos);
        parcel.writeInt(endPos - startPos);
        parcel.setDataPosition(endPos);
    }
}
