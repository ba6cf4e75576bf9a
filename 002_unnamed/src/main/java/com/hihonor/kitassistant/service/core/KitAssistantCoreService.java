/*
 * Job service that hosts the core SDK start-up. The first onCreate in a process registers a
 * package-added receiver and sets KitInitState.serviceReady, so later creations in the same
 * process skip registration. onStartJob reads the isInitCoreSDK extra that KitAssistantSdkInitTask
 * places on the job. When the extra is set, it marks the kit initialized, commits sdk_init=true to
 * the "kit.assistant.service.sp" preferences and queues a CoreSdkInitTask on the shared
 * ExecutorHolder executor.
 */
package com.hihonor.kitassistant.service.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PersistableBundle;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CoreSdkInitTask;
import unnamed.ExecutorHolder;
import unnamed.KitAssistantUtils;
import unnamed.KitInitState;
import unnamed.PreferencesProvider;

public class KitAssistantCoreService extends JobService {
    private static final String LOG_TAG = "KitAssistantService_7.0.3.300";

    private void registerPackageChangedReceiver() {
        final IntentFilter pkgChangedFilter = new IntentFilter();
        pkgChangedFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        // The "package" data scheme is required, because package broadcasts carry a package: URI
        // and a filter without a scheme would not match them.
        pkgChangedFilter.addDataScheme("package");
        final BroadcastReceiver pkgChangedReceiver = new PackageChangedReceiver();
        // Registered on the application context rather than the service, so delivery does not
        // depend on this service instance being alive.
        getApplicationContext().registerReceiver(pkgChangedReceiver, pkgChangedFilter);
        LogUtil.info(LOG_TAG, "KitAssistantCoreService--->register PackageChangedReceiver completed.");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.debug(LOG_TAG, "KitAssistantCoreService--->onCreate: " + this);
        KitAssistantUtils.initAppContext(this);

        AtomicBoolean serviceReadyState = KitInitState.serviceReady;
        // Guards the registration with the process-wide flag, so recreating the service after
        // onDestroy does not add a second receiver.
        if (!serviceReadyState.get()) {
            registerPackageChangedReceiver();
            serviceReadyState.set(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debug(LOG_TAG, "KitAssistantCoreService--->onDestroy: " + this);
    }

    @Override
    public boolean onStartJob(JobParameters jobParams) {
        LogUtil.info(LOG_TAG, "KitAssistantCoreService--->onStartJob");
        if (jobParams != null) {
            LogUtil.info(LOG_TAG, "KitAssistantCoreService--->onStartJob: id = "
                + jobParams.getJobId());
            boolean initSDK = false;
            final PersistableBundle extras = jobParams.getExtras();
            if (extras != null) {
                // A missing key defaults to 0 and means no initialization; any positive value
                // triggers it.
                initSDK = extras.getInt("isInitCoreSDK", 0) > 0;
            }
            LogUtil.info(LOG_TAG, "KitAssistantCoreService--->onStartJob: initSDK value = " + initSDK);

            if (initSDK) {
                Context appContext = getApplicationContext();
                KitInitState.initialized.set(true);
                // commit writes synchronously, so the preference is stored before the init task is
                // queued.
                PreferencesProvider.getInstance(appContext, "kit.assistant.service.sp").preferences.edit()
                    .putBoolean("sdk_init", true).commit();
                ExecutorService executor = ExecutorHolder.executor;
                ExecutorHolder holder = ExecutorHolder.InstanceHolder.instance;
                CoreSdkInitTask initTask = new CoreSdkInitTask(appContext);
                // Throws NullPointerException if the holder instance is null, which stops the task
                // before it is queued.
                Objects.requireNonNull(holder);
                ExecutorHolder.executor.execute(initTask);
            }

        }
        // Returning false tells JobScheduler the job is finished at once; the queued task
        // continues on the executor independently of the job.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParams) {
        LogUtil.info(LOG_TAG, "KitAssistantCoreService onStopJob");
        // Returning false asks JobScheduler not to reschedule the job when it is stopped.
        return false;
    }
}
