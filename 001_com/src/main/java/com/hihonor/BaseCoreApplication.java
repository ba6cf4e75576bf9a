/*
 * Prepares the RePlugin host application differently in each kind of process. attachBaseContext
 * turns on framework logging and the debugger only in plugin processes, and hands this application
 * to MmsRouterUtil before calling the superclass. createConfig supplies a config whose bridge
 * answers plugin commands by filling a Bundle. onCreate then chooses work by process kind: the
 * persistent process clears a startup flag when its queue first goes idle and binds the core guard
 * service. The core process binds the persistent guard service and listens for unlock broadcasts.
 * Every process installs the MMS tracker and the plugin uncaught-exception handler.
 */
package com.hihonor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;

import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.ixdario.fido.asmapi.PluginBlockChecker;
import com.ixdario.fido.asmapi.TextFormatter;
import com.ixdario.fido.asmapi.MmsTrackerListener;
import com.ixdario.fido.asmapi.PluginBridge;
import com.ixdario.fido.asmapi.MmsRouterUtil;
import com.ixdario.fido.asmapi.OaIdStateUtil;
import com.ixdario.fido.asmapi.EventTracker;
import com.hihonor.cloudservice.hutils.KeepAliveUtil;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.account.HnAccount;
import com.hihonor.hnid.common.memcache.HnIDMemCache;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.IpCountryUtil;
import com.hihonor.hnid.common.util.ResPackageShareUtil;
import com.hihonor.hnid.common.util.RiskDataUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.hihonor.mms.MMSStaticPitReceiver;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.RePluginApplication;
import com.qihoo360.replugin.RePluginConfig;
import com.qihoo360.replugin.Reply;
import com.qihoo360.replugin.helper.Logger;

import java.util.List;

/**
 * 宿主基类
 */
public class BaseCoreApplication extends RePluginApplication {
    private static final String TAG = "BaseCoreApplication";

    /**
     * Clearing MMSStaticPitReceiver.isStartupPhase waits until the current thread's message queue
     * first runs out of work, so the flag stays true through the startup messages already queued.
     * Returning false removes the idle handler after this single run.
     */
    private void handlerMMSStaticReceiver() {
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                MMSStaticPitReceiver.isStartupPhase = false;
                return false;
            }
        });
    }

    private void initMmsTracker() {
        RePlugin.getConfig().w(new MmsTrackerListener(this));
    }

    /**
     * 注册解锁广播，收到时仅打印日志
     */
    private void registerUserPresentBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                LogX.i(TAG, "USER_PRESENT onReceive", true);
            }
        }, filter);
    }

    @Override
    public void attachBaseContext(Context base) {
        // This runs before super.attachBaseContext, so logging and the debug flag are set before
        // the framework's base-context setup; other processes skip both.
        if (ProcessUtil.isPluginProcesses(base)) {
            initLogger();
            RePlugin.enableDebugger(base, BaseUtil.isDebug(base));
        }
        // MmsRouterUtil receives the application in every process, before the superclass call.
        MmsRouterUtil.setApp(this);
        super.attachBaseContext(base);
    }

    @Override
    public RePluginConfig createConfig() {
        RePluginConfig config = new RePluginConfig();
        config.u(new PluginBlockChecker(this));
        config.v(new PluginBridge() {
            @Override
            public List<String[]> getEntries() {
                return ResPackageShareUtil.getResourcePackageShareList();
            }

            @Override
            public int getVersionCode() {
                // Returns the retry-install interval in minutes from IpCountryUtil as this value.
                return IpCountryUtil.getRetryInstallTimeIntervalMinute();
            }

            @Override
            public String getPluginName() {
                // Looks up the plugin domain string for the current global site ID.
                return SiteCountryDataManager.getInstance()
                        .getMMSPluginDomainBySiteID(BaseUtil.getGlobalSiteId(BaseCoreApplication.this));
            }

            @Override
            public Bundle invokeCommand(Bundle bundle, final Reply reply) {
                // A null bundle is returned as is, and no command is handled.
                if (bundle == null) {
                    return bundle;
                }
                // Risk data is fetched only when both the package name and the method match. The
                // returned bundle replaces the incoming one, so every later check reads from it.
                if (TextUtils.equals(bundle.getString("packageName"), "com.hihonor.mms.datacollector")
                        && TextUtils.equals(bundle.getString("callMethod"), "getRiskData")) {
                    bundle = RiskDataUtil.getRiskData(getApplicationContext(), bundle);
                }

                // These are independent if statements, so each bundle is tested against every
                // command in turn. A missing callMethod reads as null here and matches no name.
                if (TextUtils.equals(bundle.getString("callMethod"), "isNetworkAllow")) {
                    bundle.putBoolean("isNetworkAllow",
                        NetworkAgreementManager.getInstance().isNetworkAllowed(getApplicationContext()));
                }
                // The once-a-day report runs only when network use is not allowed and the OOBE
                // agreement is accepted. For example, network disallowed with the agreement
                // accepted leads to a report, while network allowed leads to nothing.
                if (TextUtils.equals(bundle.getString("callMethod"), "oneDayOnceReport")
                        && !NetworkAgreementManager.getInstance().isNetworkAllowed(getApplicationContext())) {
                    if (BaseUtil.isOOBEAgreementAccepted(getApplicationContext())) {
                        NetworkAgreementManager.reportOncePerDay(BaseCoreApplication.this);
                    }
                }
                if (TextUtils.equals(bundle.getString("callMethod", ""), MmsRouterUtil.routerValueName)) {
                    // The statistics are handed out once: after they are copied into the bundle
                    // they are reset to an empty string, so the next call returns only what was
                    // recorded since.
                    bundle.putString(MmsRouterUtil.routerKeyName, MmsRouterUtil.getRouteStatistics());
                    MmsRouterUtil.setRouteStatistics("");
                }
                if (TextUtils.equals(bundle.getString("callMethod", ""), "Oaid")) {
                    bundle.putString("oa_id_flag",
                            OaIdStateUtil.getOaId(BaseCoreApplication.this.getApplicationContext()));
                    bundle.putString("oa_id_limit_state",
                            OaIdStateUtil.getNewLauncherPackages(BaseCoreApplication.this.getApplicationContext()));
                }
                // The bundle goes back with every key added above; commands that match no name
                // come back unchanged.
                return bundle;
            }

            @Override
            public int getType() {
                // Returns the maximum number of retry install loads from IpCountryUtil as this
                // value.
                return IpCountryUtil.getMaxRetryInstallLoadTimes();
            }

            @Override
            public String getPackageName() {
                return TextFormatter.format(this);
            }

            @Override
            public long getUid() {
                HnAccount hnAccount = HnIDMemCache.getInstance(getApplicationContext()).getHnAccount();
                // With no cached account, the uid is 0.
                if (hnAccount == null) {
                    LogX.i(TAG, "account is null", true);
                    return 0;
                }

                long uid = 0;
                try {
                    // A user id that is not a decimal long, such as "abc" or null, makes parseLong
                    // throw NumberFormatException. That error is logged and 0 is returned, the
                    // same value as for no account.
                    uid = Long.parseLong(hnAccount.getUserIdByAccount());
                } catch (NumberFormatException e) {
                    LogX.e(TAG, "parseLong is NumberFormatException", true);
                }
                return uid;
            }

            @Override
            public String getSignature() {
                // Uppercases the global country code, so "cn" becomes "CN"; a null code would
                // throw here.
                return BaseUtil.getGlobalCountryCode(BaseCoreApplication.this).toUpperCase();
            }
        });
        return config;
    }

    /**
     * 初始化插件框架日志，转发到 LogX
     */
    public void initLogger() {
        // Maps each framework report to a LogX level: start goes to v, expose to d, click to w,
        // finish to i and error to e. Stored-value reads go to LogX.getVersionTag.
        Logger.init(new EventTracker() {
            @Override
            public void reportStart(String tag, String message, String info, boolean isPr) {
                LogX.v(tag, message, info, isPr);
            }

            @Override
            public void reportExpose(String tag, String message, String info, boolean isPr) {
                LogX.d(tag, message, info, isPr);
            }

            @Override
            public void reportClick(String tag, String message, String info, boolean isPr) {
                LogX.w(tag, message, info, isPr);
            }

            @Override
            public void reportFinish(String tag, String message, String info, boolean isPr) {
                LogX.i(tag, message, info, isPr);
            }

            @Override
            public void reportError(String tag, String message, String info, boolean isPr) {
                LogX.e(tag, message, info, isPr);
            }

            @Override
            public String readStoredValue(Context context, String key) {
                return LogX.getVersionTag(context, key);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Only one branch runs: a process found to be persistent is not then checked as core, and
        // processes that are neither go straight to the shared setup.
        if (ProcessUtil.isPersistentProcess(this)) {
            handlerMMSStaticReceiver();
            // 仅常驻进程绑定核心守护服务
            KeepAliveUtil.bindCoreGuardService(this);
        } else if (ProcessUtil.isCoreProcess(this)) {
            KeepAliveUtil.bindPersistentGuardService(this);
            registerUserPresentBroadcast();
        }
        // 针对各个进程的共用的初始化代码
        initMmsTracker();
        // Both the tracker and the exception handler are installed after super.onCreate, in every
        // process regardless of the branch above.
        RePlugin.initPluginUncaughtExceptionHandler();
    }
}
