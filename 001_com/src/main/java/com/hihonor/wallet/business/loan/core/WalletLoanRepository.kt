/*
 * Wraps a LoanApi service in suspend calls for loan-entry, points, coupon, red-dot, real-name,
 * agreement, face-check, order, yoyo and wallet-card data. Each query switches to Dispatchers.IO,
 * makes one call, logs the outcome and returns the response body, or null when the service is
 * missing, the call throws or the body is null. Two services are built lazily on first use:
 * loanAPI for most calls and loanLogoutAPI only for the agreement URL and yoyo lookups. The agree
 * method turns the sign result into a Boolean. userSettingSave keeps the last saved settings in
 * PrefsStore, so unchanged settings are not sent again.
 */
package com.hihonor.wallet.business.loan.core

import android.util.Log
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.JsonUtils
import com.ixdario.fido.asmapi.LocaleHelper
import com.ixdario.fido.asmapi.LoanApi
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.TAG
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.network.BaseResponse
import com.hihonor.wallet.business.loan.infra.detection.FaceCheckParam
import com.hihonor.wallet.business.loan.infra.entry.AgreeDeviceInfo
import com.hihonor.wallet.business.loan.infra.entry.AgreementChangeReq
import com.hihonor.wallet.business.loan.infra.entry.AgreementChangeResp
import com.hihonor.wallet.business.loan.infra.entry.AgreementReq
import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes
import com.hihonor.wallet.business.loan.infra.entry.EntryReq
import com.hihonor.wallet.business.loan.infra.entry.EvaluateRiskResult
import com.hihonor.wallet.business.loan.infra.entry.ExtSettingParam
import com.hihonor.wallet.business.loan.infra.entry.ExtSettingSaveReq
import com.hihonor.wallet.business.loan.infra.entry.FaceCheckRes
import com.hihonor.wallet.business.loan.infra.entry.LoanEntryInfo
import com.hihonor.wallet.business.loan.infra.entry.LoanHomeCardBody
import com.hihonor.wallet.business.loan.infra.entry.MatchCrowReq
import com.hihonor.wallet.business.loan.infra.entry.ProtocolType
import com.hihonor.wallet.business.loan.infra.entry.QueryAgreementReq
import com.hihonor.wallet.business.loan.infra.entry.QueryAgreementResponse
import com.hihonor.wallet.business.loan.infra.entry.RealTimeOperReportReq
import com.hihonor.wallet.business.loan.infra.entry.RepayConditionInfo
import com.hihonor.wallet.business.loan.infra.entry.SignInfo
import com.hihonor.wallet.business.loan.infra.entry.SignRequest
import com.hihonor.wallet.business.loan.infra.entry.UserRealNameInfoRes
import com.hihonor.wallet.business.loan.infra.entry.WalletRestoreData
import com.hihonor.wallet.business.loan.infra.entry.YoyoEntryInfo
import com.hihonor.wallet.business.loan.infra.union.IAPOrderList
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import unnamed.PointsInfo
import unnamed.RedPacketInfo

/**
 * Holds no state besides the two lazy services, so each instance builds its own services the first
 * time one of its methods needs them.
 */
class WalletLoanRepository {

    /**
     * The default lazy is synchronized, so a first access from several threads builds the service
     * once. That first access blocks its thread inside runBlocking. If the 2000 ms timeout fires,
     * the exception leaves the lazy uninitialized and the next access tries again. Every access
     * sits inside runCatching, so a timeout becomes a logged failure rather than a crash.
     */
    private val loanAPI by lazy {
        runBlocking {
            withTimeout(2000) { CommonModule.getService(LoanApi::class.java) }
        }
    }

    /**
     * Built the same way as loanAPI but from CommonModule.getLogoutService; only getAgreementUrl
     * and getYoyoEntry use it.
     */
    private val loanLogoutAPI by lazy {
        runBlocking {
            withTimeout(2000) { CommonModule.getLogoutService(LoanApi::class.java) }
        }
    }

    /**
     * The source value is sent unchanged inside EntryReq, and the response body is returned as is.
     */
    suspend fun getLoanEntryInfo(source: Int): BaseResponse<LoanEntryInfo?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // When loanAPI is null, the safe calls give null without throwing, so onSuccess
                // still runs and logs res=null.
                loanAPI?.loanEntry(EntryReq(source))?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "getLoanEntryInfo onSuccess res=$it "
                )
            }.onFailure {
                LogX.logError(TAG, "getLoanEntryInfo onFailure ${it.message}")

            }.getOrNull()
        }
    }

    /**
     * 积分查询接口
     */
    suspend fun getPointsInfo(): BaseResponse<PointsInfo?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                loanAPI?.points()?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "getPointsInfo onSuccess "
                )
            }.onFailure {
                LogX.logError(TAG, "getPointsInfo onFailure ${it.message}")
            }.getOrNull()
        }
    }

    suspend fun getRedDotIsVisibleInfo(): BaseResponse<RedDotInfo?>? {
        return withContext(Dispatchers.IO) {
            // Every call asks for scenes 1 and 2 together, in a new list each time.
            val optList = mutableListOf(1, 2)
            runCatching {
                loanAPI?.redDot(MatchCrowReq(scenes = optList))?.body()
            }.onSuccess {
                // Unlike the other queries, this one logs through android.util.Log instead of
                // LogX.
                Log.i(
                    TAG,
                    "getRedDotIsVisibleInfo onSuccess res=$it "
                )
            }.onFailure {
                Log.e(TAG, "getRedDotIsVisibleInfo onFailure ${it.message}")

            }.getOrNull()
        }
    }

    /**
     * 优惠券查询接口
     */
    suspend fun getCouponInfo(): BaseResponse<CouponInfoRes?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                loanAPI?.couponInfo()?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "getCouponInfo onSuccess "
                )
            }.onFailure {
                LogX.logError(TAG, "getCouponInfo onFailure ${it.message}")
            }.getOrNull()
        }
    }

    /**
     *实名认证状态信息
     */
    suspend fun getUserRealNameInfo(): BaseResponse<UserRealNameInfoRes?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                loanAPI?.userRealName()?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "getUserRealNameInfo onSuccess "
                )
            }.onFailure {
                LogX.logError(TAG, "getUserRealNameInfo onFailure ${it.message}")
            }.getOrNull()
        }
    }

    /**
     * 协议查询
     */
    suspend fun queryAgreement(): BaseResponse<QueryAgreementResponse?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // The request carries the app id and two SignInfo entries, user protocol and
                // privacy statement. Each has "CN", 0, the current language and isAgree = true,
                // the same pair that agree signs.
                loanAPI?.queryAgreement(
                    QueryAgreementReq
                        (
                        CommonModule.appId(),
                        agrInfo = listOf(
                            SignInfo(
                                ProtocolType.USER_PROTOCOL.type, "CN", 0,
                                language = LocaleHelper.getCurrentLanguage(), isAgree = true
                            ),
                            SignInfo(
                                ProtocolType.PRIVACY_STATEMENT.type, "CN", 0,
                                language = LocaleHelper.getCurrentLanguage(), isAgree = true
                            )
                        )
                    )
                )?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "queryAgreement onSuccess "
                )
            }.onFailure {
                LogX.logError(TAG, "queryAgreement onFailure ${it.message}")

            }.getOrNull()
        }
    }

    /**
     * 签署协议
     */
    suspend fun agree(userId: String): Boolean {
        // The result is true only when the call completes and the body's data.errorCode is exactly
        // "0". A null service, a thrown exception, a null body or null data all give false.
        return withContext(Dispatchers.IO) {
            runCatching {
                loanAPI?.signAgreements(
                    SignRequest(
                        userId = userId,
                        signInfo = listOf(
                            SignInfo(
                                ProtocolType.USER_PROTOCOL.type, "CN", 0,
                                language = LocaleHelper.getCurrentLanguage(), isAgree = true
                            ),
                            SignInfo(
                                ProtocolType.PRIVACY_STATEMENT.type, "CN", 0,
                                language = LocaleHelper.getCurrentLanguage(), isAgree = true
                            )
                        ),
                        deviceInfo = AgreeDeviceInfo()
                    )
                )?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "agree onSuccess "
                )
            }.onFailure {
                // Failures here are logged at info level, while the query methods log theirs as
                // errors.
                LogX.logInfo(TAG, "agree onFailure ${it.message}")
            }.getOrNull()?.data?.errorCode == "0"
        }
    }

    /**
     * 协议地址查询
     */
    suspend fun getAgreementUrl(agrType: Int): BaseResponse<String?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // agrType goes over as text, so 3 is sent as "3". The third field here is the
                // string "0", whereas SignInfo takes the Int 0.
                loanLogoutAPI?.agreementUrl(
                    AgreementReq(
                        agrType.toString(), "CN", "0", LocaleHelper.getCurrentLanguage())
                )?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "getAgreementUrl onSuccess "
                )
            }.onFailure {
                LogX.logError(
                    TAG,
                    "getAgreementUrl onFailure ${it.message}"
                )
            }.getOrNull()
        }
    }

    /**
     * 红包查询
     */
    suspend fun getRedPacketInfo(): BaseResponse<RedPacketInfo?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                loanAPI?.redPacket()?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "getRedPacketInfo onSuccess res=$it "
                )
            }.onFailure {
                LogX.logError(
                    TAG,
                    "getRedPacketInfo onFailure ${it.message}"
                )
            }.getOrNull()
        }
    }

    /**
     * 人脸（活体）检测接口
     */
    suspend fun faceCheck(params: FaceCheckParam, key: String): BaseResponse<FaceCheckRes?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // params and key are passed through unchanged, and neither is written to the log.
                loanAPI?.checkFace(params, key)?.body()
            }.onSuccess {
                LogX.logInfo(
                    TAG,
                    "faceCheck onSuccess "
                )
            }.onFailure {
                LogX.logError(
                    TAG,
                    "faceCheck onFailure ${it.message}"
                )
            }.getOrNull()
        }
    }

    /**
     * 协议变更查询
     */
    suspend fun getAgreementNoticeChange(changeList: List<SignInfo>): BaseResponse<AgreementChangeResp?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                loanAPI?.agreementChange(AgreementChangeReq(changeList))?.body()
            }.onSuccess {
                // The log lines here carry the text getPointsInfo, so this call's entries appear
                // under that name.
                LogX.logInfo(
                    TAG,
                    "getPointsInfo onSuccess "
                )
            }.onFailure {
                LogX.logError(
                    TAG,
                    "getPointsInfo onFailure ${it.message}"
                )
            }.getOrNull()
        }
    }

    /**
     *
     * 缓存用户的设置
     */
    suspend fun userSettingSave() {
        // Each flag is coded as 1 when on and 2 when off. For example, face check on and push not
        // agreed gives (1, 2).
        val param = ExtSettingParam(
            if (CommonModule.isFaceOn()) {
                1
            } else {
                2
            },
            if (CommonModule.pushAgreed) {
                1
            } else {
                2
            }
        )
        // Not wrapped in withContext, so the cache read, the network call and the cache write all
        // run on the caller's dispatcher.
        kotlin.runCatching {
            // runCatching and run are both inline, so this return leaves userSettingSave itself.
            // That skips onSuccess and onFailure, and nothing is sent or written.
            kotlin.run {//如果缓存没有变化的话，就不走网络请求了
                val oldValue =
                    PrefsStore.getString("key_user_setting_", "") ?: ""
                // The skip needs a non-empty stored value, so the first call, or one after the
                // cache is cleared, always sends. If toJson returns null, the comparison is
                // against an empty string and never matches a non-empty old value.
                if (oldValue.isNotEmpty() && oldValue == (JsonUtils.toJson(param) ?: "")) {
                    LogX.logInfo(TAG, "userSetting not change")
                    return
                }
            }
            // The raw response is kept so that its HTTP success flag can be checked; the body is
            // not read.
            val resp = loanAPI?.saveExtSetting(ExtSettingSaveReq(1, param))
            // A null response (missing service) or an unsuccessful one throws
            // IllegalStateException into onFailure. The cache is then left unchanged, so the same
            // settings are sent again next time.
            check(resp?.isSuccessful == true) { "saveExtSetting not saved" }
        }.onSuccess {
            // The JSON is stored only after a confirmed save, which makes the next call with the
            // same flags return early.
            PrefsStore.putString("key_user_setting_", JsonUtils.toJson(param) ?: "")
            LogX.logInfo(
                TAG,
                "userSettingSave onSuccess "
            )
        }.onFailure {
            LogX.logInfo(TAG, "userSettingSave onFailure ${it.message}")
        }
    }

    /**
     * 实时操作上报接口
     */
    suspend fun realTimeOperReport(req: RealTimeOperReportReq) {
        kotlin.runCatching {
            // The response is discarded and not checked. onSuccess therefore logs whenever the
            // call does not throw, including when loanAPI is null. This also runs on the caller's
            // dispatcher.
            loanAPI?.realTimeReport(req)
        }.onSuccess {
            LogX.logInfo(TAG, "realTimeOperReport onSuccess ")
        }.onFailure {
            LogX.logInfo(TAG, "realTimeOperReport onFailure ${it.message}")
        }
    }

    /**
     * 订单查询
     */
    suspend fun getIAPOrderInfo(): BaseResponse<IAPOrderList?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Logging res=$it writes the whole response's string form to the log.
                loanAPI?.iapOrders()?.body()
            }.onSuccess {
                LogX.logInfo(TAG, "getIAPOrderInfo onSuccess res=$it ")
            }.onFailure {
                LogX.logError(
                    TAG, "getIAPOrderInfo onFailure ${it.message}"
                )
            }.getOrNull()
        }
    }

    /**
     * yoyo 链接查询
     */
    suspend fun getYoyoEntry(): BaseResponse<YoyoEntryInfo?>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Uses loanLogoutAPI instead of loanAPI.
                loanLogoutAPI?.yoyoEntry()?.body()
            }.onSuccess {
                LogX.logInfo(TAG,
                "getYoyoEntryInfo onSuccess res=$it ")
            }.onFailure {
                LogX.logError(TAG,
                "getYoyoEntryInfo onFailure ${it.message}")

            }.getOrNull()
        }
    }

    /**
     * The home screen's wallet calls below follow the query methods' pattern: null when the
     * service is missing, the call throws or the body is null.
     */
    private suspend fun <T> homeCall(name: String, call: suspend (LoanApi) -> BaseResponse<T>?): BaseResponse<T>? {
        // The call lambda receives the service only after it resolves to non-null, so each wrapper
        // below can call it directly without safe calls.
        return withContext(Dispatchers.IO) {
            runCatching {
                // A null service skips the lambda and yields null. This goes through onSuccess and
                // is logged as res=null, not as a failure.
                loanAPI?.let { call(it) }
            }.onSuccess {
                // Because each wrapper passes its own method name, the log lines read like the
                // other queries', for example "getWalletCard onSuccess res=…".
                LogX.logInfo(TAG, "$name onSuccess res=$it ")
            }.onFailure {
                LogX.logError(TAG, "$name onFailure ${it.message}")
            }.getOrNull()
        }
    }

    /** 钱包卡片查询 */
    suspend fun getWalletCard(): BaseResponse<LoanHomeCardBody?>? =
        homeCall("getWalletCard") { it.walletCard().body() }

    /** 关闭钱包前的预检查 */
    suspend fun preCloseWallet(params: Map<String, String>): BaseResponse<Any?>? =
        homeCall("preCloseWallet") { it.preCloseWallet(params).body() }

    /** 关闭（注销）钱包 */
    suspend fun destroyWallet(params: Map<String, String>): BaseResponse<Any?>? =
        homeCall("destroyWallet") { it.destroyWallet(params).body() }

    /** 恢复钱包首页数据 */
    suspend fun restoreWallet(): BaseResponse<WalletRestoreData?>? =
        homeCall("restoreWallet") { it.restoreWallet().body() }

    /** 年度还款条件（借款档案入口）查询 */
    suspend fun getRepayCondition(): BaseResponse<RepayConditionInfo?>? =
        homeCall("getRepayCondition") { it.repayCondition().body() }

    /** 开通钱包的风险评估 */
    suspend fun evaluateRisk(params: Map<String, String>): BaseResponse<EvaluateRiskResult?>? =
        homeCall("evaluateRisk") { it.evaluateRisk(params).body() }
}
