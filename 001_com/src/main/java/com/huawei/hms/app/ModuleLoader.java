/*
 * Process-wide singleton that instantiates module classes by reflection, from fixed name-to-class
 * tables and from manifest meta-data, and then calls their lifecycle callbacks. It keeps three
 * lists: lifecycle modules (the MODULES table plus "hms_module:" manifest keys), persistent
 * modules (PERSISTENTMODULES), and attach-context modules (MODULESCONTEXT through
 * loadContextModule, plus "hms_context_module:" manifest keys). A class that fails to load,
 * instantiate or cast is logged and skipped, so each list holds only live instances. The service
 * path needs loadModule, then preOnCreate, which creates the latch and submits callbacks, then
 * onCreated, which waits on it.
 */
package com.huawei.hms.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;
import android.util.Log;
import android.util.Pair;

import com.huawei.hms.analytics.Tracker;
import com.huawei.hms.hutils.ExecutorsUtil;
import com.huawei.hms.support.api.entity.ModuleAttachContext;
import com.huawei.hms.support.api.entity.ModuleLifecycleCallback;
import com.huawei.hms.support.logs.HMSLogh;
import com.huawei.secure.android.common.util.SafeString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

public final class ModuleLoader {


    private static final String TAG = "ModuleLoader";
    /**
     * Manifest meta-data key prefix; the rest of the key becomes the module name, e.g.
     * "hms_module:Foo" gives "Foo".
     */
    private static final String MODULE_REG_PREFIX = "hms_module:";
    /**
     * Prefix for context modules; their names are logged but not recorded in loadedModuleList.
     */
    private static final String CONTEXT_MODULE_REG_PREFIX = "hms_context_module:";

    private static final ModuleLoader INSTANCE = new ModuleLoader();

    /**
     * Lifecycle modules in load order: MODULES entries first, then manifest entries added by
     * preOnCreate.
     */
    private final List<ModuleLifecycleCallback> mModuleList;

    private final List<ModuleAttachContext> attachContextList;

    /**
     * Created by preOnCreate with a count equal to the mModuleList size; onCreated needs
     * preOnCreate to have run first, since the field stays null until then.
     */
    private CountDownLatch mCountDownLatch;

    /**
     * Each pair holds the module name (first), used for logs and loadedModuleList, and the fully
     * qualified class instantiated by reflection (second).
     */
    private static final List<Pair<String, String>> MODULES;

    private static final List<Pair<String, String>> MODULESCONTEXT;

    private static final List<Pair<String, String>> PERSISTENTMODULES;

    private final List<ModuleLifecycleCallback> persistentModuleList;

    /**
     * Names that isExist checks. Only instantiated MODULES entries and manifest lifecycle modules
     * are recorded; persistent and context modules are not.
     */
    private final List<String> loadedModuleList;
    /**
     * Read once when the class is initialised; true when the log tag "performancetime" is loggable
     * at DEBUG, which turns on the Trace sections below.
     */
    private static boolean Debug_performance = Log.isLoggable("performancetime", Log.DEBUG);

    static {
        MODULES = new ArrayList<Pair<String, String>>();
        MODULES.add(new Pair<String, String>("Core.API",
                "com.huawei.hms.core.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiID.API",
                "com.huawei.hms.hwid.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiJos.API",
                "com.huawei.hms.jos.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiSns.API",
                "com.huawei.hms.sns.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiPay.API",
                "com.huawei.hms.pay.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiIap.API",
                "com.huawei.hms.iap.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiGame.API",
                "com.huawei.hms.game.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiPm.API",
                "com.huawei.hms.pm.MainEntry"));
        MODULES.add(new Pair<String, String>("HuaweiIdentity.API",
                "com.huawei.hms.identity.MainEntry"));

        PERSISTENTMODULES = new ArrayList<Pair<String, String>>();
        PERSISTENTMODULES.add(new Pair<String, String>("HuaweiPPSkit.API",
                "com.huawei.hms.pps.MainEntry"));

        MODULESCONTEXT = new ArrayList<Pair<String, String>>();
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiPm.API",
                "com.huawei.hms.pm.AttachBaseContext"));
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiID.API",
                "com.huawei.hms.hwid.AttachBaseContext"));
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiSns.API",
                "com.huawei.hms.sns.AttachBaseContext"));
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiPay.API",
                "com.huawei.hms.iap.AttachBaseContext"));
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiJos.API",
                "com.huawei.hms.jos.AttachBaseContext"));
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiGame.API",
                "com.huawei.hms.game.AttachBaseContext"));
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiWalletKit.API",
                "com.huawei.hms.walletkit.AttachBaseContext"));
        MODULESCONTEXT.add(new Pair<String, String>("HuaweiIdentity.API",
                "com.huawei.hms.identity.AttachBaseContext"));

    }

    private ModuleLoader() {
        mModuleList = new ArrayList<>();
        attachContextList = new ArrayList<>();
        persistentModuleList = new ArrayList<>();
        loadedModuleList = new ArrayList<>();
    }

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Each class is created through its no-arg constructor and cast to ModuleLifecycleCallback.
     * Catching Throwable means a missing class, a failed cast or a linkage error skips only that
     * module. A second call appends duplicate instances and names.
     */
    public void loadModule() {
        for (Pair<String, String> module : MODULES) {
            try {
                mModuleList.add((ModuleLifecycleCallback) Class.forName(module.second)
                        .newInstance());
                loadedModuleList.add(module.first);
            } catch (Throwable e) {
                HMSLogh.e(TAG, "Instancing module " + module.first + " failed. " + e);
            }
        }
    }

    /**
     * Same reflective loading as loadModule, but no name is recorded, so isExist never reports
     * these modules.
     */
    public void loadPersistentModule() {
        for (Pair<String, String> module : PERSISTENTMODULES) {
            try {
                persistentModuleList.add((ModuleLifecycleCallback) Class.forName(module.second)
                        .newInstance());
            } catch (Throwable e) {
                HMSLogh.e(TAG, "Instancing module " + module.first + " failed. " + e);
            }
        }
    }

    /**
     * Fills attachContextList from MODULESCONTEXT; onAttachContext then appends the manifest
     * context modules to the same list.
     */
    public void loadContextModule() {
        for (Pair<String, String> module : MODULESCONTEXT) {
            try {
                attachContextList.add((ModuleAttachContext) Class.forName(module.second)
                        .newInstance());
            } catch (Throwable e) {
                HMSLogh.e(TAG, "Instancing module " + module.first + " failed. " + e);
            }
        }
    }

    /**
     * Adds a module for each meta-data key with the hms_module: prefix. A null metaData Bundle
     * throws inside the try and ends in the generic catch, so no manifest modules are added. A
     * failure on one key ends the loop: modules added before it stay, and later keys are not read.
     */
    private void loadModuleFromManifest(final Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        if (packageManager == null) {
            return;
        }
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Set<String> keys = appInfo.metaData.keySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                if (key.startsWith(MODULE_REG_PREFIX)) {
                    // start after hms_module:
                    addModule(key, appInfo.metaData.getString(key));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException
                | InstantiationException | IllegalAccessException e) {
            HMSLogh.e(TAG, "can not load module from manifest");
        } catch (Exception exp) {
            HMSLogh.e(TAG, "getApplicationInfo failed, exception: " + exp.getMessage());
        }
    }

    /**
     * Only the text before the first colon of the value names the class, e.g.
     * "com.example.Entry:1" gives "com.example.Entry"; a value without a colon is used whole. A
     * null value, which getString also returns for a non-string entry, is skipped.
     */
    private void addModule(final String key, final String desc) throws
            ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (desc == null) {
            return;
        }

        String moduleName = SafeString.substring(key, MODULE_REG_PREFIX.length());
        String className = desc.split(":")[0];
        HMSLogh.i(TAG, "add module " + moduleName);

        Class<?> moduleClz = Class.forName(className);
        mModuleList.add((ModuleLifecycleCallback) moduleClz.newInstance());
        loadedModuleList.add(moduleName);
    }

    /**
     * Exact, case-sensitive match against the recorded names.
     */
    public boolean isExist(String moduleName) {
        return loadedModuleList.contains(moduleName);
    }

    /**
     * Manifest modules are loaded first so the latch count includes them. Every task counts down
     * exactly once, even when its callback throws, because the catch comes before countDown. With
     * zero modules the latch starts at 0 and onCreated returns at once.
     */
    public void preOnCreate(final Context appContext) {
        loadModuleFromManifest(appContext);
        // This outer Trace section covers only task submission on the calling thread; the
        // callbacks run later on executor threads.
        if (Debug_performance) {
            Trace.beginSection("ModuleLifecycleCallbackOnCreate");
        }
        HMSLogh.i(TAG, "ModuleLifecycleCallback begin, moduleSize:" + mModuleList.size());
        mCountDownLatch = new CountDownLatch(mModuleList.size());

        ExecutorService mExecutorService = ExecutorsUtil.getModuleLoaderThreadExecutor();
        for (final ModuleLifecycleCallback m : mModuleList) {
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    HMSLogh.i(TAG, m.toString() + " preOnCreate begin");
                    if (Debug_performance) {
                        Trace.beginSection(m.toString());
                    }
                    try {
                        m.onCreated(appContext);
                    } catch (Throwable e) {
                        HMSLogh.e(TAG, "fail to exec preOnCreate" +
                                " for:" + m.getClass() + " because :" + e);
                        Tracker.getInstance().reportInnerError(TAG, e);
                    }
                    if (Debug_performance) {
                        Trace.endSection();
                    }
                    mCountDownLatch.countDown();
                    HMSLogh.i(TAG, m.toString() + "preOnCreate finish, Count:" + mCountDownLatch.getCount());
                }
            });

        }
        if (Debug_performance) {
            Trace.endSection();
        }
    }

    /**
     * Blocks the caller, the main thread when called from CoreApplication.onCreate, until every
     * submitted callback has counted down. If the thread is interrupted it logs and returns
     * without waiting further.
     */
    public void onCreated(final Context appContext) {

        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            HMSLogh.e(TAG, "ModuleLifecycleCallback onCreated InterruptedException!");
        }
        HMSLogh.i(TAG, "modules onCreated finish, Count:" + mModuleList.size());
    }

    /**
     * Runs on the caller's thread in list order; a failure in one module is logged and reported
     * through Tracker, and the next module still runs.
     */
    public void onPersistentCreated(final Context appContext) {
        for (ModuleLifecycleCallback m : persistentModuleList) {
            try {
                m.onCreated(appContext);
            } catch (Throwable e) {
                HMSLogh.e(TAG, "fail to exec onPersistentCreated" +
                    " for:" + m.getClass() + " because :" + e);
                Tracker.getInstance().reportInnerError(TAG, e);
            }
        }
    }

    /**
     * Lifecycle modules are torn down first, then persistent modules; each failure is isolated in
     * the same way as in onPersistentCreated.
     */
    public void onDestroyed(final Context appContext) {
        for (ModuleLifecycleCallback m : mModuleList) {
            try {
                m.onDestroyed(appContext);
            } catch (Throwable e) {
                HMSLogh.e(TAG, "fail to exec onDestroyed" +
                        " for:" + m.getClass() + " because:" + e);
                Tracker.getInstance().reportInnerError(TAG, e);
            }
        }

        for (ModuleLifecycleCallback m : persistentModuleList) {
            try {
                m.onDestroyed(appContext);
            } catch (Throwable e) {
                HMSLogh.e(TAG, "fail to exec onDestroyed" +
                    " for:" + m.getClass() + " because:" + e);
                Tracker.getInstance().reportInnerError(TAG, e);
            }
        }
    }

    /**
     * Manifest context modules are appended on each call, so a second call adds new instances and
     * calls attachBaseContext on the earlier ones again.
     */
    public void onAttachContext(final Context context) {
        HMSLogh.i(TAG, "Module onAttachContext start");
        loadContextModuleFromManifest(context);
        for (final ModuleAttachContext m : attachContextList) {
            try {
                m.attachBaseContext(context);
            } catch (Throwable e) {
                HMSLogh.e(TAG,
                        "fail to exec onAttachContext for:" + m.getClass() + " because:" + e);
                Tracker.getInstance().reportInnerError(TAG, e);
            }

        }
        HMSLogh.i(TAG, "Module onAttachContext finish");
    }

    /**
     * Same scan as loadModuleFromManifest but for the context prefix, with the same handling of a
     * null Bundle and the same stop on the first failing key.
     */
    private void loadContextModuleFromManifest(final Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        if (packageManager == null) {
            return;
        }
        try {
            ApplicationInfo appInfo = packageManager.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            Set<String> keys = appInfo.metaData.keySet();
            Iterator iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = (String)iterator.next();
                if (key.startsWith(CONTEXT_MODULE_REG_PREFIX)) {
                    // start after hms_context_module:
                    addContextModule(key, appInfo.metaData.getString(key));
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException
                | InstantiationException | IllegalAccessException e) {
            HMSLogh.e(TAG, "can not load context module from manifest");
        } catch (Exception exp) {
            HMSLogh.e(TAG, "getApplicationInfo failed, exception: " + exp.getMessage());
        }
    }

    /**
     * Parses the key and value as addModule does, but adds to attachContextList only, without
     * recording a module name.
     */
    private void addContextModule(final String key, final String desc) throws
            ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (desc == null) {
            return;
        }

        String moduleName = SafeString.substring(key, CONTEXT_MODULE_REG_PREFIX.length());
        String className = desc.split(":")[0];
        HMSLogh.i(TAG, "add module " + moduleName);

        Class<?> moduleClz = Class.forName(className);
        attachContextList.add((ModuleAttachContext) moduleClz.newInstance());
    }
}
