/*
 * Holds an auth type string and six support flags that can be passed between processes as a
 * Parcelable or written with Java serialization. The flags are parcelled as inverted bytes and
 * decoded the same inverted way, so a round trip keeps each value.
 */
package com.hihonor.hnid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AuthTypeInfo implements Parcelable, Serializable {

    private static final String AUTH_TYPE="authType";
    private static final long serialVersionUID = 6298701163477597255L;

    private boolean isSupprotInput;

    /**
     * OCR and bank binding default to true, while face defaults to false and the other three flags
     * to false.
     */
    private boolean isSupprotOcr = true;

    private boolean isSupprotFace = false;

    private boolean isSupprotEID;

    private boolean isSupprotManual;

    private boolean isSupprotBindBank = true;

    private String authType;

    public static final Creator<AuthTypeInfo> CREATOR = new Creator<AuthTypeInfo>() {
        @Override
        public  AuthTypeInfo createFromParcel(Parcel source) {
            return new AuthTypeInfo(source);
        }

        @Override
        public AuthTypeInfo[] newArray(int size) {
            return new AuthTypeInfo[size];
        }
    };

    public AuthTypeInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

     public String getAuthType(){
        return this.authType;
    }
    /**
     * Lists the six flags but leaves out authType.
     */
    @Override
    public String toString() {
        return "AuthTypeInfo{" +
                "isSupprotInput=" + isSupprotInput +
                ", isSupprotOcr=" + isSupprotOcr +
                ", isSupprotFace=" + isSupprotFace +
                ", isSupprotEID=" + isSupprotEID +
                ", isSupprotManual=" + isSupprotManual +
                ", isSupprotBindBank=" + isSupprotBindBank +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authType);
        // Each flag is written as 1 when false and 0 when true; for example, isSupprotOcr set to
        // true writes 0.
        dest.writeByte((byte) ( !this.isSupprotInput ? 1 : 0));
        dest.writeByte((byte)  (!this.isSupprotOcr ? 1 : 0));
        dest.writeByte((byte)  (!this.isSupprotFace ? 1 : 0));
        dest.writeByte((byte)  (!this.isSupprotEID ? 1 : 0));
        dest.writeByte((byte)  (!this.isSupprotManual ? 1 : 0));
        dest.writeByte((byte)  (!this.isSupprotBindBank ? 1 : 0));
    }

    public AuthTypeInfo(Parcel source) {
        this.authType = source.readString();
        // A byte of 0 decodes to true, which matches the inverted writes; reads must keep the
        // order authType first, then the six flags.
        this.isSupprotInput = source.readByte()==0;
        this.isSupprotOcr = source.readByte()==0;
        this.isSupprotFace = source.readByte()==0;
        this.isSupprotEID = source.readByte()==0;
        this.isSupprotManual = source.readByte()==0;
        this.isSupprotBindBank = source.readByte()==0;
    }
}
