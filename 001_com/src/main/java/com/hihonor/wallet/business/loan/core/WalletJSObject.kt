/*
 * Exposes wallet token access to H5 pages through the JS plugin bridge, registered under
 * INSTANCE_NAME. getWalletToken returns the current CommonModule.accessToken straight away.
 * updateWalletToken blocks the calling thread while the loan core refreshes the token, then
 * returns whatever accessToken holds afterwards.
 */
package com.hihonor.wallet.business.loan.core

import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloud.common.log.LogX
import com.hihonor.hm.h5.container.js.JsPlugin
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.runBlocking

/**
 * H5中钱包原生JS能力扩展
 */
@Keep
class WalletJSObject : JsPlugin() {

    /**
     * Resolved on first use. It is null when the service manager has no WalletLoanCore, and the
     * refresh is then skipped.
     */
    private val loanCore: WalletLoanCore? by lazy {
        WalletServiceManager.getService(WalletLoanCore::class.java)
    }

    override val jsName: String
        get() = INSTANCE_NAME

    override val requestCode: Int
        get() = TODO("Not yet implemented")

    override fun afterPermissionsGranted() {
        TODO("Not yet implemented")
    }

    /**
     * 获取钱包token
     */
    @JavascriptInterface
    fun getWalletToken(): String {
        LogX.logInfo(
            LogTagUtils.getTag(this@WalletJSObject),
            "WalletJSObject getWalletToken"
        )
        return CommonModule.accessToken
    }

    /**
     * 更新钱包token
     */
    @Keep
    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun updateWalletToken(): String {
        // runBlocking holds the JS bridge thread until refreshToken returns, so the token read
        // below reflects the refresh. It is also why InterruptedException is declared.
        return runBlocking {
            loanCore?.let {
                it.refreshToken(scope = this)
            }
            // Read after the refresh. With a null loanCore this is simply the unchanged current
            // token.
            CommonModule.accessToken
        }
    }

    companion object {
        /**
         * JsInterface注册名称
         */
        const val INSTANCE_NAME = "HonorWallet_JsInstance"
    }
}
