/*
 * Pairs a country calling code with a country code. The fields are filled through the setters,
 * through the static assigners, or by parseField while an XML response is walked. The object can
 * then travel as a Parcel or through Java serialization.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import app.hwid.core.data.creator.CountryInfoCreator;

import java.io.IOException;
import java.io.Serializable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CountryInfo
  implements Parcelable, Serializable
{
  public static final Parcelable.Creator<CountryInfo> CREATOR = new CountryInfoCreator();
  public String countryCallingCode;
  public String countryCode;
  
  public CountryInfo() {}
  
  // Each assigner sets the field and returns the assigned value.
  public static String assignCountryCallingCode(CountryInfo paramCountryInfo, String paramString)
  {
    paramCountryInfo.countryCallingCode = paramString;
    return paramString;
  }
  
  public static String assignCountryCode(CountryInfo paramCountryInfo, String paramString)
  {
    paramCountryInfo.countryCode = paramString;
    return paramString;
  }
  
  /**
   * Fills one field from the element named paramString, reading its text with nextText. Under the
   * XmlPullParser contract, nextText needs the parser on that element's start tag and leaves it on
   * the end tag. An unknown name or any null argument changes nothing and leaves the parser where
   * it was. Example: at <countryCode>CN</countryCode> with paramString "countryCode", countryCode
   * becomes "CN".
   */
  public static void parseField(XmlPullParser paramXmlPullParser, CountryInfo paramCountryInfo, String paramString)
    throws XmlPullParserException, IOException
  {
    if ((paramXmlPullParser != null) && (paramCountryInfo != null) && (paramString != null))
    {
      if ("countryCallingCode".equals(paramString))
      {
        paramCountryInfo.setCountryCallingCode(paramXmlPullParser.nextText());
      }
      else if ("countryCode".equals(paramString))
      {
        paramCountryInfo.setCountryCode(paramXmlPullParser.nextText());
      }
    }
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String getCountryCallingCode()
  {
    return this.countryCallingCode;
  }
  
  public String getCountryCode()
  {
    return this.countryCode;
  }
  
  public void setCountryCallingCode(String paramString)
  {
    this.countryCallingCode = paramString;
  }
  
  public void setCountryCode(String paramString)
  {
    this.countryCode = paramString;
  }
  
  public String toString()
  {
    return "[" + this.countryCallingCode + "," + this.countryCode + "]";
  }
  
  /**
   * Writes the calling code first and the country code second, and the reading side must take them
   * in that order.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.countryCallingCode);
    paramParcel.writeString(this.countryCode);
  }
}
