/*
 * Runs an init-chain step that starts an H5 config request and proceeds without waiting for it. On
 * success the config's zip version is compared with the offline package version. A download of the
 * H5 offline files starts only for a newer version, and a failed request is only logged. cancel
 * marks init cancelled and fails the init module.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.bean.UnionPluginSysConfigValue
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.offline.OfflinePackageManager
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

internal class ConfigUpdateIntercept(private val session: Session) : GcJoinIntercept(session) {
    private companion object {
        private const val TAG = "CUIntercept"
    }

    override fun cancel() {
        CoreLog.i("sdkInit", "CUIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    private fun dealConfig() {
        session.configProvider.requestH5Config(object : ConfigListener<UnionPluginSysConfigValue> {
            override fun onSuccess(t: UnionPluginSysConfigValue) {
                val h5Version = Utils.parseLong(t.h5zipVersionCode)
                CoreLog.d(TAG, "h5Version:" + h5Version + ",OfflinePackageManager.INSTANCE.version" + OfflinePackageManager.INSTANCE.version)
                // A parsed version of 0 is treated as no version; otherwise it must be strictly
                // greater: 12 against an installed 10 downloads, while 10 against 10 does not.
                if (h5Version != 0L && h5Version > OfflinePackageManager.INSTANCE.version) {
                    CoreLog.i(TAG, "h5 update")
                    session.updateClient.downLoadH5OfflineFiles("sdk_h5_activity_config", t)
                } else {
                    CoreLog.d(TAG, "h5 no need update")
                }
            }

            override fun onFail(code: Int, message: String) {
                CoreLog.i("sdkInit", "CUIntercept h5 config fail code: $code,message: $message")
            }
        })
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit", "CUIntercept start")
        dealConfig()
        // Proceeds right after starting the request, so the next step may run before onSuccess or
        // onFail.
        chain?.proceed()
    }
}
