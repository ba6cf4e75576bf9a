/*
 * Prepares the request for the child-management page. The base URL is built from the cached
 * account's site server, a page path that does not take a site id, and the account parameters, and
 * the language comes from the context. buildParams adds lang, clientNonce, loginChannel and
 * countryCode to the superclass parameters and ends with reqClientType.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;

import app.hwid.core.data.creator.selfservice.ChildManageDataCreator;

public class ChildManageData
  extends SelfServiceData
  implements Parcelable
{
  public static final Parcelable.Creator<ChildManageData> CREATOR = new ChildManageDataCreator();
  
  public ChildManageData() {}
  
  public ChildManageData(Context paramContext, String paramString)
  {
    super(paramContext, paramString);
    HwAccount localHwAccount = HwIDMemCache.getInstance(paramContext).getHwAccount();
    // This constructor takes no site id, so without a cached account the site id falls back to 0.
    int siteId = localHwAccount != null ? localHwAccount.getSiteIdByAccount() : 0;
    setBaseUrl(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(siteId) + HwVersionManagerBuilder.getInstance().getChildManageUrl() + buildAccountParams(localHwAccount));
    setLanguage(BaseUtil.getLanguageCode(paramContext));
  }
  
  public static ChildManageData newInstance(Context paramContext, String paramString)
  {
    return new ChildManageData(paramContext, paramString);
  }
  
  public String buildParams(String paramString1, String paramString2, String paramString3)
  {
    StringBuffer localStringBuffer = new StringBuffer(super.buildParams(paramString1, paramString2, paramString3));
    appendParam(localStringBuffer, "lang", getLanguage());
    appendParam(localStringBuffer, "clientNonce", getClientNonce());
    appendParam(localStringBuffer, "loginChannel", getLoginChannel());
    appendParam(localStringBuffer, "countryCode", getCountryCode());
    // Written directly as the final pair rather than through appendParam.
    localStringBuffer.append("reqClientType").append("=").append(getReqClientType());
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
