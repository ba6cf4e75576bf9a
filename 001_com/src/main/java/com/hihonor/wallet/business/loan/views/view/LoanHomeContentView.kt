/*
 * Builds the loan home page as one custom ConstraintLayout. initView inflates the view binding,
 * puts a LoanHomeCardView at the top of the column, caches the child views in fields and wires
 * clicks that open web pages, billing screens, the wallet splash screen or deep links. Callers
 * then push data through the set*, refresh* and restore methods. Most successful data paths call
 * ensureLayoutShown, which moves the whole page to the Content state. setLayoutState,
 * setBillLayoutState and setWealthLifeLayoutState each show exactly one view of their own group
 * and hide the rest. Red-dot state is kept twice: in two in-memory flags and in preferences keyed
 * by the user id. Clicks clear that state, and setRedDotVisible resets it when a new activity id
 * arrives.
 */
package com.hihonor.wallet.business.loan.views.view

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixdario.fido.asmapi.CommonModule
import com.hihonor.cloud.common.utils.NetUtil
import com.ixdario.fido.asmapi.DisplayUtils
import com.ixdario.fido.asmapi.JsonUtils
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.PrefsStore
import com.ixdario.fido.asmapi.ActivityStarter
import com.ixdario.fido.asmapi.ResourceUtils
import com.ixdario.fido.asmapi.ViewUtils
import com.ixdario.fido.asmapi.getScreenHeight
import com.ixdario.fido.asmapi.getScreenWidth
import com.ixdario.fido.asmapi.isLargeScreen
import com.hihonor.cloud.common.ext.ApiConfig
import com.hihonor.cloud.common.log.LogX
import com.hihonor.cloud.common.utils.JsonUtil
import com.hihonor.cloud.imageloader.ImageLoader
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.hihonor.uikit.hwcardview.widget.HwCardView
import com.hihonor.uikit.hwimageview.widget.HwImageView
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView
import com.hihonor.uikit.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.api.DataStatus
import com.hihonor.wallet.business.loan.core.WalletLoanCore
import com.hihonor.wallet.business.loan.databinding.HonorLoanHomeContentViewBinding
import com.hihonor.wallet.business.loan.infra.entry.CouponInfoRes
import com.hihonor.wallet.business.loan.infra.entry.LoanEntryInfo
import com.hihonor.wallet.business.loan.infra.entry.LoanHomeCardBody
import com.hihonor.wallet.business.loan.infra.entry.WalletRestoreData
import com.hihonor.wallet.business.loan.infra.union.IAPOrderInfo
import com.hihonor.wallet.business.loan.infra.union.IAPOrderList
import com.hihonor.wallet.business.loan.infra.union.RedDotInfo
import com.hihonor.wallet.business.loan.views.activity.LoanBaseActivity
import com.hihonor.wallet.business.loan.views.activity.LoanH5BaseActivity
import com.hihonor.wallet.business.loan.views.adapter.BillAdapter
import com.hihonor.wallet.business.loan.views.viewmodels.HomeViewModel
import com.hihonor.wallet.servicemanager.WalletServiceManager
import java.math.BigDecimal
import java.text.DecimalFormat
import kotlin.LazyThreadSafetyMode
import unnamed.PointsInfo
import unnamed.RedPacketInfo

/**
 *  loan首页
 */
class LoanHomeContentView : ConstraintLayout {
    /**
     * Assigned first thing in initView, which every constructor calls. Members such as
     * loanItemsLayout read it, so they only work once construction has finished.
     */
    private lateinit var binding: HonorLoanHomeContentViewBinding
    /**
     * Page-level state view, shown by setLayoutState(Loading). The same group also holds
     * loanErrorView, networkErrorView and loanUnequipView.
     */
    var loanLoadingView: View? = null
    var loanErrorView: View? = null
    var networkErrorView: View? = null
    var loanUnequipView: View? = null
    /**
     * Its debounced click is set again on every NoNetwork call, so it runs the retryAction passed
     * by the latest such call.
     */
    private var networkRetryButton: CompatButton? = null
    private var destWalletButton: CompatButton? = null

    /** The wallet card, first in the home's column. */
    lateinit var cardLayout: LoanHomeCardView

    /** The points and red envelope items. */
    val loanItemsLayout: View get() = binding.layoutHomeContent.assetsLayout

    /** The page state last set by setLayoutState. */
    var layoutState: LoanBaseActivity.LayoutState = LoanBaseActivity.LayoutState.Idle
        /**
         * Only setLayoutState writes this, so it always mirrors the last page state requested.
         * That includes states reached through ensureLayoutShown and restoreLayout.
         */
        private set
    /**
     * Run by the guide button in the OfflineState page. Until setOnActivateWalletListener is
     * called it stays null, and the click then does nothing.
     */
    private var activateWalletListener: (() -> Unit)? = null
    /**
     * Run when wealthLifeCard is clicked; that click is wired in the success path of
     * setLoanEntryInfo. While this is null the click does nothing.
     */
    private var supportHelpListener: (() -> Unit)? = null
    /**
     * Bound to the home column. ensureLayoutShown reads its visibility to decide whether the page
     * still has to switch to Content.
     */
    var loanLayout: View? = null
    var loanTitle: HwTextView? = null
    var loanCard: View? = null
    var pointsText: HwTextView? = null
    var redEnvelopText: HwTextView? = null
    var columnLayout: View? = null
    var redEnvelopLayout: View? = null
    private var billTitle: HwTextView? = null

    // wealth life
    var wealthLifeTitle: HwTextView? = null
    /**
     * These field names do not match the views they hold. wealthLifeLoading holds
     * layoutWealthLifeContent and wealthLifeEmpty holds layoutWealthLifeLoading.
     * setWealthLifeLayoutState shows wealthLifeLoading for Content and wealthLifeEmpty for
     * Loading, which keeps each state on the view bound under that state's name.
     */
    var wealthLifeContent: View? = null
    var wealthLifeLoading: View? = null
    var wealthLifeEmpty: View? = null
    var wealthLifeError: View? = null

    // red dot label
    var redDotLabel: HwTextView? = null
    var creditAmountTitle: HwTextView? = null
    var creditAmountValue: HwTextView? = null
    var interestRateText: HwTextView? = null
    var borrowButton: HwButton? = null
    var couponLabel: HwTextView? = null
    var checkCreditButton: HwButton? = null
    var bannerImageOne: HwImageView? = null  // banner图
    var bannerDividerOne: HwImageView? = null
    var bannerImageTwo: HwImageView? = null  // banner图
    var bannerDividerTwo: HwImageView? = null
    var wealthLifeDivider: HwImageView? = null
    var wealthLifeSpacer: HwImageView? = null
    var bannerCardOne: HwCardView? = null
    var bannerCardTwo: HwCardView? = null
    var wealthLifeCard: HwCardView? = null

    /**
     * These names also differ from the bound views. billEmptyView holds billContent and is shown
     * for Content, while billNoPermissionView holds billEmpty and is shown for EmptyState.
     */
    var billEmptyView: View? = null // 账单内容页面
    var billRecyclerView: HwRecyclerView? = null // 账单列表
    var billLoadingView: View? = null // 账单加载中
    var billErrorView: View? = null // 账单错误页面
    var billNoPermissionView: View? = null // 账单空页面

    // guide
    private var guideView: View? = null
    private var guideButton: CompatButton? = null

    /**
     * Cached by setPoints and setRedPacketInfo, and only on STATUS_SUCCESS. The click handlers
     * read them at click time, so before any data arrives they fall back to the URLs from
     * ApiConfig.
     */
    private var pointsInfo: PointsInfo? = null
    private var redPacketInfo: RedPacketInfo? = null
    private var mContext: Context? = null
    /**
     * Resolved on first use. The !! throws a NullPointerException at that point if
     * WalletServiceManager returns no WalletLoanCore.
     */
    private val loanCore: WalletLoanCore by lazy {
        return@lazy WalletServiceManager.getService(WalletLoanCore::class.java)!!
    }
    /**
     * In-memory copy of the wallet-button dot state. A click reports the dot as "1" only when both
     * this flag and the stored "red_dot_clicked"+userId value are true. setRedDotVisible sets it
     * back to true when the activity id changes.
     */
    private var redDotClicked: Boolean? = true
    /**
     * The same pairing for the wealth-life label, backed by the stored
     * "red_dot_label_clicked"+userId value.
     */
    private var redDotLabelClicked: Boolean? = true
    /**
     * In dark mode all four margins become 1 dp, otherwise all become 0. The view's layoutParams
     * must be a MarginLayoutParams, or the cast throws. A null view is skipped.
     */
    private fun setNightModeMargin(view: View?) {
        view?.run {
            val params = (layoutParams as MarginLayoutParams).apply {
                marginEnd =
                    if (DisplayUtils.isDarkMode(context)) ViewUtils.dpToPx(context, 1f) else 0
                topMargin =
                    if (DisplayUtils.isDarkMode(context)) ViewUtils.dpToPx(context, 1f) else 0
                bottomMargin =
                    if (DisplayUtils.isDarkMode(context)) ViewUtils.dpToPx(context, 1f) else 0
                marginStart =
                    if (DisplayUtils.isDarkMode(context)) ViewUtils.dpToPx(context, 1f) else 0
            }
            layoutParams = params
        }
    }

    /**
     * 初始化View
     */
    private fun initView(context: Context, attrs: AttributeSet?) {
        this.mContext = context
        // Inflated without a parent. The root therefore gets explicit MATCH_PARENT params here and
        // is attached to this view at the end of initView.
        binding = HonorLoanHomeContentViewBinding.inflate(LayoutInflater.from(context))
        this.binding.root.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT
        )
        this.binding.layoutHomeContent.let { homeBinding ->
            loanLayout = homeBinding.columnLayout
            // The card view is created in code rather than taken from the binding. Inserting it at
            // index 0 places it above every child already in the column.
            cardLayout = LoanHomeCardView(context)
            homeBinding.columnLayout.addView(cardLayout, 0)
            loanTitle = homeBinding.assetsTitle
            loanCard = homeBinding.assetsLayout
            pointsText = homeBinding.integralText
            redEnvelopText = homeBinding.redEnvelopeText

            columnLayout = homeBinding.integralLayout
            redEnvelopLayout = homeBinding.redEnvelopeLayout

            // Opens the points page unless pointsInfo has status "N", in which case it only shows
            // a toast. With no pointsInfo yet the status is null, so the page opens on ApiConfig's
            // pointUrl.
            columnLayout?.let {
                with(LoanUiHelper) {
                    setDebouncedClickListener(it) {
                        if (pointsInfo?.status == "N") {
                            Toast.makeText(getContext(),
                                R.string.honor_wallet_loan_un_support_points, Toast.LENGTH_LONG).show()
                        } else {
                            val intent = Intent(context, LoanH5BaseActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString("h5_url",
                                pointsInfo?.linkUrl ?: ApiConfig.getInstance().pointUrl)
                            // The "type" extra tells LoanH5BaseActivity which page was opened: 1
                            // here for points, 2 below for the red envelope.
                            bundle.putInt("type", 1)
                            intent.putExtras(bundle)
                            ActivityStarter.start(context, intent)
                        }
                    }
                }
            }
            // Unlike the points item, this item never checks a status. It always opens the
            // red-envelope page, using the URL from the cached redPacketInfo if there is one and
            // ApiConfig's redEnvelopeUrl otherwise.
            redEnvelopLayout?.let {
                with(LoanUiHelper) {
                    setDebouncedClickListener(it) {
                        val intent = Intent(context, LoanH5BaseActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("h5_url",
                            redPacketInfo?.linkUrl ?: ApiConfig.getInstance().redEnvelopeUrl)
                        bundle.putInt("type", 2)
                        intent.putExtras(bundle)
                        ActivityStarter.start(context, intent)
                    }
                }
            }

            billTitle = homeBinding.billMore
            billTitle?.let {
                with(LoanUiHelper) {
                    setDebouncedClickListener(it) {
                        // Uses an explicit component in another package, so the intent reaches
                        // only that activity.
                        val iapSettingIntent = Intent("com.hihonor.iap.settings.entrance").apply {
                            setComponent(ComponentName("com.hihonor.id",
                                "com.hihonor.iap.core.ui.inside.activity.AccountShellActivity"))
                        }
                        ActivityStarter.start(context, iapSettingIntent)
                    }
                }
            }

//// wealth Life

            homeBinding.wealthLifeBinding.let {
                wealthLifeContent = it.rootFrame
                wealthLifeLoading = it.layoutWealthLifeContent
                wealthLifeEmpty = it.layoutWealthLifeLoading
                wealthLifeError = it.layoutWealthLifeFail
                wealthLifeTitle = homeBinding.wealthLifeTitle

                redDotLabel = it.iconLabel
                creditAmountTitle = it.creditLimitTitle
                creditAmountValue = it.creditLimit
                interestRateText = it.interestRates
                borrowButton = it.checkLimit
                couponLabel = it.couponLabel

                checkCreditButton = it.checkIt
                bannerImageOne = it.ivLoanServiceBg
                bannerDividerOne = it.ivLoanServiceCover
                bannerImageTwo = it.ivLoanDirectionBg
                bannerDividerTwo = it.ivLoanDirectionCover
                wealthLifeDivider = it.ivStrictSelect
                wealthLifeSpacer = it.ivStrictSelectCover

                bannerCardOne = it.cardLoanService
                bannerCardTwo = it.cardStrictSelect
                wealthLifeCard = it.cardDirection
            }

            // bill
            homeBinding.billBinding.run {
                billEmptyView = this.billContent
                billRecyclerView = this.rvContent
                billLoadingView = this.billLoading
                billErrorView = this.billFail
                billNoPermissionView = this.billEmpty
            }
            // Opens the wallet splash screen. Before that it reports whether the red dot counted
            // as shown and then clears that state both in memory and in preferences.
            destWalletButton = binding.layoutHomeContent.goToWalletButton
            destWalletButton?.let {
                it.setColumnWidth()
                it.setDebounceClick {
                    // The stored value defaults to "true". A user with nothing saved therefore
                    // counts as not having clicked yet.
                    val storedRedDotClicked = JsonUtil.toAnyDefault(
                        PrefsStore.getString("red_dot_clicked" + CommonModule.userId, "true"),
                        Boolean::class.javaObjectType)
                    loanCore.reportEvent("wallet_page_click",
                        linkedMapOf(
                            "click_name" to "to_wallet_click",
                            "red_dot" to if (redDotClicked == true && storedRedDotClicked == true) "1" else "0"))
                    redDotClicked = false
                    // Persisted per user id, so the cleared state survives a restart and does not
                    // carry over to another account.
                    PrefsStore.putString("red_dot_clicked" + CommonModule.userId,
                        JsonUtil.toJsonDefault(false) ?: "")
                    val intent = Intent()
                    intent.component = ComponentName(
                        "com.hihonor.wallet", "com.hihonor.wallet.WalletSplashActivity")
                    // Set so the start works when context is not an Activity.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ActivityStarter.start(context, intent)
                }
            }

            // The loading, failure, network-error, not-supported and guide layouts are siblings of
            // the home content. setLayoutState switches between them.
            this.binding.layoutLoading.let {
                loanLoadingView = it.columnLayout
            }
            this.binding.layoutFailure.let {
                loanErrorView = it.columnLayout
            }
            this.binding.layoutNetworkError.let {
                networkErrorView = it.container
                networkRetryButton = it.retryButton
                // setColumnWidth is called on each CompatButton once, during setup.
                networkRetryButton?.setColumnWidth()
            }
            this.binding.layoutNotSupport.columnLayout.let {
                loanUnequipView = it
            }
            this.binding.layoutGuide.let {
                guideView = it.columnLayout
                guideButton = it.activateButton
                guideButton?.setColumnWidth()
            }
        }
        // Must run last. Every cached field is assigned before the root becomes a child of this
        // view.
        this.addView(this.binding.root)
    }

    /**
     * Builds a deep link from a banner's targetUrl and opens it as a browsable VIEW intent limited
     * to one package. Every fixed token in the source string is first swapped for another one, and
     * the subCid parameter is appended. The location parameter is appended only when the original
     * URL does not already contain "location".
     */
    private fun jumpToLoan(targetUrl: String) {
        try {
            val url = targetUrl.replace("honorwallet", "honorid")
            var params = "&subCid=honorwallet"
            if (!targetUrl.contains("location")) {
                params = "&subCid=honorwallet&location=" +
                    ResourceUtils.getString(R.string.honor_wallet_loan_location_name)
            }
            val deepLinkStr = if (url.contains("?")) {
                "$url$params"
            } else {
                "$url${'?'}$params"
            }
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(deepLinkStr)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // Component and selector are cleared and only the package is set, so resolution goes
            // through the intent filters of that one package.
            intent.component = null
            intent.selector = null
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.`package` = "com.hihonor.id"
            // Started with context.startActivity rather than ActivityStarter. Every failure, for
            // example no matching activity, is caught and logged, so the click has no effect.
            context.startActivity(intent)
        } catch (e: Throwable) {
            LogX.logError(LogTagUtils.getTag(this), "jumpToLoan failed: ${e.message}")
        }
    }

    /**
     * Shows exactly one of the four bill views. States not listed, such as NoNetwork, leave the
     * views as they are.
     */
    fun setBillLayoutState(
        layoutState: LoanBaseActivity.LayoutState,
        retryAction: (() -> Unit)? = null
    ) {
        LogX.logInfo(LogTagUtils.getTag(this), "setBillLayoutState layoutState======$layoutState")
        when (layoutState) {
            LoanBaseActivity.LayoutState.Content -> {
                billEmptyView?.visibility = VISIBLE
                billLoadingView?.visibility = GONE
                billErrorView?.visibility = GONE
                billNoPermissionView?.visibility = GONE
            }
            LoanBaseActivity.LayoutState.Loading -> {
                billEmptyView?.visibility = GONE
                billLoadingView?.visibility = VISIBLE
                billErrorView?.visibility = GONE
                billNoPermissionView?.visibility = GONE
            }
            LoanBaseActivity.LayoutState.ErrorState -> {
                billEmptyView?.visibility = GONE
                billLoadingView?.visibility = GONE
                billErrorView?.visibility = VISIBLE
                billNoPermissionView?.visibility = GONE
                // Each ErrorState call installs a click on the error view bound to this call's
                // retryAction. A tap switches the bill area to Loading before running it.
                billErrorView?.let {
                    with(LoanUiHelper) {
                        setDebouncedClickListener(it) {
                            setBillLayoutState(LoanBaseActivity.LayoutState.Loading)
                            retryAction?.invoke()
                        }
                    }
                }
            }
            LoanBaseActivity.LayoutState.EmptyState -> {
                billEmptyView?.visibility = GONE
                billLoadingView?.visibility = GONE
                billErrorView?.visibility = GONE
                billNoPermissionView?.visibility = VISIBLE
            }
            else -> {}
        }

    }

    /**
     * Error and no-cache statuses show the bill error view with a retry. Success switches the page
     * to Content and then shows either the empty view or at most three orders. Any other status is
     * ignored.
     */
    fun setIapOrder(iapOrderList: IAPOrderList, retryAction: (() -> Unit)?) {
        when (iapOrderList.dataStatus) {
            DataStatus.STATUS_ERROR, DataStatus.STATUS_NO_CACHE -> {
                setBillLayoutState(LoanBaseActivity.LayoutState.ErrorState) {
                    retryAction?.invoke()
                }
            }
            DataStatus.STATUS_SUCCESS -> {
                // Runs before the empty check, so an empty bill list still makes the page visible.
                ensureLayoutShown()
                if (iapOrderList.orders.isNullOrEmpty()) {
                    setBillLayoutState(LoanBaseActivity.LayoutState.EmptyState)
                } else {
                    // The full list is kept for item clicks. Because the adapter gets a prefix of
                    // this list, a position in the adapter is also a valid index here.
                    iapOrders = iapOrderList.orders
                    setBillLayoutState(LoanBaseActivity.LayoutState.Content)
                    // The layout manager and adapter are set again on every success. billAdapter
                    // is lazy, so this is where it is first created.
                    billRecyclerView?.apply {
                        enableOverScroll(false)
                        layoutManager = LinearLayoutManager(context)
                        adapter = billAdapter
                    }
                    // Example: 5 orders give subList(0, 3), so rows 0 to 2 appear. Tapping row 1
                    // opens orders[1].
                    if (iapOrderList.orders.size <= 3) {
                        billAdapter.setNewData(iapOrderList.orders.toMutableList())
                    } else {
                        billAdapter.setNewData(
                            iapOrderList.orders.subList(0, 3).toMutableList()
                        )
                    }
                }
            }
            else -> {}
        }
    }

    private var iapOrders: List<IAPOrderInfo>? = null

    /**
     * NONE skips synchronization, so this adapter must be first used from one thread. Here that
     * happens inside setIapOrder.
     */
    private val billAdapter: BillAdapter by lazy(LazyThreadSafetyMode.NONE) {
        BillAdapter(context = context).apply {
            setOnItemClickListener {
                // The tapped position indexes iapOrders. The order is sent to the bill-detail
                // activity as JSON in the "message_card_package_data" extra.
                iapOrders?.get(index = it)?.let { iapOrderInfo ->
                    val intent = Intent("com.hihonor.iap.transaction.billDetail").apply {
                        setComponent(ComponentName("com.hihonor.id",
                            "com.hihonor.iap.core.ui.inside.activity.transaction.TransactionBillDetailCnActivity"))
                        putExtra("message_card_package_data", JsonUtils.toJson(iapOrderInfo))
                    }
                    ActivityStarter.start(this@LoanHomeContentView.context, intent)
                }

            }
        }
    }

    /**
     * 设置布局状态
     *
     * @param layoutState LoanBaseActivity.LayoutState
     */
    fun setLayoutState(
        layoutState: LoanBaseActivity.LayoutState,
        retryAction: (() -> Unit)? = null
    ) {
        LogX.logInfo(LogTagUtils.getTag(this), "setLayoutState layoutState======$layoutState")
        // Recorded before the views change, so layoutState already reflects the new state when a
        // retry click re-enters this method.
        this.layoutState = layoutState
        when (layoutState) {
            LoanBaseActivity.LayoutState.Content -> {
                loanLayout?.visibility = VISIBLE
                loanLoadingView?.visibility = GONE
                loanErrorView?.visibility = GONE
                networkErrorView?.visibility = GONE
                loanUnequipView?.visibility = GONE
                guideView?.visibility = GONE
            }
            LoanBaseActivity.LayoutState.Loading -> {
                loanLayout?.visibility = GONE
                loanLoadingView?.visibility = VISIBLE
                loanErrorView?.visibility = GONE
                networkErrorView?.visibility = GONE
                loanUnequipView?.visibility = GONE
                guideView?.visibility = GONE
            }
            // The retry button acts only when NetUtil reports a network. Otherwise the tap is
            // ignored and the page stays on NoNetwork.
            LoanBaseActivity.LayoutState.NoNetwork -> {
                loanLayout?.visibility = GONE
                loanLoadingView?.visibility = GONE
                loanErrorView?.visibility = GONE
                networkErrorView?.visibility = VISIBLE
                loanUnequipView?.visibility = GONE
                guideView?.visibility = GONE
                networkRetryButton?.setDebounceClick {
                    if (NetUtil.isNetworkAvailable()) {
                        setLayoutState(LoanBaseActivity.LayoutState.Loading)
                        retryAction?.invoke()
                    }
                }
            }
            LoanBaseActivity.LayoutState.ErrorState -> {
                loanLayout?.visibility = GONE
                loanLoadingView?.visibility = GONE
                loanErrorView?.visibility = VISIBLE
                networkErrorView?.visibility = GONE
                loanUnequipView?.visibility = GONE
                guideView?.visibility = GONE
                // The whole error view is the retry target. A tap shows Loading first, so a slow
                // retryAction never leaves the error page visible.
                loanErrorView?.let {
                    with(LoanUiHelper) {
                        setDebouncedClickListener(it) {
                            setLayoutState(LoanBaseActivity.LayoutState.Loading)
                            retryAction?.invoke()
                        }
                    }
                }
            }
            // The guide page's button delegates to activateWalletListener. This method keeps no
            // retryAction for this state.
            LoanBaseActivity.LayoutState.OfflineState -> {
                loanLayout?.visibility = GONE
                loanLoadingView?.visibility = GONE
                loanErrorView?.visibility = GONE
                networkErrorView?.visibility = GONE
                loanUnequipView?.visibility = GONE
                guideView?.visibility = VISIBLE
                guideButton?.setDebounceClick {
                    activateWalletListener?.invoke()
                }

            }
            // These three states share the not-supported page and differ only in its tip text.
            // ChildAccount and AreaRestricted use fixed strings, and Unsupported uses
            // loanCore.notSupportMessage.
            LoanBaseActivity.LayoutState.ChildAccount,
            LoanBaseActivity.LayoutState.AreaRestricted,
            LoanBaseActivity.LayoutState.Unsupported -> {
                loanLayout?.visibility = GONE
                loanLoadingView?.visibility = GONE
                loanErrorView?.visibility = GONE
                networkErrorView?.visibility = GONE
                guideView?.visibility = GONE
                loanUnequipView?.visibility = VISIBLE
                // Looked up by id with the phone HwTextView class. If no such view is found the
                // tip text stays unchanged.
                loanUnequipView?.findViewById<com.hihonor.uikit.phone.hwtextview.widget.HwTextView>(
                    R.id.tips_not_support)?.let {
                    when (layoutState) {
                        LoanBaseActivity.LayoutState.ChildAccount -> {
                            it.text = ResourceUtils.getString(
                                R.string.honor_wallet_loan_not_support_child_account)
                        }
                        LoanBaseActivity.LayoutState.AreaRestricted -> {
                            it.text = ResourceUtils.getString(
                                R.string.honor_wallet_loan_not_support_area)
                        }
                        LoanBaseActivity.LayoutState.Unsupported -> {
                            it.text = loanCore.notSupportMessage
                        }
                        else -> {}
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Fills the wealth-life block. On success it shows the credit line, the interest rate and up
     * to two banners. On error or no cache it shows the block's error view with a retry. Any other
     * status is ignored.
     */
    fun setLoanEntryInfo(
        loanEntryInfo: LoanEntryInfo,
        retryAction: (() -> Unit)?
    ) {
        when (loanEntryInfo.dataStatus) {
            DataStatus.STATUS_SUCCESS -> {
                // When wealth is false the block is hidden and the method returns early. It then
                // skips ensureLayoutShown, so the page state is left unchanged.
                if (loanEntryInfo.wealth) {
                    wealthLifeTitle?.visibility = VISIBLE
                    wealthLifeContent?.visibility = VISIBLE
                } else {
                    wealthLifeTitle?.visibility = GONE
                    wealthLifeContent?.visibility = GONE
                    return
                }
                ensureLayoutShown()
                setWealthLifeLayoutState(LoanBaseActivity.LayoutState.Content)
                // A creditInfo status of 1 selects the "borrowable amount" and "borrow" texts. Any
                // other value selects "max borrowable" and "check credit limit".
                loanEntryInfo.creditInfo?.let { creditInfo ->
                    creditAmountTitle?.text = if (creditInfo.status == 1) ResourceUtils.getString(
                        R.string.honor_wallet_loan_borrowable_amount
                    ) else ResourceUtils.getString(R.string.honor_wallet_loan_max_borrowable)
                    borrowButton?.text = if (creditInfo.status == 1) {
                        ResourceUtils.getString(R.string.honor_wallet_loan_borrow)
                    } else ResourceUtils.getString(R.string.honor_wallet_loan_check_credit_limit)
                    // creditLimit is divided by 100 and formatted with grouping by three and at
                    // most two decimals. Example: "1234567" becomes 12345.67 and shows as
                    // "12,345.67". A value BigDecimal cannot parse is caught and shows "".
                    val creditLimit = creditInfo.creditLimit
                    creditAmountValue?.text = let {
                        try {
                            val decimalFormat = DecimalFormat(",###.##")
                            val bigDecimal =
                                BigDecimal(creditLimit)
                            decimalFormat.format(bigDecimal.divide(BigDecimal(100)))
                        } catch (e: Throwable) {
                            LogX.logError(LogTagUtils.getTag(this), "${e.message}")
                            ""
                        }
                    }
                    // The rate text is built only when context is non-null. It is the localized
                    // template filled with apr and a percent sign, with the percent sign placed
                    // first for right-to-left languages.
                    context?.let {
                        val rateText = let resultStr@{
                            val entryLoanRateStr = if (creditInfo.status == 1) {
                                ResourceUtils.getString(R.string.honor_wallet_loan_interest_rate)
                            } else {
                                ResourceUtils.getString(R.string.honor_wallet_loan_interest_rate_as_low_as)
                            }
                            val formRate = try {
                                if (LoanUiHelper.isRtlLanguage(context)) {
                                    "${'%'}${creditInfo.apr}"
                                } else {
                                    "${creditInfo.apr}${'%'}"
                                }
                            } catch (e: Throwable) {
                                LogX.logError(LogTagUtils.getTag(this), "${e.message}")
                                null
                            }
                            // If building formRate threw, the template is filled with "" instead.
                            return@resultStr String.format(entryLoanRateStr, formRate ?: "")
                        }
                        val spannableString =  SpannableString(rateText)
                        val colorSpan =
                            ForegroundColorSpan(ContextCompat.getColor(context,
                                com.hihonor.uikit.hwresources.R.color.magic_color_warning))
                        // Colors the last apr.length + 1 characters, which are the apr and its
                        // percent sign when the template ends with them. Example: "Rate 7.2%" has
                        // length 9 and apr "7.2" has length 3, so characters 5 to 8 are colored. A
                        // range that does not fit is caught and logged, and the text is set
                        // without color.
                        try {
                            spannableString.setSpan(colorSpan,
                                spannableString.length - creditInfo.apr.length - 1,
                                spannableString.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        } catch (e: Throwable) {
                            LogX.logError(LogTagUtils.getTag(this), "${e.message}")
                        }
                        interestRateText?.text = spannableString
                    }
                }

                // Banner 0 fills card one when the list is non-empty, and banner 1 fills the
                // second card only when there are at least two. Extra banners are not shown.
                loanEntryInfo.walletBanners?.let { walletBanners ->
                    if (walletBanners.isNotEmpty()) {
                        // Reports the label dot the same way the wallet button reports its dot,
                        // clears the label state and opens banner 0's link. The URL is read from
                        // this loanEntryInfo at click time.
                        bannerCardOne?.let {
                            with(LoanUiHelper) {
                                setDebouncedClickListener(it) {
                                    val storedLabelClicked = JsonUtil.toAnyDefault(
                                        PrefsStore.getString(
                                            "red_dot_label_clicked" + CommonModule.userId, "true"),
                                        Boolean::class.javaObjectType)
                                    loanCore.reportEvent("wallet_page_click",
                                        linkedMapOf(
                                            "click_name" to "wallet_life_click",
                                            "red_dot" to if (redDotLabelClicked == true
                                                && storedLabelClicked == true) "1" else "0"))
                                    redDotLabelClicked = false
                                    PrefsStore.putString("red_dot_label_clicked" + CommonModule.userId,
                                        JsonUtil.toJsonDefault(false) ?: "")
                                    jumpToLoan(loanEntryInfo.walletBanners[0].targetUrl)
                                }
                            }
                        }
                        // On large screens the image is aligned to the end with FIT_END. Otherwise
                        // FIT_XY stretches it to the card. The cover view is shown only in dark
                        // mode.
                        context?.let { viewContext ->
                            if (isLargeScreen(getScreenWidth(context),
                                    getScreenHeight(context))
                            ) {
                                bannerImageOne?.scaleType = ImageView.ScaleType.FIT_END
                            } else {
                                bannerImageOne?.scaleType = ImageView.ScaleType.FIT_XY
                            }
                            bannerDividerOne?.visibility =
                                if (DisplayUtils.isDarkMode(context)) VISIBLE else GONE
                            bannerImageOne?.let {
                                with(ImageLoader) {
                                    it.loadImageFromUrl(viewContext,
                                        loanEntryInfo.walletBanners[0].picUrl,
                                        R.drawable.honor_wallet_card_default_border_icon)
                                }
                            }
                            // Gives card one the 1 dp dark-mode margins, or 0 otherwise.
                            setNightModeMargin(bannerCardOne)
                        }
                    }
                    if (walletBanners.size > 1) {
                        bannerCardTwo?.let {
                            with(LoanUiHelper) {
                                // The second card reports only its click name, with no red-dot
                                // value, and opens banner 1's link.
                                setDebouncedClickListener(it) {
                                    loanCore.reportEvent("wallet_page_click",
                                        linkedMapOf("click_name" to "wallet_recommend_click"))
                                    jumpToLoan(loanEntryInfo.walletBanners[1].targetUrl)
                                }
                            }
                        }
                        context?.let { viewContext ->
                            if (isLargeScreen(getScreenWidth(context),
                                    getScreenHeight(context))
                            ) {
                                bannerImageTwo?.scaleType = ImageView.ScaleType.FIT_END
                            } else {
                                bannerImageTwo?.scaleType = ImageView.ScaleType.FIT_XY
                            }
                            bannerDividerTwo?.visibility =
                                if (DisplayUtils.isDarkMode(context)) VISIBLE else GONE

                            bannerImageTwo?.let {
                                with(ImageLoader) {
                                    it.loadImageFromUrl(viewContext,
                                        loanEntryInfo.walletBanners[1].picUrl,
                                        R.drawable.honor_wallet_card_default_border_icon)
                                }
                            }
                            // The margin here goes to wealthLifeCard, not to bannerCardTwo.
                            setNightModeMargin(wealthLifeCard)
                        }
                    }
                }
                // These steps run on every success with wealth true, even when there are no
                // banners.
                wealthLifeSpacer?.visibility = if (DisplayUtils.isDarkMode(context)) VISIBLE else GONE
                setNightModeMargin(wealthLifeDivider)
                wealthLifeCard?.let {
                    with(LoanUiHelper) {
                        setDebouncedClickListener(it) {
                            supportHelpListener?.invoke()
                        }
                    }
                }
            }
            // The retryAction is wrapped, so a null value still gives a working click that only
            // switches the block to Loading.
            DataStatus.STATUS_NO_CACHE, DataStatus.STATUS_ERROR -> {
                setWealthLifeLayoutState(LoanBaseActivity.LayoutState.ErrorState) {
                    retryAction?.invoke()
                }
            }
            else -> {}
        }
    }

    /**
     * Called by the data setters. If loanLayout is hidden for any reason, including Unsupported or
     * OfflineState, this switches the whole page to Content.
     */
    fun ensureLayoutShown() {
        if (loanLayout?.visibility == VISIBLE) return
        setLayoutState(LoanBaseActivity.LayoutState.Content)
    }

    /**
     * Shows one of the three wealth-life views. States other than Content, Loading and ErrorState
     * are ignored.
     */
    fun setWealthLifeLayoutState(
        layoutState: LoanBaseActivity.LayoutState,
        retryAction: (() -> Unit)? = null
    ) {
        LogX.logInfo(LogTagUtils.getTag(this), "setWealthLifeLayoutState layoutState======$layoutState")
        when (layoutState) {
            LoanBaseActivity.LayoutState.Content -> {
                wealthLifeLoading?.visibility = VISIBLE
                wealthLifeEmpty?.visibility = GONE
                wealthLifeError?.visibility = GONE
            }
            LoanBaseActivity.LayoutState.Loading -> {
                wealthLifeLoading?.visibility = GONE
                wealthLifeEmpty?.visibility = VISIBLE
                wealthLifeError?.visibility = GONE
            }
            LoanBaseActivity.LayoutState.ErrorState -> {
                wealthLifeLoading?.visibility = GONE
                wealthLifeEmpty?.visibility = GONE
                wealthLifeError?.visibility = VISIBLE
                // A tap on the error view goes to Loading and then runs this call's retryAction.
                wealthLifeError?.let {
                    with(LoanUiHelper) {
                        setDebouncedClickListener(it) {
                            setWealthLifeLayoutState(LoanBaseActivity.LayoutState.Loading)
                            retryAction?.invoke()
                        }
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Shows or hides the assets and wealth-life headers and bodies together. Page state and bills
     * are not touched.
     */
    fun setLoanUsable(usable: Boolean) {
        loanTitle?.visibility = if (usable) VISIBLE else GONE
        loanCard?.visibility = if (usable) VISIBLE else GONE
        wealthLifeTitle?.visibility = if (usable) VISIBLE else GONE
        wealthLifeContent?.visibility = if (usable) VISIBLE else GONE
    }

    /**
     * Only STATUS_SUCCESS updates the cached pointsInfo and the text. Other statuses leave the
     * previous values on screen.
     */
    fun setPoints(pointsInfo: PointsInfo) {
        when (pointsInfo.dataStatus) {
            DataStatus.STATUS_SUCCESS -> {
                ensureLayoutShown()
                this.pointsInfo = pointsInfo
                pointsText?.text = pointsInfo.totalBalance.toString()
            }
            else -> {}
        }
    }

    /**
     * Same as setPoints: other statuses keep the old cached redPacketInfo, which the red-envelope
     * click still uses.
     */
    fun setRedPacketInfo(redPacketInfo: RedPacketInfo) {
        when (redPacketInfo.dataStatus) {
            DataStatus.STATUS_SUCCESS -> {
                ensureLayoutShown()
                this.redPacketInfo = redPacketInfo
                redEnvelopText?.text = redPacketInfo.totalBalance
            }
            else -> {}
        }
    }

    fun setOnSupportAndHelpListener(listener: () -> Unit) {
        supportHelpListener = listener
    }

    fun setOnActivateWalletListener(listener: () -> Unit) {
        activateWalletListener = listener
    }

    /**
     * Hiding the button also hides its red dot, since the dot is set on this button.
     */
    fun setDestWalletVisible(visible: Boolean) {
        destWalletButton?.visibility = if (visible) VISIBLE else GONE
    }

    /**
     * 设置红点显隐
     */
    fun setRedDotVisible(redDotInfo: RedDotInfo) {
        // Reads entries 0 and 1 of matchCrowdResult. Entry 0 drives the wealth-life label and
        // entry 1 drives the wallet button's dot. An empty list returns before anything changes.
        if (redDotInfo.matchCrowdResult.isEmpty()) {
            LogX.logInfo(LogTagUtils.getTag(this), "setRedDotVisible redDotInfo.matchCrowdResult.isEmpty()")
            return
        }
        // Both stored ids default to the string "null". An id that was never stored or cannot be
        // parsed is therefore treated as a changed activity.
        val labelOldActivityId = JsonUtil.toAnyDefault(PrefsStore.getString(
            "label_old_activity_id" + CommonModule.userId,
            "null"), Long::class.javaObjectType)
        val oldActivityId = JsonUtil.toAnyDefault(PrefsStore.getString(
            "old_activity_id" + CommonModule.userId,
            "null"), Long::class.javaObjectType)
        val labelActivityId = redDotInfo.matchCrowdResult[0].activityId
        // A new activity id re-arms the label. The in-memory flag and the stored flag are both set
        // to true, and the new id is saved. Example: stored id 5 with incoming id 6 shows the
        // label again even after an earlier click.
        if (labelOldActivityId == null || labelActivityId != labelOldActivityId) {
            redDotLabelClicked = true
            PrefsStore.putString("label_old_activity_id" + CommonModule.userId,
                JsonUtil.toJsonDefault(redDotInfo.matchCrowdResult[0].activityId) ?: "")
            PrefsStore.putString("red_dot_label_clicked" + CommonModule.userId,
                JsonUtil.toJsonDefault(true) ?: "")
        }
        // The same reset for the wallet button's dot, using "old_activity_id" and
        // "red_dot_clicked".
        val activityId = redDotInfo.matchCrowdResult[1].activityId
        if (oldActivityId == null || activityId != oldActivityId) {
            redDotClicked = true
            PrefsStore.putString("old_activity_id" + CommonModule.userId,
                JsonUtil.toJsonDefault(redDotInfo.matchCrowdResult[1].activityId) ?: "")
            PrefsStore.putString("red_dot_clicked" + CommonModule.userId,
                JsonUtil.toJsonDefault(true) ?: "")

        }
        LogX.logInfo(LogTagUtils.getTag(this), "redDotInfo:$redDotInfo")
        // A stored false overrides the in-memory flag. A click from an earlier session therefore
        // keeps the label hidden until the activity id changes.
        if (JsonUtil.toAnyDefault(
                PrefsStore.getString("red_dot_label_clicked" + CommonModule.userId,
                    "true"), Boolean::class.javaObjectType) == false) {
            redDotLabelClicked = false
        }
        // The label shows only when the flag is true and entry 0 has match equal to 1. Both
        // branches then switch the page to Content.
        if (redDotLabelClicked == true) {
            if (redDotInfo.matchCrowdResult[0].match == 1) {
                redDotLabel?.visibility = VISIBLE
            } else redDotLabel?.visibility = GONE
            ensureLayoutShown()
        } else {
            redDotLabel?.visibility = GONE
            ensureLayoutShown()
        }
        if (JsonUtil.toAnyDefault(
                PrefsStore.getString("red_dot_clicked" + CommonModule.userId,
                    "true"), Boolean::class.javaObjectType) == false) {
            redDotClicked = false
        }
        // The wallet button's dot follows the same rule using entry 1.
        if (redDotClicked == true) {
            if (redDotInfo.matchCrowdResult[1].match == 1) {
                destWalletButton?.setRedDot(true)
            } else destWalletButton?.setRedDot(false)
            ensureLayoutShown()
        } else {
            destWalletButton?.setRedDot(false)
            ensureLayoutShown()
        }

    }

    /**
     * A status of 2 hides the label and returns early, so no view event is reported. Any other
     * status shows couponName, adjusts the layout after the label has been measured and reports a
     * "wallet_page_view" event.
     */
    fun setCouponLabel(couponInfo: CouponInfoRes) {
        LogX.logInfo(LogTagUtils.getTag(this), "couponInfo:$couponInfo")
        if (couponInfo.status == 2) {
            couponLabel?.visibility = GONE
            LogX.logInfo(LogTagUtils.getTag(this), "setCouponLabel: coupon is null")
            return
        }
        couponLabel?.visibility = VISIBLE
        couponLabel?.text = couponInfo.couponName
        // The constraints are cloned now, before the post. The posted block later edits and
        // applies this snapshot.
        val layoutConstraint = ConstraintSet()
        val constraintLayout = findViewById<ConstraintLayout>(R.id.wealth_life_card_content)
        val couponLayout = findViewById<HwTextView>(R.id.coupon_label)
        layoutConstraint.clone(constraintLayout)
        if (isLargeScreen(getScreenWidth(context),
                getScreenHeight(context))) {
            // Width is read inside post, after the new text has been laid out. View.width is in
            // pixels, so the 280 and 258 limits are pixel values.
            couponLayout.post {
                //获取textview的宽度
                val width: Int = couponLayout.width
                LogX.logInfo(LogTagUtils.getTag(this), "couponWidth: $width")
                // On large screens a label wider than 280 px gets a 40 dp start margin. Narrower
                // labels keep their margins.
                if (width > 280) {
                    (couponLayout.layoutParams as LayoutParams).run params@{
                        marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            40f,
                            resources.displayMetrics).toInt()
                        couponLayout.layoutParams = this@params
                    }
                }
            }
        } else {
            couponLayout.post {
                //获取textview的宽度
                val width: Int = couponLayout.width
                LogX.logInfo(LogTagUtils.getTag(this), "couponWidth: $width")
                if (width > 258) {
                    LogX.logInfo(LogTagUtils.getTag(this), "change couponLayout")
                    // On other screens a label wider than 258 px loses its start constraint and is
                    // pinned to the container's end. Example: a 300 px label is moved; a 200 px
                    // label stays where it was.
                    layoutConstraint.clear(couponLayout.id, ConstraintSet.START)
                    layoutConstraint.connect(couponLayout.id, ConstraintSet.END, constraintLayout.id, ConstraintSet.END)
                    layoutConstraint.applyTo(constraintLayout)
                }
            }
        }
        loanCore.reportEvent("wallet_page_view",
            linkedMapOf("page_name" to "wallet_life_coupon_bubble"))
    }

    /**
     * Each constructor calls super and then initView, so all fields are ready once construction
     * returns.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    /**
     * Passes the card data straight to the LoanHomeCardView created in initView.
     */
    fun setCardDetailData(card: LoanHomeCardBody) {
        cardLayout.setCardDetail(card)
    }

    /** Shows the home's loan items as usable (activated) or not. */
    fun updateLoanStatusActivated(activated: Boolean) {
        // isEnabled changes only this layout's own flag. Its children keep their own enabled
        // state.
        loanItemsLayout.isEnabled = activated
    }

    /** Shows the restored home: its card and coupon, with the content page. */
    fun restoreLayout(data: WalletRestoreData) {
        // Each part is applied only when present. The page then goes to Content whether or not a
        // card was restored.
        data.card?.let { setCardDetailData(it) }
        data.homeBodyHaveLoaded?.let { cardLayout.openMyCouponLayout(it) }
        setLayoutState(LoanBaseActivity.LayoutState.Content)
    }

    /**
     * Sets the text directly and switches the page to Content. Unlike setPoints, it does not
     * change the cached pointsInfo that the points click reads.
     */
    fun refreshPoint(points: String) {
        ensureLayoutShown()
        pointsText?.text = points
    }

    /** false: the points could not be loaded, the item is shown without a value. */
    fun refreshPoint(loaded: Boolean) {
        // With true nothing changes, so any value already shown stays.
        if (!loaded) pointsText?.text = ""
    }

    /** The annual repay-condition entry of the wallet card; null (not known) hides it. */
    fun refreshLoanArchive(isNeedShow: Boolean?) {
        // Both null and false hide the entry; only true shows it.
        cardLayout.showArchive(isNeedShow == true)
    }

    fun setLoanEntryData(body: HomeViewModel.LoanHomeBody) {
        // No retryAction is passed. A tap on the wealth-life error view then only shows its
        // loading view.
        setLoanEntryInfo(body.info, null)
    }

    /** The loan service is stopped for the user: its entry is hidden. */
    fun setLoanStopData() {
        // Only the assets header and items are hidden. The wealth-life block keeps its visibility.
        loanTitle?.visibility = GONE
        loanCard?.visibility = GONE
    }

    /** Shows the entry's tag (the red dot label) when showTag; isNew marks it as the new entry kind. */
    fun refreshEntryTag(showTag: Boolean, isNew: Boolean) {
        // Either flag alone is enough to show the label. The stored red-dot state is neither read
        // nor changed here.
        redDotLabel?.visibility = if (showTag || isNew) VISIBLE else GONE
    }
}
