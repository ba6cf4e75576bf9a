/*
 * Serves the wallet home screen's data: loan entry, red packets, red dots, points, in-app orders,
 * coupons, agreement status, real-name info and face-check results, each fetched through
 * WalletLoanRepository and pushed to its own MutableSharedFlow, which callers read through a
 * read-only SharedFlow view. Most cache-aware getters follow one path: optionally emit a cached
 * JSON value from PrefsStore (key prefix plus user id), or a placeholder marked STATUS_NO_CACHE;
 * then, if the network is up, fetch, write the fresh value back under CommonModule.userId, and
 * emit it or an error placeholder. Agreement consent is kept in three places: two in-memory flags,
 * a per-user PrefsStore boolean, and the agreement content provider. The flows are built with no
 * replay, so a value emitted while no one collects is lost, and collectors must subscribe before
 * the getters run.
 */
package com.hihonor.wallet.business.loan.core

import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import com.ixdario.fido.asmapi.ActivityStarter
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.HashUtil
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.SupportConfig
import com.ixdario.fido.asmapi.UnionHomeDataSource
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.common.ext.ApiConfig
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.network.BaseResponse
import com.hihonor.cloud.common.utils.AESUtil
import com.hihonor.cloud.common.utils.JsonUtil
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.wallet.business.loan.LoanConfigBuilder
import com.hihonor.wallet.business.loan.WalletLoanSDK
import com.hihonor.wallet.business.loan.api.DataStatus
import com.hihonor.wallet.business.loan.infra.detection.FaceCheckParam
import com.hihonor.wallet.business.loan.infra.detection.FaceParams
import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes
import com.hihonor.wallet.business.loan.infra.entry.FaceCheckRes
import com.hihonor.wallet.business.loan.infra.entry.LoanEntryInfo
import com.hihonor.wallet.business.loan.infra.entry.QueryAgreementResponse
import com.hihonor.wallet.business.loan.infra.entry.RealTimeOperReportReq
import com.hihonor.wallet.business.loan.infra.entry.SignInfo
import com.hihonor.wallet.business.loan.infra.entry.SimpleCreditInfoDto
import com.hihonor.wallet.business.loan.infra.entry.UserRealNameInfoRes
import com.hihonor.wallet.business.loan.infra.union.IAPOrderList
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import com.hihonor.wallet.business.loan.views.activity.LauncherStubActivity
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import unnamed.PointsInfo
import unnamed.RedPacketInfo

/**
 * The UnionHomeDataSource overrides are the cache-aware getters plus validateAgreement; the other
 * public methods are network-only calls that report through their own flows.
 */
class WalletUnionHomeManager : UnionHomeDataSource {

    /**
     * One-shot consent flag: agree sets it, and the next validateAgreement call with a non-blank
     * user id returns true and clears it, without reading prefs or the provider.
     */
    private var localAgreed = false
    /**
     * Set to true by agree before the cloud upload starts; queryAgreement skips the network while
     * it is true. The upload coroutine then sets it to the negation of the upload result.
     */
    private var localUpAgreed = false
    /**
     * Source of every network call; each call returns a BaseResponse or null.
     */
    private var repository = WalletLoanRepository()

    /**
     * Each channel below is private and mutable, paired with a public read-only view. With the
     * default MutableSharedFlow settings, emit suspends until every current collector has taken
     * the value, so the getters run at the pace of their slowest collector.
     */
    private val loanEntryChannel = MutableSharedFlow<LoanEntryInfo>()
    val loanInfoFlow: SharedFlow<LoanEntryInfo> = loanEntryChannel

    private val redDotChannel = MutableSharedFlow<RedDotInfo>()
    val redDotFlow: SharedFlow<RedDotInfo> = redDotChannel

    private val couponChannel = MutableSharedFlow<CouponInfoRes>()
    val couponInfoFlow: SharedFlow<CouponInfoRes> = couponChannel

    private val redPacketChannel = MutableSharedFlow<RedPacketInfo>()
    val redPacketFlow: SharedFlow<RedPacketInfo> = redPacketChannel

    private val pointsChannel = MutableSharedFlow<PointsInfo>()
    val pointsInfoFlow: SharedFlow<PointsInfo> = pointsChannel

    private val iapOrderChannel = MutableSharedFlow<IAPOrderList>()
    val iapOrderFlow: SharedFlow<IAPOrderList> = iapOrderChannel

    private val agreementUrlChannel = MutableSharedFlow<String>()
    val agreementUrlFlow: SharedFlow<String> = agreementUrlChannel

    /**
     * A null value on this and the other nullable flows means the request failed or came back
     * unsuccessful.
     */
    private val queryAgreementChannel = MutableSharedFlow<QueryAgreementResponse?>()
    val queryAgreementFlow: SharedFlow<QueryAgreementResponse?> = queryAgreementChannel

    private val signInfoChannel = MutableSharedFlow<List<SignInfo>?>()
    val signInfoFlow: SharedFlow<List<SignInfo>?> = signInfoChannel

    private val userRealNameChannel = MutableSharedFlow<UserRealNameInfoRes?>()
    val userRealNameFlow: SharedFlow<UserRealNameInfoRes?> = userRealNameChannel

    private val faceCheckChannel = MutableSharedFlow<FaceCheckRes?>()
    val faceCheckFlow: SharedFlow<FaceCheckRes?> = faceCheckChannel

    // 通过 WalletServiceManager 获取 WalletLoanCore
    private val loanCore: WalletLoanCore by lazy {
        // The !! throws on first access if the service manager has no WalletLoanCore registered.
        // Because of lazy, that first access happens in getLoanInfo, not at construction.
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }

    /**
     * Emits the response data on success and null on failure. If the repository returns null,
     * nothing is emitted at all.
     */
    suspend fun getUserRealNameInfo() {
        LogX.logInfo(TAG, "getUserRealNameInfo req")
        repository.getUserRealNameInfo()?.also { res ->
            if (res.isSuccessful()) {
                userRealNameChannel.emit(res.data)
            } else {
                userRealNameChannel.emit(null)
            }
        }
    }

    // 任意一项缓存非空时返回 true
    fun isCacheEmpty(userId: String): Boolean {
        val loanEntryInfoCache =
            PrefsStore.getString("$LOAN_CACHE_KEY$userId", "")
        val redPacketCache =
            PrefsStore.getString("$LUCKY_DRAW_CACHE_KEY$userId", "")
        val redDotCache =
            PrefsStore.getString("$RED_DOT_CACHE_KEY$userId", "")
        val pointsCache = PrefsStore.getString("$POINTS_CACHE_KEY$userId", "")
        val iapCache =
            PrefsStore.getString("$IAP_ORDER_CACHE_KEY$userId", "")
        // Becomes true only when all five cached strings are null or blank.
        val res = loanEntryInfoCache.isNullOrBlank() &&
                redPacketCache.isNullOrBlank() &&
                pointsCache.isNullOrBlank() &&
                iapCache.isNullOrBlank() &&
                redDotCache.isNullOrBlank()
        // The user id is masked in release builds and logged in full only in debug builds.
        LogX.logInfo(
            TAG, "hashCache userId=${
                if (!CommonModule.isDebugBuild()) {
                    LogMasker.maskText(userId)
                } else {
                    userId
                }
            } res=$res entryInfo=$loanEntryInfoCache redPacket=$redPacketCache " +
                    "points=$pointsCache iapOrder=$iapCache"
        )
        return !res
    }

    /**
     * Without network the method returns without emitting, so collectors get neither data nor
     * null.
     */
    suspend fun queryAgreement() {
        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        LogX.logInfo(TAG, "queryAgreement localUpAgreed=$localUpAgreed")
        // While the cloud agree upload from agree has not cleared this flag, no query is made and
        // nothing is emitted.
        if (localUpAgreed) {
            return
        }
        val res = repository.queryAgreement()
        LogX.logInfo(TAG, "queryAgreement network Agreement=${res}")
        if (res?.isSuccessful() == true) {
            queryAgreementChannel.emit(res.data)
        } else {
            queryAgreementChannel.emit(null)
        }
    }

    /**
     * The repository result is not inspected, so failures are not reported to callers.
     */
    suspend fun reportRealTimeOper(req: RealTimeOperReportReq) {
        repository.realTimeOperReport(req)
    }

    /**
     * SupportConfig.url is global state and is overwritten on every launch: production environment
     * gets hcsUrl, any other environment gets hcsTestUrl.
     */
    fun openLoanLauncher(activity: Activity) {
        SupportConfig.url =
            if (WalletLoanSDK.loanEnv == LoanConfigBuilder.LoanEnv.ENV_PRODUCT) {
                ApiConfig.getInstance().hcsUrl
            } else {
                ApiConfig.getInstance().hcsTestUrl
            }
        val intent = Intent(activity, LauncherStubActivity::class.java)
        // SupportConfig.appKey is refreshed by a successful getLoanInfo. Before that, this extra
        // carries whatever value SupportConfig already held.
        intent.putExtra("supportAppKey", SupportConfig.appKey)
        intent.putExtra("supportUserId", CommonModule.userId)
        intent.putExtra("supportToken", CommonModule.accessToken)
        intent.putExtra("supportUrl", SupportConfig.url)
        ActivityStarter.start(activity, intent)
    }

    suspend fun saveUserSettings() {
        LogX.logInfo(TAG, "userSettingSave req")
        repository.userSettingSave()
    }

    /**
     * The userId argument picks only the cache to read; the fresh result is always written under
     * CommonModule.userId. Collectors can receive up to two values per call. For example, with
     * enableCache true, an empty cache and no network, they get just the -1 STATUS_NO_CACHE
     * placeholder and the method returns.
     */
    override suspend fun getPointsInfo(enableCache: Boolean, userId: String?) {
        LogX.logInfo(TAG, "getPointsInfo enableCache=$enableCache")
        if (enableCache) {
            val realUserId = userId ?: CommonModule.userId
            val cachePoints =
                PrefsStore.getString("$POINTS_CACHE_KEY$realUserId", "")
            LogX.logDebug(TAG, "getPointsInfo cachePoints=$cachePoints")
            if (cachePoints.isNullOrBlank()) {
                pointsChannel.emit(
                    PointsInfo(
                        -1, "", "", "",
                        DataStatus.STATUS_NO_CACHE
                    )
                )
            } else {
                // If the stored JSON does not parse to a PointsInfo, the null result skips the
                // emit, so no cached value is delivered.
                val cachePointsInfo = JsonUtil.toAnyDefault(cachePoints, PointsInfo::class.java)
                cachePointsInfo?.dataStatus = DataStatus.STATUS_SUCCESS
                cachePointsInfo?.also { pointsChannel.emit(it) }
            }
        }

        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        val res = repository.getPointsInfo()
        LogX.logDebug(TAG, "getPointsInfo network points=${res}")
        // A failed response and a successful one with null data both lead to the STATUS_ERROR
        // placeholder.
        val points = if (res?.isSuccessful() == true) res.data else null
        if (points != null) {
            points.dataStatus = DataStatus.STATUS_SUCCESS
            // If serialization yields null, an empty string is stored, and later cache reads treat
            // it as no cache.
            PrefsStore.putString(
                "$POINTS_CACHE_KEY${CommonModule.userId}",
                JsonUtil.toJsonDefault(points) ?: ""
            )
            pointsChannel.emit(points)
        } else {
            pointsChannel.emit(
                PointsInfo(
                    -1, "", "", "",
                    DataStatus.STATUS_ERROR
                )
            )
        }
    }

    /**
     * Same cache-then-network sequence as getPointsInfo. Its placeholders carry an empty order
     * list, with STATUS_NO_CACHE for a missing cache and STATUS_ERROR for a failed fetch.
     */
    override suspend fun getIAPOrderInfo(enableCache: Boolean, userId: String?) {
        LogX.logInfo(TAG, "getIAPOrderInfo enableCache=$enableCache")
        if (enableCache) {
            val realUserId = userId ?: CommonModule.userId
            val cacheIAP =
                PrefsStore.getString("$IAP_ORDER_CACHE_KEY$realUserId", "")
            LogX.logInfo(TAG, "getIAPOrderInfo cacheIAP=$cacheIAP")
            if (cacheIAP.isNullOrBlank()) {
                iapOrderChannel.emit(
                    IAPOrderList(
                        emptyList(),
                        DataStatus.STATUS_NO_CACHE
                    )
                )
            } else {
                val cacheIAPInfo = JsonUtil.toAnyDefault(cacheIAP, IAPOrderList::class.java)
                cacheIAPInfo?.dataStatus = DataStatus.STATUS_SUCCESS
                cacheIAPInfo?.also { iapOrderChannel.emit(it) }
            }
        }
        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        val iapOrderRes = repository.getIAPOrderInfo()
        LogX.logDebug(TAG, "getIAPOrderInfo network iapOrderRes=$iapOrderRes")
        // Null data on a successful response is handled the same way as a failed request.
        val iapOrderList = if (iapOrderRes?.isSuccessful() == true) iapOrderRes.data else null
        if (iapOrderList != null) {
            iapOrderList.dataStatus = DataStatus.STATUS_SUCCESS
            PrefsStore.putString(
                "$IAP_ORDER_CACHE_KEY${CommonModule.userId}",
                (JsonUtil.toJsonDefault(iapOrderList) ?: "")
            )
            iapOrderChannel.emit(iapOrderList)
        } else {
            iapOrderChannel.emit(
                IAPOrderList(
                    emptyList(),
                    DataStatus.STATUS_ERROR
                )
            )
        }
    }

    /**
     * Same cache-then-network sequence; the placeholders use "-1" and an empty string with the
     * matching status.
     */
    override suspend fun getRedPacketInfo(enableCache: Boolean, userId: String?) {
        LogX.logInfo(TAG, "getRedPacketInfo enableCache=$enableCache")
        if (enableCache) {
            val realUserId = userId ?: CommonModule.userId
            val cacheRedPacket =
                PrefsStore.getString("$LUCKY_DRAW_CACHE_KEY$realUserId", "")
            LogX.logDebug(TAG, "getRedPacketInfo cacheRedPacket=$cacheRedPacket")
            if (cacheRedPacket.isNullOrBlank()) {
                redPacketChannel.emit(
                    RedPacketInfo(
                        "-1", "",
                        DataStatus.STATUS_NO_CACHE
                    )
                )
            } else {
                val cacheRedPacketInfo =
                    JsonUtil.toAnyDefault(cacheRedPacket, RedPacketInfo::class.java)
                cacheRedPacketInfo?.dataStatus = DataStatus.STATUS_SUCCESS
                cacheRedPacketInfo?.also { redPacketChannel.emit(it) }
            }
        }
        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        val res = repository.getRedPacketInfo()
        LogX.logInfo(TAG, "getRedPacketInfo network RedPacket=${res}")
        val redPacket = if (res?.isSuccessful() == true) res.data else null
        if (redPacket != null) {
            // The suffix is added before caching, so cached values already hold it and cache reads
            // do not add it again. For example, a linkUrl ending in "?id=1" becomes
            // "?id=1&from=wallet".
            redPacket.linkUrl = redPacket.linkUrl.plus("&from=wallet")
            redPacket.dataStatus = DataStatus.STATUS_SUCCESS
            PrefsStore.putString(
                "$LUCKY_DRAW_CACHE_KEY${CommonModule.userId}",
                (JsonUtil.toJsonDefault(redPacket) ?: "")
            )
            LogX.logInfo(TAG, "getRedPacketInfo network emit=${redPacket}")
            redPacketChannel.emit(redPacket)
        } else {
            redPacketChannel.emit(
                RedPacketInfo(
                    "-1", "",
                    DataStatus.STATUS_ERROR
                )
            )
        }
    }

    /**
     * Unlike the other getters, red-dot data carries no dataStatus. An empty cache emits a
     * RedDotInfo with an empty list, and a failed fetch emits nothing, so collectors keep whatever
     * they last received.
     */
    override suspend fun getRedDotIsVisibleInfo(enableCache: Boolean, userId: String?) {
        if (enableCache) {
            val realUserId = userId ?: CommonModule.userId
            val cacheRedDot =
                PrefsStore.getString("$RED_DOT_CACHE_KEY$realUserId", "")
            LogX.logInfo(TAG, "getRedDotIsVisibleInfo cacheRedDot=$cacheRedDot")
            if (cacheRedDot.isNullOrBlank()) {
                redDotChannel.emit(RedDotInfo(emptyList()))
            } else {
                val cacheRedDotInfo =
                    JsonUtil.toAnyDefault(cacheRedDot, RedDotInfo::class.java)
                cacheRedDotInfo?.also { redDotChannel.emit(it) }
            }
        }
        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        val redDotRes = repository.getRedDotIsVisibleInfo()
        LogX.logInfo(TAG, "getRedDotIsVisibleInfo redDotRes=$redDotRes")
        if (redDotRes?.isSuccessful() == true) {
            redDotRes.data?.also {
                PrefsStore.putString(
                    "$RED_DOT_CACHE_KEY${CommonModule.userId}",
                    (JsonUtil.toJsonDefault(it) ?: "")
                )
                LogX.logInfo(TAG, "getRedDotIsVisibleInfo emit=${it}")
                redDotChannel.emit(it)
            }
        }
    }

    /**
     * Checks in order: blank user id (goes straight to the reset step), the one-shot localAgreed
     * flag, the per-user PrefsStore flag, then the agreement provider. The lock serialises
     * concurrent callers, such as checkCacheRefresh coroutines, around reading and clearing
     * localAgreed.
     */
    @Synchronized
    override fun validateAgreement(userId: String, from: Int, resetAble: Boolean): Boolean {
        var spAgreed = false
        runCatching {
            if (!userId.isBlank()) {
                if (localAgreed) {
                    LogX.logInfo(TAG, "validateAgreement localAgreed")
                    localAgreed = false
                    // runCatching is inline, so this return exits validateAgreement itself and
                    // skips the reset block below.
                    return true
                }
                spAgreed = PrefsStore.getBoolean(
                    AGREEMENT_KEY + userId,
                    false
                )
                if (spAgreed) {
                    LogX.logInfo(TAG, "validateAgreement spAgreed")
                    return true
                }
                // Builds a URI of the form AGREEMENT_URI?userId=<id>&from=<from>.
                val query = (AGREEMENT_URI
                        + "?userId=" + userId
                        + "&from=" + from)
                val uri = Uri.parse(query)
                LogX.logInfo(TAG, "validateAgreement query=${LogMasker.maskSensitiveJson(uri.toString())}")
                // A null cursor or an empty cursor leaves spAgreed false.
                val res = WalletContext.context.contentResolver.query(uri, null, null, null, null)
                LogX.logInfo(TAG, "validateAgreement query res=$res")
                res?.use {
                    if (it.moveToNext()) {
                        val agreementFlag = it.getString(0)
                        LogX.logInfo(TAG, "validateAgreement agreementFlag $agreementFlag")
                        // Only the first column of the first row is read, and it must equal "true"
                        // exactly (case-sensitive).
                        spAgreed = agreementFlag.equals("true")
                    }
                }
            }
        }.onFailure {
            // An exception is only logged, and spAgreed keeps the value it had when the exception
            // was thrown.
            LogX.logInfo(TAG, "validateAgreement fail  reason=${it.message}")
        }
        // This also runs for a blank user id and after a failed lookup, as long as resetAble is
        // true.
        if (!spAgreed && resetAble) {
            // 未同意协议时恢复为全部订阅
            CommonModule.experienceAgreed = true
            CommonModule.suggestAgreed = true
            CommonModule.pushAgreed = true
            PrefsStore.putBoolean(EXPERIENCE_AGREED, true)
            PrefsStore.putBoolean(SUGGEST_AGREED, true)
            PrefsStore.putBoolean(PUSH_AGREED, true)
        }
        return spAgreed
    }

    /**
     * After the eligibility gate, follows the cache-then-network sequence. Eligibility is checked
     * before any cache or network access, so ineligible users always get the STATUS_SUCCESS
     * default entry and nothing else.
     */
    override suspend fun getLoanInfo(enableCache: Boolean, userId: String?) {
        // 未登录、儿童模式或不满足条件时直接返回默认入口信息
        if (!loanCore.isLoggedIn() || loanCore.isChildMode || !loanCore.eligible) {
            loanEntryChannel.emit(
                LoanEntryInfo(
                    false, false, false, false,
                    SimpleCreditInfoDto(0, 0, "", ""),
                    "", "", emptyList(),
                    DataStatus.STATUS_SUCCESS
                )
            )
            return
        }
        LogX.logInfo(TAG, "getLoanInfo enableCache=$enableCache")
        if (enableCache) {
            val realUserId = userId ?: CommonModule.userId
            val loanEntryCache =
                PrefsStore.getString("$LOAN_CACHE_KEY$realUserId", "")
            LogX.logInfo(TAG, "getLoanInfo loanEntry=$loanEntryCache")
            if (!loanEntryCache.isNullOrBlank()) {
                val loanEntryInfo =
                    JsonUtil.toAnyDefault(loanEntryCache, LoanEntryInfo::class.java)
                loanEntryInfo?.dataStatus = DataStatus.STATUS_SUCCESS
                loanEntryInfo?.let {
                    // The cached emission is launched in CommonModule.scope, so this method goes
                    // on to the network fetch without suspending until collectors take the cached
                    // value.
                    CommonModule.scope.launch {
                        loanEntryChannel.emit(it)
                    }
                }
            } else {
                CommonModule.scope.launch {
                    // This default entry differs from the ineligible one only in its third flag
                    // and its status.
                    val defaultLoanEntryInfo = LoanEntryInfo(
                        false, false, true, false,
                        SimpleCreditInfoDto(0, 0, "", ""),
                        "", "", emptyList(),
                        DataStatus.STATUS_NO_CACHE
                    )
                    loanEntryChannel.emit(defaultLoanEntryInfo)
                }
            }
        }
        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        val loanEntryRes: BaseResponse<LoanEntryInfo?>? =
            repository.getLoanEntryInfo(1)
        LogX.logInfo(TAG, "getLoanInfo network loanEntryRes=${loanEntryRes}")
        val loanEntryInfo = if (loanEntryRes?.isSuccessful() == true) loanEntryRes.data else null
        if (loanEntryInfo != null) {
            loanEntryInfo.dataStatus = DataStatus.STATUS_SUCCESS
            // Stores the app key that openLoanLauncher passes to LauncherStubActivity.
            SupportConfig.appKey = loanEntryInfo.hcsAppKey
            PrefsStore.putString(
                "$LOAN_CACHE_KEY${CommonModule.userId}",
                (JsonUtil.toJsonDefault(loanEntryInfo) ?: "")
            )
            loanEntryChannel.emit(loanEntryInfo)
        } else {
            loanEntryChannel.emit(
                LoanEntryInfo(
                    false, false, true, false,
                    SimpleCreditInfoDto(0, 0, "", ""),
                    "", "", emptyList(),
                    DataStatus.STATUS_ERROR
                )
            )
        }
    }

    /**
     * Both in-memory flags are set first, so the next validateAgreement succeeds and
     * queryAgreement is skipped even before the cloud call finishes. Unless isUpgrade is true, the
     * three consent values (default true) are loaded from prefs into CommonModule and sent to the
     * provider. The per-user PrefsStore flag is written only when something in this block throws.
     */
    fun agree(userId: String, isUpgrade: Boolean) {
        runCatching {
            localAgreed = true
            localUpAgreed = true
            val appScope: CoroutineScope = CommonModule.scope
            appScope.launch {
                val res = repository.agree(userId)
                LogX.logInfo(TAG, "cloud agree res=$res")
                // The flag ends up true only when repository.agree returns false, and in that case
                // queryAgreement keeps skipping the network.
                localUpAgreed = !res
            }
            if (!isUpgrade) {
                CommonModule.experienceAgreed = PrefsStore.getBoolean(
                        EXPERIENCE_AGREED,
                        true
                    )
                CommonModule.suggestAgreed = PrefsStore.getBoolean(
                        SUGGEST_AGREED,
                        true
                    )
                CommonModule.pushAgreed = PrefsStore.getBoolean(
                        PUSH_AGREED,
                        true
                    )
                // Produces AGREEMENT_URI?userId=<id>&experience=<bool>&suggest=<bool>&push=<bool>.
                // The values travel in the query string, and the ContentValues passed to update is
                // empty.
                val upQuery =
                    (AGREEMENT_URI + "?" +
                            "userId=" + userId + "&" +
                            "experience=" + CommonModule.experienceAgreed + "&" +
                            "suggest=" + CommonModule.suggestAgreed + "&" +
                            "push=" + CommonModule.pushAgreed)
                val upUri = Uri.parse(upQuery)
                LogX.logInfo(
                    TAG, "agree=${
                        LogMasker.maskSensitiveJson(upUri.toString())}"
                )
                WalletContext.context.contentResolver.update(
                    upUri,
                    ContentValues(),
                    null,
                    null
                )
            }
            LogX.logInfo(TAG, "agree success isUpgrade=$isUpgrade")
        }.onFailure {
            LogX.logInfo(TAG, "agree local reason=${it.message}")
            PrefsStore.putBoolean(
                AGREEMENT_KEY + userId,
                true
            )
        }
    }

    /**
     * Runs in CommonModule.scope and stops at once unless validateAgreement accepts the user. The
     * call may use up the one-shot localAgreed flag.
     */
    fun checkCacheRefresh(userId: String) {
        CommonModule.scope.launch {
            if (!validateAgreement(userId, 0)) {
                return@launch
            }
            val loanEntryInfoCache =
                PrefsStore.getString("$LOAN_CACHE_KEY$userId", "")
            val redPacketCache =
                PrefsStore.getString("$LUCKY_DRAW_CACHE_KEY$userId", "")
            val redDotCache =
                PrefsStore.getString("$RED_DOT_CACHE_KEY$userId", "")
            val pointsCache = PrefsStore.getString("$POINTS_CACHE_KEY$userId", "")
            val iapCache =
                PrefsStore.getString("$IAP_ORDER_CACHE_KEY$userId", "")
            LogX.logInfo(
                TAG,
                "checkCache entryInfo=$loanEntryInfoCache redPacket=$redPacketCache points=$pointsCache iapOrder=$iapCache"
            )
            // Each getter is called only for a blank cache, with enableCache false, so only its
            // network path runs. The calls run one after another, and each suspends while its
            // results are emitted.
            if (loanEntryInfoCache.isNullOrBlank()) {
                getLoanInfo(false)
            }
            if (redPacketCache.isNullOrBlank()) {
                getRedPacketInfo(false)
            }
            if (redDotCache.isNullOrBlank()) {
                getRedDotIsVisibleInfo(false)
            }
            if (pointsCache.isNullOrBlank()) {
                getPointsInfo(false)
            }
            if (iapCache.isNullOrBlank()) {
                getIAPOrderInfo(false)
            }
        }
    }

    /**
     * Returns without a request if FaceParams cannot be serialized. A fresh UUID serves as the AES
     * key for the face JSON, and its SHA-1 hex is sent as the signature. Nothing is emitted if the
     * repository returns null.
     */
    suspend fun faceCheck(face: String) {
        LogX.logInfo(TAG, "faceCheck req")
        val faceJson = JsonUtil.toJsonDefault(FaceParams(face)) ?: return
        val key = AESUtil.generateUuid()
        val signature = HashUtil.sha1Hex(key)
        FaceCheckParam(
            AESUtil.encryptWithKey(
                faceJson,
                key
            )
        ).let { faceParams ->
            repository.faceCheck(faceParams, signature)?.also {
                if (it.isSuccessful()) {
                    faceCheckChannel.emit(it.data)
                } else {
                    faceCheckChannel.emit(null)
                }
            }
        }
    }

    /**
     * On success only noticeInfoList is forwarded; failure or null data emits null.
     */
    suspend fun getAgreementNoticeChange(changeList: List<SignInfo>) {
        LogX.logInfo(TAG, "getAgreementNoticeChange changeList=$changeList")
        val res = repository.getAgreementNoticeChange(changeList)
        LogX.logInfo(TAG, "getAgreementNoticeChange network Agreement=${res}")
        val changeResp = if (res?.isSuccessful() == true) res.data else null
        if (changeResp != null) {
            signInfoChannel.emit(changeResp.noticeInfoList)
        } else {
            signInfoChannel.emit(null)
        }
    }

    /**
     * Emits only on success with non-null data; a failure is silent, with no null emitted.
     */
    suspend fun getAgreementUrl(agrType: Int) {
        val agreementUrl = repository.getAgreementUrl(agrType)
        if (agreementUrl?.isSuccessful() == true) {
            agreementUrl.data?.also { agreementUrlChannel.emit(it) }
        }
    }

    /**
     * Has no cache path: without network, or on failure or null data, nothing is emitted.
     */
    suspend fun getCouponInfo() {
        if (!NetUtil.isNetworkAvailable()) {
            return
        }
        val res = repository.getCouponInfo()
        LogX.logInfo(TAG, "getCouponInfo CouponInfoRes=$res")
        if (res?.isSuccessful() == true) {
            res.data?.also {
                LogX.logInfo(TAG, "getCouponInfo emit=${it}")
                couponChannel.emit(it)
            }
        }
    }

    /**
     * Cache keys are the prefix followed directly by the user id. LOAN_CACHE_KEY and
     * POINTS_CACHE_KEY are public.
     */
    companion object {
        private const val TAG = "WalletUnionHomeManager"
        private const val LOAN_USER_KEY = "LOAN_USER_"
        const val LOAN_CACHE_KEY = "loan_entry_cache_"
        private const val LUCKY_DRAW_CACHE_KEY = "red_packet_cache_"
        private const val RED_DOT_CACHE_KEY = "red_dot_cache"
        const val POINTS_CACHE_KEY = "points_cache_"
        private const val IAP_ORDER_CACHE_KEY = "iap_order_cache_"
        private const val AGREEMENT_KEY = "wallet_agree_user_"
        /**
         * The provider URI serves both the query in validateAgreement and the update in agree;
         * parameters are appended as a query string.
         */
        private const val AGREEMENT_URI =
            "content://com.hihonor.wallet.agreement.WalletAgreementProvider/agreement"
        /**
         * These three keys are used as they are, never suffixed with a user id, so the consent
         * values are shared by all users on the device.
         */
        private const val EXPERIENCE_AGREED = "key_user_experience_"
        private const val SUGGEST_AGREED = "key_personal_suggest_"
        private const val PUSH_AGREED = "key_push_notify_"
    }
}
