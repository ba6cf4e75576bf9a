/*
 * Shows the loan home screen and feeds it from HomeViewModel flows. onCreate sets up the title
 * bar, restores two dialog flags, registers for network changes and starts coroutines that collect
 * each view-model flow and push the results into LoanHomeContentView. Most refresh paths first
 * call validateAgreement, and they load or restore data only when every agreement is signed;
 * otherwise the agreement dialog is shown after a short delay. Four load-fail flags are shared by
 * the collectors and setAllFailLayout, and the stored close state turns both the first cache check
 * and the server reload into an offline layout.
 */
package com.hihonor.wallet.business.loan.views.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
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

/**
 * Activity that is registered with NetworkChangeMonitor in onCreate and removed in onDestroy, so
 * network callbacks reach it only between those two calls.
 */
@NBSInstrumented
class LoanHomeActivity :
    LoanBaseActivity(), NetworkChangeMonitor.NetworkChangeListener {
    /**
     * The views are looked up on first use, which must come after setContentView in onCreate; the
     * unsynchronized lazy relies on every access happening on the main thread.
     */
    internal val titleBar by lazy(LazyThreadSafetyMode.NONE) { findViewById<HnTitleBar>(R.id.title) }
    internal val layoutHomeContent by lazy(LazyThreadSafetyMode.NONE) { findViewById<LoanHomeContentView>(R.id.layout_home_content) }
    /**
     * The view model outlives configuration changes, so a recreated activity collects the same
     * flows again in its own onCreate.
     */
    internal val viewModel by viewModels<HomeViewModel>()
    /**
     * Filled only on the first tap of the right title icon; while it is empty, the popup has not
     * been configured yet.
     */
    internal val menuList by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<String>() }

    /**
     * Built on the first tap of the menu icon and reused after that.
     */
    internal val listPopupWindow by lazy(LazyThreadSafetyMode.NONE) {
        HwListPopupWindow(this)
    }
    /**
     * Each of the four flags marks one home section whose load failed; restoreFlow clears all of
     * them on every emission, and setAllFailLayout shows the error layout only when all four are
     * true.
     */
    internal var isPointsLoadFail = false
    internal var isRedPacketLoadFail = false
    internal var isLoanEntryLoadFail = false
    internal var isIapOrderLoadFail = false
    /**
     * Created once by showAgreementDialog and shown again on later calls instead of being rebuilt.
     */
    internal var agreementDialog: AlertDialog? = null
    /**
     * Passed negated to validateAgreement; restored from the saved bundle and set back to false
     * when the agreements are confirmed, accepted or the dialog is dismissed.
     */
    internal var isAgreementDialogShowing = false
    /**
     * Replaced with a newly built dialog each time showCloseWalletDialog runs.
     */
    private var closeWalletDialog: AlertDialog? = null
    internal var isCloseWalletDialogShowing = false
    /**
     * Built from the SignInfo list of the first call to showChangeAgreementDialog; later calls
     * only show that same dialog again.
     */
    private var changeAgreementDialog: AlertDialog? = null

    /**
     * The checker returns an int, and only 1 counts as installed, so any other value hides the
     * link. Called from onResume, so the link follows installs that happen while the screen is in
     * the background.
     */
    private fun updateDestWalletVisible() {
        val destWalletVisible =
            WalletInstallChecker.isWalletInstalled(this@LoanHomeActivity) == 1
        layoutHomeContent.setDestWalletVisible(destWalletVisible)
    }

    /**
     * On confirm, reports APPLY_DESTROY with the report time, then requests the wallet destroy
     * with the listener's argument, turned into a string, as click_item in the parameters.
     */
    private fun createCloseWalletDialog() {
        closeWalletDialog = DialogFactory.createDialog(this,
            positiveClickListener = {
                lifecycleScope.launch {
                    viewModel.reportEvent(MASingleUtils.APPLY_DESTROY, reportDate())
                    viewModel.requestDestroyWallet(getMAParams(it.toString()))
                }
                Unit
            },
            content = getString(R.string.honor_wallet_loan_close_wallet_dialog_content),
            positiveText = getString(R.string.honor_wallet_loan_close),
            positiveTextColor = getColor(com.hihonor.uikit.hwcommon.R.color.magic_functional_red)
        )
    }

    /**
     * Does nothing once the close state is stored. Otherwise it validates the agreements for the
     * intent's userId: when all are signed it restores the home data, passing resetNoNet through
     * (default true); when not, it shows the agreement dialog.
     */
    internal fun getHomeServerData(resetNoNet: Boolean = true) {
        if (!PrefsStore.getBoolean("wallet_close_state_", false)) {
            val userId = intent.getStringExtra("userId")
            viewModel.validateAgreement(userId,
                !isAgreementDialogShowing) { isAllSign: Boolean ->
                if (isAllSign) {
                    viewModel.restore(
                        userId, resetNoNet = resetNoNet
                    )
                    // The agreements are confirmed signed here, so the dialog flag no longer
                    // holds.
                    isAgreementDialogShowing = false
                } else {
                    // showAgreementDialog suspends for its delay, so it needs a coroutine of its
                    // own.
                    lifecycleScope.launch {
                        showAgreementDialog()
                    }
                }
            }
        }
    }

    /** The loan entry section's retry: loads the loan entry again from the server. */
    internal fun loanEntryRetryAction(): () -> Unit = {
        viewModel.getLoanInfo(false, intent.getStringExtra("userId"))
    }

    /**
     * Picks the first layout after the agreement check. If isAgreementSigned returns true, the
     * content is shown at once. If it returns false, the screen shows Loading while the network is
     * up, or NoNetwork with a retry that calls getHomeServerData. Unsigned agreements show the
     * dialog instead.
     */
    internal fun checkCache() {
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
                                layoutHomeContent.setLayoutState(LayoutState.NoNetwork) { getHomeServerData() }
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

    /**
     * Sets the title, the back arrow and the more icon; the icon's popup menu is only configured
     * on its first tap.
     */
    private fun initTitleBar() {
        titleBar.visibility = View.VISIBLE
        titleBar.setTitle(getString(R.string.honor_wallet_loan_entrance_name))
        titleBar.setLeftIconOnClickListener {
            // The arrow behaves the same as the system back key.
            onBackPressed()
        }
        titleBar.setRightIcon(com.hihonor.uikit.hniconpublictoolbar.R.drawable.icsvg_public_toolbar_more12)
        titleBar.setRightIconVisible(true)
        titleBar.setRightIconOnClickListener {
            // The menu has a single close-wallet item. Adapter, offsets, anchor, width and click
            // handling are set up only on this first tap; later taps go straight to show.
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
                // The popup is anchored to the tapped icon view.
                listPopupWindow.setAnchorView(it)
                listPopupWindow.setWidth(
                    resources.getDimension(R.dimen.honor_wallet_loan_popupwindow_width).toInt()
                )
                // Picking the item first asks the server whether the wallet may be closed. On
                // success the close dialog is shown and the popup closed; on failure the popup is
                // closed and the code is shown as a toast.
                listPopupWindow.setOnItemClickListener { _: AdapterView<*>?, _: View?, _: Int, _: Long ->
                    lifecycleScope.launch {
                        viewModel.getPreClosedWallet(getMAParams(CLOSE_WALLET_DIALOG),
                            onSuccessCallback = {
                                showCloseWalletDialog()
                                listPopupWindow.dismiss()
                            },
                            onFailureCallback = {
                                listPopupWindow.dismiss()
                                viewModel.handleToastResponseCode(it)
                            })
                    }
                }
            }
            // Runs on every tap, including the first, after the setup above.
            listPopupWindow.show()
        }
    }

    /**
     * Returns without change when isAgreementSigned is true. Otherwise it shows the error layout
     * only when all four sections failed. For example, with points and loan entry failed but red
     * packets loaded, nothing changes. The retry reloads the data and clears every flag so the
     * next round is counted fresh.
     */
    internal fun setAllFailLayout() {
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
     * Waits 450 ms, then reshows the existing dialog if it is hidden, or builds and shows a new
     * one. Every Throwable is caught and logged, and that includes a cancellation during the
     * delay.
     */
    internal suspend fun showAgreementDialog() {
        try {
            delay(450)
            agreementDialog?.apply {
                if (!this.isShowing) {
                    this.show()
                }
            } ?: run {
                // Declining finishes the screen. Accepting refreshes the user info and clears the
                // flag. Tapping the statement finishes the screen and then opens the loan sign
                // agreement in a web view. Any dismissal also clears the flag.
                agreementDialog = DialogFactory
                    .createAgreementDialog(context = this@LoanHomeActivity,
                        negativeClickListener = {
                            finish()
                        },
                        positiveClickListener = {
                            viewModel.refreshUserInfo(intent.getStringExtra("userId"))
                            isAgreementDialogShowing = false
                        },
                        statementClickListener = {
                            val userId = intent.getStringExtra("userId")
                            finish()
                            viewModel.openAgreementWebView(userId,
                                AgreementType.LOAN_SIGN_AGREEMENT,
                                LoanContractActivity.PRIVATE_LOAN_AGREEMENT)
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
     * Shows the agreement-change notice for the given SignInfo list, building it only if none
     * exists yet and skipping show while it is already visible.
     */
    internal fun showChangeAgreementDialog(result: MutableList<SignInfo>) {
        changeAgreementDialog ?: run {
            changeAgreementDialog = DialogFactory.createChangeNotifyDialog(
                this,
                result,
                positiveClickListener = {
                    lifecycleScope.launch {
                        // If the agreement flag changed, the home data is reloaded in a further
                        // coroutine; otherwise the user info is refreshed with the extra true
                        // argument.
                        if (viewModel.isAgreementFlagChanged()) lifecycleScope.launch {
                            getHomeServerData()
                        } else {
                            viewModel.refreshUserInfo(intent.getStringExtra("userId"), true)
                        }
                    }
                })
        }
        changeAgreementDialog?.let { dialog ->
            if (!dialog.isShowing) {
                dialog.show()
            }
        }
    }

    /**
     * Dismisses any visible close dialog and always builds a fresh one before showing it, so both
     * branches end the same way. Errors are only logged.
     */
    internal fun showCloseWalletDialog() {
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
     * Acts only once validateAgreement reports every agreement signed. Available runs checkCache,
     * which validates again and picks the layout. Lost shows NoNetwork with a retry that reloads
     * the home data. Initial changes nothing.
     */
    override fun onNetworkChanged(oldState: NetworkState, newState: NetworkState) {
        viewModel.validateAgreement(intent.getStringExtra("userId"), !isAgreementDialogShowing) {
            if (it) {
                when (newState) {
                    NetworkState.Available -> {
                        checkCache()
                    }

                    NetworkState.Lost -> {
                        layoutHomeContent.setLayoutState(LayoutState.NoNetwork) { getHomeServerData() }
                    }

                    NetworkState.Initial -> {}
                }
            }
        }
    }

    /**
     * The touch is passed to the instrumentation before normal dispatch, and the result of the
     * normal dispatch is returned unchanged.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Wires the screen: layout, title bar, saved flags, the network listener and one collector per
     * view-model flow. It then chooses between the offline layout and checkCache, and reports the
     * page view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // Registers lifecycle callbacks on the application each time this screen is created.
        HnActivityManager.registerLifecycleCallbacks(this.application)
        // Must run before initTitleBar, because the lazy views are found with findViewById.
        setContentView(R.layout.honor_loan_home_activity)
        initTitleBar()
        // Brings back the dialog states that onSaveInstanceState wrote from the real dialogs.
        if (savedInstanceState != null) {
            isAgreementDialogShowing =
                savedInstanceState.getBoolean("isAgreementDialogShowing", false)
            isCloseWalletDialogShowing =
                savedInstanceState.getBoolean("isCloseWalletDialogShowing", false)
        }
        // Paired with removeListener in onDestroy.
        NetworkChangeMonitor.addListener(this@LoanHomeActivity)
        // These collectors run in lifecycleScope until the activity is destroyed, including while
        // it is stopped; only the entry visibility collector below stops with the screen.
        lifecycleScope.launch {
            viewModel.walletFlow.collect {
                when (it) {
                    is UiState.Success -> {
                        // Only a success carrying a card body updates the card; a null body leaves
                        // the card as it is.
                        it.data?.data?.let { loanHomeCardBody ->
                            layoutHomeContent.setCardDetailData(loanHomeCardBody)
                        }
                    }

                    is UiState.Failure -> {
                        // A failure is ignored while the wallet is not activated. When it is
                        // activated, the card is hidden, and the loan items are enabled again
                        // unless the NoNetwork layout is up.
                        val isActivated = viewModel.isActivated()
                        if (!isActivated) return@collect
                        layoutHomeContent.cardLayout.visibility = View.GONE
                        (layoutHomeContent.layoutState == LayoutState.NoNetwork).let { state ->
                            if (!state) layoutHomeContent.loanItemsLayout.isEnabled = true
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            // Every emission starts an agreement query; the emitted value itself is not used.
            viewModel.agreementFlow.collect {
                viewModel.queryAgreement()
            }
        }

        lifecycleScope.launch {
            // A body means the agreements changed, so the change notice is shown. Null data means
            // nothing to sign, so the flow moves on to activation: for an inactive wallet it runs
            // the risk check, and for an active one it loads the home sections.
            viewModel.agreementOwnerFlow.collect {
                when (it) {
                    is UiState.Success -> {
                        it.data?.body?.apply {
                            viewModel.isGotoSign = false
                            showChangeAgreementDialog(signInfo)
                        }
                        if (it.data == null) {
                            val activated = viewModel.isActivated()
                            if (!activated) {
                                // The stored value is a time in ms. An empty value or a passed
                                // time starts a new risk evaluation. For example, stored 2000 and
                                // now 1500 skips it and shows the loan as not activated but
                                // usable.
                                val time = PrefsStore.getString(RISK_MANAGEMENT_TIME, "") ?: ""
                                if (time.isEmpty() || LoanUtils.currentTimeMillis() > time.toLong()) {
                                    viewModel.getEvaluateRiskResult(true)
                                } else {
                                    layoutHomeContent.updateLoanStatusActivated(false)
                                    layoutHomeContent.setLoanUsable(true)
                                }
                            } else {
                                viewModel.apply {
                                    // Passes the current fail flags to the section requests, then
                                    // checks whether a wallet destroy has finished.
                                    request(
                                        isPointsLoadFail = isPointsLoadFail,
                                        isRedPacketLoadFail = isRedPacketLoadFail,
                                        isLoanEntryLoadFail = isLoanEntryLoadFail,
                                        isIapOrderLoadFail = isIapOrderLoadFail
                                    )
                                    checkDestroySuccess(this@LoanHomeActivity, getMAParams())
                                }
                            }
                        }
                    }

                    is UiState.Failure -> {
                    }
                }
            }
        }

        lifecycleScope.launch {
            // The fail flags are reset before every result, so each restore starts a new failure
            // count.
            viewModel.restoreFlow.collect { result ->
                isPointsLoadFail = false
                isRedPacketLoadFail = false
                isLoanEntryLoadFail = false
                isIapOrderLoadFail = false
                when (result) {
                    is UiState.Success -> {
                        isAgreementDialogShowing = false
                        // PROCESS and SUCCESS both close the loading view; SIGN_FAILED requests
                        // all sections again with the first argument true.
                        when (result.code) {
                            "PROCESS" -> {
                                viewModel.closeLoading()
                                setAllFailLayout()
                            }

                            "SUCCESS" -> {
                                viewModel.closeLoading()
                                // When homeHaveLoaded is set but the coupon body is empty,
                                // result.data is cleared. allData still holds the loaded object,
                                // so restoreLayout receives it either way.
                                result.data?.let { allData ->
                                    allData.homeHaveLoaded?.let {
                                        if (MyCoupon.isEmpty(allData.homeBodyHaveLoaded)) {
                                            result.data = null
                                        }
                                    }
                                    layoutHomeContent.restoreLayout(allData)
                                }
                            }

                            "SIGN_FAILED" -> {
                                viewModel.request(true,
                                    isPointsLoadFail,
                                    isRedPacketLoadFail,
                                    isLoanEntryLoadFail,
                                    isIapOrderLoadFail
                                )
                            }
                        }
                    }

                    is UiState.Failure -> {
                        // Closes loading and hands a non-null code to the error handler; a null
                        // code only closes loading.
                        viewModel.closeLoading()
                        result.code?.let { code: String ->
                            viewModel.handleErrorResponseCode(code)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Every emission, whatever its value, opens the coupon layout and clears the
            // red-packet fail flag.
            viewModel.getMyCouponFlow.collect { result ->
                layoutHomeContent.cardLayout.openMyCouponLayout(result)
                isRedPacketLoadFail = false
            }
        }

        lifecycleScope.launch {
            // A success clears the points flag and shows the available amount followed by the
            // point unit, for example "120" plus the symbol; a null amount leaves the display as
            // it is.
            viewModel.userAssetsFlow.collect { result ->
                when (result) {
                    is UiState.Success -> {
                        isPointsLoadFail = false
                        result.data?.let { data ->
                            data.pointAvailableAmount?.let {
                                val pointSymbolString = getPointSymbolString(this@LoanHomeActivity)
                                layoutHomeContent.refreshPoint("$it $pointSymbolString")
                            }
                        }
                    }

                    is UiState.Failure -> {
                        // Ignored while the wallet is not activated. Index 0 of isHomeCached is
                        // the points cache. A null code counts as "0", and a non-numeric code also
                        // becomes 0. If points are neither cached nor in POINT_ERROR_CODES_LIST,
                        // the points show as failed inline. Otherwise the section is marked
                        // failed, the full error layout is checked and the code is handled.
                        val code = result.code
                        // 积分无缓存 && 积分其他错误
                        val isActivated = viewModel.isActivated()
                        if (!isActivated) return@collect
                        val isCache =
                            viewModel.isHomeCached(intent.getStringExtra("userId"))[0] == true
                        val
                                isCodeErr = Consts.POINT_ERROR_CODES_LIST.contains(STRING_TO_INT(
                            result.code ?: "0"))
                        if (!isCache && !isCodeErr) {
                            layoutHomeContent.refreshPoint(false)
                        } else {
                            isPointsLoadFail = true
                            setAllFailLayout()
                            code?.let { code ->
                                viewModel.handleErrorResponseCode(code)
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // A success reports ANNUAL_SHOW with the IS_SHOW value and shows or hides the archive
            // entry to match. On failure, index 1 of isHomeCached decides: no cache clears the
            // archive with null, while a cache runs setAllFailLayout. Any code is then handled.
            viewModel.repayConditionFlow.collect { result ->
                when (result) {
                    is UiState.Success -> {
                        result.data?.let {
                            val params = mutableMapOf<String, Any>().apply {
                                put(MASingleUtils.IS_SHOW, it.isNeedShow)
                            }
                            viewModel.reportEvent(MASingleUtils.ANNUAL_SHOW, params)
                            layoutHomeContent.refreshLoanArchive(it.isNeedShow)
                        }
                    }

                    is UiState.Failure -> {
                        val code = result.code
                        val isCache = viewModel.isHomeCached(intent.getStringExtra("userId"))[1] == true
                        if (!isCache) {
                            layoutHomeContent.refreshLoanArchive(null)
                        } else {
                            setAllFailLayout()
                        }
                        code?.let { code ->
                            viewModel.handleErrorResponseCode(code)
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // A success clears the loan-entry flag and shows the entry only when its status is
            // NORMAL; any other status shows the stopped entry. A failure acts only when it has a
            // code and the wallet is activated: with the index 2 cache, the code is handled and
            // the error layout checked; without it, the entry is shown as stopped.
            viewModel.loanEntryFlow.collect { result ->
                when (result) {
                    is UiState.Success -> {
                        isLoanEntryLoadFail = false
                        result.data?.let { loanHomeBody ->
                            if (LoanEntryViewStatus.NORMAL == loanHomeBody.loanEntryStatus) {
                                layoutHomeContent.setLoanEntryData(loanHomeBody)
                            } else {
                                layoutHomeContent.setLoanStopData()
                            }
                        }
                    }

                    is UiState.Failure -> {
                        result.code?.let { code ->
                            val isActivated = viewModel.isActivated()
                            if (isActivated) {
                                val isCache =
                                    viewModel.isHomeCached(intent.getStringExtra("userId"))[2] == true
                                if (isCache) {
                                    code.let {
                                        viewModel.handleErrorResponseCode(it)
                                        setAllFailLayout()
                                    }
                                } else {
                                    navigateStop(code)
                                    viewModel.handleErrorResponseCode(code)
                                }
                            }
                        }
                    }
                }
            }
        }

        // The support and help link opens the loan launcher through the view model's home manager.
        layoutHomeContent.setOnSupportAndHelpListener {
            viewModel.homeManager.openLoanLauncher(this)
        }

        // Activating the wallet first runs the risk check with this page's parameters.
        layoutHomeContent.setOnActivateWalletListener {
            lifecycleScope.launch {
                viewModel.checkEvaluateRisk(getMAParams())
            }
        }

        lifecycleScope.launch {
            // The collection is cancelled when the screen stops and starts again on each start.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.entryVisibilityFlow.collect {
                    // The entry counts as visible if the flow emits true or a card deletion was
                    // stored. With type 2 and neither source true, the first argument is true; the
                    // second is true only for type 1. For example, type 2, false and no deletion
                    // gives (true, false).
                    val visibility =
                        it || PrefsStore.getBoolean(DELETE_CARD_SUCCESS, false)
                    val entryVisibilityType = viewModel.getEntryUiType()
                    LogX.logInfo(TAG, "entryVisibilityType=$entryVisibilityType")
                    layoutHomeContent.refreshEntryTag(entryVisibilityType == 2 && !visibility,
                        entryVisibilityType == 1)
                }
            }
        }

        // A closed wallet hides the title and menu icon and shows the offline layout without
        // loading anything. The same stored key also stops getHomeServerData.
        if (PrefsStore.getBoolean("wallet_close_state_", false)) {
            titleBar.setTitleVisible(false)
            titleBar.setRightIconVisible(false)
            layoutHomeContent.setLayoutState(LayoutState.OfflineState)
        } else {
            checkCache()
        }
        // Reports the page view with this screen's TAG as page_name.
        val eventParams: MutableMap<String, String> = LinkedHashMap()
        eventParams["page_name"] = this@LoanHomeActivity.TAG
        viewModel.reportEvent("wallet_page_view", eventParams)
        // Sets the loan usable state from the view model during creation; the agreement-owner path
        // can set it to true later.
        layoutHomeContent.setLoanUsable(viewModel.isLoanUsable())
        NBSAppInstrumentation.activityCreateEndIns()
    }

    /**
     * Removes the network listener so that callbacks stop after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        NetworkChangeMonitor.removeListener(this)
    }

    /**
     * This and the lifecycle overrides below only wrap the normal calls with instrumentation
     * hooks.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    /**
     * Reloads the home data on every resume, not only the first, and refreshes the wallet link
     * visibility.
     */
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        getHomeServerData()
        updateDestWalletVisible()
        LogX.logDebug(this.TAG, "onResume end")
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Saves whether each dialog is actually showing, not the fields of the same name; a dialog
     * that was never created is saved as false.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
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

    /** The MA parameters of this page's events; value is the clicked item, when there is one. */
    private fun getMAParams(value: String? = null): LinkedHashMap<String, String> {
        val params = LinkedHashMap<String, String>()
        params["page_name"] = this@LoanHomeActivity.TAG
        // For example, getMAParams(CLOSE_WALLET_DIALOG) gives page_name set to TAG plus click_item
        // "close_wallet_dialog"; with no value, only page_name is set.
        value?.let { params["click_item"] = it }
        return params
    }

    /** getMAParams with the time of the report. */
    private fun reportDate(): LinkedHashMap<String, String> =
        getMAParams().apply { put("report_time", LoanUtils.currentTimeMillis().toString()) }

    /** A server code as a number; a code that is not a number counts as 0. */
    @Suppress("FunctionName")
    private fun STRING_TO_INT(code: String): Int = code.toIntOrNull() ?: 0

    /** The unit shown after the points balance. */
    private fun getPointSymbolString(context: android.content.Context): String =
        context.getString(R.string.honor_wallet_loan_point_symbol)

    /** The loan entry failed with no cache to show: the entry is shown as stopped. */
    private fun navigateStop(code: String) {
        // Logs the failure code before the stopped entry replaces the loan entry.
        LogX.logInfo(this.TAG, "navigateStop code=$code")
        layoutHomeContent.setLoanStopData()
    }

    companion object {
        /** The MA value of the close-wallet menu item. */
        const val CLOSE_WALLET_DIALOG = "close_wallet_dialog"

        /** PrefsStore key: the time in ms before which the wallet's risk is not evaluated again. */
        const val RISK_MANAGEMENT_TIME = "risk_management_time_"

        /** PrefsStore key: the user's card was deleted, so the entry stays shown. */
        const val DELETE_CARD_SUCCESS = "delete_card_success_"
    }
}
