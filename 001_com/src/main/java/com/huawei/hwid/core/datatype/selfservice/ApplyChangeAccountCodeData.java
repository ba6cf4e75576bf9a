/*
 * Prepares the request for the change-account page on top of SelfServiceData. The constructor
 * picks a site id and builds the base URL from three parts: that site's server address, the page
 * path and the account parameters. It also stores the scene id and the language. buildParams later
 * adds query pairs to the superclass parameters, and parceling carries only the superclass state.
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

import app.hwid.core.data.creator.selfservice.ApplyChangeAccountCodeDataCreator;

public class ApplyChangeAccountCodeData
  extends SelfServiceData
  implements Parcelable
{
  public static final Parcelable.Creator<ApplyChangeAccountCodeData> CREATOR = new ApplyChangeAccountCodeDataCreator();
  
  public ApplyChangeAccountCodeData() {}
  
  /**
   * paramInt is only a fallback site id, and a cached account's own site id replaces it.
   * buildAccountParams receives the cached account even when it is null.
   */
  public ApplyChangeAccountCodeData(Context paramContext, String paramString1, int paramInt, String paramString2)
  {
    super(paramContext, paramString1);
    setSceneId(paramString2);
    HwAccount localHwAccount = HwIDMemCache.getInstance(paramContext).getHwAccount();
    if (localHwAccount != null) {
      paramInt = localHwAccount.getSiteIdByAccount();
    }
    setBaseUrl(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(paramInt) + HwVersionManagerBuilder.getInstance().getApplyChangeAccountUrl(paramInt) + buildAccountParams(localHwAccount));
    setLanguage(BaseUtil.getLanguageCode(paramContext));
  }
  
  public static ApplyChangeAccountCodeData newInstance(Context paramContext, String paramString1, int paramInt, String paramString2)
  {
    return new ApplyChangeAccountCodeData(paramContext, paramString1, paramInt, paramString2);
  }
  
  /**
   * Starts from the superclass parameters built from the same three arguments, then adds lang,
   * clientNonce, loginChannel and sceneID. reqClientType goes last and is written straight as
   * key=value rather than through appendParam.
   */
  public String buildParams(String paramString1, String paramString2, String paramString3)
  {
    StringBuffer localStringBuffer = new StringBuffer(super.buildParams(paramString1, paramString2, paramString3));
    appendParam(localStringBuffer, "lang", getLanguage());
    appendParam(localStringBuffer, "clientNonce", getClientNonce());
    appendParam(localStringBuffer, "loginChannel", getLoginChannel());
    appendParam(localStringBuffer, "sceneID", getSceneId());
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
