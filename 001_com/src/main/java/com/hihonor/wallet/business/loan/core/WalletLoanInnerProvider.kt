/*
 * Serves loan data to other components through a ContentProvider whose query path picks one
 * handler: loan entry JSON, a loan mode value, request header info with token refresh, a home
 * cache refresh trigger, or red dot info filtered by stored click and activity state. Most
 * handlers block the calling thread with runBlocking. If the SDK is not yet initialized, they
 * collect WalletLoanSDK.initState until it emits true, do the work only when loanCore reports
 * eligible, then cancel the collector so runBlocking can return. Results come back as
 * single-column MatrixCursor rows or null. update only reports an identity-check event, and
 * onCreate initializes WalletContext and PrefsStore, which later queries read.
 */
package com.hihonor.wallet.business.loan.core

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Build
import androidx.annotation.RequiresApi
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.JsonUtil
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import com.hihonor.wallet.business.loan.infra.utils.RequestHeaderInfo
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class WalletLoanInnerProvider : ContentProvider() {

    /**
     * Resolved on first use from WalletServiceManager; the !! makes a missing registration throw
     * at that first access, inside whichever query or update touches it.
     */
    private val loanCore by lazy {
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }
    private val homeManager by lazy {
        WalletServiceManager.getService(WalletUnionHomeManager::class.java)!!
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?
    ): Int {
        // Only /idCheck does anything: a missing result parameter is reported as "0", any
        // exception while reporting is swallowed by runCatching, and the method always returns 0.
        if (uri.path == "/idCheck") {
            runCatching {
                val result = uri.getQueryParameter("result") ?: "0"
                val paramMap = LinkedHashMap<String, String>()
                paramMap["related_page"] = "dxm_detection_page"
                paramMap["result"] = result
                loanCore.reportEvent("wallet_page_result", paramMap)
            }
        }
        return 0
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    /**
     * Returns true even when context is null and neither store has been initialized.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    override fun onCreate(): Boolean {
        // The application context is used for both stores so that later queries can read PrefsStore.
        context?.let {
            WalletContext.init(it.applicationContext)
            PrefsStore.init(it.applicationContext)
        }
        LogX.logInfo("TAG", "WalletLoanInnerProvider create context=$context}")
        return true
    }

    @Suppress("LongMethod")
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String?>?,
        sortOrder: String?
    ): Cursor? {
        LogX.logInfo("WalletLoanInnerProvider", "uri=${LogMasker.maskText(uri.toString())}")

        // Unknown paths fall through to else and return null.
        when (uri.path) {
            "/entry" -> {
                // A URI without a query string returns null before any work. Pairs are split by
                // hand on & and =, so values are not URL-decoded; "userId=7&queryType=2&source=3"
                // gives userId "7", queryType 2 and source 3, while a non-numeric queryType or
                // source makes toInt throw out of query.
                val uriStr = uri.query ?: return null
                val uriArray = uriStr.split("&")
                var userId = ""
                var source = 1
                var queryType = 1
                // A repeated key overwrites earlier values, and for "a=b=c" only the piece between
                // the first two = signs is kept.
                for (item in uriArray) {
                    val tmpArray = item.split("=")
                    if (tmpArray.size > 1) {
                        if (tmpArray[0] == "userId") {
                            userId = tmpArray[1]
                        }
                    }
                    if (tmpArray.size > 1) {
                        if (tmpArray[0] == "queryType") {
                            queryType = tmpArray[1].toInt()
                        }
                    }
                    if (tmpArray.size > 1) {
                        if (tmpArray[0] == "source") {
                            source = tmpArray[1].toInt()
                        }
                    }
                }

                var entryInfo = ""

                // Blocks the caller until the entry info has been loaded
                if (queryType == 1) {
                    runBlocking(SupervisorJob() + Dispatchers.IO) {
                        if (!WalletLoanSDK.initialized) {
                            // The launched child keeps runBlocking open, so the caller's thread
                            // stays blocked with no timeout until initState emits true and the
                            // child cancels itself.
                            launch {
                                // Waits for the SDK to be initialized, then stops waiting
                                WalletLoanSDK.initState.collectLatest {
                                    // Returning from the lambda only skips this emission;
                                    // collection keeps waiting for the next value.
                                    if (!it) {
                                        return@collectLatest
                                    }
                                    if (loanCore.eligible) {
                                        val info = loanCore.fetchLoanEntry(source)
                                        info?.let { loanEntry ->
                                            JsonUtil.toJsonDefault(loanEntry)?.let { value ->
                                                entryInfo = value
                                            }
                                        }
                                    }
                                    // Cancelling the launched coroutine is what ends
                                    // collectLatest; without it the collection would not finish
                                    // and runBlocking would not return.
                                    this@launch.cancel()
                                }
                            }
                        } else {
                            if (!loanCore.eligible) {
                                // Ineligible users leave entryInfo empty, which leads to a null
                                // result below.
                                return@runBlocking
                            }
                            val info = loanCore.fetchLoanEntry(source)
                            info?.let { loanEntry ->
                                JsonUtil.toJsonDefault(loanEntry)?.let { value ->
                                    entryInfo = value
                                }
                            }
                        }
                    }
                } else {
                    // Same wait pattern, reading the entry cached under "LOAN_USER_" plus the
                    // current user id; a null userImp puts the text "null" into that key.
                    runBlocking(SupervisorJob() + Dispatchers.IO) {
                        if (!WalletLoanSDK.initialized) {
                            launch {
                                // Waits for the SDK to be initialized, then stops waiting
                                WalletLoanSDK.initState.collectLatest {
                                    if (it) {
                                        if (loanCore.eligible) {
                                            val entryInfoTmp = PrefsStore.getString(
                                                "LOAN_USER_${loanCore.userImp?.userId}",
                                                ""
                                            )
                                            entryInfoTmp?.let { value ->
                                                entryInfo = value
                                            }
                                        }
                                        // The collector is cancelled only after a true emission;
                                        // false emissions keep it waiting.
                                        this@launch.cancel()
                                    }
                                }
                            }
                        } else {
                            if (!loanCore.eligible) {
                                return@runBlocking
                            }
                            val entryInfoTmp = PrefsStore.getString(
                                "LOAN_USER_${loanCore.userImp?.userId}",
                                ""
                            )
                            entryInfoTmp?.let { value ->
                                entryInfo = value
                            }
                        }
                    }
                }

                LogX.logInfo(
                    "WalletLoanInnerProvider",
                    "queryType = $queryType entryInfo = $entryInfo"
                )

                // Both an empty and a missing entry give null; otherwise the caller gets one row
                // in the "entryJson" column.
                if (!entryInfo.isNullOrEmpty()) {
                    val cursor = MatrixCursor(arrayOf("entryJson"))
                    cursor.addRow(arrayOf(entryInfo.orEmpty()))
                    return cursor
                }

                return null
            }
            "/realName" -> {
                val cursor = MatrixCursor(arrayOf("entryJson"))
                val sdk = WalletLoanSDK
                // Reads loanMode directly, without waiting for SDK initialization, and returns it
                // in the same "entryJson" column.
                cursor.addRow(arrayOf(sdk.loanMode))
                LogX.logInfo("WalletLoanInnerProvider", "realName state=${sdk.loanMode}")
                return cursor
            }
            "/header" -> {
                try {
                    val isRefresh =
                        uri.getQueryParameter("refresh")?.toBoolean() ?: false
                    val cursor = MatrixCursor(arrayOf("entryJson"))

                    // A refresh runs when the last one is more than 3,000,000 ms (50 minutes) old
                    // or when refresh=true is passed; a token refreshed 51 minutes ago is
                    // refreshed. withTimeout(4000) caps the wait at 4 seconds, and its timeout
                    // exception is caught below, returning null.
                    if (System.currentTimeMillis() - CommonModule.tokenRefreshTime > (3000 * 1000)
                        || isRefresh
                    ) {
                        runBlocking {
                            withTimeout(4000) {
                                loanCore.refreshToken(scope = this)
                            }
                        }
                    }
                    // Built after any refresh, so it reads the CommonModule token and refresh time
                    // that the refresh produced.
                    val headerInfo = RequestHeaderInfo(
                        url = WalletLoanSDK.getDomain(),
                        userId = CommonModule.userId,
                        token = CommonModule.accessToken,
                        deviceId = CommonModule.deviceId,
                        tokenRefreshTime = CommonModule.tokenRefreshTime
                    )
                    cursor.addRow(arrayOf(JsonUtil.toJsonDefault(headerInfo)))
                    return cursor
                } catch (e: Throwable) {
                    LogX.logInfo("WalletLoanInnerProvider", "query header error: ${e.message}")
                    return null
                }
            }
            "/home" -> {
                // Same hand parsing as /entry, keeping only userId, which stays empty if absent.
                // The branch always returns null; its effect is the checkCacheRefresh call, made
                // only for eligible users.
                val uriStr = uri.query ?: return null
                val uriArray = uriStr.split("&")
                var userId = ""
                for (uriInfo in uriArray) {
                    val uriInfoArray = uriInfo.split("=")
                    if (uriInfoArray.size > 1) {
                        if (uriInfoArray[0] == "userId") {
                            userId = uriInfoArray[1]
                        }
                    }
                }

                runBlocking(SupervisorJob() + Dispatchers.IO) {
                    if (!WalletLoanSDK.initialized) {
                        launch {
                            // Waits for the SDK to be initialized, then stops waiting
                            WalletLoanSDK.initState.collectLatest {
                                if (it) {
                                    if (loanCore.eligible) {
                                        homeManager.checkCacheRefresh(userId)
                                    }
                                    this@launch.cancel()
                                }
                            }
                        }
                    } else {
                        if (!loanCore.eligible) {
                            return@runBlocking
                        }
                        homeManager.checkCacheRefresh(userId)
                    }
                }
                return null
            }
            "/redDot" -> {
                var redDotInfoJson = ""
                // Fetches red dot info after the same initialization wait used by /entry.
                runBlocking(SupervisorJob() + Dispatchers.IO) {
                    if (!WalletLoanSDK.initialized) {
                        launch {
                            // Waits for the SDK to be initialized, then stops waiting
                            WalletLoanSDK.initState.collectLatest {
                                if (it) {
                                    if (loanCore.eligible) {
                                        val info = loanCore.fetchRedDotInfo()
                                        info?.let { redDotInfo ->
                                            JsonUtil.toJsonDefault(redDotInfo)?.let { value ->
                                                redDotInfoJson = value
                                            }
                                        }
                                    }
                                    this@launch.cancel()
                                }
                            }
                        }
                    } else {
                        if (!loanCore.eligible) {
                            return@runBlocking
                        }
                        val info = loanCore.fetchRedDotInfo()
                        info?.let { redDotInfo ->
                            JsonUtil.toJsonDefault(redDotInfo)?.let { value ->
                                redDotInfoJson = value
                            }
                        }
                    }
                }

                // The cursor's single column takes the JSON text as its name, and it gets a row
                // only when that JSON is non-empty.
                val cursor = MatrixCursor(arrayOf(redDotInfoJson))
                if (!redDotInfoJson.isNullOrEmpty()) {
                    cursor.addRow(arrayOf(redDotInfoJson.orEmpty()))
                }

                // Each stored value is keyed per user by appending the user id and is parsed from
                // a JSON string; missing activity ids default to the string "null" and missing
                // click flags to "true".
                val labelOldActivityId: Long? = JsonUtil.toAnyDefault(
                    PrefsStore.getString(
                        "label_old_activity_id" + loanCore.userImp?.userId,
                        "null"
                    ),
                    Long::class.javaObjectType
                )
                val oldActivityId: Long? = JsonUtil.toAnyDefault(
                    PrefsStore.getString(
                        "old_activity_id" + loanCore.userImp?.userId,
                        "null"
                    ),
                    Long::class.javaObjectType
                )
                val labelClicked: Boolean? = JsonUtil.toAnyDefault(
                    PrefsStore.getString(
                        "red_dot_label_clicked" + loanCore.userImp?.userId,
                        "true"
                    ),
                    Boolean::class.javaObjectType
                )
                val dotClicked: Boolean? = JsonUtil.toAnyDefault(
                    PrefsStore.getString(
                        "red_dot_clicked" + loanCore.userImp?.userId,
                        "true"
                    ),
                    Boolean::class.javaObjectType
                )
                LogX.logInfo(
                    "WalletLoanInnerProvider",
                    "WalletLoanInnerProvider redDot LabelActivityId:$labelOldActivityId,ActivityId:$oldActivityId"
                )
                // An unparsable or empty payload gives null here and returns the cursor as built,
                // which may have no rows.
                val redDotInfo = JsonUtil.toAnyDefault(
                    redDotInfoJson,
                    RedDotInfo::class.java
                )
                // Entry 0 counts as seen when its activityId equals the stored label id or its
                // match is not 1; entry 1 is checked the same way against old_activity_id. If
                // either entry is new, the cursor is returned and "isNewActivity" is logged. If
                // both are seen, the click flags decide below.
                if (redDotInfo == null) {
                    return cursor
                } else if ((labelOldActivityId != null && redDotInfo?.matchCrowdResult?.get(
                        0
                    )?.activityId == labelOldActivityId)
                    || redDotInfo?.matchCrowdResult?.get(0)?.match != 1
                ) {
                    if ((oldActivityId != null && redDotInfo?.matchCrowdResult?.getOrNull(
                            1
                        )?.activityId == oldActivityId)
                        || redDotInfo?.matchCrowdResult?.getOrNull(1)?.match != 1
                    ) {
                        LogX.logInfo(
                            "WalletLoanInnerProvider",
                            "WalletLoanInnerProvider redDot labelClicked:$labelClicked,dotClicked:$dotClicked"
                        )
                        // Only a flag stored as false counts as unclicked. Example: entry 0 has
                        // match 0, entry 1 is absent (getOrNull gives a null match, so it counts
                        // as seen), labelClicked is true and dotClicked is false; the third check
                        // then returns null.
                        if (labelClicked == false && dotClicked == false) {
                            return null
                        } else if (labelClicked == false && redDotInfo?.matchCrowdResult?.getOrNull(1)?.match == 0) {
                            return null
                        } else if (redDotInfo?.matchCrowdResult?.get(0)?.match == 0 && dotClicked == false) {
                            return null
                        }
                        return cursor
                    }
                    LogX.logInfo("WalletLoanInnerProvider", "isNewActivity")
                    return cursor
                } else {
                    LogX.logInfo("WalletLoanInnerProvider", "isNewActivity")
                    return cursor
                }
            }
            else -> {
                return null
            }
        }
    }

    companion object
}
