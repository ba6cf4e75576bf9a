/*
 * Bootstraps a loan SDK and exposes it to the host app through one singleton. init picks the
 * environment, configures the shared CommonModule header and host, creates the WalletLoanCore and
 * registers the services; initUnionSdk and initUnionService both depend on that core.
 * Content-provider URIs carry data between processes: header and token data in, real-name and
 * red-dot state in, and ID-card check outcomes out. checkIdCard and getHonorWalletInfo run on
 * CommonModule.scope, and getHonorWalletInfo blocks its caller.
 */
package com.hihonor.wallet.business.loan

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.webkit.WebView
import com.ixdario.fido.asmapi.ActivityStarter
import com.ixdario.fido.asmapi.ApiConfig2
import com.ixdario.fido.asmapi.AppUtils2
import com.ixdario.fido.asmapi.ApplicationInfoProvider
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.FeatureFlags
import com.ixdario.fido.asmapi.HashUtil
import com.ixdario.fido.asmapi.IdCardCheckCallback
import com.ixdario.fido.asmapi.IdCardService
import com.ixdario.fido.asmapi.JsLogger
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.LoginManager
import com.ixdario.fido.asmapi.NetworkChangeMonitor
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.ServerConfigImpl
import com.ixdario.fido.asmapi.ServerConfigService
import com.ixdario.fido.asmapi.StringUtils3
import com.hihonor.ads.identifier.AdvertisingIdClient
import com.hihonor.cloud.business.user.util.UserUtil
import com.hihonor.cloudservice.grs.HonorGRS
import com.hihonor.cloudservice.grs.HonorGRSApi
import com.hihonor.cloud.common.ext.ApiConfig
import com.hihonor.cloud.common.network.BaseResponse
import com.hihonor.cloud.common.network.model.BaseHeader
import com.hihonor.cloud.common.network.model.DeviceInfo
import com.hihonor.cloud.common.utils.AESUtil
import com.hihonor.cloud.common.utils.HnActivityManager
import com.hihonor.cloud.common.utils.JsonUtil
import com.hihonor.wallet.business.loan.LoanConfigBuilder.LoanEnv
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.business.loan.core.WalletUnionHomeManager
import com.hihonor.wallet.business.loan.infra.detection.IdCardCheckResult
import com.hihonor.wallet.business.loan.infra.detection.IdCardContentParam
import com.hihonor.wallet.business.loan.infra.detection.IdCardImageResultDto
import com.hihonor.wallet.business.loan.infra.detection.IdCheckRequest
import com.hihonor.wallet.business.loan.infra.entry.WalletEntryInfo
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import com.hihonor.wallet.business.loan.infra.utils.RequestHeaderInfo
import com.hihonor.wallet.business.loan.views.activity.LoanHomeActivity
import com.hihonor.wallet.hilt.provider.ApplicationInfoProviderImpl
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Retrofit

object WalletLoanSDK {
    private const val TAG = "HonorWalletSDK_WalletLoanSDK"
    /**
     * Set only by init; any call that touches it first (initUnionSdk, initUnionService) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loanCore: WalletLoanCore
    /**
     * Preference key for a stored int that overrides a non-product config: 1 selects test, 2 dev,
     * and any higher value UAT.
     */
    private const val ENV_FLAG = "env_flag"
    /**
     * Has no replay, so a collector that subscribes after init's emit never receives it and must
     * read initialized instead.
     */
    val initState: MutableSharedFlow<Boolean> = MutableSharedFlow()

    private const val REAL_NAME_URL="content://com.hihonor.wallet.business.loan.WalletLoanInnerProvider/realName"
    private const val HEADER_URL="content://com.hihonor.wallet.business.loan.WalletLoanInnerProvider/header?refresh=true"
    private const val RED_DOT_URL = "content://com.hihonor.wallet.business.loan.WalletLoanInnerProvider/redDot"
    /**
     * Ends in an open query parameter; checkIdCard appends 1 for a passed check or 0 otherwise.
     */
    private const val ID_CARD_URL = "content://com.hihonor.wallet.business.loan.WalletLoanInnerProvider/idCheck?result="

    var loanMode = 1
    /**
     * Holds the Retrofit built from the last loaded header URL; checkIdCard treats null as "not
     * yet initialised" and as "no service available".
     */
    private var applicationInfoProvider: Retrofit? = null
    var initialized = false
        private set
    /**
     * Product until init replaces it; getDomain, getWebDomain, getAppId and initHeader all read
     * it.
     */
    var loanEnv: LoanEnv = LoanEnv.ENV_PRODUCT
    /**
     * Reads only the first row, column 0, as RequestHeaderInfo JSON. deviceId is stored before
     * initHeader runs because the header is built from it, and the Retrofit is rebuilt from the
     * same URL. If there is no row, no cursor or the JSON does not parse, all state is left as it
     * was.
     */
    private fun loadHeaderFromUri(context: Context, headerUrl:String) {
        val cursor = context.contentResolver.query(Uri.parse(headerUrl), null, null, null, null)
        cursor?.use { it.run {
            if (moveToNext()) {
                val data = getString(0)
                val infoDto = JsonUtil.toAnyDefault(data, RequestHeaderInfo::class.java)
                Log.i(TAG, "=========headerInfo")
                infoDto?.run {
                    ApiConfig2.setHost(this.url)
                    CommonModule.deviceId = deviceId
                    CommonModule.userId = userId
                    CommonModule.accessToken = token
                    CommonModule.tokenRefreshTime = tokenRefreshTime
                    initHeader(context)
                    applicationInfoProvider = ApplicationInfoProviderImpl().createRetrofit(this.url)
                }
            }
            close()
        } }
    }

    fun getAppId(): String = if (loanEnv == LoanEnv.ENV_PRODUCT) "220667480" else "220619456"

    /**
     * Defaults to the production web domain and switches only for test, dev and UAT; UAT shares
     * uatDomain with getDomain.
     */
    fun getWebDomain(): String {
        var webDomain = ApiConfig2.prodWebDomain()
        if (loanEnv == LoanEnv.ENV_TEST) {
            webDomain = ApiConfig2.testWebDomain()
        } else if (loanEnv == LoanEnv.ENV_DEV) {
            webDomain = ApiConfig2.devWebDomain()
        } else if (loanEnv == LoanEnv.ENV_UAT) {
            webDomain = ApiConfig2.uatDomain()
        }
        Log.i(TAG, "getWebDomain env=$loanEnv domain=$webDomain")
        return webDomain
    }

    /**
     * Same mapping as getWebDomain but for the API host; initCommon passes the result to
     * ApiConfig2.setHost.
     */
    fun getDomain(): String {
        var hostUrl = ApiConfig2.prodDomain()
        if (loanEnv == LoanEnv.ENV_TEST) {
            hostUrl = ApiConfig2.testDomain()
        } else if (loanEnv == LoanEnv.ENV_DEV) {
            hostUrl = ApiConfig2.devDomain()
        } else if (loanEnv == LoanEnv.ENV_UAT) {
            hostUrl = ApiConfig2.uatDomain()
        }
        Log.i(TAG, "getDomain env=$loanEnv domain=$hostUrl")
        return hostUrl
    }

    /**
     * True only when the access token, device id and user id are all non-blank.
     */
    fun isConfigured(): Boolean = !StringUtils3.isBlank(CommonModule.accessToken) && !StringUtils3.isBlank(
        CommonModule.deviceId
    ) && !StringUtils3.isBlank(CommonModule.userId)

    /**
     * Each flag defaults to true when nothing has been stored, so a fresh install starts with all
     * three agreed.
     */
    fun restoreUserFlags() {
        CommonModule.experienceAgreed = PrefsStore.getBoolean("key_user_experience_", true)
        CommonModule.suggestAgreed = PrefsStore.getBoolean("key_personal_suggest_", true)
        CommonModule.pushAgreed = PrefsStore.getBoolean("key_push_notify_", true)
    }

    /**
     * The final argument is true for every environment except product, so test, dev and UAT all
     * initialise CommonModule in non-production mode.
     */
    fun initHeader(context: Context) {
        val versionCode = AppUtils2.getAppVersionCode(context).toString()
        val deviceInfo: DeviceInfo = DeviceInfo(CommonModule.deviceId, Build.MODEL, Build.VERSION.RELEASE)
        val header: BaseHeader = BaseHeader(versionCode, "", deviceInfo)
        CommonModule.initSdk(context.applicationContext, true, header, loanEnv != LoanEnv.ENV_PRODUCT)
    }

    /**
     * Requires loanEnv to be set already, since both the header and the host depend on it.
     */
    private fun initCommon(context: Context) {
        initHeader(context)
        val currentOaid = CommonModule.oaid
        // The advertising id is fetched asynchronously only when none is cached. A failure is just
        // logged and leaves oaid unset, so the next initCommon tries again.
        if (currentOaid == null || StringUtils3.isBlank(currentOaid)) {
            CommonModule.scope.launch {
                try {
                    val oaid: String = AdvertisingIdClient.getAdvertisingIdInfo(context.applicationContext).id
                    CommonModule.oaid = oaid
                    PrefsStore.putString("key_oaid_", oaid)
                } catch (e: Throwable) {
                    Log.i(TAG, " get oaid fail")
                }
            }
        }

        ApiConfig2.setHost(getDomain())
        CommonModule.collectFlag = PrefsStore.getBoolean("COLLECT_FLAG", true)
        UserUtil.registerAccountReceiver()
        JsLogger.setEnabled(true)
    }

    /**
     * Acts only when the core allows login and a ServerConfigService is registered;
     * networkMonitored is set only in that case. Must follow init because it reads loanCore.
     */
    fun initUnionSdk() {
        if (loanCore.loginAllowed) {
            WalletServiceManager.getService(ServerConfigService::class.java)?.run {
                // CommonModule.isTestEnv picks the test APM key, otherwise the production key;
                // both use the same host URL.
                val secretKey = if (CommonModule.isTestEnv) ApiConfig.getInstance().apmAppTestKey else ApiConfig.getInstance().apmAppKey
                setServer(secretKey, ApiConfig.getInstance().apmHostUrl)
                setDebug(false)
                CommonModule.networkMonitored = true
            }
        }
    }

    /**
     * Reports through process exactly once on every path: a result, a stub, or null on failure or
     * exception. It runs on CommonModule.scope, so the callback arrives off the caller's thread.
     */
    fun checkIdCard(
        context: Context,
        contentParam: IdCardContentParam,
        process: IdCardCheckCallback
    ) {
        Log.i(TAG, "=========checkIdCard")
        CommonModule.scope.launch {
            try {
                // Full initialisation runs only when no Retrofit exists yet. The token age limit
                // of 3000000 ms is 50 minutes.
                if (applicationInfoProvider == null || (StringUtils3.isBlank(
                        CommonModule.accessToken
                    )
                            || (System.currentTimeMillis() - CommonModule.tokenRefreshTime > 3000000L))) {
                    if (applicationInfoProvider == null) {
                        PrefsStore.init(context.applicationContext)
                        initCommon(context)
                    }
                }
                // The header is reloaded on every check, so the token and the Retrofit reflect the
                // provider's current values.
                loadHeaderFromUri(context, HEADER_URL)
                Log.i(LogTagUtils.getTag(this), "checkIdCard cp is " + CommonModule.cpType)
                // For cpType "6" no request is sent, and both images are reported with result 1.
                if (CommonModule.cpType == "6") {
                    val dto = IdCardImageResultDto(1, "", "")
                    process.onCheckResult(IdCardCheckResult(dto, dto))
                } else {
                    val service = applicationInfoProvider?.create(IdCardService::class.java)
                    if (service == null) {
                        process.onCheckResult(null)
                    } else {
                        val json = JsonUtil.toJsonDefault(contentParam)
                        if (json != null) {
                            // A fresh random key encrypts the JSON body, and the SHA-1 hex of that
                            // key is sent as the signature. The retry reuses both.
                            val timeKey = AESUtil.generateUuid()
                            val contentSign = HashUtil.sha1Hex(timeKey)
                            val idCheckRequest = IdCheckRequest(AESUtil.encryptWithKey(json, timeKey))
                            val call = service.check(idCheckRequest, contentSign)
                            var result: IdCardCheckResult? = null
                            // On code 1201 the header is reloaded and the request is sent once more
                            if (call.code() != 1201) {
                                val response = call.body() as BaseResponse<IdCardCheckResult>?
                                result = response?.data
                            } else {
                                loadHeaderFromUri(context, HEADER_URL)
                                val newIdCheckRequest = IdCheckRequest(AESUtil.encryptWithKey(json, timeKey))
                                val twiceCall = service.check(newIdCheckRequest, contentSign)
                                val response = twiceCall.body() as BaseResponse<IdCardCheckResult>?
                                result = response?.data
                            }
                            if (result != null) {
                                process.onCheckResult(result)
                                // Passes only when both the front and back image results equal 1;
                                // any other value on either side reports 0.
                                val success = result.backImage.result == 1 && result.frontImage.result == 1
                                val cv = ContentValues()
                                val uri = Uri.parse("$ID_CARD_URL${if (success) 1 else 0}")
                                // The provider is notified after the callback. A failed update is
                                // only logged and does not change the already delivered result.
                                try { context.contentResolver.update(uri, cv, null, null) } catch (e: Throwable) { Log.i(TAG, "checkIdCard update fail " + e.message) }
                            } else {
                                process.onCheckResult(null)
                            }
                        }
                    }
                }
            } catch (e: Throwable) {
                Log.i(LogTagUtils.getTag(this), "checkIdCard fail " + e.message)
                process.onCheckResult(null)
            }
        }
    }

    /**
     * Defaults to true. Only a returned row whose first int is not 1 yields false, so a missing
     * row, no cursor or an exception all leave real-name enabled.
     */
    fun isRealNameEnable(context: Context): Boolean {
        var realName = true
        try {
            val cursor = context.contentResolver.query(Uri.parse(REAL_NAME_URL), null, null, null, null)
            cursor?.use { it.run {
                if (moveToNext()) {
                    val res = getInt(0)
                    Log.i(TAG, "isRealNameEnable res=$res")
                    realName = res == 1
                }
                close()
            } }
        } catch (e: Throwable) {
            Log.i(TAG, "isRealNameEnable error=${e.message}")
        }
        Log.i(TAG, "isRealNameEnable realName=$realName")
        return realName
    }

    /**
     * The most recently pushed activity, or null when the stack is empty.
     */
    fun getTopActivity(): Activity? = HnActivityManager.activityStack.lastOrNull()

    /**
     * WalletLoanCore is registered under two keys, itself and LoginManager, so both lookups return
     * the same instance.
     */
    private fun initUnionService() {
        WalletServiceManager.addService(WalletLoanCore::class.java, loanCore)
        WalletServiceManager.addService(LoginManager::class.java, loanCore)
        WalletServiceManager.addService(HonorGRSApi::class.java, HonorGRS.honorGRSApi)
        WalletServiceManager.addService(ServerConfigService::class.java, ServerConfigImpl())
        WalletServiceManager.addService(ApplicationInfoProvider::class.java, ApplicationInfoProviderImpl())
        WalletServiceManager.addService(WalletUnionHomeManager::class.java, WalletUnionHomeManager())

    }

    /**
     * Synchronized so concurrent calls cannot interleave environment selection and core creation.
     */
    @Synchronized
    fun init(context: Context, configBuilder: LoanConfigBuilder) {
        Log.i(TAG, "WalletLoanSDK init configBuilder=$configBuilder")
        PrefsStore.init(context.applicationContext)
        // Example: config TEST with stored flag 2 gives DEV; config PRODUCT always stays product
        // whatever the flag; flag 0 keeps the config's env.
        val envFlag = PrefsStore.getInt(ENV_FLAG, 0)
        loanEnv = when {
            configBuilder.getEnv() == LoanEnv.ENV_PRODUCT -> {
                configBuilder.getEnv()
            }
            envFlag >= 1 -> {
                when (envFlag) {
                    1 -> LoanEnv.ENV_TEST
                    2 -> LoanEnv.ENV_DEV
                    else -> LoanEnv.ENV_UAT
                }
            }
            else -> {
                configBuilder.getEnv()
            }
        }

        // Must run after loanEnv is chosen, because the header's non-production flag and the API
        // host depend on it.
        initCommon(context)
        restoreUserFlags()
        NetworkChangeMonitor.registerNetworkListener(context.applicationContext)
        // A new core is created on each init call, replacing any earlier instance before services
        // are registered.
        loanCore = WalletLoanCore()
        loanCore.configBuilder = configBuilder
        CommonModule.enabled = configBuilder.getIsEnable()

        if (loanCore.loginAllowed) {
            configBuilder.getStatProcess()?.init(context, "com.hihonor.wallet")
            CommonModule.sdkReady = true
        }

        // initialized becomes true only after the services are in place, so observers of the flag
        // can look them up.
        initUnionService()
        initialized = true

        if (loanEnv != LoanEnv.ENV_PRODUCT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        // Emitted on CommonModule.scope; with no subscriber present the value is dropped rather
        // than buffered.
        CommonModule.scope.launch {
            initState.emit(initialized)
        }
        initUnionSdk()
        Log.i(TAG, "WalletLoanSDK end")
    }

    /**
     * The caller's bundle, if any, becomes the activity's extras; its userId is masked before
     * logging.
     */
    fun startWallet(context: Context, bundle: Bundle?) {
        val intent: Intent = Intent(context, LoanHomeActivity::class.java)
        bundle?.run {
            intent.putExtras(bundle)
        }
        Log.i(TAG, LogMasker.maskSensitiveJson("startWallet userId =" + intent.getStringExtra("userId")))
        ActivityStarter.start(context, intent)
    }

    /**
     * Blocks the calling thread for up to 2 seconds. On timeout or error reDotVisible stays false,
     * and the entry is still returned with the feature flag and resources.
     */
    fun getHonorWalletInfo(context: Context): WalletEntryInfo {
        var reDotVisible: Boolean = false
        runBlocking {
            // The red dot query is given at most 2 seconds
            withTimeoutOrNull(2000){ CommonModule.scope.async(Dispatchers.IO) {
                try {
                    val uri = Uri.parse(RED_DOT_URL)
                    val cursor = context.contentResolver.query(uri, null, null, null, null)
                    cursor.use {
                        it?.run {
                            if (moveToNext()) {
                                val data = getString(0)
                                val reDotInfo = JsonUtil.toAnyDefault(data, RedDotInfo::class.java)
                                Log.i(TAG, "getHonorWalletInfo reDotInfo=$reDotInfo")
                                // Visible when either of the first two crowd entries has match 1.
                                // A list too short for the index throws, the catch handles it, and
                                // the dot stays hidden unless the first entry already matched.
                                reDotVisible = reDotInfo != null
                                        && (reDotInfo.matchCrowdResult[0].match == 1
                                        || reDotInfo.matchCrowdResult[1].match == 1)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    Log.i(LogTagUtils.getTag(this), "getHonorWalletInfo fail " + e.message)
                }
            }.await() }
        }
        Log.i(TAG, "getHonorWalletInfo redDotVisible:$reDotVisible")
        return WalletEntryInfo(
            FeatureFlags.isEnabled(),
            R.drawable.honor_wallet_app_icon,
            R.string.honor_wallet_loan_entrance_name,
            0,
            reDotVisible
        )
    }

}
