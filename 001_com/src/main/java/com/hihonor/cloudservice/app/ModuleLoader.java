/*
 * Creates and drives optional module objects named in two static lists and in the app manifest's
 * meta-data. Manifest keys with one prefix become lifecycle modules whose onCreated runs on a
 * loader executor, tracked by a CountDownLatch that onCreated(Context) waits on. Keys with the
 * other prefix become context modules, attached synchronously in onAttachContext. Persistent
 * modules sit in a separate list with their own create call, and onDestroyed walks the regular
 * modules and then the persistent ones. Each callback failure is logged and reported through the
 * tracker without stopping the remaining modules, and all lists live in one shared instance as
 * plain ArrayLists without locking.
 */
package com.hihonor.cloudservice.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Trace;
import android.util.Log;
import android.util.Pair;

import com.hihonor.cloudservice.hutils.ExecutorsUtil;
import com.hihonor.cloudservice.support.api.entity.ModuleAttachContext;
import com.hihonor.cloudservice.support.api.entity.ModuleLifecycleCallback;
import com.hihonor.cloudservice.tracker.TrackerHandler;
import com.hihonor.cloudservice.tracker.impl.builder.BaseBuilder;
import com.hihonor.cloudservice.tracker.impl.builder.ErrorMaintenanceBuilder;
import com.hihonor.secure.android.common.util.SafeString;
import com.hihonor.hnid.common.util.log.LogX;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

public final class ModuleLoader {
    /**
     * Meta-data key prefix for context modules; the key text after it is used only for logging.
     */
    private static final String CONTEXT_MODULE_REG_PREFIX = "cloudservice_context_module:";

    private static final ModuleLoader INSTANCE = new ModuleLoader();

    /**
     * Static (display name, class name) pairs read by loadModule: the first is recorded in
     * loadedModuleList and the second is instantiated by reflection.
     */
    private static final List<Pair<String, String>> MODULES = new ArrayList<>();

    private static final List<Pair<String, String>> PERSISTENTMODULES = new ArrayList<>();

    private static final String MODULE_REG_PREFIX = "cloudservice_module:";

    private static final String TAG = "ModuleLoader";

    /**
     * Read once at class load, so enabling the "performancetime" log tag later has no effect until
     * the process restarts. Trace sections are emitted only while it is true.
     */
    private static boolean Debug_performance = Log.isLoggable("performancetime", Log.DEBUG);

    private final List<ModuleLifecycleCallback> mModuleList = new ArrayList<>();

    private final List<ModuleAttachContext> attachContextList = new ArrayList<>();

    private final List<ModuleLifecycleCallback> persistentModuleList = new ArrayList<>();

    /**
     * Display names of lifecycle modules that were created successfully, from the static list and
     * the manifest; isExist searches it. Context and persistent modules are not added.
     */
    private final List<String> loadedModuleList = new ArrayList<>();

    /**
     * Created in preOnCreate with one count per lifecycle module and null until then, so onCreated
     * must not run before preOnCreate.
     */
    private CountDownLatch mCountDownLatch;

    private ModuleLoader() {
    }

    /**
     * Classes need a public no-arg constructor and must implement ModuleAttachContext. A failed
     * cast is a runtime exception; the manifest scan logs it and goes on with the next key.
     */
    private void addContextModule(String name, String value)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (value == null) {
            return;
        }
        // For example, key "cloudservice_context_module:foo" with value "com.example.Foo:x" gives
        // display name "foo" and class "com.example.Foo". A value without a colon is used whole as
        // the class name.
        String displayName = SafeString.substring(name, CONTEXT_MODULE_REG_PREFIX.length());
        String className = value.split(":")[0];
        LogX.i(TAG, "add module " + displayName, true);
        attachContextList.add((ModuleAttachContext) Class.forName(className).newInstance());
    }

    private void addModule(String name, String value)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        if (value == null) {
            return;
        }
        String displayName = SafeString.substring(name, MODULE_REG_PREFIX.length());
        String className = value.split(":")[0];
        LogX.i(TAG, "add module " + displayName, true);
        mModuleList.add((ModuleLifecycleCallback) Class.forName(className).newInstance());
        // The display name recorded here is what isExist later matches against.
        loadedModuleList.add(displayName);
    }

    public static ModuleLoader getInstance() {
        return INSTANCE;
    }

    private void loadContextModuleFromManifest(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return;
        }
        try {
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares no meta-data. The resulting exception
            // falls to the general catch below, and no module is loaded.
            Set<String> keys = app.metaData.keySet();
            for (String name : keys) {
                if (name.startsWith(CONTEXT_MODULE_REG_PREFIX)) {
                    try {
                        this.addContextModule(name, app.metaData.getString(name));
                    } catch (Exception e) {
                        LogX.e(TAG, "can not load context module " + name + " from manifest", true);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "can not load context module from manifest", true);
        } catch (Exception e) {
            LogX.e(TAG, "getApplicationInfo failed, exception: " + e.getMessage(), true);
        }
    }

    private void loadModuleFromManifest(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return;
        }
        try {
            ApplicationInfo app = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Set<String> keys = app.metaData.keySet();
            // Each key has its own try, so a class that fails to load or instantiate is logged and
            // the remaining keys are still read.
            for (String name : keys) {
                if (name.startsWith(MODULE_REG_PREFIX)) {
                    try {
                        this.addModule(name, app.metaData.getString(name));
                    } catch (Exception e) {
                        LogX.e(TAG, "can not load module " + name + " from manifest", true);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogX.e(TAG, "can not load module from manifest", true);
        } catch (Exception e) {
            LogX.e(TAG, "getApplicationInfo failed, exception: " + e.getMessage(), true);
        }
    }

    /**
     * Matches the display name recorded at load time, such as "foo" for key
     * "cloudservice_module:foo", not the class name.
     */
    public boolean isExist(String className) {
        return loadedModuleList.contains(className);
    }

    /**
     * Failures are caught as Throwable, so a missing class, a failing constructor or a class of
     * the wrong type skips only that entry. It must run before preOnCreate for these modules to
     * receive onCreated.
     */
    public void loadModule() {
        for (Pair<String, String> module : MODULES) {
            try {
                mModuleList.add((ModuleLifecycleCallback) Class.forName(module.second).newInstance());
                loadedModuleList.add(module.first);
            } catch (Throwable e) {
                LogX.e(TAG, "Instancing module " + module.first + " failed. " + e, true);
            }
        }
    }

    /**
     * Persistent modules are only instantiated here; their onCreated runs later in
     * onPersistentCreated.
     */
    public void loadPersistentModule() {
        for (Pair<String, String> module : PERSISTENTMODULES) {
            try {
                persistentModuleList.add((ModuleLifecycleCallback) Class.forName(module.second).newInstance());
            } catch (Throwable e) {
                LogX.e(TAG, "Instancing module " + module.first + " failed. " + e, true);
            }
        }
    }

    /**
     * Scans the manifest on every call, then calls attachBaseContext on each context module on the
     * caller thread. A failing module is logged and tracked, and the rest still attach.
     */
    public void onAttachContext(Context context) {
        LogX.i(TAG, "Module onAttachContext start", true);
        loadContextModuleFromManifest(context);
        for (final ModuleAttachContext module :  attachContextList) {
            try {
                module.attachBaseContext(context);
            } catch (Throwable e) {
                LogX.e(TAG, "fail to exec onAttachContext for:" + module.getClass()
                        + " because:" + e, true);
                BaseBuilder baseBuilder = new ErrorMaintenanceBuilder()
                        .withThrowableParams(TAG, e).build();
                TrackerHandler.getInstance().track(baseBuilder);
            }
        }
        LogX.i(TAG, "Module onAttachContext finish", true);
    }

    /**
     * Blocks the caller until every task submitted by preOnCreate has counted down. With zero
     * modules the latch starts at 0 and this returns at once. An interrupt is logged and the
     * method returns without waiting further.
     */
    public void onCreated(Context context) {
        try {
            mCountDownLatch.await();
        } catch (InterruptedException e) {
            LogX.e(TAG, "ModuleLifecycleCallback onCreated InterruptedException!", true);
        }
        LogX.i(TAG, "modules onCreated finish, Count:" + mModuleList.size(), true);
    }

    /**
     * Regular modules are destroyed first, then persistent ones, each on the caller thread and
     * each isolated from the others' errors.
     */
    public void onDestroyed(Context context) {
        for (final ModuleLifecycleCallback m : mModuleList) {
            try {
                m.onDestroyed(context);
            } catch (Throwable e) {
                LogX.e(TAG, "fail to exec onDestroyed for:" + m.getClass() + " because:" + e, true);
                BaseBuilder baseBuilder = new ErrorMaintenanceBuilder()
                        .withThrowableParams(TAG, e).build();
                TrackerHandler.getInstance().track(baseBuilder);
            }
        }

        for (final ModuleLifecycleCallback m : persistentModuleList) {
            try {
                m.onDestroyed(context);
            } catch (Throwable e) {
                LogX.e(TAG, "fail to exec onDestroyed for:" + m.getClass() + " because:" + e, true);
                BaseBuilder baseBuilder = new ErrorMaintenanceBuilder()
                        .withThrowableParams(TAG, e).build();
                TrackerHandler.getInstance().track(baseBuilder);
            }
        }
    }

    /**
     * Unlike preOnCreate, this runs each persistent module's onCreated synchronously on the caller
     * thread.
     */
    public void onPersistentCreated(Context context) {
        for (final ModuleLifecycleCallback m : persistentModuleList) {
            try {
                m.onCreated(context);
            } catch (Throwable e) {
                LogX.e(TAG, "fail to exec onPersistentCreated for:" + m.getClass() + " because :" + e, true);
                BaseBuilder baseBuilder = new ErrorMaintenanceBuilder()
                        .withThrowableParams(TAG, e).build();
                TrackerHandler.getInstance().track(baseBuilder);
            }
        }
    }

    /**
     * Manifest modules are appended to those from loadModule before the latch size is taken, so a
     * module added after this point is not counted. For example, two static modules and one
     * manifest module give a latch of 3, and onCreated returns after the third task counts down.
     */
    public void preOnCreate(final Context appContext) {
        loadModuleFromManifest(appContext);
        // This section wraps only task submission on the calling thread. Each module's own section
        // begins and ends on its worker thread, because a trace section must begin and end on the
        // same thread.
        if (Debug_performance) Trace.beginSection("ModuleLifecycleCallbackOnCreate");
        LogX.i(TAG, "ModuleLifecycleCallback begin, moduleSize:" + mModuleList.size(), true);
        mCountDownLatch = new CountDownLatch(mModuleList.size());
        Executor executor = ExecutorsUtil.getModuleLoaderThreadExecutor();
        for (final ModuleLifecycleCallback m : mModuleList) {
            executor.execute(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    LogX.i(TAG, m.toString() + " preOnCreate begin", true);
                    if (Debug_performance) Trace.beginSection(m.toString());
                    try {
                        m.onCreated(appContext);
                    } catch (Throwable e) {
                        LogX.e(TAG, "fail to exec preOnCreate for:" + m.getClass() + " because :" + e, true);
                        BaseBuilder baseBuilder = new ErrorMaintenanceBuilder()
                                .withThrowableParams(TAG, e).build();
                        TrackerHandler.getInstance().track(baseBuilder);
                    }
                    if (Debug_performance) Trace.endSection();
                    // countDown sits after the catch, so a module that throws still releases its
                    // count; without it onCreated would wait forever.
                    mCountDownLatch.countDown();
                    LogX.i(TAG, m.toString() + "preOnCreate finish, Count:"
                            + mCountDownLatch.getCount(), true);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            });
        }
        if (Debug_performance) Trace.endSection();
    }
}
