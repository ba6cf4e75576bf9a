/*
 * A content provider that, on creation, sets up global config from the application context and,
 * when ServiceCenterLauncher allows it, enables that launcher and registers a
 * PackageChangeReceiver for package install and replace broadcasts. Any exception in that setup is
 * logged and swallowed. The parent's onCreate then runs and true is returned.
 */
package com.hihonor.hosmananger.provider

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import com.ixdario.fido.asmapi.ServiceCenterLauncher
import com.hihonor.servicecore.utils.config.initGlobalConfig
import almeza.HosCommonProvider
import almeza.PackageChangeReceiver

class MMSHosCommonProvider : HosCommonProvider() {

    /**
     * Holds the registered receiver; it stays null when the launcher is not enabled or when setup
     * fails before the assignment.
     */
    @JvmField
    var recallReceiver: PackageChangeReceiver? = null

    override fun onCreate(): Boolean {
        try {
            val applicationContext = this.context?.applicationContext
            if (applicationContext != null) {
                initGlobalConfig(applicationContext, "")
            } else {
                Log.i("hos_manager", "MMSHosCommonProvider context is null")
            }
            val serviceCenterLauncher = ServiceCenterLauncher
            if (serviceCenterLauncher.shouldEnableLauncher()) {
                Log.i("hos_manager", "enableServiceCenterLauncher")
                serviceCenterLauncher.enableLauncher(context)
                Log.i("hos_manager", "MMSHosCommonProvider start register RecallPackageReceiver")
                val intentFilter = IntentFilter().apply{
                    addAction(Intent.ACTION_PACKAGE_ADDED)
                    addAction(Intent.ACTION_PACKAGE_REPLACED)
                    // Package broadcasts carry a package: URI, so without this scheme the filter
                    // would match none of them.
                    addDataScheme("package")
                }
                val websiteReceiver = PackageChangeReceiver()
                recallReceiver = websiteReceiver
                // API 34 and above use the overload that takes an export flag; older levels use
                // the two-argument form.
                if (Build.VERSION.SDK_INT >= 34) {
                    context?.applicationContext?.registerReceiver(websiteReceiver, intentFilter,
                        Context.RECEIVER_EXPORTED
                    )
                } else {
                    context?.applicationContext?.registerReceiver(websiteReceiver, intentFilter)
                }
                Log.i("hos_manager", "MMSHosCommonProvider register RecallPackageReceiver success")
            }
        } catch (e: Exception) {
            Log.i("hos_manager",  "MMSHosCommonProvider register RecallPackageReceiver error: ${e.message}")
        }
        super.onCreate()
        return true
    }
}
