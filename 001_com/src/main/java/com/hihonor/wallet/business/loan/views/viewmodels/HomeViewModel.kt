package com.hihonor.wallet.business.loan.views.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.LocaleHelper
import com.ixdario.fido.asmapi.LogMasker
import com.ixdario.fido.asmapi.LogTagUtils
import com.hihonor.cloud.common.log.LogX
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.business.loan.core.WalletUnionHomeManager
import com.hihonor.wallet.business.loan.infra.entry.ProtocolType
import com.hihonor.wallet.business.loan.infra.entry.RealTimeOperReportReq
import com.hihonor.wallet.business.loan.infra.entry.SignInfo
import com.hihonor.wallet.servicemanager.WalletServiceManager
import kotlinx.coroutines.Dispatchers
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
                            homeManager.checkAgreement(CommonModule.userId, 1, resetAble)
                        }
                        // The callback always runs on the main thread in both branches.
                        withContext(Dispatchers.Main) {
                            callback.invoke(result)
                        }
                    }
                }, this)
            } else {
                val result = withContext(Dispatchers.IO) {
                    homeManager.checkAgreement(request, 1, resetAble)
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
}
