/*
 * Dynamically registered receiver for package broadcasts. It drops intents whose action or package
 * name is blank. For ACTION_PACKAGE_ADDED, it sets the shared app context, queues a
 * PackageInstalledTask for the new package on the shared executor and starts periodic work. Every
 * other action is ignored.
 */
package com.hihonor.kitassistant.service.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.kitassistant.service.log.LogUtil;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import unnamed.ExecutorHolder;
import unnamed.KitAssistantUtils;
import unnamed.PackageInstalledTask;
import unnamed.Sanitizer;

public class PackageChangedReceiver extends BroadcastReceiver {
    private static final String LOG_TAG = "KitAssistantService_7.0.3.300";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (KitAssistantUtils.isBlankOrNull(action)) {
            LogUtil.info(LOG_TAG, "PackageChangedReceiver--->action is null.");
            return;
        }
        LogUtil.info(LOG_TAG, "PackageChangedReceiver--->action = " + action);
        // A data URI such as "package:com.example.app" yields "com.example.app" as its
        // scheme-specific part.
        final String packageName = intent.getData() != null
            ? intent.getData().getSchemeSpecificPart() : null;
        if (KitAssistantUtils.isBlankOrNull(packageName)) {
            LogUtil.info(LOG_TAG, "PackageChangedReceiver--->packageName is null or empty");
            return;
        }
        LogUtil.info(LOG_TAG, "PackageChangedReceiver--->onReceive packageName={"
            + packageName + "}.");

        switch (action) {
            case Intent.ACTION_PACKAGE_ADDED:
                LogUtil.info(LOG_TAG, "PackageChangedReceiver--->package={" + packageName + "} is installed.");
                // The shared app context is set before the task is created, as
                // KitAssistantCoreService.onCreate also does.
                KitAssistantUtils.initAppContext(context);
                ExecutorService executor = ExecutorHolder.executor;
                ExecutorHolder holder = ExecutorHolder.InstanceHolder.instance;
                PackageInstalledTask installedTask = new PackageInstalledTask(context, packageName, false);
                Objects.requireNonNull(holder);
                ExecutorHolder.executor.execute(installedTask);
                // Called on the broadcast thread right after queuing, so it runs regardless of
                // whether the installed-package task has finished.
                KitAssistantUtils.startPeriodicWork(context);
                break;
            default:
                break;
        }
    }
}
