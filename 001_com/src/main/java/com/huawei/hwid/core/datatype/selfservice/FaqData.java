/*
 * Builds the address of a help page chosen by a page code. A static table maps each code to a file
 * suffix. The constructor joins four parts: the site's AMW server, the FAQ path, the lower-cased
 * language code and that suffix. It then adds version, client version and black-screen query
 * values and leaves a trailing &. buildParams is not overridden here.
 */
package com.huawei.hwid.core.datatype.selfservice;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.hwid.common.memcache.SiteCountryDataManager;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.vermanager.HwVersionManagerBuilder;

import app.hwid.core.data.creator.selfservice.FaqDataCreator;

import java.util.Locale;

public class FaqData
  extends SelfServiceData
  implements Parcelable
{
  public static final Parcelable.Creator<FaqData> CREATOR = new FaqDataCreator();
  /**
   * Codes 1 and 5 both map to _faq.html, and codes outside 1 to 7 have no entry.
   */
  public static final SparseArray<String> faqPageSuffixes = new SparseArray<>();
  
  static
  {
    faqPageSuffixes.put(1, "_faq.html");
    faqPageSuffixes.put(2, "_aboutAccProtectFaq.html");
    faqPageSuffixes.put(3, "_secCodeAndSecondLoginFaq.html");
    faqPageSuffixes.put(4, "_realNameVerifiedFaq.html");
    faqPageSuffixes.put(5, "_faq.html");
    faqPageSuffixes.put(6, "_homeSharingFaq.html");
    faqPageSuffixes.put(7, "_homeSharingDetailFaq.html");
  }
  
  public FaqData() {}
  
  public FaqData(Context paramContext, String paramString, int paramInt1, int paramInt2)
  {
    super(paramContext, paramString);
    // paramString is reused to hold the suffix. An unknown code gives null, and the base URL is
    // then not set here. For code 2 the lower-cased language code is followed directly by
    // _aboutAccProtectFaq.html and then the query string.
    paramString = faqPageSuffixes.get(paramInt2);
    if (!TextUtils.isEmpty(paramString)) {
      setBaseUrl(SiteCountryDataManager.getInstance().getAMWServerUrlBySiteID(paramInt1) + HwVersionManagerBuilder.getInstance().getRegisterFaqUrl(paramInt1) + BaseUtil.getlanguagecodexxYy(paramContext).toLowerCase(Locale.getDefault()) + paramString + "?Version=60101&cVersion=" + BaseUtil.getClientVersion(paramContext) + "&blackScreen=" + BaseUtil.isBlackScreen(paramContext) + "&");
    }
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
