/*
 * Runs environment setup as one step of the SDK init chain, then hands control to the next step. A
 * failure inside EnvInit.init() is only logged and does not stop the chain. Cancelling sets the
 * session's init-cancelled flag and reports a REMOVE_ACCOUNT failure to the init module.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.EnvInit
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import java.io.IOException

class GRSIntercept(private val session: Session) : GcJoinIntercept(session) {

    private companion object {
        private const val TAG = "GIntercept"
    }

    override fun cancel() {
        CoreLog.i("sdkInit", "GIntercept cancel")
        session.initIsCancel = true
        session.initModule.fail(
            ErrorCode.REMOVE_ACCOUNT.code,
            ErrorCode.REMOVE_ACCOUNT.message
        )
    }

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        CoreLog.i("sdkInit", "GIntercept start")
        // runCatching catches any exception thrown by EnvInit.init(), so no exception from it
        // escapes intercept.
        val result = runCatching { EnvInit.init() }
        if (result.isSuccess) {
            CoreLog.i("sdkInit", "GIntercept end")
        }
        result.onFailure {
            CoreLog.i("sdkInit", "GIntercept failure -> ${it.message}")
        }
        // The chain proceeds after success and after failure alike; a null chain simply ends the
        // run here.
        chain?.proceed()
    }
}
