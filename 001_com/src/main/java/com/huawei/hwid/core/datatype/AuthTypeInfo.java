/*
 * Records which verification methods are supported for one type name as six boolean flags, and can
 * travel either as a Parcel or through Java serialization.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import app.hwid.core.data.creator.AuthTypeInfoCreator;

import java.io.Serializable;

public class AuthTypeInfo
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator<AuthTypeInfo> CREATOR = new AuthTypeInfoCreator();
  /**
   * The field initialisers take effect only through the no-argument constructor; the Parcel
   * constructor overwrites all six flags.
   */
  public boolean supportBindBank = true;
  public boolean supportEid;
  public boolean supportFace = false;
  public boolean supportInput;
  public boolean supportManual;
  public boolean supportOcr = true;
  public String typeName;
  
  public AuthTypeInfo() {}
  
  // Flags are stored inverted in the parcel: 0 means true.
  public AuthTypeInfo(Parcel paramParcel)
  {
    this.typeName = paramParcel.readString();
    this.supportInput = paramParcel.readByte() == 0;
    this.supportOcr = paramParcel.readByte() == 0;
    this.supportFace = paramParcel.readByte() == 0;
    this.supportEid = paramParcel.readByte() == 0;
    this.supportManual = paramParcel.readByte() == 0;
    this.supportBindBank = paramParcel.readByte() == 0;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String toString()
  {
    // typeName is left out of this text.
    return "AuthTypeInfo{" + "isSupprotInput=" + this.supportInput + ", isSupprotOcr=" + this.supportOcr + ", isSupprotFace=" + this.supportFace + ", isSupprotEID=" + this.supportEid + ", isSupprotManual=" + this.supportManual + ", isSupprotBindBank=" + this.supportBindBank + '}';
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.typeName);
    paramParcel.writeByte((byte) (!this.supportInput ? 1 : 0));
    paramParcel.writeByte((byte) (!this.supportOcr ? 1 : 0));
    paramParcel.writeByte((byte) (!this.supportFace ? 1 : 0));
    paramParcel.writeByte((byte) (!this.supportEid ? 1 : 0));
    paramParcel.writeByte((byte) (!this.supportManual ? 1 : 0));
    paramParcel.writeByte((byte) (!this.supportBindBank ? 1 : 0));
  }
}
