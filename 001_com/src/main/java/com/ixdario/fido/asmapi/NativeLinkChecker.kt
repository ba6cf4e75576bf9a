/*
 * Validates a native link before it is opened; the checks run in order, and the first failure
 * returns an unsuccessful ActionResult with its own code, otherwise the result is success.
 */
package com.ixdario.fido.asmapi

import android.content.Context
import com.hihonor.servicecore.click.bean.Link
import com.hihonor.servicecore.click.bean.NativeParam
import com.hihonor.servicecore.utils.AppUtils
import com.hihonor.servicecore.utils.LogUtils

class NativeLinkChecker : LinkChecker {
    override fun check(ctx: Context, info: Link): ActionResult {
        LogUtils.debug("click_nativeLinkInfoCheck: $info")
        // A missing nativeParam fails before any other check.
        val nativeParam: NativeParam = info.nativeParam ?: return ActionResult(false, 20022)

        // 校验包名是否已安装
        if (!nativeParam.pkgName.isNullOrEmpty() && !AppUtils.isAppInstalledWithMinVersion(
                nativeParam.pkgName
            )
        ) {
            LogUtils.debug("click_nativeLinkInfoCheckError: pkg not install: ${nativeParam.pkgName}")
            return ActionResult(false, 1003)
        }

        // 校验版本号
        val versionCode = nativeParam.minVersionCode?.toLongOrNull()
        // A minVersionCode that is missing or not a number, such as abc, skips the version check;
        // like the install check, it also needs a non-empty pkgName.
        if (versionCode != null
            && !nativeParam.pkgName.isNullOrEmpty()
            && AppUtils.getVersionCode(nativeParam.pkgName) < versionCode
        ) {
            LogUtils.debug("click_nativeLinkInfoCheckError: pkg version less than minVersion")
            return ActionResult(false, 1014)
        }

        // 校验deepLink是否存在
        if (nativeParam.deepLink.isNullOrEmpty()) {
            LogUtils.debug("click_nativeLinkInfoCheckError: deepLink can not be null")
            return ActionResult(false, 20018)
        }
        // Reached only with a non-empty deepLink; pkgName is passed as is, null or empty included.
        if (!AppUtils.canHandleUri(nativeParam.deepLink, nativeParam.pkgName)) {
            LogUtils.debug("click_nativeLinkInfoCheckError: deepLink has no resolve :${nativeParam.deepLink}")
            return ActionResult(false, 1004)
        }
        return ActionResult(true)
    }
}
