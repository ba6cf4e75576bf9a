/*
 * Prepares the request for the encounter-a-problem page. When an account is cached, the
 * constructor takes the site id, user id and account name from it; otherwise it keeps the caller's
 * site id. It then builds the base URL from that site's AMW server, the page path for the site and
 * the account parameters. buildParams adds language, nonce, channel and client type to the
 * superclass parameters and ends with a fixed isDisplayFeedBack pair.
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

import app.hwid.core.data.creator.selfservice.EncounterProblemDataCreator;

public class EncounterProblemData
  extends SelfServiceData
  implements Parcelable
{
  public static final Parcelable.Creator<EncounterProblemData> CREATOR = new EncounterProblemDataCreator();
  
  public EncounterProblemData() {}
  
  /**
   * paramString2 becomes the scene id, and paramInt is used only when no account is cached.
   */
  public EncounterProblemData(Context paramContext, String paramString1, int paramInt, String paramString2)
  {
    super(paramContext, paramString1);
    setSceneId(paramString2);
    HwAccount localHwAccount = HwIDMemCache.getInstance(paramContext).getHwAccount();
    if (localHwAccount != null)
    {
      paramInt = localHwAccount.getSiteIdByAccount();
      setUserId(localHwAccount.getUserIdByAccount());
      setUserAccount(localHwAccount.getAccountName());
    }
    setBaseUrl(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(paramInt) + HwVersionManagerBuilder.getInstance().getEncounterProblemBaseUrl(paramInt) + buildAccountParams(localHwAccount));
    setLanguage(BaseUtil.getLanguageCode(paramContext));
  }
  
  public static EncounterProblemData newInstance(Context paramContext, String paramString1, int paramInt, String paramString2)
  {
    return new EncounterProblemData(paramContext, paramString1, paramInt, paramString2);
  }
  
  public String buildParams(String paramString1, String paramString2, String paramString3)
  {
    StringBuffer localStringBuffer = new StringBuffer(super.buildParams(paramString1, paramString2, paramString3));
    appendParam(localStringBuffer, "lang", getLanguage());
    appendParam(localStringBuffer, "clientNonce", getClientNonce());
    appendParam(localStringBuffer, "loginChannel", getLoginChannel());
    appendParam(localStringBuffer, "reqClientType", getReqClientType());
    // isDisplayFeedBack is always sent as 0 and is written as the final pair without appendParam.
    localStringBuffer.append("isDisplayFeedBack").append("=").append("0");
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
