/*
 * Runs an init-chain step that loads config unless chainDoMode is 2, which ConfigLoginIntercept
 * sets when it refreshes a stored token or gets login data. Both config callbacks call proceed, so
 * a config failure never stops init.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.config.ConfigAllowNextListener
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

internal class ConfigIntercept(private val session: Session) : GcJoinIntercept(session) {
    private companion object {
        private const val TAG = "CIntercept"
    }

    override fun cancel() {
        CoreLog.i("sdkInit", "CIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit", "CIntercept mode:" + session.chainDoMode)
        // Mode 1, or any value other than 2, takes the config request path below.
        if (session.chainDoMode == 2) {
            chain?.proceed()
            return
        }
        session.configModule.config(object : ConfigAllowNextListener {
            override fun onSuccess() {
                chain?.proceed()
            }

            // The failure code and message are dropped, so the outcome does not change which step
            // comes next.
            override fun onFail(code: Int, message: String?) {
                chain?.proceed()
            }
        })
    }
}
