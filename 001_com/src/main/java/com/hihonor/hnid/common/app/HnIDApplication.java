/*
 * Application entry point that starts per-process setup, choosing what to start by the process it
 * runs in. attachBaseContext records the start time and, in the UI process, sets up the shared
 * context and schedules a locale-change receiver. onCreate then builds the app context for the UI,
 * plugin, wallet, game and pay processes, starts the language plugin in the UI process, and loads
 * pay and wallet module entries only in their own processes. It ends by reporting how long startup
 * took in this process, measured from the time stored in attachBaseContext. Instrumentation begin
 * and end calls bracket each lifecycle method.
 */
package com.hihonor.hnid.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.Log;

import com.ixdario.fido.asmapi.BroadcastUtils;
import com.ixdario.fido.asmapi.MmsRouterUtil;
import com.hihonor.android.dynamicfeature.plugin.language.LanguagePlugin;
import com.hihonor.android.dynamicfeature.plugin.language.LocaleChangedReceiver;
import com.hihonor.cloudservice.app.CoreApplication;
import com.hihonor.cloudservice.hutils.ProcessUtil;
import com.hihonor.hnid.common.context.ApplicationContext;
import com.hihonor.hnid.common.context.HnIDApplicationContext;
import com.hihonor.hnid.common.module.HnIDModuleLoader;
import com.hihonor.hnid.common.module.api.HnIDModuleEntryApi;
import com.hihonor.hnid.common.util.InitGameManagerUtil;
import com.hihonor.hnid.common.util.InitHostManagerUtil;
import com.hihonor.hnid.common.util.KitAssistantManagerUtil;
import com.hihonor.hnid.common.vermanager.Features;
import com.hihonor.iap.id.IapProductModuleEntry;
import com.hihonor.wallet.loan.WalletProductModuleEntry;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class HnIDApplication extends CoreApplication {
    public static final int DEFAULT_CODE = 0;

    /**
     * Not a constant, so reading it (CommonUtils.isHwIDSelf) loads and initialises this class.
     */
    public static int classLoadFlag = DEFAULT_CODE;
    private static final String TAG = "HnIDApplication";
    /**
     * Set in attachBaseContext, which Android calls before onCreate, so the interval reported at
     * the end of onCreate covers both steps.
     */
    private static long startTime;
    /**
     * Stays null in processes other than the five that onCreate checks for.
     */
    private HnIDApplicationContext hnidApp;

    /**
     * Runs only in the pay process. The overseas entry is loaded by class name through reflection,
     * and the product entry by class literal. Throwable is caught, so class-loading errors as well
     * as exceptions are logged and startup continues.
     */
    private void initIapProcess() {
        if (ProcessUtil.isPayProcess(this)) {
            try {
                Log.i(TAG, "initIapProcess");
                (Features.isOverSeaVersion() ? (HnIDModuleEntryApi) Class.forName("com.hihonor.iap.id.IapOverseaModuleEntry").newInstance() : (HnIDModuleEntryApi) IapProductModuleEntry.class.newInstance()).onCreated(this);
            } catch (Throwable e) {
                Log.e(TAG, "exception = " + e.getMessage());
            }
        }
    }

    /**
     * Runs only in the wallet process. Unlike initIapProcess, only Exception is caught here, so a
     * linkage Error thrown while creating the entry is not caught.
     */
    private void initWalletProcess() {
        if (ProcessUtil.isWalletProcess(this)) {
            Log.i(TAG, "initWalletProcess");
            try {
                ((HnIDModuleEntryApi) WalletProductModuleEntry.class.newInstance()).onCreated(this);
            } catch (Exception e) {
                Log.e(TAG, "exception = " + e.getMessage());
            }
        }
    }

    @Override
    public void attachBaseContext(final Context context) {
        NBSAppInstrumentation.attachBaseContextBeginIns(context);
        Log.i(TAG, "attachBaseContext");
        startTime = System.currentTimeMillis();
        super.attachBaseContext(context);
        // Only the UI process sets up the shared context this early, before onCreate runs.
        if (ProcessUtil.isUIProcess(context)) {
            ApplicationContext.getInstance().initContext(context);
            // The Handler is bound to the looper of the thread that calls attachBaseContext.
            // Registration of the locale receiver is put off by 2000 ms instead of being done
            // during startup.
            new Handler().postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    IntentFilter intentFilter = new IntentFilter("android.intent.action.LOCALE_CHANGED");
                    // Registered on the base context passed to attachBaseContext. Each locale
                    // change is forwarded to LocaleChangedReceiver.
                    BroadcastUtils.registerReceiver(context, new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                            LocaleChangedReceiver.onLocaleChanged(context, intent);
                        }
                    }, intentFilter);
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            }, 2000);
        }
        NBSAppInstrumentation.attachBaseContextEndIns();
    }

    @Override
    public void onCreate() {
        NBSAppInstrumentation.applicationCreateBeginIns();
        Log.i(TAG, "onCreate");
        super.onCreate();
        // The app context is created and initialised only in these five process types. In any
        // other process hnidApp stays null.
        if (ProcessUtil.isUIProcess(this) || ProcessUtil.isPluginProcesses(this) || ProcessUtil.isWalletProcess(this) || ProcessUtil.isGameProcess(this) || ProcessUtil.isPayProcess(this)) {
            this.hnidApp = HnIDApplicationContext.getInstance(this);
            this.hnidApp.init();
        }
        if (ProcessUtil.isUIProcess(this)) {
            new LanguagePlugin().appOnCreate(this);
        }
        // These two init calls run in every process, unlike the process-gated steps around them.
        KitAssistantManagerUtil.init(this);
        initIapProcess();
        initWalletProcess();
        InitGameManagerUtil.initGameProcess(this);
        InitHostManagerUtil.init(this);
        // Elapsed time runs from startTime, which attachBaseContext set, to now, and is keyed by
        // the current process name.
        MmsRouterUtil.reportProcessInterval(ProcessUtil.getProcessName(this), System.currentTimeMillis() - startTime);
        NBSAppInstrumentation.applicationCreateEndIns();
    }

    @Override
    public void onLowMemory() {
        Log.i(TAG, "onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Lets the module loader release its modules after the platform's own teardown.
        HnIDModuleLoader.getInstance().onDestroyed(this);
    }

    @Override
    public void onTrimMemory(int i) {
        Log.i(TAG, "onTrimMemory");
        super.onTrimMemory(i);
    }
}
