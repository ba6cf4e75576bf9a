/*
 * Handles package broadcasts by taking the package name from the Intent data. For newly added
 * packages only, it updates that package through KitAssistantHelper and then refreshes. Broadcasts
 * with no action or no package name are logged and dropped.
 */
package com.hihonor.kitassistant.service.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hihonor.kitassistant.service.log.LogUtil;

import unnamed.KitAssistantHelper;
import unnamed.StringHelper;

/**
 * 应用安装广播接收器
 *
 */
public class PackageChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (StringHelper.isEmpty(action)) {
            LogUtil.info("KitAssistantService_1.2.4", "PackageChangedReceiver--->action is null.");
            return;
        }
        LogUtil.info("KitAssistantService_1.2.4", "PackageChangedReceiver--->action = " + action);
        // The data URI has the form package:<name>, so its scheme-specific part is the bare
        // package name.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        if (StringHelper.isEmpty(packageName)) {
            LogUtil.info("KitAssistantService_1.2.4", "PackageChangedReceiver--->packageName is null or empty");
            return;
        }
        LogUtil.info("KitAssistantService_1.2.4", "PackageChangedReceiver--->onReceive packageName={" + packageName + "}.");
        // Other actions are logged above but get no further handling.
        if (!action.equals("android.intent.action.PACKAGE_ADDED")) {
            return;
        }
        LogUtil.info("KitAssistantService_1.2.4", "PackageChangedReceiver--->package={" + packageName + "} is installed.");
        KitAssistantHelper.updatePackage(context, packageName, false);
        KitAssistantHelper.refresh(context);
    }
}
