/*
 * Carries an email address and its type as two strings, set through the static assigners and
 * written to a Parcel with the address first.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import app.hwid.core.data.creator.EmailInfoCreator;

public class EmailInfo
  implements Parcelable
{
  public static final Parcelable.Creator<EmailInfo> CREATOR = new EmailInfoCreator();
  public String emailAddress;
  public String emailType;
  
  /**
   * The argument is ignored; this constructor only delegates to the no-argument one, so both
   * fields start null.
   */
  public EmailInfo(EmailInfoCreator paramEmailInfoCreator)
  {
    this();
  }
  
  public EmailInfo() {}
  
  // Each assigner sets the field and returns the assigned value.
  public static String assignEmailAddress(EmailInfo paramEmailInfo, String paramString)
  {
    paramEmailInfo.emailAddress = paramString;
    return paramString;
  }
  
  public static String assignEmailType(EmailInfo paramEmailInfo, String paramString)
  {
    paramEmailInfo.emailType = paramString;
    return paramString;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String toString()
  {
    return "[" + this.emailAddress + "," + this.emailType + "]";
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.emailAddress);
    paramParcel.writeString(this.emailType);
  }
}
