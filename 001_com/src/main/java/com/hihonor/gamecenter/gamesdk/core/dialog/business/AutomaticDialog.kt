/*
 * Shows an update prompt that cannot be cancelled, built from an AppInfoBtoBean, in one of three
 * layouts: forced update with no cancel button, normal update, or a recover variant used when
 * GameCenterJumpHelper says the game center must be recovered. onCreate and onScreenSizeChanged
 * both rebuild the whole view through initView, and the scroll area's maximum height is set after
 * each show or rebuild. Confirm may run game center recovery first, then checks which store app is
 * installed and reports 0, 1 or 2 to the OnClickListener. The isClickToDismissDialog flag links
 * the button paths to dismiss so the listener gets cancel for a dismiss with no button, and not a
 * second time after one.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.pm.PackageInfo
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.AppInfoBtoBean
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnClickListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.ApkManager
import com.hihonor.gamecenter.gamesdk.core.net.utils.UtilsKt
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnGameCenterRecoveredListener
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.hihonor.uikit.hwtextview.widget.HwTextView

/**
 * When myAppInfoBtoBean is null, initView skips the whole data block, so name, version, size,
 * description, icon and layout variant stay as the layout file defines them.
 */
class AutomaticDialog(
    context: Context,
    session: Session,
    private val myAppInfoBtoBean: AppInfoBtoBean?,
    clickListener: OnClickListener
) : BaseDialog(context) {

    private var session: Session = session

    private var isForceUpdate = false

    private var market: String? = null

    var code: String? = null

    private var titleMarket: TextView? = null

    private var titleCode: TextView? = null

    private var titleDesc: TextView? = null

    private var updateDetail: LinearLayout? = null

    private var updateDetailContent: TextView? = null

    private var cancel: View? = null

    private var confirm: HwButton? = null

    private var titleSizeNow: TextView? = null

    private var scrollview: MaxHeightScrollView? = null

    private var gradation: View? = null

    private var isClickToDismissDialog: Boolean = false // true表示通过按钮点击关闭弹窗，用于判断dismiss时是否触发onCancel

    private var scrollviewGap: Space? = null
    private var recoverScrollviewGap: Space? = null

    private var recoverGradation: View? = null

    private var recoverTips: HwTextView? = null

    /**
     * Decides in initView whether the recover layout is shown, and performs the recovery when
     * confirm is pressed in that layout.
     */
    private var gameCenterJumpHelper = GameCenterJumpHelper()

    /**
     * Set to true only in initView when the recover layout is picked; it routes both the confirm
     * click and the gradation updates to the recover variants.
     */
    private var isShowRecoverView: Boolean = false

    /**
     * Passed unchanged as the second argument of setScrollViewMaxHeight for both orientation
     * cases.
     */
    private val otherHeight = 132

    private var onClickListener: OnClickListener? = null
    private var mContext: Context? = null

    init {
        mContext = context
        // With both flags false, touching outside or pressing back does not close the dialog; only
        // the buttons or a direct dismiss call do.
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        onClickListener = clickListener
    }

    /**
     * The game center wins when both apps are present, so 1 is returned whatever the market state;
     * 2 needs the market installed and Utils.isHonor true; with neither app installed, or only the
     * market while Utils.isHonor is false, the result is 0.
     */
    private fun checkGameCenterOrMarketExist(): Int {
        val gamePackageInfo =
            ApkManager.INSTANCE.getAppInfo(AppContextProvider.sAppContext, "com.hihonor.gamecenter")
        val marketPackageInfo =
            ApkManager.INSTANCE.getAppInfo(AppContextProvider.sAppContext, "com.hihonor.appmarket")
        return when {
            gamePackageInfo != null -> 1 // 如果安装了游戏中心
            marketPackageInfo != null && Utils.isHonor -> 2 // 如果安装了应用市场
            else -> 0
        }
    }

    private fun initScrollView() {
        scrollview = findViewById(R.id.scrollview)
        gradation = findViewById(R.id.bottom_gradation)
        scrollview?.apply {
            isMeasureMaxHeight = true
            // Any scroll shows the gradation, reaching the end hides it, and onCanScroll shows it
            // only while the content is taller than the view.
            setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
                override fun onScroll(scrollY: Int) {
                    updateGradationView(true)
                }

                override fun onScrollToEnd() {
                    updateGradationView(false)
                }

                override fun onCanScroll(canScroll: Boolean) {
                    updateGradationView(canScroll)
                }
            })
        }
    }

    /**
     * Only the gradation of the active layout is touched, so the hidden layout's gradation keeps
     * the visibility set by showRecoverView or showUpdateView.
     */
    private fun updateGradationView(visible: Boolean) {
        (if (isShowRecoverView) recoverGradation else gradation)?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    @Suppress("NestedBlockDepth")
    private fun initView() {
        // Landscape or large screens center the dialog; otherwise it sits at the bottom. The same
        // test picks the first argument in setScrollViewMaxHeight.
        window?.setGravity(
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                Gravity.CENTER
            } else {
                Gravity.BOTTOM
            }
        )
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Setting the content view replaces the whole hierarchy, so every view field below is
        // looked up again and listeners are reattached on each rebuild.
        setContentView(R.layout.game_sdk_dialog_update)
        val icon = findViewById<ImageView>(R.id.app_icon)
        val tvName = findViewById<TextView>(R.id.tv_app_name)
        val titleVersion = findViewById<TextView>(R.id.title_version)
        val titleSize = findViewById<TextView>(R.id.title_size)
        updateDetailContent = findViewById(R.id.gcjoint_sdk_tv_update_desc)
        titleCode = findViewById(R.id.title_code)
        titleSizeNow = findViewById(R.id.title_size_now)
        titleDesc = findViewById(R.id.title_details)
        updateDetail = findViewById(R.id.ll)
        cancel = findViewById(R.id.cancel)
        confirm = findViewById(R.id.confirm)
        scrollviewGap = findViewById(R.id.scroll_view_bottom_height)
        recoverGradation = findViewById(R.id.bottom_recover_gradation)
        recoverScrollviewGap = findViewById(R.id.scroll_view_bottom_height_recover)
        recoverTips = findViewById(R.id.recover_tips)

        // Must follow setContentView, because it looks up the scroll view and gradation in the new
        // hierarchy.
        initScrollView()

        titleVersion.text = context.getString(R.string.game_sdk_game_version) + ":"
        titleSize.text = context.getString(R.string.game_sdk_game_size) + ":"

        myAppInfoBtoBean?.apply {
            var pkgInfo: PackageInfo? = null
            var appIco: Drawable? = null
            var appName: CharSequence? = null
            // 如果未获取到apkName或者iconUrl，则去本地获取package
            if (apkName.isNullOrEmpty() || iconUrl.isNullOrEmpty()) {
                try {
                    // If the package is missing, the exception is logged and appName and appIco
                    // stay null, so the name falls back to null text and Glide gets a null model.
                    pkgInfo = context.packageManager.getPackageInfo(this.packageName, 0)
                    appName =
                        context.packageManager.getApplicationLabel(pkgInfo.applicationInfo!!)
                    appIco = context.packageManager.getApplicationIcon(pkgInfo.applicationInfo!!)
                } catch (exception: Throwable) {
                    CoreLog.e("AutomaticDialog init get package exception msg =" + exception.message)
                }
            }
            titleSizeNow?.apply {
                val currentDetailSize = apkSize
                text = Utils.byteToMB(currentDetailSize)
            }

            titleCode?.apply {
                text = versionName
            }
            // A non-empty apkName from the bean is preferred; the locally read label is used only
            // when it is empty.
            tvName.text = if (apkName.isNullOrEmpty()) appName else apkName
            updateDetailContent?.text = updateDescription

            // A forced update hides the cancel button and never checks recovery; the recover
            // layout is possible only for optional updates.
            if (this.forceUpdate) {
                showForceUpdateView()
            } else {
                if (gameCenterJumpHelper.isRecoverGameCenter()) {
                    showRecoverView()
                    isShowRecoverView = true
                } else {
                    showUpdateView()
                }
            }

            // The title, container and text of the description are shown or hidden together, based
            // only on whether updateDescription has text.
            if (updateDescription.isNullOrEmpty()) {
                titleDesc?.visibility = View.GONE
                updateDetail?.visibility = View.GONE
                updateDetailContent?.visibility = View.GONE
            } else {
                titleDesc?.visibility = View.VISIBLE
                updateDetail?.visibility = View.VISIBLE
                updateDetailContent?.visibility = View.VISIBLE
            }
            // The icon URL wins over the local icon. Glide shows UtilsKt.getDEFAULT_DRAWABLE() while loading
            // and when the load fails.
            icon?.run {
                Glide.with(context).load(if (myAppInfoBtoBean?.iconUrl.isNullOrEmpty()) appIco else myAppInfoBtoBean?.iconUrl)
                    .placeholder(UtilsKt.getDEFAULT_DRAWABLE())
                    .error(UtilsKt.getDEFAULT_DRAWABLE())
                    .into(this)
            }
        }
        cancel?.setOnClickListener {
            // The flag is set before dismiss so the dismiss override does not report cancel; the
            // explicit call after it makes the listener receive cancel exactly once.
            isClickToDismissDialog = true
            dismiss()
            onClickListener?.cancel()
        }
        confirm?.setOnClickListener {
            // In the recover layout, recovery runs first and jumpToDownload follows it whatever
            // the outcome.
            if (isShowRecoverView) {
                recoverAndJumpDownload()
            } else {
                jumpToDownload()
            }
        }
    }

    private fun jumpToDownload() {
        // Every branch sets the flag, so closing here never reports cancel. For 0 the listener is
        // told before dismiss; for 1 and 2 dismissFromUserClickToJumpToOtherApp runs before the
        // listener is told.
        when (checkGameCenterOrMarketExist()) {
            0 -> {
                // 未安装游戏中心和应用市场
                isClickToDismissDialog = true
                onClickListener?.confirm(0)
                dismiss()
            }

            1 -> {
                // 安装了游戏中心
                isClickToDismissDialog = true
                dismissFromUserClickToJumpToOtherApp()
                onClickListener?.confirm(1)
            }

            2 -> {
                // 安装了应用市场
                isClickToDismissDialog = true
                dismissFromUserClickToJumpToOtherApp()
                onClickListener?.confirm(2)
            }
        }
    }

    private fun recoverAndJumpDownload() {
        // Success and failure both end in jumpToDownload, so the user still reaches a download
        // path when recovery fails.
        gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
            override fun onSuccess() {
                CoreLog.d(TAG, "recover gc onSuccess ")
                // The first argument separates the outcome, 0 here and 1 in onFail; the second is
                // 8 in both.
                session.reportManage.reportCommunityRecoverResultEvent(
                    0,
                    8
                )
                jumpToDownload()
            }

            override fun onFail() {
                CoreLog.d(TAG, "recover gc onFail ")
                session.reportManage.reportCommunityRecoverResultEvent(
                    1,
                    8
                )
                // On failure a toast is shown through the session's apiManager before continuing
                // to download.
                session.apiManager.showToast(
                    ToastBean(
                        0,
                        content = AppContextProvider.sAppContext.getString(R.string.game_sdk_game_center_recovery_fail)
                    )
                )
                jumpToDownload()
            }
        })
    }

    private fun setScrollViewMaxHeight() {
        // Uses the same landscape or large-screen test as the gravity in initView, so the height
        // rule follows where the dialog is placed.
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
            HonorDeviceUtils.isLargeScreen()
        ) {
            scrollview?.setScrollViewMaxHeight(true, otherHeight)
        } else {
            scrollview?.setScrollViewMaxHeight(false, otherHeight)
        }
    }

    override fun show() {
        // The first super.show creates the dialog and so runs onCreate and initView, which means
        // the scroll view exists before its height is set.
        super.show()
        setScrollViewMaxHeight()
    }

    private fun showForceUpdateView() {
        showUpdateView()
        cancel?.visibility = View.GONE
    }

    /**
     * Hides the normal gradation and gap, shows the recover ones and the tips, and gives confirm a
     * fixed 52 dp height with the recover background and text.
     */
    private fun showRecoverView() {
        gradation?.visibility = View.GONE
        scrollviewGap?.visibility = View.GONE

        cancel?.visibility = View.VISIBLE

        recoverGradation?.visibility = View.VISIBLE
        recoverScrollviewGap?.visibility = View.VISIBLE
        recoverTips?.visibility = View.VISIBLE

        val layoutParams = confirm?.layoutParams
        layoutParams?.height = Utils.dp2px(52)
        confirm?.layoutParams = layoutParams
        confirm?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.game_sdk_dialog_btn_bg_emphasize_long_shadow_recover))
        confirm?.text = context.getString(R.string.game_sdk_safe_update)
    }

    private fun showUpdateView() {
        gradation?.visibility = View.VISIBLE
        scrollviewGap?.visibility = View.VISIBLE

        cancel?.visibility = View.VISIBLE

        recoverGradation?.visibility = View.GONE
        recoverScrollviewGap?.visibility = View.GONE
        recoverTips?.visibility = View.GONE

        // Resets confirm's height to WRAP_CONTENT and its background and text, undoing
        // showRecoverView when a rebuild switches back.
        confirm?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.game_sdk_dialog_btn_bg_emphasize_long_shadow))
        val layoutParams = confirm?.layoutParams
        layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        confirm?.layoutParams = layoutParams
        confirm?.text = context.getString(R.string.game_sdk_cp_upgrade_now)
    }

    /**
     * Builds the dialog for DialogTask; the bean and listener given here are passed straight to
     * the dialog's constructor.
     */
    class Task(
        session: Session,
        private val appInfoBtoBean: AppInfoBtoBean?,
        private val clickListener: OnClickListener,
        initBlock: () -> Unit
    ) : DialogTask<AutomaticDialog>(session, 1, initBlock) {
        override fun create(): AutomaticDialog {
            // attachedContext must be set before create runs; the !! throws a NullPointerException
            // otherwise.
            return AutomaticDialog(attachedContext!!, session, appInfoBtoBean, clickListener)
        }
    }

    /**
     * The setters store a value and return the same dialog so calls can be chained.
     */
    fun setIsForceUpdate(isForceUpdate: Boolean): AutomaticDialog {
        this.isForceUpdate = isForceUpdate
        return this
    }

    fun setMarket(market: String): AutomaticDialog {
        this.market = market
        return this
    }

    fun setCode(code: String): AutomaticDialog {
        this.code = code
        return this
    }

    override fun dismiss() {
        // A dismiss that did not come through a button is treated as the user cancelling. Once a
        // button has set the flag, it stays set for this instance.
        super.dismiss()
        // 直接走dismiss，表示用户取消
        if (!isClickToDismissDialog) {
            onClickListener?.cancel()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        // The font display default is applied before initView so the rebuilt views use it; the max
        // height is set again because show is not called on a resize.
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView()
        setScrollViewMaxHeight()
    }

    companion object {
        val TAG = "AutomaticDialog"
    }
}
