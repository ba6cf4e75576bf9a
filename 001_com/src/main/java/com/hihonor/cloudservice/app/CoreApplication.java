/*
 * Sets up the application process at start-up: it stores the process-wide base context, then
 * branches on which process it is running in. In the UI process it installs multidex, starts HTTP
 * client setup on a pool thread, and creates lifecycle modules and starts their onCreated calls
 * before the base class onCreate runs. Later in the same process it hands the context to context
 * modules and the language plugin. In the core process it registers the SDK entry point, the
 * network-change receiver, site/country data, the agreement check and the game monitor, and both
 * processes register the data sync receiver. A separate path checks the OOBE agreement on a pool
 * thread and ends the process when no agreement is found.
 */
package com.hihonor.cloudservice.app;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.ixdario.fido.asmapi.NetworkAgreementManager;
import com.hihonor.BaseCoreApplication;
import com.hihonor.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.hihonor.cloudservice.context.AppContext;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.HttpClientGlobalInstance;
import com.hihonor.cloudservice.framework.network.restclient.hnhttp.okhttp.OkHttpClientGlobal;
import com.hihonor.cloudservice.hnid.OpenSDKApi;
import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.datasync.DataSyncReceiver;
import com.hihonor.hnid.common.memcache.SiteCountryDataManager;
import com.hihonor.hnid.common.networkchange.AdParamsNetWorkChangeReceiver;
import com.hihonor.hnid.common.util.BaseUtil;
import com.hihonor.hnid.common.util.DataAnalyseUtil;
import com.hihonor.hnid.common.util.InitGameManagerUtil;
import com.hihonor.hnid.common.util.PrivacyLocalNoticeUtil;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class CoreApplication extends BaseCoreApplication {
    private static final String TAG = "CoreApplication";

    /**
     * Static copy of the base context set in onCreate and read through getCoreBaseContext; it is
     * null until onCreate has run.
     */
    private static Context mBaseContext;

    /**
     * Time in milliseconds taken in attachBaseContext. onCreate subtracts it to log how long
     * content providers took to install, since the platform installs them between those two calls.
     */
    private long mStartInstallProvider;

    /**
     * Asks ActivityManager to force-stop the package through reflection, because forceStopPackage
     * is not public API. Each of the four caught reflection failures falls back to killing only
     * this process by its own pid, so in those cases the process still ends.
     */
    private void forseStopProcess(Context context, String packageName) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            Class<?> amClass = Class.forName("android.app.ActivityManager");
            Method method = amClass.getMethod("forceStopPackage", new Class[]{String.class});
            method.invoke(am, new Object[]{packageName});
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "stop process failed, noMethod. use killprocess");
            Process.killProcess(Process.myPid());
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "stop process failed, noClass. use killprocess");
            Process.killProcess(Process.myPid());
        } catch (IllegalAccessException e) {
            Log.e(TAG, "stop process failed, can not access. use killprocess");
            Process.killProcess(Process.myPid());
        } catch (InvocationTargetException e) {
            Log.e(TAG, "stop process failed, Invocation. use killprocess");
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Runs only in the UI process, before super.onCreate. MultiDex must be installed before
     * classes from secondary dex files load, and loadModule must fill the module list before
     * preOnCreate schedules each module's onCreated. preOnCreate returns once work is submitted,
     * so modules may still be running when the cost is logged.
     */
    private void frontOnCreateInit() {
        long start = System.currentTimeMillis();
        LogX.i(TAG, "CoreApplication --> frontOnCreateInit", true);
        MultiDex.install(this);
        initOkHttpClient();
        ModuleLoader.getInstance().loadModule();
        ModuleLoader.getInstance().preOnCreate(this);
        LogX.i(TAG, "CoreApplication --> frontOnCreateInit cost:" + (System.currentTimeMillis() - start),
                true);
    }

    public static Context getCoreBaseContext() {
        return mBaseContext;
    }

    @SuppressLint("ObsoleteSdkInt")
    private void handleInOOBE(final Context context) {
        if (ProcessUtil.isOOBEProcess(context)) {
            return;
        }

        ExecutorsUtil.getDefaultThreadPool().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (!CoreApplication.this.isAgreement(context)) {
                    Log.i(TAG, "oobe statement not agreed.");
                    CoreApplication.this.securityStopProcess(context, "com.hihonor.id");
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     * Runs asynchronously, so frontOnCreateInit goes on to module loading without waiting for the
     * global HTTP client setup to finish.
     */
    private void initOkHttpClient() {
        ExecutorsUtil.getDefaultThreadPool().execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                OkHttpClientGlobal.init(32, 5L, TimeUnit.MINUTES);
                HttpClientGlobalInstance.getInstance().enableHAFullReport();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isAgreement(Context context) {
        boolean isAgree = BaseUtil.isOOBEAgreementAccepted(context);
        if (isAgree) {
            return true;
        }
        ContentResolver contentResolver = context.getContentResolver();
        int tvIsPrivacySigned = secureGetInt(contentResolver, "is_privacy_signed", 10);
        boolean isTvAgreement = false;
        if (tvIsPrivacySigned == 1) {
            isTvAgreement = true;
        }
        Log.i(TAG, " isTvAgreement " + isTvAgreement);
        return isTvAgreement;
    }

    private void registerOpenSDKApi() {
        try {
            // Invokes the static register method by reflection, so the receiver argument is
            // ignored. Any failure, including a missing method, is only logged.
            Method m1 = OpenSDKApi.class.getMethod("register", new Class<?>[0]);
            m1.invoke(OpenSDKApi.class);
        } catch (Exception e) {
            LogX.e(TAG, "registerOpenSDKApi Error: " + e.getMessage(), true);
        }
    }

    /**
     * Returns def when the setting does not exist or reading it is denied; any other exception
     * propagates to the caller.
     */
    private synchronized int secureGetInt(ContentResolver contentResolver, String what, int def) {
        int out = def;
        try {
            out = Settings.Secure.getInt(contentResolver, what);
        } catch (SecurityException ex) {
            Log.i(TAG, "secureGetInt SecurityException");
        } catch (Settings.SettingNotFoundException et) {
            Log.i(TAG, "secureGetInt SettingNotFoundException");
        }
        return out;
    }

    /**
     * When an OOBE process is running, only this process is killed and the package's other
     * processes stay alive. Otherwise the whole package is force-stopped through forseStopProcess.
     */
    private void securityStopProcess(Context context, String packageName) {
        Log.i(TAG, "begin stop process.");
        String oobePid = AppContext.getOOBEProcessName();
        if (ProcessUtil.isExistProcessByName(context, oobePid)) {
            Log.i(TAG, "oobe process is exist, stop process with killprocess. pid = " + android.os.Process.myPid());
            Process.killProcess(Process.myPid());
        } else {
            Log.i(TAG, "oobe process is not exist, stop process with forcestop."
                    + "pid = " + android.os.Process.myPid());
            this.forseStopProcess(context, packageName);
        }
        Log.i(TAG, "end stop process.");
    }

    private static void setBaseContext(Context context) {
        mBaseContext = context;
    }

    /**
     * From Android P, each process that uses WebView needs its own data directory, so the current
     * process name is used as the suffix. The platform only accepts this before any WebView is
     * created in the process, so onCreate calls it early, right after super.onCreate. An empty
     * process name keeps the default directory, and a thrown exception is only logged.
     */
    private void setWebViewMutilProcessEnable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        if (getApplicationContext() == null) {
            LogX.e(TAG, "context is null", true);
            return;
        }
        String curProcessName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(curProcessName)) {
            return;
        }
        try {
            WebView.setDataDirectorySuffix(curProcessName);
        } catch (Exception exception) {
            LogX.e(TAG, "setDataDirectorySuffix exception " + exception.getMessage(), true);
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        mStartInstallProvider = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        Log.i(TAG, "install provider cost:" + (System.currentTimeMillis() - mStartInstallProvider));
        long start = System.currentTimeMillis();
        Log.i(TAG, "CoreApplication --> onCreate");
        // Both static context holders are filled before any other setup, so code reached from the
        // later steps can already read them.
        AppContext.setBaseContext(getBaseContext());
        setBaseContext(getBaseContext());
        NetworkAgreementManager.getInstance().init(this);
        // This check runs before super.onCreate, so module onCreated work starts ahead of the base
        // class setup.
        if (ProcessUtil.isUIProcess(this)) {
            frontOnCreateInit();
        }
        super.onCreate();
        setWebViewMutilProcessEnable();
        // The UI and core processes register the data sync receiver; any other process skips it.
        if (ProcessUtil.isUIProcess(this) || ProcessUtil.isCoreProcess(this)) {
            DataSyncReceiver.register(this);
        }

        if (ProcessUtil.isUIProcess(this)) {
            // Runs after super.onCreate on this thread, so context modules attach synchronously
            // while the lifecycle modules started earlier may still be running on the loader
            // executor.
            ModuleLoader.getInstance().onAttachContext(this);
            LanguagePlugin languagePlugin = new LanguagePlugin();
            languagePlugin.appOnCreate(this);
        } else if (ProcessUtil.isCoreProcess(this)) {
            //init openSDK
            registerOpenSDKApi();
            // init ad params manager
            if (DataAnalyseUtil.isDeviceProvisioned(this)
                    && !AdParamsNetWorkChangeReceiver.getInstance().hasRegistered()) {
                // Registers only on a provisioned device, and hasRegistered keeps the shared
                // receiver from being registered twice.
                AdParamsNetWorkChangeReceiver.getInstance().registerNetWorkChangeReceiver(this);
            }
            //Memory site country data
            SiteCountryDataManager.getInstance().initSiteCountryData();
            // 初始化PrivacyLocalNoticeUtil更新隐私声明映射关系
            PrivacyLocalNoticeUtil.checkAgreementUpdate(getApplicationContext());
            InitGameManagerUtil.initUnionGameMonitorManager(getApplicationContext());
        }
        LogX.i(TAG, "CoreApplication --> onCreate cost:" + (System.currentTimeMillis() - start), true);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
