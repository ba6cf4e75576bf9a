/*
 * Validates a link's SDK parameters in a fixed order and returns the first failing ActionResult
 * code, or a success result when every check passes.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import com.hihonor.servicecore.click.bean.Link
import com.hihonor.servicecore.utils.AppUtils
import com.hihonor.servicecore.utils.LogUtils

/**
 * 对带有 SDK 信息的目标 App 进行校验
 */
class SdkLinkInfoChecker : LinkChecker {

    override fun check(ctx: Context, info: Link): ActionResult {
        LogUtils.debug("click_sdkLinkInfoCheck: $info")
        // A missing SDK block fails at once with 20022, before any package lookup.
        val sdkParam = info.sdkParam
            ?: return ActionResult(false, 20022)

        //包名是否安装
        if (!AppUtils.isAppInstalledWithMinVersion(sdkParam.pkgName)) {
            LogUtils.debug("click_sdkLinkInfoCheckError: pkg not install ${sdkParam.pkgName}")
            return ActionResult(false, 1003)
        }

        //版本校验
        val version = sdkParam.minVersionCode?.toLongOrNull()
        // An unparseable minVersionCode becomes null and skips this check. With "120" and an
        // installed version of 110, the result is 1014.
        if (version != null && !sdkParam.pkgName.isNullOrEmpty()
            && AppUtils.getVersionCode(sdkParam.pkgName!!) < version) {
            LogUtils.debug("click_sdkLinkInfoCheckError: pkg version less than minVersion")
            return ActionResult(false, 1014)
        }

        //参数校验
        val appid = sdkParam.parameters?.appId
        val sdkType = sdkParam.parameters?.type
        if (sdkType.isNullOrEmpty()) {
            LogUtils.debug("click_sdkLinkInfoCheckError: parameter typeSdk can not be null")
            return ActionResult(false, 20019)
        }
        try {
            // Only type 0 needs an appId, so "1" passes without one, while "x" throws here and
            // maps to 20020.
            val type = sdkType.toInt()
            if (type == 0 && appid.isNullOrEmpty()) {
                LogUtils.debug("click_sdkLinkInfoCheckError: parameter appId can not be null")
                return ActionResult(false, 20021)
            }
        } catch (e: NumberFormatException) {
            LogUtils.debug("click_sdkLinkInfoCheckError: parameter typeSdk can not to int")
            return ActionResult(false, 20020)
        }

        return ActionResult(true)
    }
}
