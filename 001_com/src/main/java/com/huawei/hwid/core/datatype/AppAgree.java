/*
 * Holds one app's agreement record and carries it across process boundaries as a Parcel of nine
 * strings. Site code, app id, app name and version come from the four-argument constructor or from
 * the static assigners. writeXml emits the record as a run of child tags and overwrites five
 * fields with the values it sends, so after writeXml the object matches what was written. toString
 * and writeToParcel list the fields in the same order, serviceId first and appName last.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.util.TerminalInfo;
import com.huawei.hwid.common.util.XMLPackUtil;

import app.hwid.core.data.creator.AppAgreeCreator;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public class AppAgree
  implements Parcelable
{
  /**
   * The Parcel reader is AppAgreeCreator, and it must take the nine strings back in the order that
   * writeToParcel writes them.
   */
  public static final Parcelable.Creator<AppAgree> CREATOR = new AppAgreeCreator();
  public String agreeStatus;
  public String appId;
  public String appName;
  public String clientType;
  public String deviceId;
  public String serviceId;
  public String siteCode;
  public String terminalType;
  public String version;
  
  public AppAgree() {}
  
  /**
   * The arguments are site code, app id, app name and version, in that order; the other five
   * fields stay null until they are set.
   */
  public AppAgree(String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.siteCode = paramString1;
    this.appId = paramString2;
    this.appName = paramString3;
    this.version = paramString4;
  }
  
  // Each assigner sets the field and returns the assigned value.
  public static String assignServiceId(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.serviceId = paramString;
    return paramString;
  }
  
  public static String assignSiteCode(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.siteCode = paramString;
    return paramString;
  }
  
  public static String assignVersion(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.version = paramString;
    return paramString;
  }
  
  public static String assignClientType(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.clientType = paramString;
    return paramString;
  }
  
  public static String assignTerminalType(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.terminalType = paramString;
    return paramString;
  }
  
  public static String assignDeviceId(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.deviceId = paramString;
    return paramString;
  }
  
  public static String assignAgreeStatus(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.agreeStatus = paramString;
    return paramString;
  }
  
  public static String assignAppId(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.appId = paramString;
    return paramString;
  }
  
  public static String assignAppName(AppAgree paramAppAgree, String paramString)
  {
    paramAppAgree.appName = paramString;
    return paramString;
  }
  
  /**
   * writeXml reads the site code through this getter rather than from the field.
   */
  public final String getSiteCode()
  {
    return this.siteCode;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public String toString()
  {
    return "[" + this.serviceId + "," + this.siteCode + "," + this.version + "," + this.clientType + "," + this.terminalType + "," + this.deviceId + "," + this.agreeStatus + "," + this.appId + "," + this.appName + "]";
  }
  
  /**
   * Writes nine strings, nulls included, in a fixed order. Adding or moving a field means changing
   * this method and the reading side together, or every later field shifts.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeString(this.serviceId);
    paramParcel.writeString(this.siteCode);
    paramParcel.writeString(this.version);
    paramParcel.writeString(this.clientType);
    paramParcel.writeString(this.terminalType);
    paramParcel.writeString(this.deviceId);
    paramParcel.writeString(this.agreeStatus);
    paramParcel.writeString(this.appId);
    paramParcel.writeString(this.appName);
  }
  
  /**
   * A null serializer returns at once and leaves every field untouched. Otherwise nine child tags
   * are written in a fixed order, with paramString as the device id. No enclosing tag is opened
   * here, so the caller must have the serializer positioned where these tags belong.
   */
  public void writeXml(XmlSerializer paramXmlSerializer, String paramString)
    throws IllegalArgumentException, IllegalStateException, IOException
  {
    if (paramXmlSerializer == null) {
      return;
    }
    // serviceId, clientType, terminalType, deviceId and agreeStatus are forced to fixed or
    // supplied values, so anything set earlier through the assigners is replaced before it is
    // written. Only siteCode, version, appId and appName are written as the object held them.
    this.serviceId = "14";
    XMLPackUtil.setTextIntag(paramXmlSerializer, "id", this.serviceId);
    XMLPackUtil.setTextIntag(paramXmlSerializer, "siteC", getSiteCode());
    XMLPackUtil.setTextIntag(paramXmlSerializer, "ver", this.version);
    this.clientType = "7";
    XMLPackUtil.setTextIntag(paramXmlSerializer, "client", this.clientType);
    // The terminal type is fetched twice, once for the field and once for the tag, and both values
    // come from the same call.
    this.terminalType = TerminalInfo.getTerminalType();
    XMLPackUtil.setTextIntag(paramXmlSerializer, "terminal", TerminalInfo.getTerminalType());
    this.deviceId = paramString;
    XMLPackUtil.setTextIntag(paramXmlSerializer, "deviceID", this.deviceId);
    this.agreeStatus = "agree";
    XMLPackUtil.setTextIntag(paramXmlSerializer, "agreeStatus", this.agreeStatus);
    XMLPackUtil.setTextIntag(paramXmlSerializer, "appID", this.appId);
    XMLPackUtil.setTextIntag(paramXmlSerializer, "appName", this.appName);
  }
}
