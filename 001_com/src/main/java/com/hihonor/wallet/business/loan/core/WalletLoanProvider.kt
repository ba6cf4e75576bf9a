/*
 * Content provider that answers only the "/yoyoEnable" query path, with a one-row, one-column
 * cursor telling whether the yoyo entry is enabled. onCreate initialises WalletContext and
 * PrefsStore with the application context. A query waits up to 5 seconds for the loan SDK to
 * finish initialising, then asks the loan core. It reports an event whose scenes code records how
 * far the check got. Other paths, insert, delete and update do nothing.
 */
package com.hihonor.wallet.business.loan.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import androidx.annotation.RequiresApi
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.WalletContext
import com.ixdario.fido.asmapi.PrefsStore
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull

class WalletLoanProvider: ContentProvider() {

    /**
     * The non-null assertion makes the first use throw if the service manager has no
     * WalletLoanCore registered.
     */
    private val loanCore: WalletLoanCore by lazy {
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }

    companion object

    @RequiresApi(28)
    override fun onCreate(): Boolean {
        context?.let {
            WalletContext.init(it.applicationContext)
            PrefsStore.init(it.applicationContext)
        }
        LogX.logInfo("TAG", "WalletLoanProvider create context=$context}")
        return true
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun query(
        uri: Uri, projection: Array<String?>?, selection: String?,
        selectionArgs: Array<String?>?, sortOrder: String?
    ): Cursor? {
        LogX.logInfo("WalletLoanProvider", "uri=${LogMasker.maskSensitiveJson(uri.toString())}")
        var cursor: MatrixCursor? = null
        // Any other path leaves cursor null, so the caller receives null.
        when (uri.path) {
            "/yoyoEnable" -> {
                var enable = false
                // scenes records the step reached. It is "1" or "2" when the SDK was already
                // initialised. It is "3", "4" or "5" when the query had to wait for init.
                var scenes = "0"
                // SDK未初始化时等待初始化完成后再查询yoyo入口
                runBlocking(
                    SupervisorJob() + Dispatchers.IO
                ) {
                    // After 5000 ms the block, including the launched collector, is cancelled and
                    // returns null. enable then stays false unless it was already set, and scenes
                    // keeps the last step reached.
                    withTimeoutOrNull(5000L) {
                        if(!WalletLoanSDK.initialized) {
                            scenes = "3"
                            launch {
                                // Each emission sets scenes to "4". False emissions leave the
                                // collector waiting, while the first true emission fetches the
                                // entry.
                                WalletLoanSDK.initState.collectLatest {
                                    scenes = "4"
                                    if(it) {
                                        if(loanCore.eligible && loanCore.isYoyoVisible()) {
                                            scenes = "5"
                                        }
                                        // enable is true only when fetchYoyoEntry returns a
                                        // non-null entry whose yoyo is true.
                                        enable = loanCore.fetchYoyoEntry()?.yoyo == true
                                        // Ends collection once the answer is known. Otherwise the
                                        // collector would keep waiting for more emissions and hold
                                        // the query until the timeout.
                                        this@launch.cancel()
                                    }
                                }
                            }
                        } else {
                            scenes = "1"
                            if(loanCore.eligible && loanCore.isYoyoVisible()) {
                                scenes = "2"
                            }
                            enable = loanCore.fetchYoyoEntry()?.yoyo == true
                        }
                    }
                }
                cursor = MatrixCursor(arrayOf("enable"))
                cursor.addRow(arrayOf(enable))
                // Reported on every "/yoyoEnable" query, including ones that timed out, with the
                // final enable and scenes values.
                loanCore.reportEvent("wallet_page_result", linkedMapOf("related_page" to "yoyo",
                    "result" to enable.toString(),
                    "scenes" to scenes))
                LogX.logInfo("WalletLoanProvider", "yoyo enable=$enable")
            }
        }
        return cursor
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?,
        selectionArgs: Array<String?>?
    ): Int {
        return 0
    }
}
