/*
 * Describes the account that an identity is already bound to: user id, site id, avatar URL and
 * nickname. fromJson builds it from a JSON string, the text getters turn missing values into empty
 * strings, and writeToParcel sends the two numbers before the two strings. The numeric fields
 * default to 0, which is also what a caller sees when the JSON lacks them.
 */
package com.huawei.hwid.core.datatype;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hwid.common.util.log.LogX;

import app.hwid.core.data.creator.ReBindInfoCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class ReBindInfo
  implements Parcelable
{
  public static final Parcelable.Creator<ReBindInfo> CREATOR = new ReBindInfoCreator();
  public String avatarUrl;
  public int boundSiteId = 0;
  public long boundUserId = 0L;
  public String nickName;
  
  public ReBindInfo() {}
  
  // Each assigner sets the field and returns the assigned value.
  public static int assignBoundSiteId(ReBindInfo paramReBindInfo, int paramInt)
  {
    paramReBindInfo.boundSiteId = paramInt;
    return paramInt;
  }
  
  public static String assignNickName(ReBindInfo paramReBindInfo, String paramString)
  {
    paramReBindInfo.nickName = paramString;
    return paramString;
  }
  
  public static long assignBoundUserId(ReBindInfo paramReBindInfo, long paramLong)
  {
    paramReBindInfo.boundUserId = paramLong;
    return paramLong;
  }
  
  public static String assignAvatarUrl(ReBindInfo paramReBindInfo, String paramString)
  {
    paramReBindInfo.avatarUrl = paramString;
    return paramString;
  }
  
  /**
   * Returns a new object and never null. Only keys inside the boundUserPublicInfo object are read,
   * and a missing key leaves its field at the default. Example:
   * {"boundUserPublicInfo":{"boundUserID":123,"nickName":"x"}} gives boundUserId 123, boundSiteId
   * 0, nickName "x" and getAvatarUrl "".
   */
  public static ReBindInfo fromJson(String paramString)
  {
    ReBindInfo localReBindInfo = new ReBindInfo();
    try
    {
      JSONObject localJSONObject = new JSONObject(paramString);
      // A top level without boundUserPublicInfo yields an object that holds only defaults.
      if (localJSONObject.has("boundUserPublicInfo"))
      {
        JSONObject localPublicInfo = localJSONObject.getJSONObject("boundUserPublicInfo");
        if (localPublicInfo.has("boundUserID")) {
          localReBindInfo.setBoundUserId(localPublicInfo.getLong("boundUserID"));
        }
        if (localPublicInfo.has("boundSiteID")) {
          localReBindInfo.setBoundSiteId(localPublicInfo.getInt("boundSiteID"));
        }
        if (localPublicInfo.has("avataUrl")) {
          localReBindInfo.setAvatarUrl(localPublicInfo.getString("avataUrl"));
        }
        if (localPublicInfo.has("nickName")) {
          localReBindInfo.setNickName(localPublicInfo.getString("nickName"));
        }
      }
    }
    catch (JSONException localJSONException)
    {
      // Parse and type failures are logged and swallowed. Fields set before the failure stay set,
      // so a bad boundSiteID after a good boundUserID still returns the user id.
      LogX.e("ReBindInfo", "JSONException", true);
    }
    catch (Exception localException)
    {
      LogX.e("ReBindInfo", "JSONException", true);
    }
    return localReBindInfo;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  /**
   * Returns "" for a null avatar URL as well as for an empty one.
   */
  public String getAvatarUrl()
  {
    if (TextUtils.isEmpty(this.avatarUrl)) {
      return "";
    }
    return this.avatarUrl;
  }
  
  public long getBoundUserId()
  {
    return this.boundUserId;
  }
  
  public int getboundSiteId()
  {
    return this.boundSiteId;
  }
  
  public String getNickName()
  {
    if (TextUtils.isEmpty(this.nickName)) {
      return "";
    }
    return this.nickName;
  }
  
  public void setAvatarUrl(String paramString)
  {
    this.avatarUrl = paramString;
  }
  
  public void setBoundSiteId(int paramInt)
  {
    this.boundSiteId = paramInt;
  }
  
  public void setBoundUserId(long paramLong)
  {
    this.boundUserId = paramLong;
  }
  
  public void setNickName(String paramString)
  {
    this.nickName = paramString;
  }
  
  /**
   * Returns a fixed label with no field values in it.
   */
  public String toString()
  {
    return "ReBindInfo";
  }
  
  /**
   * The order is int, long, string, string, and the reading side must follow it.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    paramParcel.writeInt(this.boundSiteId);
    paramParcel.writeLong(this.boundUserId);
    paramParcel.writeString(this.avatarUrl);
    paramParcel.writeString(this.nickName);
  }
}
