/*
 * Boots the app process and keeps its broadcast receivers. init binds ApplicationContext to the
 * context and loads modules on the caller's thread, then continues on CoreThreadPool: logging, a
 * per-process WebView directory and, only once the user has unlocked the device, version update,
 * receiver registration, cached-picture cleanup and restoring an account from XML.
 * registerLocalBroadcastReceiver and registerUIBroadcastReceiver only store entries in the two
 * maps; the receivers are registered with the system when initInnerBroadcast walks the maps. clear
 * wipes local caches and files first, then tells other parties about the removal.
 */
package com.huawei.hwid.common.context;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.hwid.common.account.CacheAccount;
import com.huawei.hwid.common.account.HwAccount;
import com.huawei.hwid.common.account.HwAccountManagerBuilder;
import com.huawei.hwid.common.broadcast.BroadcastReceiverEntity;
import com.huawei.hwid.common.broadcast.LocalBroadcastReceiverEntity;
import com.huawei.hwid.common.constant.HwAccountConstants;
import com.huawei.hwid.common.datasource.LocalRepository;
import com.huawei.hwid.common.helper.VersionUpdateHelper;
import com.huawei.hwid.common.innercall.common.CommonNotifyUtil;
import com.huawei.hwid.common.memcache.HwIDMemCache;
import com.huawei.hwid.common.model.http.HwIDCookieManager;
import com.huawei.hwid.common.module.HwIDModuleLoader;
import com.huawei.hwid.common.networkchange.HeartbeatCacheManager;
import com.huawei.hwid.common.push.PushCaseManager;
import com.huawei.hwid.common.sp.AccountInfoPreferences;
import com.huawei.hwid.common.threadpool.core.CoreThreadPool;
import com.huawei.hwid.common.util.BaseUtil;
import com.huawei.hwid.common.util.CommonUtil;
import com.huawei.hwid.common.util.PicUtil;
import com.huawei.hwid.common.util.PropertyUtils;
import com.huawei.hwid.common.util.SiteCountryUtils;
import com.huawei.hwid.common.util.log.LogX;

import support.localbroadcast.content.LocalBroadcaster;

import platform.core.account.common.callback.ResultCallback;
import platform.core.account.auth.api.request.AuthRequest;
import platform.core.account.auth.api.model.entity.AuthRequestParams;
import platform.core.account.auth.api.model.entity.AuthResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class HwIDApplicationContext
{
  public static final String TAG = "HwIDApplicationContext";
  public static HwIDApplicationContext instance;
  public Context context;
  /**
   * ConcurrentHashMap lets the pool thread walk the map while other threads add or remove entries
   * without a ConcurrentModificationException.
   */
  public Map<String, LocalBroadcastReceiverEntity> localBroadcastReceiverEntityMap = new ConcurrentHashMap(8);
  public Map<String, BroadcastReceiverEntity> broadcastReceiverEntityMap = new ConcurrentHashMap(8);
  
  public HwIDApplicationContext(Context context)
  {
    this.context = context;
  }
  
  /**
   * Does nothing beyond logging when BaseUtil.isHwIDSelf is true; otherwise sends one AuthRequest
   * whose callback only logs the return code, with no retry on a null or failed response.
   */
  public static void clearAuthorizationInfo(Context context)
  {
    if (!BaseUtil.isHwIDSelf(context))
    {
      LogX.i("HwIDApplicationContext", "Begin clear all authinfo", true);
      AuthRequestParams params = new AuthRequestParams();
      params.setRequestType(1);
      new AuthRequest().execute(params, new ResultCallback<AuthResponse>()
      {
        @Override
        public void onResult(AuthResponse authResponse)
        {
          if (authResponse == null)
          {
            LogX.i("HwIDApplicationContext", "authResp is null", true);
            return;
          }
          LogX.i("HwIDApplicationContext", "clearAuthInfo,RtnCode:" + authResponse.getRtnCode(), true);
        }
      });
      return;
    }
    LogX.i("HwIDApplicationContext", "HwID Self, no need to clear authinfo", true);
  }
  
  private void deleteCachedPicFiles()
  {
    PicUtil.deleteCachedFiles(this.context);
  }
  
  private void doRegisterLocalBroadcastReceiver()
  {
    Iterator iterator = this.localBroadcastReceiverEntityMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      LocalBroadcastReceiverEntity entity = (LocalBroadcastReceiverEntity)((Map.Entry)iterator.next()).getValue();
      // Each entry was checked for a non-null receiver and filter when it was stored, so no check
      // is needed here.
      LocalBroadcaster.getInstance(this.context).registerReceiver(entity.getReceiver(), entity.getIntentFilter());
    }
  }
  
  private void doRegisterUIBroadcastReceiver()
  {
    Iterator iterator = this.broadcastReceiverEntityMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      BroadcastReceiverEntity entity = (BroadcastReceiverEntity)((Map.Entry)iterator.next()).getValue();
      // An empty permission selects the two-argument overload; otherwise the receiver is
      // registered with the entity's permission and scheduler.
      if (TextUtils.isEmpty(entity.getBroadcastPermission())) {
        this.context.registerReceiver(entity.getReceiver(), entity.getIntentFilter());
      } else {
        this.context.registerReceiver(entity.getReceiver(), entity.getIntentFilter(), entity.getBroadcastPermission(), entity.getScheduler());
      }
    }
  }
  
  /**
   * Only the context passed on the first call is kept; later arguments are ignored, and unlike
   * HwIDContext it is not converted to the application context.
   */
  public static synchronized HwIDApplicationContext getInstance(Context context)
  {
    if (instance == null) {
      instance = new HwIDApplicationContext(context);
    }
    return instance;
  }
  
  /**
   * Finds this process by matching its pid among the running processes; returns null if there is
   * no context, no ActivityManager or no match.
   */
  private String getProcessName()
  {
    if (this.context == null) {
      return null;
    }
    ActivityManager activityManager = (ActivityManager)this.context.getSystemService("activity");
    if (activityManager == null) {
      return null;
    }
    Iterator iterator = activityManager.getRunningAppProcesses().iterator();
    while (iterator.hasNext())
    {
      ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo)iterator.next();
      if (processInfo.pid == Process.myPid()) {
        return processInfo.processName;
      }
    }
    return null;
  }
  
  private void initWebViewDataDirectorySuffix()
  {
    try
    {
      // WebView.setDataDirectorySuffix exists from API 28 and throws if a WebView was already used
      // in the process, hence the RuntimeException catch; the "hwid_" plus process-name suffix
      // gives each process its own WebView data directory.
      if (Build.VERSION.SDK_INT >= 28)
      {
        String processName = getProcessName();
        LogX.i("HwIDApplicationContext", "initProcessName::=" + processName, true);
        if (!TextUtils.isEmpty(processName)) {
          WebView.setDataDirectorySuffix("hwid_" + processName);
        }
      }
      return;
    }
    catch (RuntimeException e)
    {
      LogX.e("HwIDApplicationContext", "Error occur while webView setDataDirectorySuffix", true);
    }
  }
  
  private void notifyThirdClear()
  {
    LogX.i("HwIDApplicationContext", "notifyThirdClear ==", true);
    clearAuthorizationInfo(this.context);
    BaseUtil.notifyChange(this.context);
  }
  
  /**
   * Registers for a single action with no permission or handler, outside the two maps, so the
   * unregister methods cannot remove it.
   */
  private void registerReceiver(String action, BroadcastReceiver receiver)
  {
    LogX.i("HwIDApplicationContext", "registerReceiver action:" + action, true);
    IntentFilter filter = new IntentFilter(action);
    this.context.registerReceiver(receiver, filter);
  }
  
  /**
   * Only when the account manager holds no account of the Huawei type is the account from the XML
   * file copied into HwIDMemCache; an XML account without a name is skipped.
   */
  private void syncCacheAccount()
  {
    ArrayList<HwAccount> accounts = HwAccountManagerBuilder.getInstance(this.context).getAccountsByType(this.context, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    if (accounts.size() <= 0)
    {
      HwAccount hwAccount = CacheAccount.getAccountInfoFromXml(this.context);
      if ((hwAccount != null) && (!TextUtils.isEmpty(hwAccount.getAccountName())))
      {
        if (HwIDMemCache.getInstance(this.context).saveHwAccount(hwAccount, false)) {
          LogX.i("HwIDApplicationContext", "Sync cache account into db successfully.", true);
        } else {
          LogX.w("HwIDApplicationContext", "Sync cache account into db failed.", true);
        }
      }
    }
    else
    {
      LogX.i("HwIDApplicationContext", "Not need sync cache account info 2 db.", true);
    }
  }
  
  /**
   * Local state is wiped before notifyThirdClear runs, so parties notified of the change no longer
   * find cached data.
   */
  public void clear()
  {
    LogX.i("HwIDApplicationContext", "clear", true);
    clearHwidCache();
    notifyThirdClear();
  }
  
  /**
   * Clears every in-memory cache and deletes the local repository file, matching preferences,
   * "third_headpic_" files and the account XML; once the XML is gone syncCacheAccount has nothing
   * left to restore.
   */
  public void clearHwidCache()
  {
    LogX.i("HwIDApplicationContext", "clearHwidCache ==", true);
    HeartbeatCacheManager.getInstance(this.context).clear();
    HwIDCookieManager.get().clear();
    ApplicationContext.getInstance().clear();
    HwIDMemCache.clear();
    SiteCountryUtils.clear();
    PushCaseManager.clear();
    LocalRepository.getInstance(this.context).deleteFile();
    LocalRepository.clear();
    AccountInfoPreferences.getInstance(this.context).clearInAccountRemove();
    CommonUtil.delLocalFilebyPrefix(this.context, "third_headpic_");
    CacheAccount.deleteAccountXml(this.context);
  }
  
  public Context getContext()
  {
    return this.context;
  }
  
  /**
   * Only the first two steps finish before init returns; callers cannot assume receivers are
   * registered or the account is synced yet.
   */
  public void init()
  {
    ApplicationContext.getInstance().initContext(this.context);
    HwIDModuleLoader.getInstance().loadModule(this.context);
    CoreThreadPool.getInstance().execute(new Runnable()
    {
      @Override
      public void run()
      {
        LogX.init(context);
        // Runs before the lock check, so the WebView suffix is set even when the rest of the
        // start-up is skipped.
        initWebViewDataDirectorySuffix();
        // While the device is still locked the remaining steps are skipped, and nothing in init
        // schedules them again.
        if (PropertyUtils.isPhoneStillInLockMode(context))
        {
          LogX.e("HwIDApplicationContext", "isUserUnlocked user still has not unlock the screen", true);
          return;
        }
        LogX.i("HwIDApplicationContext", "HwIDApplication oncreate", true);
        VersionUpdateHelper.update(context);
        initInnerBroadcast();
        deleteCachedPicFiles();
        syncCacheAccount();
        // The returned instance is discarded; the call only makes sure the memory cache exists
        // once the account sync is done.
        HwIDMemCache.getInstance(context);
      }
    });
  }
  
  /**
   * Local receivers are registered in every process and UI receivers only in the UI process;
   * calling this twice registers the same receivers twice. When at least one account exists, a
   * local broadcast reports the login so the receivers just registered can react.
   */
  public void initInnerBroadcast()
  {
    LogX.i("HwIDApplicationContext", "initInnerBroadcast ", true);
    doRegisterLocalBroadcastReceiver();
    if (CommonNotifyUtil.isUiProcess(this.context)) {
      doRegisterUIBroadcastReceiver();
    }
    ArrayList<HwAccount> accountsByType = HwAccountManagerBuilder.getInstance(this.context).getAccountsByType(this.context, HwAccountConstants.HUAWEI_ACCOUNT_TYPE);
    if ((accountsByType != null) && (accountsByType.size() > 0))
    {
      LogX.i("HwIDApplicationContext", "debug== send broadcast", true);
      Intent intent = new Intent("com.hihonor.id.innerLoginSuccess");
      LocalBroadcaster.getInstance(this.context).sendBroadcast(intent);
    }
  }
  
  /**
   * An empty key, null entity, receiver or filter is dropped silently; reusing a key replaces the
   * old entry without unregistering its receiver.
   */
  public void registerLocalBroadcastReceiver(String key, LocalBroadcastReceiverEntity entity)
  {
    if ((!TextUtils.isEmpty(key)) && (entity != null) && (entity.getReceiver() != null) && (entity.getIntentFilter() != null)) {
      this.localBroadcastReceiverEntityMap.put(key, entity);
    }
  }
  
  public void registerUIBroadcastReceiver(String key, BroadcastReceiverEntity entity)
  {
    if ((!TextUtils.isEmpty(key)) && (entity != null) && (entity.getReceiver() != null) && (entity.getIntentFilter() != null)) {
      this.broadcastReceiverEntityMap.put(key, entity);
    }
  }
  
  /**
   * A missing key is a no-op; a found entry is taken out of the map before its receiver is
   * unregistered.
   */
  public void unRegisterLocalBroadcastReceiver(String key)
  {
    if (!TextUtils.isEmpty(key))
    {
      LocalBroadcastReceiverEntity entity = (LocalBroadcastReceiverEntity)this.localBroadcastReceiverEntityMap.get(key);
      if ((entity != null) && (entity.getReceiver() != null))
      {
        this.localBroadcastReceiverEntityMap.remove(key);
        LocalBroadcaster.getInstance(this.context).unregisterReceiver(entity.getReceiver());
      }
    }
  }
  
  public void unRegisterUIBroadcastReceiver(String key)
  {
    if (!TextUtils.isEmpty(key))
    {
      BroadcastReceiverEntity entity = (BroadcastReceiverEntity)this.broadcastReceiverEntityMap.get(key);
      if ((entity != null) && (entity.getReceiver() != null))
      {
        this.broadcastReceiverEntityMap.remove(key);
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // currently registered, e.g. one stored but never passed through initInnerBroadcast.
        this.context.unregisterReceiver(entity.getReceiver());
      }
    }
  }
}
