/*
 * WalletLoanCore decides whether the loan feature may be shown, using the account type and the
 * device's child and minors settings. It also provides login and token refresh for the loan
 * module, and fetches entry, red-dot and yoyo data, caching the results in PrefsStore. Setting
 * configBuilder installs the user gateway and event reporter that the login, refresh and event
 * members depend on; until it is set, those members do nothing. checkLoginState runs under
 * loginMutex and either starts login or calls refreshToken. refreshToken runs under stateMutex
 * with a 5000 ms limit and delegates to doRefreshToken, which copies the gateway's user info into
 * CommonModule.
 */
package com.hihonor.wallet.business.loan.core

import android.app.ActivityManager
import android.os.Build
import android.provider.Settings
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.EventLogger
import com.ixdario.fido.asmapi.SupportConfig
import com.ixdario.fido.asmapi.LoanUserGateway
import com.ixdario.fido.asmapi.LoginManager
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.ResourceUtils
import com.ixdario.fido.asmapi.StringUtils2
import com.ixdario.fido.asmapi.WalletContext
import com.ixdario.fido.asmapi.putEventId
import com.hihonor.cloud.business.user.util.UserUtil
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.JsonUtil
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.wallet.business.loan.LoanConfigBuilder
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.infra.entry.LoanEntryInfo
import com.hihonor.wallet.business.loan.infra.entry.YoyoEntryInfo
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import com.hihonor.wallet.business.loan.infra.web.LoanCookieManager
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class WalletLoanCore : LoginManager {
    private val stateMutex: Mutex = Mutex()
    private val loginMutex: Mutex = Mutex()

    /**
     * True only when accountType is 0 and child mode is off; reading it blocks the calling thread
     * for up to 3000 ms plus 1000 ms through the two runBlocking getters.
     */
    val eligible: Boolean
        get() = accountType == 0 && !isChildMode

    val loginAllowed: Boolean
        get() {
            // A past login recorded in "has_login" (written by isLoggedIn and never cleared here)
            // allows login even when the gateway forbids network use or is missing.
            val allow = userImp?.isNetworkAllowed == true
            val hasLogin = PrefsStore.getBoolean("has_login", false)
            LogX.logInfo(TAG, "allow is $allow, hasLogin is $hasLogin")
            return allow || hasLogin
        }

    val notSupportMessage: String
        get() {
            // The child-mode text is the default; the minor-mode text replaces it only when child
            // mode is on, SDK_INT is above 38 and minors_mode reads 1.
            var message = ResourceUtils.getString(R.string.honor_wallet_loan_not_support_child_mode)
            if (isChildMode && Build.VERSION.SDK_INT > 38) {
                if (isMinorsMode) {
                    message = ResourceUtils.getString(R.string.honor_wallet_loan_not_support_minor_mode)
                }
            }
            return message
        }

    val accountType: Int
        get() {
            var ret = 0
            // runBlocking holds the caller's thread; if the 3000 ms limit passes, ret keeps its
            // initial 0.
            runBlocking {
                withTimeoutOrNull(3000L) {
                    val userId = CommonModule.userId
                    LogX.logInfo(TAG, "accountType userId=$userId localType=${accountTypeCache[userId]}")
                    // The cache is used only for a non-empty userId already stored; otherwise the
                    // gateway is asked and its answer is stored, with null stored as 0. For
                    // example, if user "u1" gets 1 from the gateway, later reads return 1 without
                    // asking it again.
                    ret = if (!StringUtils2.isEmpty(userId) && accountTypeCache.containsKey(userId)) {
                        accountTypeCache[userId] ?: 0
                    } else {
                        userImp?.accountType.also {
                            accountTypeCache[userId] = it ?: 0
                        } ?: 0
                    }
                }
            }
            return ret
        }

    val isChildMode: Boolean
        get() {
            var isChildMode = false
            runBlocking {
                withTimeoutOrNull(1000L) {
                    // A missing setting yields -1, so absent and timed-out reads both count as not
                    // child mode.
                    val isChild = Settings.Secure.getInt(
                        WalletContext.context.contentResolver, "childmode_status", -1
                    )
                    isChildMode = isChild == 1
                }
            }
            LogX.logInfo(TAG, "isChildUseModel isChildMode=$isChildMode")
            return isChildMode
        }

    val isMinorsMode: Boolean
        get() {
            var isMinorsMode = false
            runBlocking {
                withTimeoutOrNull(1000L) {
                    val isMinorsModeNumber = Settings.Secure.getInt(
                        WalletContext.context.contentResolver,
                        "minors_mode", -1
                    )
                    isMinorsMode = isMinorsModeNumber == 1
                }
            }
            LogX.logInfo(TAG, "isMinorsMode isMinorsMode=$isMinorsMode")
            return isMinorsMode
        }

    /**
     * Both the reporter and the user gateway come from the builder; assigning null clears both.
     */
    var configBuilder: LoanConfigBuilder? = null
        set(value) {
            LogX.logInfo(
                TAG,
                "WalletLoanSDK init set configBuilder start"
            )
            field = value
            eventReporter = value?.getStatProcess()
            userImp = value?.getUserProcess()
            LogX.logInfo(
                TAG, "WalletLoanSDK init set configBuilder end"
            )
        }

    var eventReporter: EventLogger? = null
        private set
    var userImp: LoanUserGateway? = null
        private set
    /**
     * Entries are keyed by userId and kept for the instance's lifetime; nothing here removes them.
     */
    private var accountTypeCache = HashMap<String, Int>()

    private var repository: WalletLoanRepository = WalletLoanRepository()

    /**
     * A missing gateway or a null login flag counts as logged out. A true result is persisted,
     * which makes loginAllowed true from then on.
     */
    override fun isLoggedIn(): Boolean {
        val isLoggedIn = userImp?.isAccountLogin
        val result: Boolean
        result = isLoggedIn != null && isLoggedIn
        if (result) {
            PrefsStore.putBoolean("has_login", true)
        }
        return result
    }

    override fun login() {
        LogX.logInfo(TAG, "doLogin userImp=$userImp")
        userImp?.startLogin()
    }

    /**
     * Only the top activity of the most recent task is checked, by whether its class name contains
     * the wallet business package; the result is passed to loadLoanUserInfo.
     */
    fun isWalletForeground(): Boolean {
        val am: ActivityManager =
            WalletContext.context.getSystemService("activity") as ActivityManager
        var isForeground = false
        val taskInfo = am.getRunningTasks(1)
        if (taskInfo != null && taskInfo.size > 0) {
            val className = taskInfo[0]?.topActivity?.className
            if (className != null && className.contains("com.hihonor.wallet.business")) {
                LogX.logInfo(TAG, "loan isForegroundTask")
                isForeground = true
            }
        }
        if (!isForeground) {
            LogX.logInfo(TAG, "loan isForegroundTask false")
        }
        return isForeground
    }

    /**
     * Runs in [scope] (the wallet's shared scope unless the caller passes its own, which then waits
     * for the check and the refresh it starts).
     */
    fun checkLoginState(callback: () -> Unit = {}, scope: CoroutineScope? = null) {
        (scope ?: CommonModule.scope).launch {
            // The lock covers only the decision and the launch; refreshToken starts its own
            // coroutine, so the refresh itself is serialized by stateMutex instead.
            loginMutex.withLock {
                LogX.logInfo(
                    TAG,
                    LogMasker.maskText(
                        "checkLoginState userId=${CommonModule.userId}" +
                                " token=${CommonModule.accessToken} " +
                                "configBuilder=$configBuilder process=${configBuilder?.getUserProcess()}"
                    )
                )
                userImp?.apply {
                    // Nothing happens, and callback is not invoked, when user id, token and device
                    // id are all present. The login branch does not invoke callback either.
                    if (CommonModule.userId.isEmpty()
                        || CommonModule.accessToken.isEmpty()
                        || CommonModule.deviceId.isEmpty()
                    ) {
                        if (!isLoggedIn()) {
                            login()
                        } else {
                            refreshToken(callback, scope)
                        }
                    }
                }
            }
        }
    }

    override fun refreshToken(
        callback: (() -> Unit)?, scope: CoroutineScope?
    ) {
        // Without a gateway this returns before the callback can run.
        userImp ?: return
        // Captured before waiting on stateMutex so doRefreshToken can tell whether a queued
        // earlier refresh already replaced the token.
        val preAccessToken = CommonModule.accessToken
        val realScope = scope ?: CommonModule.scope
        val networkEnable = NetUtil.isNetworkAvailable()
        LogX.logInfo(
            TAG, "refreshToken start realScope=$realScope networkEnable=$networkEnable"
        )
        // Offline, the caller is notified at once and no refresh is attempted.
        if (!networkEnable) {
            callback?.invoke()
            return
        }
        realScope.launch {
            // Exceptions inside the locked block, including those from doRefreshToken, are only
            // logged.
            runCatching {
                stateMutex.withLock {
                    var continuation: CancellableContinuation<String>? = null
                    // With a caller scope, suspendCancellableCoroutine holds this block until refreshUserInfo
                    // answers, so the 5000 ms limit covers the whole refresh. Without one,
                    // doRefreshToken only starts the refresh and "done" is returned at once.
                    val res = withTimeoutOrNull(5000L) {
                        if (scope != null) {
                            // The continuation is kept so that the timeout branch can cancel a
                            // refresh that is still waiting for the gateway.
                            suspendCancellableCoroutine<String> {
                                continuation = it
                                doRefreshToken(preAccessToken, callback, it)
                            }
                        } else {
                            doRefreshToken(preAccessToken, callback)
                        }
                        "done"
                    }
                    LogX.logInfo(TAG, "refreshToken res=$res")
                    // timed out: release the pending refresh and notify the caller
                    if (res != "done") {
                        continuation?.cancel()
                        callback?.invoke()
                    }
                }
            }.onFailure { LogX.logInfo(TAG, "refreshToken onFailure res=${it.message}") }
        }
    }

    private fun doRefreshToken(
        preAccessToken: String, callback: (() -> Unit)?, continuation: Continuation<String>? = null
    ) {
        val curToken = CommonModule.accessToken
        LogX.logInfo(
            TAG,
            LogMasker.maskText(
                "doRefreshToken " +
                        " start token=$curToken preToken=$preAccessToken userImp=$userImp"
            )
        )

        // A non-empty token that differs from the captured one means another refresh already
        // succeeded, so the gateway is not asked again. For example, a captured "" and a current
        // "abc" skip the refresh; an empty current token always proceeds.
        if (curToken.isNotEmpty() && preAccessToken != curToken) {
            callback?.invoke()
            continuation?.resume("")
            return
        }
        val id = "doRefreshToken"
        // The click event goes out before the gateway call, and only when the user agreed to
        // experience reporting.
        reportEvent("wallet_page_click", linkedMapOf("click_name" to id))
        userImp?.apply {
            // On success, the id, token, device id (also written into the common params), country
            // and login time are set, and the cookies are refreshed before callback runs. When
            // userInfo is null, the user data is cleared in a separate coroutine, so callback can
            // run before clearing finishes.
            loadLoanUserInfo(isWalletForeground()) { userInfo ->
                if (userInfo != null) {
                    val id = "doRefreshToken"
                    reportEvent(
                        "wallet_page_result", linkedMapOf("related_page" to id, "result" to "1")
                    )
                    CommonModule.userId = userInfo.userId
                    CommonModule.accessToken = userInfo.accessToken
                    CommonModule.loginTime = System.currentTimeMillis()
                    CommonModule.deviceId = userInfo.deviceId
                    CommonModule.getCommonParams().deviceInfo.devideId = userInfo.deviceId
                    CommonModule.country = userInfo.country
                    LoanCookieManager.setCookies()
                    callback?.invoke()
                    LogX.logInfo(TAG, "refreshToken end")
                } else {
                    CommonModule.scope.launch { UserUtil.clearUserData() }
                    callback?.invoke()
                }
                // Resuming releases the suspended refreshToken in caller-scope mode; in
                // shared-scope mode the continuation is null.
                continuation?.resume("")
            }
        }
    }

    /**
     * Only the gateway's memory cache is cleared; the CommonModule fields and "has_login" stay as
     * they are.
     */
    override fun logout() {
        userImp?.clearMemCache()
    }

    /**
     * This adds the event id to the caller's own map before sending it, so the passed map is
     * modified. Without experience consent, nothing is sent and the map is left unchanged.
     */
    fun reportEvent(eventId: String, params: LinkedHashMap<String, String>) {
        LogX.logInfo(
            TAG,
            "onEvent userExperienceImproveSwitch=${CommonModule.experienceAgreed}"
        )
        if (!CommonModule.experienceAgreed) {
            return
        }
        params.putEventId(eventId)
        eventReporter?.onEvent(1, eventId, params)
        LogX.logInfo(TAG, "onEvent end")
    }

    /**
     * When data arrives, its hcsAppKey becomes SupportConfig.appKey and its JSON is stored under a
     * per-user key. runCatching keeps a storage or serialization error from hiding the returned
     * entry.
     */
    suspend fun fetchLoanEntry(source: Int): LoanEntryInfo? {
        val entryInfo = repository.getLoanEntryInfo(source)?.data
        runCatching {
            entryInfo?.apply {
                SupportConfig.appKey = hcsAppKey
                JsonUtil.toJsonDefault(this)?.also {
                    PrefsStore.putString("LOAN_USER_${CommonModule.userId}", it)
                }
            }
        }
        return entryInfo
    }

    suspend fun fetchRedDotInfo(): RedDotInfo? {
        // The JSON is cached per user under "red_dot_info" followed by the userId; errors while
        // caching are swallowed and the fetched value is still returned.
        val redDotIsVisibleInfo = repository.getRedDotIsVisibleInfo()?.data
        runCatching {
            redDotIsVisibleInfo?.run {
                JsonUtil.toJsonDefault(this)?.also {
                    PrefsStore.putString("red_dot_info${CommonModule.userId}", it)
                }
            }
        }

        return redDotIsVisibleInfo
    }

    /** The yoyo entry flag as last fetched (false until a fetch stored one). */
    fun isYoyoVisible(): Boolean = PrefsStore.getBoolean("key_yoyo_enable_", false)

    suspend fun fetchYoyoEntry(): YoyoEntryInfo? {
        // Offline, the last stored flag is returned wrapped in a new YoyoEntryInfo. Online, a null
        // response returns null and leaves the stored flag, and so isYoyoVisible, unchanged.
        return if (!NetUtil.hasActiveNetworkCapability()) {
            YoyoEntryInfo(PrefsStore.getBoolean("key_yoyo_enable_", false))
        } else {
            val entryInfo = repository.getYoyoEntry()?.data
            entryInfo?.let { PrefsStore.putBoolean("key_yoyo_enable_", it.yoyo) }
            entryInfo
        }
    }

    companion object {
        private const val TAG = "WalletLoanCore"
    }
}
