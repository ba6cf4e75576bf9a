/*
 * Prepares the account-deletion flow, which passes through a login step. The base URL points at
 * the login path on the site's CAS server, while the extra parameters hold the deletion path on
 * the site's AMW server. The two constructors differ only in where the account comes from, the
 * memory cache or the caller. When an account is present, its site id, user id and name are taken
 * over. buildParams nests the URL-encoded output of buildServiceUrl as the service parameter, so
 * that URL carries its own copy of language, nonce, client type, login URL and channel.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.log.LogX;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;

import app.hwid.core.data.creator.selfservice.DeleteAccountDataCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeleteAccountData
  extends SelfServiceData
  implements Parcelable
{
  public static final Parcelable.Creator<DeleteAccountData> CREATOR = new DeleteAccountDataCreator();
  
  public DeleteAccountData() {}
  
  /**
   * paramInt is the site id used only when no account is cached, and both URLs below use whichever
   * site id wins.
   */
  public DeleteAccountData(Context paramContext, String paramString1, int paramInt, String paramString2)
  {
    super(paramContext, paramString1);
    setSceneId(paramString2);
    HwAccount localHwAccount = HwIDMemCache.getInstance(paramContext).getHwAccount();
    LogX.i("DeleteAccountData", "DeleteAccountData", true);
    if (localHwAccount != null)
    {
      paramInt = localHwAccount.getSiteIdByAccount();
      setUserId(localHwAccount.getUserIdByAccount());
      setUserAccount(localHwAccount.getAccountName());
    }
    // The base URL and the extra params come from the same site id but from different servers and
    // paths.
    setBaseUrl(SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(paramInt) + HwVersionManagerBuilder.getInstance().getStLoginUrl(paramInt) + buildAccountParams(localHwAccount));
    setLanguage(BaseUtil.getLanguageCode(paramContext));
    setExtraParams(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(paramInt) + HwVersionManagerBuilder.getInstance().getDelUserBaseUrl(paramInt) + buildAccountParams(localHwAccount));
  }
  
  /**
   * Behaves like the other constructor but uses the given account and skips both the cache and the
   * log line. A null account keeps paramInt as the site id and leaves user id and account name
   * unset.
   */
  public DeleteAccountData(Context paramContext, String paramString1, int paramInt, String paramString2, HwAccount paramHwAccount)
  {
    super(paramContext, paramString1);
    setSceneId(paramString2);
    if (paramHwAccount != null)
    {
      paramInt = paramHwAccount.getSiteIdByAccount();
      setUserId(paramHwAccount.getUserIdByAccount());
      setUserAccount(paramHwAccount.getAccountName());
    }
    setBaseUrl(SiteCountryDataManager.getInstance().getCASServerUrlBySiteID(paramInt) + HwVersionManagerBuilder.getInstance().getStLoginUrl(paramInt) + buildAccountParams(paramHwAccount));
    setLanguage(BaseUtil.getLanguageCode(paramContext));
    setExtraParams(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(paramInt) + HwVersionManagerBuilder.getInstance().getDelUserBaseUrl(paramInt) + buildAccountParams(paramHwAccount));
  }
  
  public static DeleteAccountData newInstance(Context paramContext, String paramString1, int paramInt, String paramString2)
  {
    return new DeleteAccountData(paramContext, paramString1, paramInt, paramString2);
  }
  
  public static DeleteAccountData newInstanceWithAccount(Context paramContext, String paramString1, int paramInt, String paramString2, HwAccount paramHwAccount)
  {
    return new DeleteAccountData(paramContext, paramString1, paramInt, paramString2, paramHwAccount);
  }
  
  // Builds the service URL that is handed to the login page as the "service" parameter.
  public final String buildServiceUrl(String paramString)
  {
    // Begins with the superclass service URL. The login URL is encoded before anything is
    // appended, so a failed encoding returns only that service URL. UTF-8 is a charset every Java
    // platform must support, so the catch is not expected to run.
    StringBuffer localStringBuffer = new StringBuffer(super.getServiceUrl());
    try
    {
      String str = URLEncoder.encode(getLoginUrl(), "UTF-8");
      appendParam(localStringBuffer, "lang", getLanguage());
      appendParam(localStringBuffer, "clientNonce", getClientNonce());
      appendParam(localStringBuffer, "reqClientType", getReqClientType());
      appendParam(localStringBuffer, "loginUrl", str);
      appendParam(localStringBuffer, "loginChannel", getLoginChannel());
      // hasUserAccount is the final pair, and its value is appended as given, without encoding.
      localStringBuffer.append("hasUserAccount");
      localStringBuffer.append("=");
      localStringBuffer.append(paramString);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      LogX.i("DeleteAccountData", "UnsupportedEncodingException", true);
    }
    return localStringBuffer.toString();
  }
  
  /**
   * paramString1 goes both to the superclass and into the nested service URL as the hasUserAccount
   * value.
   */
  public String buildParams(String paramString1, String paramString2, String paramString3)
  {
    StringBuffer localStringBuffer = new StringBuffer(super.buildParams(paramString1, paramString2, paramString3));
    try
    {
      String str1 = URLEncoder.encode(getLoginUrl(), "UTF-8");
      // The whole service URL is encoded again, so the login URL inside it ends up encoded twice.
      // For example, a space becomes + in buildServiceUrl and then %2B here.
      String str2 = URLEncoder.encode(buildServiceUrl(paramString1), "UTF-8");
      appendParam(localStringBuffer, "lang", getLanguage());
      appendParam(localStringBuffer, "clientNonce", getClientNonce());
      appendParam(localStringBuffer, "loginUrl", str1);
      appendParam(localStringBuffer, "reqClientType", getReqClientType());
      appendParam(localStringBuffer, "loginChannel", getLoginChannel());
      localStringBuffer.append("service");
      localStringBuffer.append("=");
      localStringBuffer.append(str2);
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      // Both encodings run before any append, so a failure here leaves only the superclass
      // parameters.
      LogX.i("DeleteAccountData", "UnsupportedEncodingException", true);
    }
    return localStringBuffer.toString();
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    super.writeToParcel(paramParcel, paramInt);
  }
}
