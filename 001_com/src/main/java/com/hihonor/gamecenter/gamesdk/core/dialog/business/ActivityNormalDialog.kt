/*
 * Shows an activity promotion dialog built from a UnionActivities record. It uses a centered
 * layout in landscape or on large screens and a bottom layout otherwise, and it rebuilds the views
 * when the screen size changes. Tapping the button or the cover routes the activity link in one of
 * three ways: links that WebCookieHelper accepts open in WebViewActivity, game center content
 * links open the game center (offering recovery or download first when it is missing), and any
 * other link goes through a deeplink jump. The close icon and the back key persist the "don't show
 * again" choice. The dismiss override and the link paths call tryDismissToNext, which notifies the
 * float dialog listener at most once, and only for the last activity.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.bean.UnionActivities
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnFloatDialogListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.UtilsKt
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnGameCenterRecoveredListener
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.WebCookieHelper
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

/**
 * 活动弹窗
 */
@SuppressLint("ResourceType", "UseCompatLoadingForDrawables")
class ActivityNormalDialog(
    context: Context,
    internal var session: Session,
    private var isLastActivity: Boolean,
    private var mUnionActivity: UnionActivities,
    private var mOnFloatDialogListener: OnFloatDialogListener,
) : BaseDialog(context) {
    override var horizontalWidth = 484

    private var ivCover: HwImageView? = null
    private var checkBox: HwCheckBox? = null
    /**
     * One-shot guard for tryDismissToNext, so onFinish fires at most once even though the dismiss
     * override and the explicit link paths can both reach it.
     */
    private var isDismissed: Boolean = false
    /**
     * Set by initView from the orientation and screen size. setScrollViewMaxHeight and
     * updateCoverImg read it to pick their heights and the image URL.
     */
    private var isCenterLayout: Boolean = false
    /**
     * Kept in a field so initView, the close icon and onBackPressed can unregister the same
     * instance before it is replaced or the dialog goes away.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Fade view at the bottom of the scroll area, shown only while more content can be scrolled
     * to.
     */
    private var gradation: View? = null
    private var scrollView: MaxHeightScrollView? = null

    /**
     * One helper per dialog serves the deeplink jumps, the game center recovery and the
     * multi-window support check.
     */
    private var gameCenterJumpHelper = GameCenterJumpHelper()
    /**
     * Sends the same fixed code pair that openGameCenter adds to its game center deeplink.
     */
    private fun deeplinkJump(link: String) {
        gameCenterJumpHelper.deeplinkJump(link, session, "09", "01")
    }

    /**
     * initView runs in the constructor, so the layout and listeners exist before show. With cancel
     * disabled, only the close icon, the onBackPressed override and the link paths close the
     * dialog.
     */
    init {
        // 背景透明
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        initView(mUnionActivity)
    }

    /**
     * The fade view tracks the scroll state. Scrolling or scrollable content shows it, and
     * reaching the end or content that fits hides it.
     */
    private fun initScrollView() {
        scrollView = findViewById(R.id.scrollview)
        gradation = findViewById(R.id.bottom_gradation)
        scrollView?.setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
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

    /**
     * Runs both from init and from onScreenSizeChanged. Each run re-inflates the content view,
     * looks up all views again and reattaches every listener.
     */
    private fun initView(activities: UnionActivities) {
        window?.windowManager?.run {
            // Landscape or a large screen selects the centered layout with center gravity.
            // Portrait on a normal screen selects the bottom-anchored layout.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                HonorDeviceUtils.isLargeScreen()
            ) {
                isCenterLayout = true
                setContentView(R.layout.game_sdk_item_activities_center)
                CoreLog.i(TAG, "if---no--change--Orientation--center")
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(R.layout.game_sdk_item_activities)
                CoreLog.i(TAG, "if----change--Orientation-bottom")
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        val tvTitle = findViewById<HwTextView>(R.id.tv_title)
        ivCover = findViewById(R.id.iv_cove)
        val btnParticipate = findViewById<HwButton>(R.id.btn_participate)
        val ivClose = findViewById<HwImageView>(R.id.iv_dialog_close)
        checkBox = findViewById(R.id.cb_not_show)
        // A shieldLogic of 1 shows the "hide today" text. A larger value shows the plural text
        // with that count, so 3 selects the quantity form for 3. Zero or a negative value hides
        // the box.
        if (mUnionActivity.shieldLogic == 1) {
            checkBox?.visibility = View.VISIBLE
            checkBox?.text = context.resources?.getText(R.string.game_sdk_honor_sdk_activity_hide_today)
        } else if (mUnionActivity.shieldLogic > 1) {
            checkBox?.visibility = View.VISIBLE
            checkBox?.text = context.resources?.getQuantityString(
                R.plurals.game_sdk_honor_sdk_activity_hide_someday,
                mUnionActivity.shieldLogic,
                mUnionActivity.shieldLogic
            )
        } else {
            checkBox?.visibility = View.GONE
        }
        // Restoring the state from the model keeps the user's tick across a rebuild. The listener
        // writes every change back to the model, and saveActivityData later reads it there. Only
        // ticking sends a report, not unticking.
        checkBox?.isChecked = mUnionActivity.isCheck
        checkBox?.setOnCheckedChangeListener { _, isChecked ->
            mUnionActivity.isCheck = isChecked
            if (isChecked) { // 不再弹出点击上报
                session.reportManage.activitiesDialogClick(
                    "9",
                    mUnionActivity.id ?: "",
                    "1"
                )
            }
        }
        tvTitle?.text = activities.contentName
        initScrollView()
        // Removes the listener from a previous initView run so that rebuilds do not stack
        // duplicate layout listeners.
        onGlobalLayoutListener?.let {
            window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        // On each global layout, a participate button that still has zero height is given the
        // fallback height from dimens. The listener stays registered until the close icon or the
        // back key removes it.
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            btnParticipate!!.run {
                if (measuredHeight == 0 || height == 0) {
                    layoutParams = layoutParams.apply {
                        layoutParams.height = resources.getDimensionPixelSize(R.dimen.game_sdk_dialog_btn_height_long_shadow)
                    }
                }
            }
        }
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // Reports the click first and then routes the link. The cover image below repeats the same
        // routing.
        btnParticipate?.run {
            setOnClickListener {
                session.reportManage.activitiesDialogClick(
                    "10",
                    mUnionActivity.id ?: "",
                    "1"
                )
                val link = activities.linkURL
                if (link != null) {
                    if (WebCookieHelper.INSTANCE.isValid(link)) {
                        val dialogHostType = dialogTask?.dialogHostType
                        CoreLog.d(TAG, "setOnClickListener startAct dialogHostType -> $dialogHostType")
                        // Host type 1 hands over to a system-started web page that receives the
                        // listener and isLastActivity. The flag must be set before dismiss,
                        // because the dismiss override calls tryDismissToNext, which then skips
                        // onFinish. The queue is also told not to look for the next dialog.
                        if (dialogHostType == 1) {
                            WebViewActivity.startActBySys(
                                link,
                                activities.subTitle!!,
                                false,
                                null,
                                null,
                                session,
                                mOnFloatDialogListener,
                                isLastActivity,
                                1
                            )
                            isJumpWebActivityDismiss = true
                            session.defaultDialogTaskQueue.isDismissFindNextDialog = false
                            this@ActivityNormalDialog.dismiss() // 立即dismiss
                        } else {
                            // Any other host type opens the page inside the SDK and leaves this
                            // dialog showing.
                            WebViewActivity.startActBySdk(link, activities.subTitle!!, session, 0)
                        }
                    } else {
                        // A game center content link opens directly when the game center is
                        // installed. Otherwise installGCAndJump offers recovery or download first.
                        if (link.contains("gamecenter://contents")) {
                            if (Utils.isGcInstall()) {
                                openGameCenter(link)
                            } else {
                                installGCAndJump(link)
                            }
                        } else {
                            // Any other link is dismissed and jumped to as a deeplink, and then
                            // the queue continuation is attempted.
                            dismissFromUserClickToJumpToOtherApp()
                            deeplinkJump(link)
                            tryDismissToNext()
                        }
                    }
                } else {
                    // A missing link is only logged, and the dialog stays open.
                    CoreLog.e(TAG, "onClick  linkURL is empty")
                }
            }
        }
        // The order matters here. dismiss triggers tryDismissToNext, and saveActivityData must
        // read isCheck before the uncheck runs, because the uncheck fires the change listener and
        // resets isCheck to false.
        ivClose?.setOnClickListener {
            CoreLog.d(TAG, "ivClose initDPPage")
            onGlobalLayoutListener?.let { l ->
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(l)
            }
            dismiss()
            /** 保存配置 */
            saveActivityData()
            checkBox?.isChecked = false
        }
        // Same reporting and link routing as the participate button.
        ivCover?.setOnClickListener {
            session.reportManage.activitiesDialogClick(
                "10",
                mUnionActivity.id ?: "",
                "1")
            val link: String? = activities.linkURL
            if (link != null) {
                if (WebCookieHelper.INSTANCE.isValid(link)) {
                    val dialogHostType = dialogTask?.dialogHostType
                    CoreLog.d(TAG, "setOnClickListener startAct dialogHostType -> $dialogHostType")
                    if (dialogHostType == 1) {
                        WebViewActivity.startActBySys(
                            link,
                            activities.subTitle!!,
                            false,
                            null,
                            null,
                            session,
                            mOnFloatDialogListener,
                            isLastActivity,
                            1
                        )
                        isJumpWebActivityDismiss = true
                        session.defaultDialogTaskQueue.isDismissFindNextDialog = false
                        this@ActivityNormalDialog.dismiss() // 立即dismiss
                    } else {
                        WebViewActivity.startActBySdk(link, activities.subTitle!!, session, 0)
                    }
                } else {
                    if (link.contains("gamecenter://contents")) {
                        if (Utils.isGcInstall()) {
                            openGameCenter(link)
                        } else {
                            installGCAndJump(link)
                        }
                    } else {
                        dismissFromUserClickToJumpToOtherApp()
                        deeplinkJump(link)
                        tryDismissToNext()
                    }
                }
            } else {
                CoreLog.e(TAG, "onClick  linkURL is empty")
            }
        }
        // Because initView runs again on screen size changes, this show report is sent again at
        // each rebuild.
        session.reportManage.activitiesDialogShow(
            activities.id ?: "",
            activities.contentType?.toString() ?: ""
        )
    }

    /**
     * When recovery is supported, the positive choice recovers the game center. Success opens the
     * link, and failure closes this dialog, continues the queue and shows a toast. Otherwise, the
     * positive choice starts the download and continues the queue. Negative and abnormal choices
     * only report, so this dialog stays open. Each tip dialog also reports its own show event.
     */
    private fun installGCAndJump(linkUrl: String) {
        if (gameCenterJumpHelper.isSupportRecover()) {
            // 使用游戏中心恢复对话框
            session.dialogProxy.showRecoveryGCTipDialog(object : CommonClickListener {
                override fun positive(dialog: CommonDialog) {
                    dialog.dismiss()
                    // 恢复游戏中心
                    gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
                        override fun onSuccess() {
                            // 上报恢复成功事件
                            session.reportManage.reportCommunityRecoverResultEvent(0, 3)
                            openGameCenter(linkUrl)
                            CoreLog.i(TAG, "recoverGameCenter success")
                        }

                        override fun onFail() {
                            // 上报恢复失败事件
                            session.reportManage.reportCommunityRecoverResultEvent(1, 3)
                            dismissFromUserClickToJumpToOtherApp()
                            tryDismissToNext()
                            session.apiManager.showToast(
                                ToastBean(
                                    0,
                                    null,
                                    context.getString(R.string.game_sdk_game_center_recovery_fail)
                                )
                            )
                        }
                    }
                    )
                    session.reportManage.reportDefaultDialogClickEvent("19", "1")
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent("19", "3")
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent("19", "4")
                }
            })
            // 上报show事件
            session.reportManage.reportDefaultDialogShowEvent("19")
        } else {
            // 下载游戏中心对话框
            session.dialogProxy.showDownloadGCTipDialog(object : CommonClickListener {
                override fun positive(dialog: CommonDialog) {
                    dialog.dismiss()
                    dismissFromUserClickToJumpToOtherApp()
                    // 下载游戏中心
                    session.updateModule.activity2DownloadGc(session.gameCenterDownloadUrl)
                    tryDismissToNext()
                    session.reportManage.reportDefaultDialogClickEvent("33", "1")
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent("33", "3")
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent("33", "4")
                }
            }) {}
            // 上报show事件
            session.reportManage.reportDefaultDialogShowEvent("33")
        }
    }

    /**
     * On multi-window support, this dismisses first and then starts the game center from the
     * application context with the client package name added to the link. NEW_TASK is required
     * when starting from a non-activity context, and a start failure is only logged. Without that
     * support, it falls back to the plain deeplink path.
     */
    internal fun openGameCenter(linkUrl: String) {
        if (gameCenterJumpHelper.isSupportMultiWindow()) {
            dismiss()
            val intent = Intent(Intent.ACTION_VIEW)
            val url = gameCenterJumpHelper.getAddParamDeepLinkUrl(
                linkUrl,
                session.clientPackageName,
                "09",
                "01"
            )
            intent.data = Uri.parse(url)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            runCatching {
                ActivityManagerEx.startActivityOneStep(
                    AppContextProvider.sAppContext,
                    intent,
                    102
                )
            }.onFailure {
                CoreLog.i(TAG, "error:${it.message}")
            }
        } else {
            dismissFromUserClickToJumpToOtherApp()
            deeplinkJump(linkUrl)
            tryDismissToNext()
        }
    }

    /**
     * Set only when a system-hosted web page takes over, and it blocks onFinish in
     * tryDismissToNext.
     */
    private var isJumpWebActivityDismiss = false
    /**
     * Always reports the close click. The block status is stored only when the box is ticked and
     * shieldLogic is positive.
     */
    private fun saveActivityData() {
        session.reportManage.activitiesDialogClick("2", mUnionActivity.id ?: "", "1")
        if (mUnionActivity.isCheck) { // ！！！请注意这里check状态已经发生改变
            if (mUnionActivity.shieldLogic > 0) {
                val activityDataUpdate = ActivityDialogDBUpdate()
                activityDataUpdate.blockStatusRefresh(this.mUnionActivity, session)
            }
        }
    }

    /**
     * Example: the bottom layout with the box visible reserves 44 + 10 + 36 = 90, and the centered
     * layout without the box reserves 40 + 10 = 50.
     */
    private fun setScrollViewMaxHeight() {
        // 除滚动区域外预留的高度，勾选框可见时再加上其高度
        var longContentTotalHeight = if (isCenterLayout) 40 else 44
        longContentTotalHeight += 10
        if (checkBox?.visibility == View.VISIBLE) {
            longContentTotalHeight += 36
        }
        scrollView?.setScrollViewMaxHeight(isCenterLayout, longContentTotalHeight)
    }

    /**
     * Continues the float flow only when all three hold: not yet finished, this is the last
     * activity, and no system web page has taken over.
     */
    internal fun tryDismissToNext() {
        CoreLog.i(TAG, "activity normal dialog dismiss isLastActivity -> $isLastActivity")
        if (!isDismissed && isLastActivity && !isJumpWebActivityDismiss) {
            isDismissed = true
            mOnFloatDialogListener.onFinish()
        }
    }

    /**
     * Uses the window attribute width, or 0 when there is no window, minus 24 dp of padding on
     * each side. The centered layout uses a 9:27 ratio and the bottom layout uses 9:21. Example: a
     * width of 1080 with 144 px of padding gives 936 * 9 / 27 = 312 or 936 * 9 / 21 = 401, using
     * integer division.
     */
    private fun updateCoverImg() {
        val imgUrl: String?
        val imgHeight: Int
        val windowWidth: Int = window?.attributes?.width ?: 0
        if (isCenterLayout) {
            imgUrl = mUnionActivity.horizonImageURL
            imgHeight = (windowWidth - Utils.dp2px(24 * 2)) * 9 / 27
        } else {
            imgUrl = mUnionActivity.imageURL
            imgHeight = (windowWidth - Utils.dp2px(24 * 2)) * 9 / 21
        }

        val layoutParams = ivCover?.layoutParams
        layoutParams?.height = imgHeight
        ivCover?.layoutParams = layoutParams
        ivCover?.run {
            Glide.with(context)
                .load(imgUrl)
                .placeholder(UtilsKt.getDEFAULT_DRAWABLE())
                .error(UtilsKt.getDEFAULT_DRAWABLE())
                .into(this)
        }
    }

    /**
     * Queue entry that builds the dialog lazily. create needs attachedContext to be set before it
     * is called.
     */
    class Task(
        session: Session,
        private var isLastActivity: Boolean,
        private var mUnionActivity: UnionActivities,
        private var mOnFloatDialogListener: OnFloatDialogListener,
    ) : DialogTask<ActivityNormalDialog>(session, 1) {

        override fun create(): ActivityNormalDialog = ActivityNormalDialog(
            attachedContext!!,
            session,
            isLastActivity,
            mUnionActivity,
            mOnFloatDialogListener
        )
    }

    /**
     * Every dismiss, whichever path calls it, also attempts the one-shot continuation.
     */
    override fun dismiss() {
        super.dismiss()
        tryDismissToNext()
    }

    /**
     * The cover size and the scroll cap are computed after super.show, so they use the window
     * attributes of the shown window.
     */
    override fun show() {
        super.show()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        updateCoverImg()
        setScrollViewMaxHeight()
    }

    /**
     * Makes the status bar translucent. On Android P and later, it also lets the window extend
     * into short-edge cutouts and lay out in the full screen before the base window config is
     * applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.windowManager?.run {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                var lp: WindowManager.LayoutParams? = window?.attributes
                lp?.let {
                    it.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                window?.attributes = lp
                window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            }
            setWindowConfig(window)
        }
    }

    /**
     * Mirrors the close icon: it unregisters the layout listener, dismisses and saves. Unlike the
     * close icon, it leaves the checkbox state unchanged. Exceptions from the listener removal are
     * only logged.
     */
    override fun onBackPressed() {
        CoreLog.e(TAG, "onBackPressed ONCLICK_CANCEL")
        if (window?.decorView != null && onGlobalLayoutListener != null) { // 避免空指针
            CoreLog.d(TAG, "onBackPressed------removeOnGlobalLayoutListener")
            try {
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayoutListener)
            } catch (e: Exception) {
                CoreLog.d(TAG, "onBackPressed------removeOnGlobalLayoutListener-----Exception:${e.message}")
            }
        }
        this@ActivityNormalDialog.dismiss()
        /** 保存配置 */
        saveActivityData()
    }

    /**
     * Rebuilds the views so the layout choice follows the new orientation or size, then recomputes
     * the cover height and the scroll cap for the new window.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView(mUnionActivity)
        updateCoverImg()
        setScrollViewMaxHeight()
    }

    private fun updateGradationView(visible: Boolean) {
        gradation?.run {
            // INVISIBLE keeps the fade view's space in the layout, so toggling it does not shift
            // the content.
            visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        val TAG = "ActivityNormalDialog"
    }
}
