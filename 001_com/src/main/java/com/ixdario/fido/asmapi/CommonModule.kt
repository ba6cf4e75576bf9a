package com.ixdario.fido.asmapi

import android.content.Context
import android.content.pm.ApplicationInfo
import com.hihonor.cloud.common.network.model.BaseHeader
import com.hihonor.cloud.common.network.model.DeviceInfo
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The wallet's session state shared by its modules: the signed-in account, its tokens and the
 * server environment in use, and the scope that outlives the wallet's screens.
 */
object CommonModule {
    /** Work that outlives a screen (account cleanup, token refresh); one failure does not cancel the rest. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The signed-in account's user id; empty when no one is signed in. */
    @Volatile
    var userId: String = ""

    @Volatile
    var accountName: String = ""

    @Volatile
    var accessToken: String = ""

    /** The signed-in account's refresh token; empty until a sign-in stores one (the user interceptor then signs in again). */
    @Volatile
    var refreshToken: String = ""

    /** The device's wallet uuid that requests carry (x-uuid); empty until set. */
    @Volatile
    var uuid: String = ""

    @Volatile
    var sessionId: String = ""

    @Volatile
    var phone: String = ""

    @Volatile
    var email: String = ""

    @Volatile
    var nickname: String = ""

    /** When the account signed in (milliseconds); 0 when signed out. */
    @Volatile
    var loginTime: Long = 0L

    /** True when the wallet talks to the test environment. */
    @Volatile
    var isTestEnv: Boolean = false

    /** The device id that the wallet's server knows this device by. */
    @Volatile
    var deviceId: String = ""

    @Volatile
    var country: String = ""

    @Volatile
    var oaid: String = ""

    /** When the access token was last refreshed (milliseconds). */
    @Volatile
    var tokenRefreshTime: Long = 0L

    /** The channel ids and the entry location that opened the wallet (sent to its pages as cookies). */
    @Volatile
    var cid: String = ""

    @Volatile
    var subCid: String = ""

    @Volatile
    var location: String = ""

    /** The cooperating lender of the loan in progress, as the loan page reports it. */
    @Volatile
    var cpType: String = ""

    @Volatile
    var tradeId: String = ""

    /** The test server's mock flag; empty when mocking is off. */
    @Volatile
    var mockFlag: String = ""

    /** The user's choices: experience improvement, personal suggestions, push notices. */
    @Volatile
    var experienceAgreed: Boolean = true

    @Volatile
    var suggestAgreed: Boolean = true

    @Volatile
    var pushAgreed: Boolean = true

    /** Whether usage data may be collected (the loan page's experience switch). */
    @Volatile
    var collectFlag: Boolean = true

    @Volatile
    var haInitialized: Boolean = false

    /** The common request header: app version, session and the device (id, model, OS version). */
    @Volatile
    private var commonParams: BaseHeader = BaseHeader(deviceInfo = DeviceInfo("", "", ""))

    fun getCommonParams(): BaseHeader = commonParams

    /**
     * Set up by the loan SDK at start: the application context, the common header and whether a
     * test server is used. The second flag (the SDK's own switch, always on from the host) changes
     * nothing here.
     */
    fun initSdk(context: Context, @Suppress("UNUSED_PARAMETER") sdkOn: Boolean, header: BaseHeader, testEnv: Boolean) {
        WalletContext.init(context)
        commonParams = header
        isTestEnv = testEnv
    }

    /** Whether the loan entry is switched on (the host's config); off until the SDK starts. */
    @Volatile
    var enabled: Boolean = false

    /** The user's face check switch for the loan (sent with the user's settings); on until turned off. */
    @Volatile
    var faceOn: Boolean = true

    fun isFaceOn(): Boolean = faceOn

    /** Whether this build of the app is debuggable (the logs then show ids unmasked). */
    fun isDebugBuild(): Boolean = (WalletContext.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /** True once the performance monitoring notice was handled (the monitoring set up once). */
    @Volatile
    private var noticeChecked: Boolean = false

    fun hasCheckedNotice(): Boolean = noticeChecked

    fun setNoticeChecked(checked: Boolean) {
        noticeChecked = checked
    }

    /** Whether the wallet runs against the gray (pre-release) server; off unless the host sets it. */
    @Volatile
    var grayEnv: Boolean = false

    fun isGrayEnv(): Boolean = grayEnv

    /** True when the wallet talks to the production server. */
    fun isProdEnv(): Boolean = !isTestEnv

    /** True once the loan SDK started with the user's login allowed. */
    @Volatile
    var sdkReady: Boolean = false

    /** True once the APM network monitoring was set up for the signed-in session. */
    @Volatile
    var networkMonitored: Boolean = false

    /** The loan app id: every non-production server shares one (as WalletLoanSDK.getAppId). */
    fun appId(): String = if (isTestEnv) "220619456" else "220667480"

    /** The wallet's HTTP clients, registered by the loan SDK at start; null before. */
    private val clients: ApplicationInfoProvider?
        get() = WalletServiceManager.getService(ApplicationInfoProvider::class.java)

    /** A service of the wallet server on the client that signs the user in on its requests. */
    fun <T> getService(service: Class<T>): T? = clients?.walletRetrofit?.create(service)

    /** A service of the wallet server on the client without the user interceptor. */
    fun <T> getLogoutService(service: Class<T>): T? = clients?.logoutRetrofit?.create(service)

    /** The wallet's events to its open pages (a url to load, the user's info ready or expired). */
    val eventFlow: MutableSharedFlow<WalletEvent> = MutableSharedFlow(extraBufferCapacity = 16)
}
