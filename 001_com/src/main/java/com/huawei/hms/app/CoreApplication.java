/*
 * Runs in several processes of one package and uses the current process name to drive ModuleLoader
 * through a different startup path in each. attachBaseContext stores the base context, starts HTTP
 * client setup on a pool thread and links logcat into HMSLogh. In the service process it
 * instantiates modules and starts their onCreated callbacks on a worker executor. In the
 * persistent process it only instantiates persistent modules. onCreate then finishes the matching
 * path: the service process waits for those callbacks, the UI process attaches context modules and
 * the language plugin, and the persistent process runs its modules' onCreated.
 */
package com.huawei.hms.app;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.huawei.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.huawei.hms.android.HwBuildExh;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClientGlobalInstance;
import com.huawei.hms.framework.network.restclient.hwhttp.okhttp.OkHttpClientGlobal;
import com.huawei.hms.hutils.ExecutorsUtil;
import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hms.hutils.ProcessUtil;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.hms.support.logs.nodeimpl.LogCatNode;
import com.huawei.hwid.common.context.ApplicationContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

public class CoreApplication extends Application {
    private static final String TAG = "CoreApplication";

    /**
     * Set as the last step of attachBaseContext; onCreate subtracts it to log the gap between the
     * two callbacks, during which the framework installs content providers.
     */
    private long mStartInstallProvider;

    /**
     * Static copy so static code such as isSEContainerProcess can reach a context; stays null
     * until attachBaseContext has run.
     */
    private static Context mBaseContext;

    /**
     * Returns null if called before attachBaseContext.
     */
    public static Context getCoreBaseContext() {
        return mBaseContext;
    }

    private static void setBaseContext(Context base) {
        mBaseContext = base;
    }

    @Override
    protected void attachBaseContext(Context base) {
        long start = System.currentTimeMillis();
        HMSLogh.i(TAG, "Start to init CoreApplication. --> attachBaseContext");
        super.attachBaseContext(base);
        // MultiDex.install has to run before code from secondary dex files is touched, so it
        // precedes the module and HTTP setup below.
        MultiDex.install(this);
        // AppContext gets the base context here, before any module class is loaded below.
        AppContext.setBaseContext(getBaseContext());
        setBaseContext(getBaseContext());
        // The work runs on a pool thread, so the HTTP client may not be initialised yet when
        // attachBaseContext returns.
        initOkHttpClient();

        // Links the logcat node into the log adaptor chain, so HMSLogh output from here on also
        // reaches logcat.
        HMSLogh.getLogAdaptor().setNext(LogCatNode.getLogNode());

        // The service branch calls preOnCreate, which only submits each module's onCreated to an
        // executor; onCreate later blocks until all of them finish. If the process name is empty
        // or matches neither name, no module work is done here.
        if (isServiceProcess()) {
            ModuleLoader.getInstance().loadModule();
            ModuleLoader.getInstance().preOnCreate(this);
        } else if (isPersistentProcess()){
            ModuleLoader.getInstance().loadPersistentModule();
            privacyNotice(base);
        }

        HMSLogh.i(TAG, "Init CoreApplication finish. --> attachBaseContext cost:" + (System.currentTimeMillis() - start));
        mStartInstallProvider = System.currentTimeMillis();
    }

    @Override
    public void onCreate() {
        // Time from the end of attachBaseContext to the start of onCreate.
        HMSLogh.i(TAG, "install provider cost:" + (System.currentTimeMillis() - mStartInstallProvider));
        long start = System.currentTimeMillis();
        HMSLogh.i(TAG, "Start to init CoreApplication. --> onCreate");
        super.onCreate();
        setWebViewMutilProcessEnable();
        HMSLogh.i(TAG, "Start to init KMS. --> onCreate");
        HMSLogh.i(TAG, "Init KMS finish. --> onCreate");

        //初始化内部依赖的组件
        ApplicationContext.getInstance().initContext(this);

        // onCreated service process
        if (isServiceProcess()) {
            // Only the service process waits here: ModuleLoader.onCreated blocks on the latch that
            // preOnCreate created, so onCreate does not return until every module callback has
            // counted down.
            long begin = System.currentTimeMillis();
            ModuleLoader.getInstance().onCreated(this);
            HMSLogh.i(TAG,"ModuleLoader onCreated cost:" + (System.currentTimeMillis() - begin));
        } else if (isUIProcess()) {
            // Loads context modules from manifest meta-data and calls attachBaseContext on each,
            // synchronously on this thread.
            ModuleLoader.getInstance().onAttachContext(this);
            LanguagePlugin languagePlugin = new LanguagePlugin();
            //语言插件功能使用
            languagePlugin.appOnCreate(this);
        } else if(isPersistentProcess()){
            // The persistent modules instantiated in attachBaseContext get onCreated here, one
            // after another on this thread.
            ModuleLoader.getInstance().onPersistentCreated(this);
        }

        HMSLogh.i(TAG, "Init CoreApplication finish. --> onCreate cost:"+ (System.currentTimeMillis() - start));
    }

    @Override
    public void onTerminate() {
        super.onTerminate();

        // Module teardown is only triggered from the service process.
        if (isServiceProcess()){
            ModuleLoader.getInstance().onDestroyed(this);
        }
    }

    /**
     * From API 28 one WebView data directory cannot be shared between processes, so each process
     * uses its own name as the suffix. The call has to happen before the first WebView is created
     * in the process, and the catch logs the exception thrown when it comes too late.
     */
    private void setWebViewMutilProcessEnable() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (getApplicationContext() == null) {
                HMSLogh.e(TAG, "context is null");
                return;
            }
            String processName = ProcessUtil.getProcessName(this);
            if (TextUtils.isEmpty(processName)) {
                return;
            }
            try {
                WebView.setDataDirectorySuffix(processName);
            } catch (Exception e) {
                HMSLogh.e(TAG, "setDataDirectorySuffix exception " + e.getMessage());
            }
        }
    }

    /**
     * Checks run in order: API 17 or later (Settings.Global is read in isAgreement), a HwBuildExh
     * API level of at least EMUI_8_0, and not running in the OOBE process. Only then does a pool
     * thread read the agreement settings and stop the package if neither reports agreement.
     */
    private void handleInOOBE(final Context context) {
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }

        // only handled on EMUI 8.0 and later
        if (HwBuildExh.VERSION.EMUI_SDK_INT < HwBuildExh.VersionCodes.EMUI_8_0) {
            return;
        }

        // not hanlde in oobe process,just handle in app process
        if (isOOBEProcess()) {
            return;
        }

        ExecutorsUtil.getDefaultThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                if (!isAgreement(context)) {
                    Log.i("hmscore", "oobe statement not agreed.");
                    securityStopProcess(context, PackageUtils.HMS_PACKAGE);
                }
            }
        });
    }

    /**
     * If the OOBE process is running, only the current process is killed and the OOBE process
     * survives; otherwise the whole package is force-stopped.
     */
    private void securityStopProcess(Context context, String packageName) {
        Log.i("hmscore", "begin stop process.");
        if (ProcessUtil.isExistProcessByName(context, AppContext.getOOBEProcessName())) {
            Log.i("hmscore", "oobe process is exist, stop process with killprocess. pid = " + Process.myPid());
            Process.killProcess(Process.myPid());
        } else {
            Log.i("hmscore", "oobe process is not exist, stop process with forcestop."
                + "pid = " + Process.myPid());
            forseStopProcess(context, packageName);
        }
        Log.i("hmscore", "end stop process.");
    }

    /**
     * forceStopPackage is called on ActivityManager through reflection. Each of the four
     * reflective failures caught here falls back to killing only the current process.
     */
    private void forseStopProcess(Context context, String packageName) {
        try {
            // "activity" is the value of Context.ACTIVITY_SERVICE.
            ActivityManager activity = (ActivityManager) context.getSystemService("activity");
            Class cls = Class.forName("android.app.ActivityManager");
            Method method = cls.getMethod("forceStopPackage", String.class);
            method.invoke(activity, packageName);
        } catch (NoSuchMethodException e) {
            Log.e("hmscore", "stop process failed, noMethod. use killprocess");
            Process.killProcess(Process.myPid());
        } catch (ClassNotFoundException e) {
            Log.e("hmscore", "stop process failed, noClass. use killprocess");
            Process.killProcess(Process.myPid());
        } catch (IllegalAccessException e) {
            Log.e("hmscore", "stop process failed, can not access. use killprocess");
            Process.killProcess(Process.myPid());
        } catch (InvocationTargetException e) {
            Log.e("hmscore", "stop process failed, Invocation. use killprocess");
            Process.killProcess(Process.myPid());
        }
    }

    private void initOkHttpClient() {
        ExecutorsUtil.getDefaultThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                OkHttpClientGlobal.init(32, 5L, TimeUnit.MINUTES);
                HttpClientGlobalInstance.getInstance().enableHAFullReport();
            }
        });
    }

    /**
     * The Global value oobe_statement_agreed equal to 1 returns true at once; otherwise the Secure
     * value is_privacy_signed equal to 1 decides. A missing setting yields 10, which is not 1, so
     * absence counts as not agreed; for example Global 0 and Secure missing gives 10 and returns
     * false.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private boolean isAgreement(final Context context) {
        final String COLUMN_NAME_OOBE_AGREED = "oobe_statement_agreed";
        final String COLUMN_NAME_IS_PRIVACY_SIGNED = "is_privacy_signed";
        final int notExist = 10;

        boolean isAgreement = false;
        boolean isTvAgreement = false;
        int agreementSetting = CoreApplication.
            globalGetInt(context.getContentResolver(), COLUMN_NAME_OOBE_AGREED, notExist);
        isAgreement = (agreementSetting == 1);

        if (isAgreement) {
            return true;
        }

        agreementSetting = CoreApplication.
            secureGetInt(context.getContentResolver(), COLUMN_NAME_IS_PRIVACY_SIGNED, notExist);
        isTvAgreement = (agreementSetting == 1);

        Log.i(TAG, "isAgreement " + isAgreement + " isTvAgreement " + isTvAgreement);
        return isTvAgreement;
    }

    /**
     * Both readers are static synchronized, so they share the class lock and never run at the same
     * time.
     */
    private static synchronized int globalGetInt(ContentResolver contentResolver,
        String key, int defaultValue) {
        return Settings.Global.getInt(contentResolver, key, defaultValue);
    }

    /**
     * The getInt overload without a default throws SettingNotFoundException when the key is
     * absent; that case and a SecurityException both return defaultValue.
     */
    private static synchronized int secureGetInt(ContentResolver contentResolver,
        String key, int defaultValue) {
        int defaultSet = defaultValue;
        try {
            defaultSet = Settings.Secure.getInt(contentResolver, key);
        } catch (Settings.SettingNotFoundException e) {
            Log.i(TAG, "secureGetInt SettingNotFoundException");
        } catch (SecurityException e) {
            Log.i(TAG, "secureGetInt SecurityException");
        }
        return defaultSet;
    }

    /**
     * Each process check reads the process name again and returns false when it is empty, so in
     * that case none of the startup branches run.
     */
    private boolean isServiceProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + android.os.Process.myPid());
            return false;
        }

        return processName.equals(AppContext.getCoreProcessName());
    }

    private boolean isPersistentProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + android.os.Process.myPid());
            return false;
        }

        return processName.equals(AppContext.getPersistentProcessName());
    }

    private boolean isUIProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + android.os.Process.myPid());
            return false;
        }

        return processName.equals(PackageUtils.Processes.HWID_PROCESS_UI);
    }

    private boolean isOOBEProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + android.os.Process.myPid());
            return false;
        }

        return processName.equals(AppContext.getOOBEProcessName());
    }

    /**
     * True for any process whose name contains "secontainer". It uses the static base context, so
     * attachBaseContext must have run first.
     */
    private static boolean isSEContainerProcess() {
        String processName = ProcessUtil.getProcessName(mBaseContext);
        if (TextUtils.isEmpty(processName)) {
            Log.i(TAG, "Could not find running process for %d" + android.os.Process.myPid());
            return false;
        }

        return processName.contains("secontainer");
    }

    private void privacyNotice(Context base) {
    }
}
