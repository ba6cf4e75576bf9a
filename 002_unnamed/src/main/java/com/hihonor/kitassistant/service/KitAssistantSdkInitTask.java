/*
 * Reads an "sdk_init" flag from a private properties file while holding the InitLock class
 * monitor. If the flag is exactly "true", it does nothing more. Otherwise it replaces any pending
 * job with a fixed ID by a new JobScheduler job that targets KitAssistantCoreService. That job
 * carries the extra isInitCoreSDK=1. KitAssistantCoreService.onStartJob reads this extra and then
 * starts the core SDK initialization.
 */
package com.hihonor.kitassistant.service;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.hihonor.kitassistant.service.core.KitAssistantCoreService;
import com.hihonor.kitassistant.service.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.InitLock;
import unnamed.JobHelper;
import unnamed.KitAssistantUtils;
import unnamed.KitInitState;

public final class KitAssistantSdkInitTask implements Runnable {
    private static final String LOG_TAG = "KitAssistantService_7.0.3.300";

    private static final String LOG_TAG_BASE = "KitAssistantService:ERROR_7.0.3.300";

    private static final String CACHE_FILE_NAME = "KitAssistantServiceCache.properties";

    /**
     * Fixed job ID that is shared by the cancel and schedule calls below, so at most one such job
     * is pending at a time.
     */
    private static final int DEFAULT_CORE_JOB_ID = 2147483645;

    public final Context context;

    public KitAssistantSdkInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        String isInitValue;
        // Reads the "sdk_init" flag from the properties cache file, creating the file when it is missing.
        synchronized (InitLock.class) {
            if (context == null) {
                LogUtil.error(LOG_TAG, "PropertiesUtil--->getProperties -- at least one param is null");
                isInitValue = "";
            } else {
                FileOutputStream outputStream = null;
                FileInputStream inputStream = null;
                try {
                    Properties properties = new Properties();
                    // Opening an output stream on a missing file creates it empty, so the
                    // openFileInput call below does not throw FileNotFoundException on a first
                    // run.
                    if (!new File(context.getFilesDir().getCanonicalPath() + File.separator + CACHE_FILE_NAME)
                        .exists()) {
                        outputStream = context.openFileOutput(CACHE_FILE_NAME, Context.MODE_PRIVATE);
                    }
                    // For a file that was just created, load reads no entries and getProperty
                    // returns null, which then leads to scheduling the job.
                    inputStream = context.openFileInput(CACHE_FILE_NAME);
                    if (inputStream != null) {
                        properties.load(inputStream);
                    } else {
                        LogUtil.info(LOG_TAG, "PropertiesUtil--->getProperties -- inputStream is null");
                    }
                    // Absent key gives null; every failure path above yields "" instead, and both
                    // values make the check below schedule the job.
                    isInitValue = properties.getProperty("sdk_init");
                } catch (FileNotFoundException e) {
                    LogUtil.error(LOG_TAG, "PropertiesUtil--->getProperties -- Can not find the file");
                    isInitValue = "";
                } catch (Exception e) {
                    LogUtil.error(LOG_TAG,
                        "PropertiesUtil--->getProperties  Exception: " + e.getClass().getSimpleName());
                    isInitValue = "";
                } finally {
                    // Both streams are closed here on every path; the output stream is only
                    // non-null when the file had to be created.
                    KitAssistantUtils.closeQuietly(outputStream);
                    KitAssistantUtils.closeQuietly(inputStream);
                }
            }
        }
        LogUtil.info(LOG_TAG, "KitAssistantManager--->isInitByAccountApp isInitValue = " + isInitValue);

        // Only the exact string "true" skips scheduling; null, "", "TRUE" or "false" all fall
        // through to the else branch.
        if (TextUtils.equals(isInitValue, String.valueOf(true))) {
            LogUtil.info(LOG_TAG, "KitAssistantManager--->is already init by account app.");
        } else {
            AtomicBoolean serviceInitState = KitInitState.serviceReady;
            final ComponentName componentName = new ComponentName(context, KitAssistantCoreService.class);
            JobInfo jobInfo = null;
            // Cancelling first drops a pending job with the same ID, so the new extras and
            // deadline take effect.
            JobHelper.cancelJob(context, DEFAULT_CORE_JOB_ID);

            PersistableBundle persistableBundle = new PersistableBundle();
            // KitAssistantCoreService.onStartJob treats any value above 0 as a request to
            // initialize; 1 satisfies that.
            persistableBundle.putInt("isInitCoreSDK", 1);
            try {
                // JobInfo.Builder.build rejects a job with no constraints; the zero override
                // deadline counts as one and lets the job run as soon as the scheduler allows.
                jobInfo = new JobInfo.Builder(DEFAULT_CORE_JOB_ID, componentName)
                    .setOverrideDeadline(0L)
                    .setExtras(persistableBundle).build();
            } catch (Exception e) {
                LogUtil.error(LOG_TAG_BASE,
                    "startKitAssistantCoreService--->JobInfo.Builder is error: " + e.getMessage());
            }
            // When build threw, jobInfo stays null and nothing is scheduled, but the completion
            // message below is still logged.
            if (jobInfo != null) {
                int jobResult = JobHelper.scheduleJob(context, jobInfo);
                // The scheduler result is used only for this log line.
                LogUtil.debug(LOG_TAG, "KitAssistantJobHelper--->startKitAssistantCoreService: jobId = "
                    + DEFAULT_CORE_JOB_ID + "; result = " + (jobResult == JobScheduler.RESULT_SUCCESS));
            }
            LogUtil.info(LOG_TAG, "KitAssistantManager--->Kit assistant sdk init complete.");
        }
    }
}
