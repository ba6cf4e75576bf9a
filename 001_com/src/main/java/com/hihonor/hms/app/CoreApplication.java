package com.hihonor.hms.app;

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

import bootstrap.init.AppInitializer;

import com.hihonor.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.huawei.hms.context.AppContext;
import com.huawei.hms.hutils.ExecutorsUtil;
import com.huawei.hms.hutils.PackageUtils;
import com.huawei.hms.hutils.ProcessUtil;
import com.huawei.hwid.common.context.ApplicationContext;

import core.base.engine.startup.ModuleLoader;
import core.base.engine.startup.OkHttpInitTask;
import core.base.engine.startup.OobeHandleTask;
import core.base.engine.util.log.Logger;
import core.base.engine.util.log.node.DefaultLogNode;
import core.base.engine.version.RomVersion;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Application class for every process of the package; attachBaseContext and onCreate choose module
 * setup by the current process name.
 */
public class CoreApplication extends Application {

    public static final String TAG = "CoreApplication";
    public long mStartInstallProvider;
    public static Context mBaseContext = null;

    private void privacyNotice(Context context) {
    }

    @Override
    public void attachBaseContext(Context context) {
        long startTime = System.currentTimeMillis();
        Logger.info(TAG, "Start to init CoreApplication. --> attachBaseContext");
        super.attachBaseContext(context);


        AppInitializer.install(this);

        // Sets the static context here, before anything calls isSEContainerProcess or
        // getCoreBaseContext, since both read the value stored by setBaseContext.
        AppContext.setBaseContext(getBaseContext());
        // 设置basecontext
        setBaseContext(getBaseContext());

        // Runs on the default thread pool, so attachBaseContext does not wait for the HTTP client
        // to be built.
        initOkHttpClient();

        // 初始化日志系统
        Logger.getInstance().setLogNode(DefaultLogNode.getInstance());

        ModuleLoader.getInstance().loadModules();
        ModuleLoader.getInstance().attachContext(this);
        // At most one branch runs. A process whose name cannot be read matches none and gets only
        // the shared loading above.
        if (isServiceProcess()) {
            ModuleLoader.getInstance().loadModules();
            ModuleLoader.getInstance().attachContext(this);
        } else if (isPersistentProcess()) {
            ModuleLoader.getInstance().loadPersistentModules();
            privacyNotice(context);
        }

        Logger.info(TAG, "Init CoreApplication finish. --> attachBaseContext cost:"
            + (System.currentTimeMillis() - startTime));

        // Read in onCreate. Content providers are installed between attachBaseContext and
        // onCreate, so the gap is logged as provider install time.
        mStartInstallProvider = System.currentTimeMillis();
    }

    /**
     * Starts OobeHandleTask in the background. It never does so inside the OOBE process itself,
     * below API 17, or below ROM API level 15.
     */
    private void handleInOOBE(Context context) {
        if (Build.VERSION.SDK_INT < 17) {
            return;
        }
        if (RomVersion.Current.apiLevel < 15) {
            return;
        }
        if (isOOBEProcess()) {
            return;
        }
        ExecutorsUtil.getDefaultThreadPool().execute(new OobeHandleTask(this, context));
    }

    /**
     * The process name is looked up again on every call. An empty name returns false here and in
     * the other process checks.
     */
    private boolean isServiceProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i("CoreApplication", "Could not find running process for %d" + Process.myPid());
            return false;
        }
        return processName.equals(AppContext.getCoreProcessName());
    }

    private boolean isUIProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i("CoreApplication", "Could not find running process for %d" + Process.myPid());
            return false;
        }
        return processName.equals(PackageUtils.Processes.HWID_PROCESS_UI);
    }

    private boolean isPersistentProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i("CoreApplication", "Could not find running process for %d" + Process.myPid());
            return false;
        }
        return processName.equals(AppContext.getPersistentProcessName());
    }

    private boolean isOOBEProcess() {
        String processName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(processName)) {
            Log.i("CoreApplication", "Could not find running process for %d" + Process.myPid());
            return false;
        }
        return processName.equals(AppContext.getOOBEProcessName());
    }

    /**
     * Static, so it reads mBaseContext, which is set only once attachBaseContext has run. Any
     * process whose name contains the substring matches.
     */
    public static boolean isSEContainerProcess() {
        String processName = ProcessUtil.getProcessName(mBaseContext);
        if (TextUtils.isEmpty(processName)) {
            Log.i("CoreApplication", "Could not find running process for %d" + Process.myPid());
            return false;
        }
        return processName.contains("secontainer");
    }

    public static Context getCoreBaseContext() {
        return mBaseContext;
    }

    public static void setBaseContext(Context context) {
        mBaseContext = context;
    }

    private void initOkHttpClient() {
        ExecutorsUtil.getDefaultThreadPool().execute(new OkHttpInitTask(this));
    }

    @Override
    public void onCreate() {
        Logger.info(TAG, "install provider cost:" + (System.currentTimeMillis() - mStartInstallProvider));
        long startTime = System.currentTimeMillis();
        Logger.info(TAG, "Start to init CoreApplication. --> onCreate");
        super.onCreate();

        // Must run before anything in this process touches WebView, because setDataDirectorySuffix
        // fails once WebView is initialized.
        setWebViewMutilProcessEnable();

        Logger.info(TAG, "Start to init KMS. --> onCreate");
        Logger.info(TAG, "Init KMS finish. --> onCreate");

        ApplicationContext.getInstance().initContext(this);

        if (isServiceProcess()) {
            long moduleLoaderStartTime = System.currentTimeMillis();
            ModuleLoader.getInstance().onCreated(this);
            Logger.info(TAG, "ModuleLoader onCreated cost:" + (System.currentTimeMillis() - moduleLoaderStartTime));
        } else if (isUIProcess()) {
            ModuleLoader.getInstance().onUiCreated(this);
            new LanguagePlugin().appOnCreate(this);

        } else if (isPersistentProcess()) {
            ModuleLoader.getInstance().onPersistentCreated(this);
        }
        Logger.info(TAG, "Init CoreApplication finish. --> onCreate cost:" + (System.currentTimeMillis() - startTime));
    }

    // 不被系统调用，仅是虚拟机上的测试
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (isServiceProcess()) {
            ModuleLoader.getInstance().onTerminate(this);
        }
    }

    /**
     * Static synchronized methods share one class-wide lock, so settings reads through them never
     * overlap.
     */
    public static synchronized int globalGetInt(ContentResolver contentResolver, String key, int def) {
        return Settings.Global.getInt(contentResolver, key, def);
    }

    /**
     * Returns def when the key is missing or reading it is denied.
     */
    public static synchronized int secureGetInt(ContentResolver contentResolver, String key, int def) {
        int value = def;
        try {
            value = Settings.Secure.getInt(contentResolver, key);
        } catch (Settings.SettingNotFoundException exception) {
            Log.i("CoreApplication", "secureGetInt SettingNotFoundException");
        } catch (SecurityException exception) {
            Log.i("CoreApplication", "secureGetInt SecurityException");
        }
        return value;
    }

    /**
     * Settings.Global needs API 17. The default of 10 is not 1, so an unset key counts as not
     * agreed. The secure flag is read only when the global one is not 1.
     */
    @TargetApi(17)
    public final boolean isAgreement(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        boolean isOobeAgreement = globalGetInt(contentResolver, "oobe_statement_agreed", 10) == 1;
        if (isOobeAgreement) {
            return true;
        }
        boolean isTvAgreement = secureGetInt(contentResolver, "is_privacy_signed", 10) == 1;
        Log.i("CoreApplication", "isAgreement " + isOobeAgreement + " isTvAgreement "+isTvAgreement);
        return isTvAgreement;
    }

    /**
     * forceStopPackage is hidden API reached by reflection. If lookup or invocation fails, only
     * this process is killed instead of the whole package.
     */
    private void forseStopProcess(Context context, String packageName) {
        try {
            Method method = null;
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            Class<?> amClass = Class.forName("android.app.ActivityManager");
            method = amClass.getMethod("forceStopPackage", new Class[]{String.class});
            method.invoke(activityManager, packageName);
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

    /**
     * While the OOBE process runs, only this process is killed so the OOBE process keeps going;
     * otherwise the whole package is force-stopped. If this process dies, the closing log line is
     * not reached.
     */
    public final void securityStopProcess(Context context, String packageName) {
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
     * Gives each process its own WebView data directory, named after the process, because from API
     * 28 processes cannot share one.
     */
    private void setWebViewMutilProcessEnable() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        Context context = getApplicationContext();
        if (context == null) {
            Logger.error("CoreApplication", "context is null");
            return;
        }
        String packageName = ProcessUtil.getProcessName(this);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        // A failure here is logged and start-up carries on.
        try {
            WebView.setDataDirectorySuffix(packageName);
        } catch (Exception e) {
            Logger.error("CoreApplication", "setDataDirectorySuffix exception "+e.getMessage());
        }
    }
}
