package com.hihonor.hos.confusion

import com.ixdario.fido.asmapi.AppInstallUtil
import com.ixdario.fido.asmapi.PreInstallAppHelper
import com.hihonor.hos.api.operation.model.ResourceModel

/**
 * Collects the package names of recall entries of type "0" and sorts them by their install state.
 */
internal class PreInstallAppListLambda(private val resourceModel: ResourceModel?) {
    fun execute() {
        val pkgList = mutableListOf<String>()
        // A null model, recall info or recall list gives an empty pkgList. Entries with no package
        // name are dropped.
        resourceModel?.recallInfo?.recallList?.forEach {
            if (it.recallType == "0") {
                val pkgName = it.preloadAppInfo?.packageName
                if (pkgName != null) {
                    pkgList.add(pkgName)
                }
            }
        }
        for (pkgName in pkgList) {
            val isPreInstall = AppInstallUtil.isPreInstallApp(HosSdkManager.getInstance().context, pkgName)
            PreInstallAppHelper.isPreInstallAppMap[pkgName] = isPreInstall
            val isInstalled = AppInstallUtil.isAppInstalled(HosSdkManager.getInstance().context, pkgName, null)
            // An installed app goes to installedPkgs whatever its preinstall flag. An uninstalled
            // app is split by that flag, so each name lands in exactly one of the three sets.
            val pkgSet = if (!isInstalled && !isPreInstall) {
                PreInstallAppHelper.uninstalledPkgs
            } else if (!isInstalled && isPreInstall) {
                PreInstallAppHelper.uninstalledPreInstallPkgs
            } else {
                PreInstallAppHelper.installedPkgs
            }
            pkgSet.add(pkgName)
        }
        HosLog.info("log_hos_sdk->OperationResource->PreInstallAppHelper pkgList: $pkgList")
        HosLog.info("log_hos_sdk->OperationResource->isPreInstallAppMap pkgList:$pkgList")
    }
}
