package com.hihonor.wallet.business.loan.views.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixdario.fido.asmapi.NetworkChangeMonitor
import com.ixdario.fido.asmapi.NetworkState
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.WalletInstallChecker
import com.ixdario.fido.asmapi.TAG
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.HnActivityManager
import com.hihonor.cloud.common.utils.NetUtil
import com.hihonor.uikit.hwspinner.widget.HwListPopupWindow
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.api.DataStatus
import com.hihonor.wallet.business.loan.infra.entry.SignInfo
import com.hihonor.wallet.business.loan.infra.utils.DialogFactory
import com.hihonor.wallet.business.loan.views.HnTitleBar
import com.hihonor.wallet.business.loan.views.view.LoanHomeContentView
import com.hihonor.wallet.business.loan.views.viewmodels.HomeViewModel
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@NBSInstrumented
class LoanHomeActivity :
    LoanBaseActivity(), NetworkChangeMonitor.NetworkChangeListener {
    private val titleBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<HnTitleBar>(R.id.title) }
    private val layoutHomeContent by lazy(LazyThreadSafetyMode.NONE) { findViewById<LoanHomeContentView>(R.id.layout_home_content) }
    private val viewModel by viewModels<HomeViewModel>()
    private val menuList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<String>() }

    private val listPopupWindow by lazy(LazyThreadSafetyMode.NONE) {
        HwListPopupWindow(this)
    }
    /**
     * Each flag marks one home section whose last load failed. setAllFailLayout needs all four
     * true before it shows the error layout.
     */
    private var isPointsLoadFail = false
    private var isRedPacketLoadFail = false
    private var isLoanEntryLoadFail = false
    private var isIapOrderLoadFail = false
    private var agreementDialog: AlertDialog? = null
    private var isAgreementDialogShowing = false
    private var closeWalletDialog: AlertDialog? = null
    private var isCloseWalletDialogShowing = false
    private var changeAgreementDialog: AlertDialog? = null

    /**
     * Only a result of exactly 1 counts as installed; any other value hides the destination
     * wallet.
     */
    private fun updateDestWalletVisible() {
        val destWalletVisible =
            WalletInstallChecker.isWalletInstalled(this@LoanHomeActivity) == 1
        layoutHomeContent.setDestWalletVisible(destWalletVisible)
    }

    /**
     * Each call replaces closeWalletDialog. Confirming stores the closed state and leaves the page.
     */
    private fun createCloseWalletDialog() {
        closeWalletDialog = DialogFactory.createDialog(this,
            positiveClickListener = CloseWalletDialogCallback(this),
            content = getString(R.string.honor_wallet_loan_close_wallet_dialog_content),
            positiveText = getString(R.string.honor_wallet_loan_close),
            positiveTextColor = getColor(com.hihonor.uikit.hwcommon.R.color.magic_functional_red)
        )
    }

    /**
     * Does nothing while wallet_close_state_ is set, which matches the offline layout chosen in
     * onCreate. Otherwise home data loads only after every agreement is signed, from the cache
     * when resetNoNet is set.
     */
    private fun getHomeServerData(resetNoNet: Boolean = true) {
        if (!PrefsStore.getBoolean("wallet_close_state_", false)) {
            val userId = intent.getStringExtra("userId")
            viewModel.validateAgreement(userId,
                !isAgreementDialogShowing) { isAllSign: Boolean ->
                if (isAllSign) {
                    viewModel.loadData(resetNoNet, userId)
                    isAgreementDialogShowing = false
                } else {
                    // showAgreementDialog suspends on its delay, so it must run inside a
                    // coroutine.
                    lifecycleScope.launch {
                        showAgreementDialog()
                    }
                }
            }
        }
    }

    /**
     * Chooses the first layout: content when the agreement is signed, loading when the network is
     * up, and the no-network layout otherwise.
     */
    private fun checkCache() {
        lifecycleScope.launch {
            viewModel.validateAgreement(intent.getStringExtra("userId"),
                !isAgreementDialogShowing) { isAllSign: Boolean ->
                if (isAllSign) {
                    when (viewModel.isAgreementSigned(intent.getStringExtra("userId"))) {
                        true -> {
                            LogX.logDebug(this@LoanHomeActivity.TAG, "checkCache hashCache")
                            layoutHomeContent.setLayoutState(LayoutState.Content)
                        }

                        false -> {
                            if (NetUtil.isNetworkAvailable()) {
                                LogX.logDebug(this@LoanHomeActivity.TAG, "checkCache noCache Loading")
                                layoutHomeContent.setLayoutState(LayoutState.Loading)
                            } else {
                                LogX.logDebug(this@LoanHomeActivity.TAG, "checkCache noCache NetworkError")
                                layoutHomeContent.setLayoutState(LayoutState.NoNetwork)
                            }
                        }
                    }
                } else {
                    lifecycleScope.launch {
                        showAgreementDialog()
                    }
                }
            }
        }
    }

    private fun initTitleBar() {
        titleBar.visibility = View.VISIBLE
        titleBar.setTitle(getString(R.string.honor_wallet_loan_entrance_name))
        titleBar.setLeftIconOnClickListener {
            onBackPressed()
        }
        titleBar.setRightIcon(com.hihonor.uikit.hniconpublictoolbar.R.drawable.icsvg_public_toolbar_more12)
        titleBar.setRightIconVisible(true)
        titleBar.setRightIconOnClickListener {
            // The menu is built on the first tap only. An empty menuList serves as the "not yet
            // built" guard, and later taps just show the same popup.
            if (menuList.isEmpty()) {
                menuList.add(getString(R.string.honor_wallet_loan_close_wallet_dialog_content))
                listPopupWindow.setModal(false)
                val menuAdapter = ArrayAdapter(
                    this@LoanHomeActivity,
                    com.hihonor.uikit.phone.hwpopupwindow.R.layout.support_simple_spinner_dropdown_item,
                    menuList
                )
                listPopupWindow.setAdapter(menuAdapter)
                listPopupWindow.setDropDownVerticalOffset(resources.getDimension(com.hihonor.uikit.phone.hwpopupwindow.R.dimen.magic_pop_up_offset_vertical).toInt())
                val horizontalOffset = resources.getDimension(com.hihonor.uikit.phone.hwpopupwindow.R.dimen.magic_pop_up_offset_horizontal).toInt()
                listPopupWindow.setDropDownHorizontalOffset(horizontalOffset)
                listPopupWindow.setAnchorView(it)
                listPopupWindow.setWidth(
                    resources.getDimension(R.dimen.honor_wallet_loan_popupwindow_width).toInt()
                )
                listPopupWindow.setOnItemClickListener { _: AdapterView<*>?, _: View?, _: Int, _: Long ->
                    showCloseWalletDialog()
                    listPopupWindow.dismiss()
                }
            }
            listPopupWindow.show()
        }
    }

    /**
     * Shows the full-page error only when the agreement is not signed and all four sections
     * (points, red packet, loan entry, IAP order) have failed. The retry callback re-requests home
     * data and then clears the four flags.
     */
    private fun setAllFailLayout() {
        LogX.logDebug(this.TAG, "setAllFailLayout isPointsLoadFail=$isPointsLoadFail" +
                "  isRedPacketLoadFail=$isRedPacketLoadFail" +
                "  isLoanEntryLoadFail=$isLoanEntryLoadFail" +
                "  isIapOrderLoadFail=$isIapOrderLoadFail")
        // 如果有一个数据是有缓存的, 隐藏错误布局
        when (viewModel.isAgreementSigned(intent.getStringExtra("userId"))) {
            true -> {
                return
            }

            false -> {
                if (isPointsLoadFail && isRedPacketLoadFail
                    && isLoanEntryLoadFail && isIapOrderLoadFail) {
                    layoutHomeContent.setLayoutState(LayoutState.ErrorState) {
                        getHomeServerData()
                        isPointsLoadFail = false
                        isRedPacketLoadFail = false
                        isLoanEntryLoadFail = false
                        isIapOrderLoadFail = false
                    }
                }
            }
        }
    }

    /**
     * The 450 ms delay runs before the dialog is shown. The dialog is built once and reused, and
     * it is only shown again if it is not already visible. Any throwable, including cancellation
     * of the delay, is logged and not rethrown.
     */
    private suspend fun showAgreementDialog() {
        try {
            delay(450)
            agreementDialog?.apply {
                if (!this.isShowing) {
                    this.show()
                }
            } ?: run {
                agreementDialog = DialogFactory
                    .createAgreementDialog(context = this@LoanHomeActivity,
                        negativeClickListener = {
                            finish()
                        },
                        positiveClickListener = {
                            viewModel.refreshUserInfo(intent.getStringExtra("userId"))
                            isAgreementDialogShowing = false
                            getHomeServerData()
                        },
                        // The agreement page itself is opened by the dialog's link.
                        statementClickListener = {
                            finish()
                        },
                        onDismissListener = {
                            isAgreementDialogShowing = false
                        })
                agreementDialog?.show()
            }
        } catch (e: Throwable) {
            LogX.logDebug(this.TAG, e.message.toString())
        }
    }

    /**
     * The dialog is built once from the first result list. Later calls reuse it and ignore the new
     * list.
     */
    private fun showChangeAgreementDialog(result: MutableList<SignInfo>) {
        changeAgreementDialog ?: run {
            changeAgreementDialog = DialogFactory.createChangeNotifyDialog(
                this,
                result,
                positiveClickListener = {
                    viewModel.refreshUserInfo(intent.getStringExtra("userId"), true)
                },
                negativeClickListener = {
                    finish()
                })
        }
        changeAgreementDialog?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Any existing dialog is dismissed if it is showing, then always replaced by a new instance
     * before being shown.
     */
    private fun showCloseWalletDialog() {
        try {
            closeWalletDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                createCloseWalletDialog()
                closeWalletDialog?.show()
            } ?: run {
                createCloseWalletDialog()
                closeWalletDialog?.show()
            }
        } catch (err: Throwable) {
            LogX.logError(this.TAG, "showDeleteCardDialog-${err.message}")
        }
    }

    /**
     * Network changes are acted on only when all agreements are signed. Reconnecting re-runs the
     * cache check.
     */
    override fun onNetworkChanged(oldState: NetworkState, newState: NetworkState) {
        viewModel.validateAgreement(intent.getStringExtra("userId"), !isAgreementDialogShowing) {
            if (it) {
                when (newState) {
                    NetworkState.Available -> {
                        checkCache()
                    }

                    NetworkState.Lost -> {
                        layoutHomeContent.setLayoutState(LayoutState.NoNetwork)
                    }

                    else -> {}
                }
            }
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        HnActivityManager.registerLifecycleCallbacks(this.application)
        setContentView(R.layout.honor_loan_home_activity)
        initTitleBar()
        // Restores the dialog flags before validateAgreement first reads isAgreementDialogShowing.
        if (savedInstanceState != null) {
            isAgreementDialogShowing =
                savedInstanceState.getBoolean("isAgreementDialogShowing", false)
            isCloseWalletDialogShowing =
                savedInstanceState.getBoolean("isCloseWalletDialogShowing", false)
        }
        // Removed again in onDestroy.
        NetworkChangeMonitor.addListener(this@LoanHomeActivity)
        val userId = intent.getStringExtra("userId")
        lifecycleScope.launch {
            viewModel.homeManager.queryAgreementFlow.collect { response ->
                // Agreements that changed since the user signed them get the change notice.
                if (response != null && response.signInfo.isNotEmpty()) {
                    val needSign = viewModel.filterNeedSignAgreements(response.signInfo)
                    if (needSign.isNotEmpty()) {
                        viewModel.getAgreementNoticeChange(needSign)
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.homeManager.signInfoFlow.collect { signInfo ->
                // A non-null list means the signed agreements changed, so the change dialog is
                // shown.
                signInfo?.let { showChangeAgreementDialog(it.toMutableList()) }
            }
        }

        lifecycleScope.launch {
            viewModel.homeManager.couponInfoFlow.collect { result ->
                layoutHomeContent.setCouponLabel(result)
            }
        }

        lifecycleScope.launch {
            viewModel.homeManager.redDotFlow.collect { result ->
                layoutHomeContent.setRedDotVisible(result)
            }
        }

        lifecycleScope.launch {
            viewModel.homeManager.pointsInfoFlow.collect { result ->
                layoutHomeContent.setPoints(result)
                isPointsLoadFail = result.dataStatus == DataStatus.STATUS_ERROR
                setAllFailLayout()
            }
        }

        lifecycleScope.launch {
            viewModel.homeManager.redPacketFlow.collect { result ->
                layoutHomeContent.setRedPacketInfo(result)
                isRedPacketLoadFail = result.dataStatus == DataStatus.STATUS_ERROR
                setAllFailLayout()
            }
        }

        lifecycleScope.launch {
            viewModel.homeManager.loanInfoFlow.collect { result ->
                layoutHomeContent.setLoanEntryInfo(result) {
                    viewModel.getLoanInfo(userId = userId)
                }
                isLoanEntryLoadFail = result.dataStatus == DataStatus.STATUS_ERROR
                setAllFailLayout()
            }
        }

        lifecycleScope.launch {
            viewModel.homeManager.iapOrderFlow.collect { result ->
                layoutHomeContent.setIapOrder(result) {
                    viewModel.getIAPOrderInfo(userId = userId)
                }
                isIapOrderLoadFail = result.dataStatus == DataStatus.STATUS_ERROR
                setAllFailLayout()
            }
        }

        layoutHomeContent.setOnSupportAndHelpListener {
            viewModel.homeManager.openLoanLauncher(this@LoanHomeActivity)
        }

        // The guide shown in the closed state opens the wallet again.
        layoutHomeContent.setOnActivateWalletListener {
            PrefsStore.putBoolean("wallet_close_state_", false)
            titleBar.setTitleVisible(true)
            titleBar.setRightIconVisible(true)
            checkCache()
            getHomeServerData()
        }

        // In the closed state the title and menu icon are hidden and the cache check is skipped.
        if (PrefsStore.getBoolean("wallet_close_state_", false)) {
            titleBar.setTitleVisible(false)
            titleBar.setRightIconVisible(false)
            layoutHomeContent.setLayoutState(LayoutState.OfflineState)
        } else {
            checkCache()
        }
        val eventParams = LinkedHashMap<String, String>()
        eventParams["page_name"] = this@LoanHomeActivity.TAG
        viewModel.reportEvent("wallet_page_view", eventParams)
        layoutHomeContent.setLoanUsable(viewModel.isLoanUsable())
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onDestroy() {
        super.onDestroy()
        NetworkChangeMonitor.removeListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Runs on every resume, so agreement validation and restore repeat each time the screen
        // returns. On first launch this comes after checkCache from onCreate.
        getHomeServerData()
        updateDestWalletVisible()
        LogX.logDebug(this.TAG, "onResume end")
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The values saved here come from the dialogs' real isShowing state, not from the tracking
        // fields.
        outState.putBoolean("isAgreementDialogShowing",
            agreementDialog?.isShowing ?: false)
        outState.putBoolean("isCloseWalletDialogShowing",
            closeWalletDialog?.isShowing ?: false)
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object
}
