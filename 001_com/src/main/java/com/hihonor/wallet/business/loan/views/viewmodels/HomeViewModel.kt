package com.hihonor.wallet.business.loan.views.viewmodels

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LocaleHelper
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.WalletContext
import com.hihonor.cloud.common.network.BaseResponse
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.api.DataStatus
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.business.loan.core.WalletLoanRepository
import com.hihonor.wallet.business.loan.core.WalletUnionHomeManager
import com.hihonor.wallet.business.loan.infra.entry.LoanEntryInfo
import com.hihonor.wallet.business.loan.infra.entry.LoanHomeCardBody
import com.hihonor.wallet.business.loan.infra.entry.ProtocolType
import com.hihonor.wallet.business.loan.infra.entry.RealTimeOperReportReq
import com.hihonor.wallet.business.loan.infra.entry.RepayConditionInfo
import com.hihonor.wallet.business.loan.infra.entry.SignInfo
import com.hihonor.wallet.business.loan.infra.entry.WalletRestoreData
import com.hihonor.wallet.business.loan.infra.entry.WebInParams
import com.hihonor.wallet.business.loan.views.activity.AgreementType
import com.hihonor.wallet.business.loan.views.activity.LoanAgreementWebActivity
import com.hihonor.wallet.business.loan.views.activity.LoanEntryViewStatus
import com.hihonor.wallet.business.loan.views.activity.LoanHomeActivity
import com.hihonor.wallet.business.loan.views.activity.UiState
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.LinkedHashMap

class HomeViewModel : ViewModel() {

    private val loanCore: WalletLoanCore by lazy {
        // Throws NullPointerException on first access if the service is not registered.
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }

    val homeManager: WalletUnionHomeManager by lazy {
        WalletServiceManager.getService(WalletUnionHomeManager::class.java)!!
    }

    /**
     * 获取所有数据
     */
    fun loadData(enableCache: Boolean, userId: String?) {
        CommonModule.scope.launch {
            // Only when no user id is known, runBlocking holds this coroutine until the login
            // check, and any children it starts in the passed scope, finish. That way the fetches
            // below run after login has been attempted.
            if (CommonModule.userId.isNullOrBlank()) runBlocking { loanCore.checkLoginState(scope = this) }
            // Each fetch below starts its own viewModelScope coroutine and returns at once, so
            // they run concurrently with no ordering between them. They are cancelled when the
            // ViewModel is cleared; the outer launch is not.
            getPointsInfo(enableCache, userId)
            getRedPacketInfo(enableCache, userId)
            getRedDotIsVisibleInfo(enableCache, userId)
            getCouponInfo()
            getLoanInfo(enableCache, userId)
            // 刷新IAP信息
            getIAPOrderInfo(enableCache, userId)
            queryAgreement()
        }
    }

    /**
     * 当前是否可用
     */
    fun isLoanUsable(): Boolean {
        val isEligible = loanCore.eligible
        LogX.logInfo(LogTagUtils.getTag(this), "loanUsable=${isEligible}")
        return isEligible
    }

    /**
     * 上报事件
     */
    fun reportEvent(eventId: String, params: LinkedHashMap<String, String>) {
        loanCore.reportEvent(eventId, params)
    }

    /**
     * 查询协议签署情况
     */
    fun queryAgreement() {
        viewModelScope.launch {
            homeManager.queryAgreement()
        }
    }

    /**
     * 实时操作报告
     */
    fun realTimeOperReport(req: RealTimeOperReportReq) {
        viewModelScope.launch {
            homeManager.reportRealTimeOper(req)
        }
    }

    /**
     * 用户配置保存
     */
    fun userSettingSave() {
        viewModelScope.launch {
            homeManager.saveUserSettings()
        }
    }

    /**
     * 校验协议，结果在主线程回调
     */
    fun validateAgreement(userId: String? = CommonModule.userId,
                          resetAble: Boolean = true,
                          callback: (Boolean) -> Unit) {
        // The id is captured before the launch. A null or blank id takes the login branch, which
        // re-reads the current id after the login check.
        val request = userId
        LogX.logInfo(
            LogTagUtils.getTag(this),
            LogMasker.maskText("validateAgreement userId=${request}")
        )
        CommonModule.scope.launch {
            if (request.isNullOrBlank()) {
                loanCore.checkLoginState({
                    // Launched in the outer coroutine's scope, so the agreement check runs after
                    // the login callback fires.
                    launch {
                        val result = withContext(Dispatchers.IO) {
                            homeManager.validateAgreement(CommonModule.userId, 1, resetAble)
                        }
                        // The callback always runs on the main thread in both branches.
                        withContext(Dispatchers.Main) {
                            callback.invoke(result)
                        }
                    }
                }, this)
            } else {
                val result = withContext(Dispatchers.IO) {
                    homeManager.validateAgreement(request, 1, resetAble)
                }
                withContext(Dispatchers.Main) {
                    callback.invoke(result)
                }
            }
        }
    }

    fun refreshUserInfo(userId: String?, agreed: Boolean = false) {
        // A null userId falls back to the current user id.
        homeManager.agree(userId ?: CommonModule.userId,
                agreed)
        viewModelScope.launch { agreementChannel.emit(Unit) }
    }

    /**
     * 人脸识别
     */
    fun faceCheck(face: String) {
        viewModelScope.launch {
            homeManager.faceCheck(face)
        }
    }

    /**
     * 查询签署协议通知的变更信息
     */
    fun getAgreementNoticeChange(changeList: List<SignInfo>) {
        viewModelScope.launch {
            homeManager.getAgreementNoticeChange(changeList)
        }
    }

    /**
     * 获取优惠券信息
     */
    fun getCouponInfo() {
        viewModelScope.launch {
            homeManager.getCouponInfo()
        }
    }

    /**
     * 获取IAP订单信息
     */
    fun getIAPOrderInfo(enableCache: Boolean = true, userId: String? = null) {
        viewModelScope.launch {
            homeManager.getIAPOrderInfo(enableCache, userId)
        }
    }

    /**
     * 获取贷款卡片数据
     */
    fun getLoanInfo(enableCache: Boolean = true, userId: String? = null) {
        viewModelScope.launch {
            homeManager.getLoanInfo(enableCache, userId)
        }
    }

    /**
     * 获取用户需要签署的协议
     */
    fun filterNeedSignAgreements(signInfoList: List<SignInfo>?): List<SignInfo> {
        val result = mutableListOf<SignInfo>()
        signInfoList?.forEach {
            // 只判断需要签署的协议信息
            if (!(it.agrType == ProtocolType.USER_PROTOCOL.type || it.agrType == ProtocolType.PRIVACY_STATEMENT.type) || it.needSign == false) return@forEach
            // Changes the caller's SignInfo objects in place, so the input list sees the new
            // version and language too.
            it.version = it.latestVersion
            it.language = LocaleHelper.getSupportedLocale()
            result.add(it)
        }
        // A null input yields an empty list.
        return result
    }

    /**
     * 获取积分
     */
    fun getPointsInfo(enableCache: Boolean, userId: String?) {
        viewModelScope.launch {
            homeManager.getPointsInfo(enableCache, userId)
        }
    }

    /**
     * 获取红点是否显示
     */
    fun getRedDotIsVisibleInfo(enableCache: Boolean, userId: String?) {
        viewModelScope.launch {
            homeManager.getRedDotIsVisibleInfo(enableCache, userId)
        }
    }

    /**
     * 获取红包信息
     */
    fun getRedPacketInfo(enableCache: Boolean, userId: String?) {
        viewModelScope.launch {
            homeManager.getRedPacketInfo(enableCache, userId)
        }
    }

    /**
     * 获取实名信息
     */
    fun getUserRealNameInfo() {
        viewModelScope.launch {
            homeManager.getUserRealNameInfo()
        }
    }

    /**
     * 是否已经签署过协议
     */
    fun isAgreementSigned(userId: String?): Boolean {
        return homeManager.isCacheEmpty(userId ?: CommonModule.userId)
    }

    private val repository by lazy { WalletLoanRepository() }

    private val walletChannel = MutableSharedFlow<UiState<BaseResponse<LoanHomeCardBody?>>>()

    /** The wallet card of the last request: Success with the server's answer, else Failure with its code. */
    val walletFlow: SharedFlow<UiState<BaseResponse<LoanHomeCardBody?>>> = walletChannel

    private val agreementChannel = MutableSharedFlow<Unit>()

    /** One emission each time the user signs the agreements (refreshUserInfo). */
    val agreementFlow: SharedFlow<Unit> = agreementChannel

    /** The agreements to sign again, from the agreement query: body is null when none is left to sign. */
    class AgreementOwner(val body: ChangeNotice?)

    class ChangeNotice(val signInfo: MutableList<SignInfo>)

    /**
     * The agreement query's answer (queryAgreement): Failure when it failed, Success with no data
     * when nothing is left to sign, else Success with the agreements that need signing.
     */
    val agreementOwnerFlow: Flow<UiState<AgreementOwner>>
        get() = homeManager.queryAgreementFlow.map { res ->
            if (res == null) {
                UiState.Failure()
            } else {
                val needSign = filterNeedSignAgreements(res.signInfo)
                UiState.Success(if (needSign.isEmpty()) null else AgreementOwner(ChangeNotice(needSign.toMutableList())))
            }
        }

    private val restoreChannel = MutableSharedFlow<UiState<WalletRestoreData>>()

    /** The wallet restore's answer; Success's code is the server's restore status. */
    val restoreFlow: SharedFlow<UiState<WalletRestoreData>> = restoreChannel

    /** The coupon of the home card (getCouponInfo). */
    val getMyCouponFlow get() = homeManager.couponInfoFlow

    /** The user's points as the home shows them. */
    class UserAssets(val pointAvailableAmount: String?)

    /** The points (getPointsInfo): Success with the balance, Failure when they could not be loaded. */
    val userAssetsFlow: Flow<UiState<UserAssets>>
        get() = homeManager.pointsInfoFlow.map {
            if (it.dataStatus == DataStatus.STATUS_SUCCESS) UiState.Success(UserAssets(it.totalBalance.toString()))
            else UiState.Failure()
        }

    private val repayConditionChannel = MutableSharedFlow<UiState<RepayConditionInfo>>()

    /** The annual repay-condition entry (request). */
    val repayConditionFlow: SharedFlow<UiState<RepayConditionInfo>> = repayConditionChannel

    /** The loan entry with the state the home shows it in. */
    class LoanHomeBody(val info: LoanEntryInfo, val loanEntryStatus: LoanEntryViewStatus)

    /**
     * The loan entry (getLoanInfo): the entry is NORMAL while the wallet entry is offered to the
     * user, else STOPPED; a failed load is a Failure.
     */
    val loanEntryFlow: Flow<UiState<LoanHomeBody>>
        get() = homeManager.loanInfoFlow.map {
            if (it.dataStatus == DataStatus.STATUS_ERROR) UiState.Failure()
            else UiState.Success(LoanHomeBody(it,
                if (it.wallet) LoanEntryViewStatus.NORMAL else LoanEntryViewStatus.STOPPED))
        }

    /** Whether the wallet entry is offered, from each loan entry load. */
    val entryVisibilityFlow: Flow<Boolean>
        get() = homeManager.loanInfoFlow.map { it.wallet }

    /** Set while the change notice must still be signed; cleared when its dialog is shown. */
    var isGotoSign = true

    private var isLoading = false

    /**
     * Restores the wallet's home: loads every section (from the cache first when resetNoNet) and
     * hands the server's restore answer to restoreFlow.
     */
    fun restore(userId: String?, resetNoNet: Boolean = true) {
        isLoading = true
        loadData(resetNoNet, userId)
        viewModelScope.launch {
            val res = repository.restoreWallet()
            restoreChannel.emit(
                if (res?.isSuccessful() == true) UiState.Success(res.data, res.data?.status)
                else UiState.Failure(res?.code?.toString())
            )
        }
    }

    /** Ends the restore's loading state. */
    fun closeLoading() {
        isLoading = false
    }

    /**
     * Loads the wallet card and the repay condition, then reloads every section whose flag says its
     * last load failed, or every section when all is set.
     */
    fun request(
        all: Boolean = false,
        isPointsLoadFail: Boolean,
        isRedPacketLoadFail: Boolean,
        isLoanEntryLoadFail: Boolean,
        isIapOrderLoadFail: Boolean
    ) {
        val userId = CommonModule.userId
        viewModelScope.launch {
            val card = repository.getWalletCard()
            walletChannel.emit(if (card?.isSuccessful() == true) UiState.Success(card) else UiState.Failure(card?.code?.toString()))
            val repay = repository.getRepayCondition()
            if (repay?.isSuccessful() == true) {
                PrefsStore.putBoolean("$REPAY_CONDITION_CACHE_KEY$userId", true)
                repayConditionChannel.emit(UiState.Success(repay.data))
            } else {
                repayConditionChannel.emit(UiState.Failure(repay?.code?.toString()))
            }
        }
        if (all || isPointsLoadFail) getPointsInfo(false, userId)
        if (all || isRedPacketLoadFail) getRedPacketInfo(false, userId)
        if (all || isLoanEntryLoadFail) getLoanInfo(false, userId)
        if (all || isIapOrderLoadFail) getIAPOrderInfo(false, userId)
    }

    /** Whether the wallet was activated (its risk evaluation passed) for the current user. */
    fun isActivated(): Boolean = PrefsStore.getBoolean("$ACTIVATED_KEY${CommonModule.userId}", false)

    /**
     * Which home sections have a cache for the user: [0] points, [1] repay condition, [2] loan entry.
     */
    fun isHomeCached(userId: String?): List<Boolean> {
        val id = userId ?: CommonModule.userId
        return listOf(
            !PrefsStore.getString("${WalletUnionHomeManager.POINTS_CACHE_KEY}$id", "").isNullOrBlank(),
            PrefsStore.getBoolean("$REPAY_CONDITION_CACHE_KEY$id", false),
            !PrefsStore.getString("${WalletUnionHomeManager.LOAN_CACHE_KEY}$id", "").isNullOrBlank()
        )
    }

    /**
     * Asks the server to evaluate the wallet's activation risk. A pass marks the wallet activated and
     * (with reload) reloads every section; otherwise the time of the next evaluation is stored.
     */
    fun getEvaluateRiskResult(reload: Boolean, params: LinkedHashMap<String, String> = LinkedHashMap()) {
        viewModelScope.launch {
            val res = repository.evaluateRisk(params)
            val result = res?.data
            if (res?.isSuccessful() != true || result == null) {
                res?.code?.let { handleErrorResponseCode(it.toString()) }
                return@launch
            }
            if (result.pass) {
                PrefsStore.putBoolean("$ACTIVATED_KEY${CommonModule.userId}", true)
                PrefsStore.putString(LoanHomeActivity.RISK_MANAGEMENT_TIME, "")
                if (reload) request(true, false, false, false, false)
            } else {
                PrefsStore.putString(LoanHomeActivity.RISK_MANAGEMENT_TIME, result.nextEvaluateTime.toString())
            }
        }
    }

    /** The activate button: evaluates the risk and reloads the home when it passes. */
    fun checkEvaluateRisk(params: LinkedHashMap<String, String>) {
        getEvaluateRiskResult(true, params)
    }

    /** Checks with the server whether the wallet may be closed now. */
    suspend fun getPreClosedWallet(
        params: LinkedHashMap<String, String>,
        onSuccessCallback: () -> Unit,
        onFailureCallback: (String) -> Unit
    ) {
        val res = repository.preCloseWallet(params)
        if (res?.isSuccessful() == true) onSuccessCallback() else onFailureCallback((res?.code ?: BaseResponse.UNKNOWN).toString())
    }

    /** Closes the wallet on the server; on success the closed state is stored and the activation dropped. */
    suspend fun requestDestroyWallet(params: LinkedHashMap<String, String>) {
        val res = repository.destroyWallet(params)
        if (res?.isSuccessful() == true) {
            PrefsStore.putBoolean("wallet_close_state_", true)
            PrefsStore.putBoolean("$ACTIVATED_KEY${CommonModule.userId}", false)
        } else {
            handleToastResponseCode((res?.code ?: BaseResponse.UNKNOWN).toString())
        }
    }

    /** Leaves the home once the wallet was closed (requestDestroyWallet), reporting it. */
    fun checkDestroySuccess(activity: Activity, params: LinkedHashMap<String, String>) {
        if (PrefsStore.getBoolean("wallet_close_state_", false)) {
            reportEvent("wallet_destroy_success", params)
            activity.finish()
        }
    }

    /** Whether the agreements are no longer all signed since the change notice was shown. */
    suspend fun isAgreementFlagChanged(): Boolean = withContext(Dispatchers.IO) {
        !homeManager.validateAgreement(CommonModule.userId, 1, false)
    }

    /** Opens the agreement of the type in the agreement page; page names the contract page. */
    fun openAgreementWebView(userId: String?, type: AgreementType, page: String) {
        LogX.logInfo(LogTagUtils.getTag(this), LogMasker.maskText("openAgreementWebView userId=$userId page=$page"))
        val context = WalletContext.context
        val intent = Intent(context, LoanAgreementWebActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtras(Bundle().apply {
            putSerializable("infra_bundle_key_" + WebInParams::class.java.name, WebInParams(type = type.type, action = page))
        })
        context.startActivity(intent)
    }

    /** The entry tag's kind: 1 while the yoyo entry is offered, else 2. */
    fun getEntryUiType(): Int = if (loanCore.isYoyoVisible()) 1 else 2

    /** A logged-out answer asks for the login again; other codes are logged. */
    fun handleErrorResponseCode(code: String) {
        LogX.logError(LogTagUtils.getTag(this), "handleErrorResponseCode code=$code")
        if (code == BaseResponse.MISSING.toString()) loanCore.login()
    }

    /** As handleErrorResponseCode, and tells the user that the request failed. */
    fun handleToastResponseCode(code: String) {
        handleErrorResponseCode(code)
        Toast.makeText(WalletContext.context, R.string.honor_wallet_loan_request_fail, Toast.LENGTH_SHORT).show()
    }

    /** Reports an event whose parameters are not all strings. */
    fun reportEvent(eventId: String, params: Map<String, Any>) {
        reportEvent(eventId, LinkedHashMap(params.mapValues { it.value.toString() }))
    }

    companion object {
        private const val ACTIVATED_KEY = "wallet_activated_"
        private const val REPAY_CONDITION_CACHE_KEY = "repay_condition_cache_"
    }
}
