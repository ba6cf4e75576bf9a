/*
 * Carries a phone number split into country code, number and extra part, set through the static
 * assigners and sent as a Parcel.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import app.hwid.core.data.creator.PhoneNumInfoCreator;

/**
 * No constructor is declared, so the implicit no-argument one leaves all three fields null.
 */
public class PhoneNumInfo
  implements Parcelable
{
  public static final Parcelable.Creator<PhoneNumInfo> CREATOR = new PhoneNumInfoCreator();
  public String countryCode;
  public String phoneExtra;
  public String phoneNumber;
  
  // Each assigner sets the field and returns the assigned value.
  public static String assignCountryCode(PhoneNumInfo paramPhoneNumInfo, String paramString)
  {
    paramPhoneNumInfo.countryCode = paramString;
    return paramString;
  }
  
  public static String assignPhoneNumber(PhoneNumInfo paramPhoneNumInfo, String paramString)
  {
    paramPhoneNumInfo.phoneNumber = paramString;
    return paramString;
  }
  
  public static String assignPhoneExtra(PhoneNumInfo paramPhoneNumInfo, String paramString)
  {
    paramPhoneNumInfo.phoneExtra = paramString;
    return paramString;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String toString()
  {
    return "[" + this.countryCode + ", " + this.phoneNumber + ", " + this.phoneExtra + "]";
  }
  
  /**
   * The order country code, number, extra matches toString and must match the reading side.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.countryCode);
    paramParcel.writeString(this.phoneNumber);
    paramParcel.writeString(this.phoneExtra);
  }
}
