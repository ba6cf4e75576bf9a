/*
 * Base for the loan screens. It lazily resolves the loan core and APM services and keeps the
 * status bar in step with light or dark mode on create, resume and configuration change. On resume
 * it also starts APM until the notice flag is set. Subclasses hook onUiModeChanged and
 * applyForceDark, which do nothing here.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.ComponentActivity
import com.ixdario.fido.asmapi.ApmService
import com.ixdario.fido.asmapi.CommonModule
import com.ixdario.fido.asmapi.DisplayUtils
import com.ixdario.fido.asmapi.NightModeUtils
import com.ixdario.fido.asmapi.TAG
import com.hihonor.cloud.common.ext.ApiConfig
import com.hihonor.cloud.common.log.LogX
import com.hihonor.uikit.hwresources.R
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.servicemanager.WalletServiceManager

/**
 * 现金贷基类Activity，处理通用逻辑
 */
open class LoanBaseActivity : ComponentActivity() {

    /**
     * Resolved on first access; if getService returns null, the !! makes that access throw
     * NullPointerException.
     */
    val loanCore: WalletLoanCore by lazy {
        WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }
    val apmService: ApmService by lazy {
        WalletServiceManager.getService(ApmService::class.java)!!
    }

    /**
     * 判断是否是夜间模式
     */
    fun isSystemDark(): Boolean {
        val uiMode = NightModeUtils.getUiModeValue(this)
        val config = NightModeUtils.getConfigValue(this)
        return NightModeUtils.isNightMode(uiMode, config)
    }

    /**
     * 判断是否是夜间模式
     */
    fun isNightMode(): Boolean {
        return DisplayUtils.isDarkMode(this)
    }

    /**
     * 根据暗黑模式更新状态栏颜色和文字样式
     */
    fun updateStatusBar(isDarkModel: Boolean) {
        LogX.logInfo(TAG, "updateStatusBar darkModel=$isDarkModel")
        if (isDarkModel) {
            //设置状态栏PAGE的背景色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor("#000000")

            //状态栏文字使用浅色
            window.decorView.systemUiVisibility = 0
        } else {
            //设置状态栏PAGE的背景色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // The OR below keeps flags already set and only adds the light-status-bar bit, so
            // icons turn dark on this light background.
            window.statusBarColor = Color.parseColor("#F2F3F6")

            //状态栏文字使用深色
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * 系统配置发生变化回调此方法，子类处理此回调
     */
    open fun onUiModeChanged() {}

    /**
     * 按系统深色模式设置网页的深色显示，含网页的子类处理此方法
     */
    open fun applyForceDark() {}

    /**
     * Runs for every configuration change the activity handles, not only night-mode ones;
     * onUiModeChanged is called first, then the night bits pick the status bar style.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //系统配置发生变化回调此方法，子类处理此回调
        onUiModeChanged()
        //判断切换黑白系统模式
        when (newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            //日间模式
            Configuration.UI_MODE_NIGHT_NO -> updateStatusBar(false)
            //黑色模式
            Configuration.UI_MODE_NIGHT_YES -> updateStatusBar(true)
            // An undefined night mode leaves the status bar as it was.
            Configuration.UI_MODE_NIGHT_UNDEFINED -> {}
        }
    }

    //暗黑模式适配

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //判断当前是明亮模式还是黑暗模式
        updateStatusBar(isNightMode())
        //设置顶部状态栏的颜色和底部导航条的颜色
        window.statusBarColor =
            resources.getColor(R.color.magic_color_bg_cardview, null)
        // These run after updateStatusBar, so the card-view color replaces the status bar color it
        // set, while the icon flags it set remain.
        window.navigationBarColor =
            resources.getColor(R.color.magic_color_bg_cardview, null)
    }

    override fun onResume() {
        super.onResume()
        //判断当前是明亮模式还是黑暗模式
        updateStatusBar(isNightMode())
        //在Activity的生命周期中初始化APM SDK
        val common = CommonModule
        // The flag is set only after a successful initialize, so APM setup is tried on each resume
        // until then, unless login is not allowed.
        if (common.hasCheckedNotice() || !loanCore.loginAllowed) {
            return
        }
        // Fetched again instead of through apmService, so a missing service ends onResume quietly
        // rather than throwing.
        val nessary =
            WalletServiceManager.getService(ApmService::class.java) ?: return
        // Production uses the production app key, any other environment the test key, both against
        // the same host URL.
        nessary.initialize(
            ApiConfig.getInstance().apmHostUrl,
            if (common.isProdEnv()) {
                ApiConfig.getInstance().apmAppKey
            } else {
                ApiConfig.getInstance().apmAppTestKey
            }
        )
        nessary.enable(false)
        common.setNoticeChecked(true)
    }

    /**
     * Plain interface, not sealed, so a when over these data-free singleton states needs an else
     * branch.
     */
    interface LayoutState {
        /** 初始状态 */
        object Idle : LayoutState

        /** 加载状态 */
        object Loading : LayoutState

        /** 内容展示 */
        object Content : LayoutState

        /** 空状态页 */
        object EmptyState : LayoutState

        /** 异常页 */
        object ErrorState : LayoutState

        /** 断网页 */
        object NoNetwork : LayoutState

        /** 有未成年账号 */
        object ChildAccount : LayoutState

        /** 地区限制 */
        object AreaRestricted : LayoutState

        /** 服务升级 */
        object Unsupported : LayoutState

        /** The user closed the wallet: the guide page that opens it again. */
        object OfflineState : LayoutState
    }
}
