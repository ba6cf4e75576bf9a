/*
 * Filters recall entries with type "0" and a preload package name, then classifies each package
 * with two CardFilter checks. The recall result is stored in the shared SettingsStore.flags map,
 * and the package is added to one of three shared SettingsStore key sets.
 */
package com.hihonor.hos.confusion

import com.ixdario.fido.asmapi.CardFilter
import com.ixdario.fido.asmapi.SettingsStore
import com.hihonor.hos.api.operation.model.ResourceModel

/**
 * Collects the package names of recall entries of type "0" and sorts them by their install state.
 */
internal class PreInstallAppListLambda(private val resourceModel: ResourceModel?) {
    fun execute() {
        val pkgList = mutableListOf<String>()
        resourceModel?.recallInfo?.recallList?.forEach {
            if (it.recallType == "0") {
                val pkgName = it.appInfoForPreload?.appPkgName
                if (pkgName != null) {
                    pkgList.add(pkgName)
                }
            }
        }
        for (pkgName in pkgList) {
            val isPreInstall = CardFilter.isRecallApp(ContextHolder.hosGlobal.getContext(), pkgName)
            SettingsStore.flags[pkgName] = isPreInstall
            val isInstalled = CardFilter.isExistOfApp(ContextHolder.hosGlobal.getContext(), pkgName, null)
            // An uninstalled non-recall package goes to secondaryKeys and an uninstalled recall
            // package to primaryKeys. Any installed package goes to tertiaryKeys, whatever its
            // recall result.
            val pkgSet = if (!isInstalled && !isPreInstall) {
                SettingsStore.secondaryKeys
            } else if (!isInstalled && isPreInstall) {
                SettingsStore.primaryKeys
            } else {
                SettingsStore.tertiaryKeys
            }
            pkgSet.add(pkgName)
        }
        // Both log lines print the same collected list, including packages filtered nowhere beyond
        // type and null name.
        HosLogger.info("log_hos_sdk->OperationResource->PreInstallAppHelper pkgList: $pkgList")
        HosLogger.info("log_hos_sdk->OperationResource->isPreInstallAppMap pkgList:$pkgList")
    }
}
