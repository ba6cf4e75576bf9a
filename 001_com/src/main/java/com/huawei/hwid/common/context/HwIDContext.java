/*
 * Gives access, through one lazily created instance bound to the application context, to the
 * current account and user info held in HwIDMemCache, and answers whether phone binding is allowed
 * or supported by asking SiteCountryDataManager about the account's site and country.
 */
package com.huawei.hwid.common.context;

import android.content.Context;

import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.UserInfo;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.memcache.SiteCountryDataManager;

public final class HwIDContext
{
  public static HwIDContext instance;
  public Context mContext;
  
  public HwIDContext(Context mContext)
  {
    this.mContext = mContext;
  }
  
  public static HwIDContext getInstance(Context context)
  {
    // Locks HwIDApplicationContext.class, the same lock as that class's static synchronized
    // getInstance. A null context while no instance exists creates nothing and returns null.
    synchronized (HwIDApplicationContext.class)
    {
      if ((instance == null) && (context != null)) {
        instance = new HwIDContext(context.getApplicationContext());
      }
      return instance;
    }
  }
  
  public Context getContext()
  {
    return this.mContext;
  }
  
  public HwAccount getHwAccount()
  {
    return HwIDMemCache.getInstance(this.mContext.getApplicationContext()).getHwAccount();
  }
  
  public UserInfo getUserInfo()
  {
    return HwIDMemCache.getInstance(this.mContext.getApplicationContext()).getUserInfo();
  }
  
  /**
   * The cached account wins; the stored account is the fallback, and with neither the answer is
   * false.
   */
  public boolean isAllowBindPhone()
  {
    HwAccount cachedHwAccount = HwIDMemCache.getInstance(this.mContext).getCachedHwAccount();
    if (cachedHwAccount == null) {
      cachedHwAccount = HwIDMemCache.getInstance(this.mContext).getHwAccount();
    }
    if (cachedHwAccount != null) {
      return SiteCountryDataManager.getInstance().isAllowBindPhoneByCountryISOCode(cachedHwAccount.getIsoCountryCode());
    }
    return false;
  }
  
  public boolean isSupportBindPhone()
  {
    HwAccount cachedHwAccount = HwIDMemCache.getInstance(this.mContext).getCachedHwAccount();
    HwAccount hwAccount = cachedHwAccount;
    if (cachedHwAccount == null) {
      hwAccount = HwIDMemCache.getInstance(this.mContext).getHwAccount();
    }
    // Unlike isAllowBindPhone, no account gives true; otherwise the answer is true only when the
    // country list for the account's site id and country code is non-empty.
    return (hwAccount == null) || (!SiteCountryDataManager.getInstance().getBindPhoneNumberCountryListBySiteID(hwAccount.getSiteIdByAccount(), hwAccount.getIsoCountryCode()).isEmpty());
  }
}
