package com.ixdario.fido.asmapi

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.hihonor.servicecore.utils.AppUtils
import almeza.HosLogger

/**
 * The launcher entry of the service center app (com.hihonor.servicecenter): while the app is installed,
 * its launcher activities are kept enabled (MMSHosCommonProvider at start; PackageChangeReceiver again
 * when the app is installed or replaced). Setting another app's component state takes the system's
 * CHANGE_COMPONENT_ENABLED_STATE; without it the refusal is logged.
 */
object ServiceCenterLauncher {

    private const val SERVICE_CENTER_PACKAGE = "com.hihonor.servicecenter"

    fun shouldEnableLauncher(): Boolean = AppUtils.isAppInstalledWithMinVersion(SERVICE_CENTER_PACKAGE)

    fun enableLauncher(context: Context?) {
        val packageManager = context?.packageManager ?: return
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(SERVICE_CENTER_PACKAGE)
        val entries = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS)
        for (entry in entries) {
            val component = ComponentName(entry.activityInfo.packageName, entry.activityInfo.name)
            if (packageManager.getComponentEnabledSetting(component) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                continue
            }
            try {
                packageManager.setComponentEnabledSetting(
                    component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP
                )
                HosLogger.instance.logInfo("ServiceCenterLauncher enabled %s", component.className)
            } catch (e: SecurityException) {
                HosLogger.instance.logWarning("ServiceCenterLauncher enable ${component.className} refused: ${e.message}")
            }
        }
    }

    /** The service center was installed or replaced: its launcher entry is enabled again. */
    fun onServiceCenterPackageChanged(context: Context) {
        if (shouldEnableLauncher()) {
            enableLauncher(context)
        }
    }
}
