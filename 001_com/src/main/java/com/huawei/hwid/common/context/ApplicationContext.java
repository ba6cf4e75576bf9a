/*
 * Keeps process-wide session state in one lazily created, mutable instance: the app Context, an
 * error message, an Intent, a list of activities, two passwords and a code string. Only
 * getInstance is synchronized, so the public fields and accessors give no ordering between
 * threads. setmPasswordForSim stamps the SIM password with a time that getmPasswordForSim checks.
 * clear resets only the activity list, the Intent and the message.
 */
package com.huawei.hwid.common.context;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;

public final class ApplicationContext
{
  public static final String TAG = "ApplicationContext";
  public static ApplicationContext context;
  public Context mContext;
  public String mException = null;
  public Intent intentOfHwAccount = null;
  
  public ArrayList<Activity> mActivityList = new ArrayList();
  public String mPassword = null;
  public String mPwdForSim = null;
  public long mSavePwdTime = 0L;
  /**
   * 600000 ms is 10 x 60 x 1000, ten minutes.
   */
  public long TEN_MINUTES = 600000L;
  public String mWexXinCode;
  
  public static synchronized ApplicationContext getInstance()
  {
    if (context == null) {
      context = new ApplicationContext();
    }
    return context;
  }
  
  /**
   * Assigns a new list rather than emptying the old one, so a caller still holding the old list
   * keeps its entries; context, passwords and code stay set.
   */
  public void clear()
  {
    this.mActivityList = new ArrayList();
    this.intentOfHwAccount = null;
    this.mException = null;
  }
  
  public Context getContext()
  {
    return this.mContext;
  }
  
  public String getException()
  {
    return this.mException;
  }
  
  public Intent getIntentOfHwAccount()
  {
    return this.intentOfHwAccount;
  }
  
  public String getPassword()
  {
    return this.mPassword;
  }
  
  public String getWexXinCode()
  {
    return this.mWexXinCode;
  }
  
  /**
   * Example: saved at time T, a call at T+599999 returns the password; at T+600001 field and
   * timestamp are reset, so later calls return "" until the setter runs again.
   */
  public String getmPasswordForSim()
  {
    // The SIM password is only handed out within TEN_MINUTES of being saved; afterwards it is wiped.
    if ((!TextUtils.isEmpty(this.mPwdForSim)) && (this.mSavePwdTime > 0L) && (System.currentTimeMillis() - this.mSavePwdTime <= this.TEN_MINUTES)) {
      return this.mPwdForSim;
    }
    this.mPwdForSim = "";
    this.mSavePwdTime = 0L;
    return "";
  }
  
  public void initContext(Context mContext)
  {
    this.mContext = mContext;
  }
  
  public void removeActivity(Activity activity)
  {
    if ((this.mActivityList != null) && (this.mActivityList.contains(activity))) {
      this.mActivityList.remove(activity);
    }
  }
  
  public void setActivity(Activity activity)
  {
    // The contains check keeps each activity in the list at most once.
    if ((this.mActivityList != null) && (!this.mActivityList.contains(activity))) {
      this.mActivityList.add(activity);
    }
  }
  
  public void setException(String mException)
  {
    this.mException = mException;
  }
  
  public void setIntentOfHwAccount(Intent intentOfHwAccount)
  {
    this.intentOfHwAccount = intentOfHwAccount;
  }
  
  public void setPassword(String mPassword)
  {
    this.mPassword = mPassword;
  }
  
  public void setWeiXinCode(String mWexXinCode)
  {
    this.mWexXinCode = mWexXinCode;
  }
  
  /**
   * The time is stamped even for an empty value, which the getter still answers with "".
   */
  public void setmPasswordForSim(String mPwdForSim)
  {
    this.mPwdForSim = mPwdForSim;
    this.mSavePwdTime = System.currentTimeMillis();
  }
}
