/*
 * Takes the recall list from a ResourceModel and keeps entries whose recallType is "0". For each
 * preload package name it records the recall flag, then sorts the package into one of three
 * SettingsStore key sets by install and recall state.
 */
package com.hihonor.hos.confusion

import com.ixdario.fido.asmapi.CardFilter
import com.ixdario.fido.asmapi.SettingsStore
import com.hihonor.hos.api.operation.model.ResourceModel

/**
 * 收集预装应用包名并记录其安装与召回状态
 */
class PreInstallAppCollector(
    private val model: ResourceModel?
) {
    fun collect() {
        // 收集预安装应用包名
        val pkgList = model?.recallInfo?.recallList
            ?.filter { it.recallType == "0" }
            ?.mapNotNull { it.appInfoForPreload?.appPkgName }
            .orEmpty()

        // 更新状态
        pkgList.forEach { pkg ->
            val isRecall = CardFilter.isRecallApp(ContextHolder.hosGlobal.getContext(), pkg)
            SettingsStore.flags[pkg] = isRecall
            val isInstall =
                CardFilter.isExistOfApp(ContextHolder.hosGlobal.getContext(), pkg, null)
            // A package that is not installed and recalled goes to primaryKeys, and one not
            // installed and not recalled goes to secondaryKeys. Any installed package goes to
            // tertiaryKeys regardless of recall.
            when {
                !isInstall && isRecall -> SettingsStore.primaryKeys.add(pkg)
                !isInstall && !isRecall -> SettingsStore.secondaryKeys.add(pkg)
                else -> SettingsStore.tertiaryKeys.add(pkg)
            }
        }

        HosLogger.info("log_hos_sdk->OperationResource->PreInstallAppHelper pkgList: $pkgList")
        HosLogger.info("log_hos_sdk->OperationResource->isPreInstallAppMap pkgList:$pkgList")
    }
}
