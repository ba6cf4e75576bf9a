/*
 * Shows one announcement as a dialog with a title, a cover image, an optional "don't show again"
 * checkbox, a participate button and a close icon. The layout is centred in landscape or on large
 * screens and pinned to the bottom otherwise. The cover and the button both go through linkJump,
 * which opens links that WebCookieHelper accepts in WebViewActivity; other links either open the
 * game center (after installing or recovering it if needed) or go through GameCenterJumpHelper as
 * a deep link. Closing with the close icon or back saves a shield record in UnionSDKDatabase when
 * the checkbox is ticked. The flags isDismissedAfterJump and isJumpWebActivityDismiss decide
 * whether a dismissal reports a close click and whether dismissBusiness notifies
 * mOnFloatDialogListener.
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
import android.widget.TextView

import com.bumptech.glide.Glide
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.bean.UnionAnnouncements
import com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoDao
import com.hihonor.gamecenter.gamesdk.core.database.UnionAnnouncementInfoEntity
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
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
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * Dialog for one entry of an announcement sequence; isLastAnnouncement marks the entry whose
 * dismissal should tell mOnFloatDialogListener that the sequence is finished.
 */
@NBSInstrumented
@SuppressLint("UseCompatLoadingForDrawables")
class AnnouncementNormalDialog (
    context: Context, private var session: Session,
    private var isLastAnnouncement: Boolean, private var mUnionAnnouncement: UnionAnnouncements,
    private var mOnFloatDialogListener: OnFloatDialogListener?
) : BaseDialog(context) {
    private var scrollView: MaxHeightScrollView? = null
    private var gradation: View? = null
    private var checkBox: HwCheckBox? = null
    private var ivCover: HwImageView? = null
    /**
     * Kept in a field so each initView can remove the previous listener before adding a new one,
     * and so the close button can remove it.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Set by initView and read by updateCoverImg and setScrollViewMaxHeight, which pick the image
     * ratio, the image URL and the bottom padding from it.
     */
    private var isCenterLayout = false
    private var gameCenterJumpHelper = GameCenterJumpHelper()
    /**
     * Set only when the web page is opened through startActBySys, which is handed the listener;
     * dismissBusiness then skips onFinish.
     */
    private var isJumpWebActivityDismiss = false
    /**
     * Set before any dismissal caused by a jump, so the dismiss listener does not report it as a
     * close click.
     */
    private var isDismissedAfterJump = false

    override var horizontalWidth = 484

    /**
     * The content is built here at construction, so the views already exist when show() sizes the
     * cover and the scroll view.
     */
    init {
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        setCanceledOnTouchOutside(false)
        // This listener runs for every dismissal path (close icon, back, jumps), so
        // isDismissedAfterJump is the only thing that keeps jumps from being reported as closes.
        setOnDismissListener {
            if (!isDismissedAfterJump) {
                session.reportManage.reportClickNotifyDialog(
                    mUnionAnnouncement.id.toString(),
                    "2", "2"
                )
            }
        }

        initView(mUnionAnnouncement)
    }

    /**
     * Looks up the stored record by announcement id, game package and country code. It inserts a
     * new record if there is none and otherwise refreshes only its lastCheckDay. Exceptions are
     * logged, so a database failure never stops the dialog from closing.
     */
    private fun blockStatusRefresh(
        shieldLogic: Int,
        mUnionAnnouncement: UnionAnnouncements,
        session: Session
    ) {
        val idNum = if (mUnionAnnouncement.id != null) {
            mUnionAnnouncement.id?.toLong()
        } else {
            ""
        }
        try {
            val unionAnnouncementInfoDao = UnionSDKDatabase.get().unionAnnouncementInfoDao()
            val oldAnnouncement = unionAnnouncementInfoDao
                .findOldAnnouncement(
                    mUnionAnnouncement.id.toString(), session.packageName,
                    Utils.grsCountryCode
                )
            if (oldAnnouncement == null) {
                insertAnnouncementToDb(
                    unionAnnouncementInfoDao, shieldLogic,
                    mUnionAnnouncement, session
                )
            } else {
                // The existing row keeps its stored shieldLogic and endTime; only the check time
                // is moved to now, in epoch milliseconds as a string.
                val unionAnnouncementInfoEntity = oldAnnouncement
                unionAnnouncementInfoEntity.lastCheckDay = System.currentTimeMillis().toString()
                unionAnnouncementInfoDao.update(unionAnnouncementInfoEntity)
            }
        } catch (ex: Exception) {
            CoreLog.i(
                TAG, "blockStatusRefresh---Exception:" +
                        ex
            )
        }
    }

    /**
     * All deep-link jumps from this dialog pass the same fixed source arguments to the helper.
     */
    private fun deeplinkJump(deeplink: String) {
        gameCenterJumpHelper.deeplinkJump(deeplink, session, "12", "01")
    }

    /**
     * 游戏中心链接：已安装则直接打开，未安装则引导安装；其他链接直接跳转
     */
    private fun deeplinkJumpOrDownload(linkUrl: String) {
        // This is a substring match, so any URL that contains the game-center prefix takes this
        // branch. The method is reached only for links that WebCookieHelper rejected.
        if (linkUrl.contains("gamecenter://contents")) {
            if (Utils.isGcInstall()) {
                openGameCenter(linkUrl)
            } else {
                installGCAndJump(linkUrl)
            }
        } else {
            // The dialog is first marked as a jump dismissal so no close is reported, then the
            // queue is notified, and only then is the link launched.
            dismissFromUserClickToJumpToOtherApp()
            dismissBusiness()
            deeplinkJump(linkUrl)
        }
    }

    /**
     * Reached from dismiss() and directly from the jump paths, so it can run more than once.
     * Clearing the listener after the first call means onFinish fires at most once.
     */
    internal fun dismissBusiness() {
        //已跳转网页时不再通知任务队列
        if (isLastAnnouncement && !isJumpWebActivityDismiss) {
            CoreLog.i("sdkInit", "AnnouncementNormalDialog dismiss ")
            mOnFloatDialogListener?.onFinish()
            mOnFloatDialogListener = null
        }
    }

    /**
     * The bottom gradation is visible while the content can scroll or is scrolling, and hidden
     * once the end is reached.
     */
    private fun initScrollView() {
        scrollView = findViewById(R.id.scrollview)
        gradation = findViewById(R.id.bottom_gradation)
        scrollView?.setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
            override fun onCanScroll(canscroll: Boolean) {
                updateGradationView(canscroll)
            }

            override fun onScroll(scrollY: Int) {
                updateGradationView(true)
            }

            override fun onScrollToEnd() {
                updateGradationView(false)
            }
        })
    }

    /**
     * setContentView replaces every view, so all lookups and listeners below are bound again on
     * each call, including the rebuild in onScreenSizeChanged.
     */
    private fun initView(mUnionAnnouncement: UnionAnnouncements) {
        // A layout is chosen only when the window has a window manager. Otherwise the lookups
        // below run against no new content.
        if (window?.windowManager != null) {
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                HonorDeviceUtils.isLargeScreen()
            ) {
                //横屏或者大屏手机显示中心布局
                isCenterLayout = true
                setContentView(R.layout.game_sdk_item_announcements_center)
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(R.layout.game_sdk_item_announcements)
                window?.setGravity(Gravity.BOTTOM)
            }
        }

        val context = context
        val tvTitle: TextView? = findViewById<HwTextView>(R.id.tv_title)
        ivCover = findViewById(R.id.iv_cove)
        val btnParticipate: HwButton? = findViewById(R.id.btn_participate)
        val ivClose: View? = findViewById<HwImageView>(R.id.iv_dialog_close)
        checkBox = findViewById(R.id.cb_not_show)
        // shieldLogic decides the checkbox text. For example, 1 shows the "hide today" text, 3
        // shows the plural text with quantity 3, and 0 or less hides the box.
        if (mUnionAnnouncement.shieldLogic == 1) {
            checkBox?.visibility = View.VISIBLE
            checkBox?.text =
                context.resources.getText(R.string.game_sdk_honor_sdk_activity_hide_today)
        } else if (mUnionAnnouncement.shieldLogic > 1) {
            checkBox?.visibility = View.VISIBLE
            checkBox?.text = context.resources.getQuantityString(
                R.plurals.game_sdk_honor_sdk_activity_hide_someday,
                mUnionAnnouncement.shieldLogic,
                mUnionAnnouncement.shieldLogic
            )
        } else {
            checkBox?.visibility = View.GONE
        }
        // The state is restored from the model before the listener is attached, so restoring it
        // after a rebuild does not fire a check report.
        checkBox?.isChecked = mUnionAnnouncement.isCheck
        checkBox?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                session.reportManage.reportClickNotifyDialog(
                    mUnionAnnouncement.id.toString(),
                    "3", "2"
                )
            }
            // The model holds the checkbox state; saveAndContinue reads it when the dialog closes.
            mUnionAnnouncement.isCheck = isChecked
        }
        initScrollView()
        tvTitle?.text = mUnionAnnouncement.contentName
        //设置按钮高度
        onGlobalLayoutListener?.let {
            window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        onGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            // After layout, if the button still measures 0 high, its height is forced to the
            // long-shadow dimension.
            if (btnParticipate!!.measuredHeight == 0 || btnParticipate.height == 0) {
                val params = btnParticipate.layoutParams
                params.height = context.resources.getDimensionPixelSize(R.dimen.game_sdk_dialog_btn_height_long_shadow)
                btnParticipate.layoutParams = params
            }
        }
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)

        // saveAndContinue reads isCheck, so it must run before the box is unchecked. Unchecking
        // after dismissal sets the model's isCheck back to false without a report.
        ivClose?.setOnClickListener {
            onGlobalLayoutListener?.also {
                CoreLog.d(TAG,"removeOnGlobalLayoutListener -> $it")
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            }
            saveAndContinue()
            dismiss()
            checkBox?.isChecked = false
            NBSActionInstrumentation.onClickEventExit()
        }
        // The button and the cover follow the same link logic and differ only in the click code
        // they report.
        btnParticipate?.setOnClickListener {
            linkJump(mUnionAnnouncement)
            session.reportManage.reportClickNotifyDialog(
                mUnionAnnouncement.id.toString(),
                "1", "2"
            )
            NBSActionInstrumentation.onClickEventExit()
        }
        ivCover?.setOnClickListener {
            linkJump(mUnionAnnouncement)
            session.reportManage.reportClickNotifyDialog(
                mUnionAnnouncement.id.toString(),
                "4", "2"
            )
            NBSActionInstrumentation.onClickEventExit()
        }
        // Reported on every call, so every rebuild after a screen-size change reports a show
        // again.
        session.reportManage.reportShowNotifyDialog(
            mUnionAnnouncement.id.toString(),
            "2"
        )
    }

    /**
     * Builds a new record keyed by id, country code and game package, storing the shield setting,
     * the announcement's end time and the current time as the last check.
     */
    private fun insertAnnouncementToDb(
        unionAnnouncementInfoDao: UnionAnnouncementInfoDao,
        shieldLogic: Int,
        mUnionAnnouncement: UnionAnnouncements,
        session: Session
    ) {
        val unionAnnouncementInfoEntity = UnionAnnouncementInfoEntity()
        unionAnnouncementInfoEntity.id = mUnionAnnouncement.id.toString()
        unionAnnouncementInfoEntity.countryCode = Utils.grsCountryCode
        unionAnnouncementInfoEntity.gamePackageName = session.packageName
        unionAnnouncementInfoEntity.shieldLogic = shieldLogic
        unionAnnouncementInfoEntity.endTime = mUnionAnnouncement.endTime
        unionAnnouncementInfoEntity.lastCheckDay = System.currentTimeMillis().toString()
        unionAnnouncementInfoDao.insert(unionAnnouncementInfoEntity)
    }

    // 安装游戏中心，并跳转
    private fun installGCAndJump(linkUrl: String) {
        if (gameCenterJumpHelper.isSupportRecover()) {
            session.dialogProxy.showRecoveryGCTipDialog(object : CommonClickListener {
                override fun positive(commonDialog: CommonDialog) {
                    commonDialog.dismiss()
                    // The announcement is only closed from the result callbacks. On success it is
                    // closed by openGameCenter; on failure it is closed here and a toast is shown.
                    gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
                        override fun onSuccess() {
                            session.reportManage.reportCommunityRecoverResultEvent(0, 1)
                            openGameCenter(linkUrl)
                            CoreLog.i(TAG, "recoverGameCenter success")
                        }

                        override fun onFail() {
                            session.reportManage.reportCommunityRecoverResultEvent(1, 1)
                            // Closes as a jump so no close click is reported, then notifies the
                            // queue before the toast.
                            dismissFromUserClickToJumpToOtherApp()
                            dismissBusiness()
                            session.apiManager.showToast(
                                ToastBean(
                                    0,
                                    content = context.getString(R.string.game_sdk_game_center_recovery_fail)
                                )
                            )

                        }
                    })
                    session.reportManage.reportDefaultDialogClickEvent(
                        "17",
                        "1"
                    )
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent(
                        "17",
                        "3"
                    )
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent(
                        "17",
                        "4"
                    )
                }
            })
            session.reportManage.reportDefaultDialogShowEvent("17")
        } else {
            session.dialogProxy.showDownloadGCTipDialog(object : CommonClickListener {
                override fun positive(commonDialog: CommonDialog) {
                    // Order matters: the tip closes, this dialog is marked as a jump dismissal,
                    // the download activity starts with the session's URL, and then the queue is
                    // notified.
                    commonDialog.dismiss()
                    dismissFromUserClickToJumpToOtherApp()
                    session.updateModule.activity2DownloadGc(session.gameCenterDownloadUrl)
                    dismissBusiness()
                    //游戏中心未安装，点击立即下载
                    session.reportManage.reportDefaultDialogClickEvent(
                        "31",
                        "1"
                    )
                }

                override fun negative() {
                    //游戏中心未安装，点击取消
                    session.reportManage.reportDefaultDialogClickEvent(
                        "31",
                        "3"
                    )
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent(
                        "31",
                        "4"
                    )
                }
            }) {
            }
            session.reportManage.reportDefaultDialogShowEvent("31")
        }
    }

    /**
     * A null link only logs. A link that WebCookieHelper accepts opens in WebViewActivity; any
     * other link goes to deeplinkJumpOrDownload.
     */
    private fun linkJump(mUnionAnnouncement: UnionAnnouncements) {
        val deeplink = mUnionAnnouncement.linkURL
        mUnionAnnouncement.linkURL.also {
            if (it != null) {
                if (WebCookieHelper.INSTANCE.isValid(mUnionAnnouncement.linkURL)) {
                    val dialogHostType = dialogTask?.dialogHostType
                    CoreLog.d(TAG, "setOnClickListener startAct dialogHostType -> $dialogHostType")
                    // When the host type is missing or is not 1, the page opens through the SDK
                    // and this dialog stays open.
                    if (dialogHostType == null || dialogHostType != 1) {
                        WebViewActivity.startActBySdk(
                            mUnionAnnouncement.linkURL,
                            mUnionAnnouncement.subTitle,
                            session,
                            0
                        )
                    } else {
                        WebViewActivity.startActBySys(
                            mUnionAnnouncement.linkURL,
                            mUnionAnnouncement.subTitle,
                            false,
                            null,
                            null,
                            session,
                            mOnFloatDialogListener,
                            isLastAnnouncement, 1
                        )
                        // All three flags are set before dismiss(). This keeps dismissBusiness
                        // from calling onFinish (the web activity received the listener), stops
                        // the queue from finding the next dialog, and suppresses the close report.
                        isJumpWebActivityDismiss = true
                        session.defaultDialogTaskQueue.isDismissFindNextDialog = false
                        isDismissedAfterJump = true
                        dismiss()
                    }
                } else {
                    // deeplink holds the same value that was just checked for null.
                    deeplinkJumpOrDownload(deeplink!!)
                }
            } else {
                CoreLog.e(AnnouncementFullScreenDialog.TAG, "onClick  linkURL is empty")
            }
        }


    }

    /**
     * In the multi-window branch, the overridden dismiss() already calls dismissBusiness, so the
     * queue is notified before the activity starts. The other branch uses the same order as the
     * plain deep-link path in deeplinkJumpOrDownload.
     */
    internal fun openGameCenter(linkUrl: String) {
        // In this branch isDismissedAfterJump is set before dismiss(), so the dismiss listener
        // does not report a close event. A launch failure is only logged.
        if (gameCenterJumpHelper.isSupportMultiWindow()) {
            isDismissedAfterJump = true
            dismiss()
            // The deep link gets the client package name and the fixed source arguments added to
            // it. NEW_TASK is set because the launch uses the application context, not an
            // activity.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(
                    gameCenterJumpHelper.getAddParamDeepLinkUrl(
                        linkUrl,
                        session.clientPackageName, "12", "01")
                )
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            kotlin.runCatching {
                ActivityManagerEx.startActivityOneStep(
                    AppContextProvider.sAppContext,
                    intent, 102
                )
            }.onFailure {
                CoreLog.i(TAG, "error:${it.message}")
            }
        } else {
            dismissFromUserClickToJumpToOtherApp()
            deeplinkJump(linkUrl)
            dismissBusiness()
        }
    }

    /**
     * A record is saved only when the box is ticked and shieldLogic is above 0. With shieldLogic 0
     * the box is hidden and nothing is saved, even if the model's isCheck is true.
     */
    private fun saveAndContinue() {
        if (mUnionAnnouncement.isCheck) { //记录并关闭公告
            if (mUnionAnnouncement.shieldLogic > 0) {
                //记录免提示的公告信息
                blockStatusRefresh(
                    mUnionAnnouncement.shieldLogic,
                    mUnionAnnouncement, session
                )
            }
        }
    }

    /**
     * For example, the centred layout with the checkbox visible gives 50 + 36 = 86, and the bottom
     * layout without it gives 54. The value is passed to MaxHeightScrollView together with the
     * layout kind.
     */
    private fun setScrollViewMaxHeight() {
        // 根据布局动态调整弹框最大高度
        var paddingBottom = 0
        if (isCenterLayout) {
            paddingBottom += 50
        } else {
            paddingBottom += 54
        }
        if (checkBox != null && (checkBox?.visibility == View.VISIBLE)) {
            paddingBottom += 36
        }
        scrollView?.setScrollViewMaxHeight(isCenterLayout, paddingBottom)
    }



    /**
     * The width is read from the window attributes and is 0 when there are none. For example, with
     * width 1000 and dp2px(48) = 144, the centred layout gets 856 * 9 / 27 = 285 and the bottom
     * layout gets 856 * 9 / 21 = 366, using integer division.
     */
    private fun updateCoverImg() {
        val params: WindowManager.LayoutParams? = window?.attributes
        val width = params?.width ?: 0
        val coverHeight: Int
        val url: String?
        if (isCenterLayout) {
            //根据9:27的比例设置高度
            coverHeight = (width - Utils.dp2px(48)) * 9 / 27
            url = mUnionAnnouncement.horizonImageURL

        } else {
            //根据9:21的比例设置高度
            coverHeight = (width - Utils.dp2px(48)) * 9 / 21
            url = mUnionAnnouncement.imageURL
        }
        val layoutParams = ivCover?.layoutParams
        layoutParams?.height = coverHeight
        ivCover?.layoutParams = layoutParams
        ivCover?.let {
            // The default drawable is used both while loading and when loading fails.
            Glide.with(it.context).load(url)
                .placeholder(UtilsKt.getDEFAULT_DRAWABLE())
                .error(UtilsKt.getDEFAULT_DRAWABLE())
                .into(it)

        }
    }

    /**
     * Takes whether the content can still scroll; INVISIBLE keeps the gradation's space in the
     * layout.
     */
    private fun updateGradationView(visibility: Boolean) {
        if (visibility) {
            gradation?.visibility = View.VISIBLE
        } else {
            gradation?.visibility = View.INVISIBLE
        }
    }

    /**
     * Every dismissal goes through dismissBusiness after the base dismissal, subject to the flags
     * it checks.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBusiness()
    }

    /**
     * Back behaves like the close icon: it saves the shield record if ticked and then dismisses.
     * It does not remove the layout listener or uncheck the box.
     */
    override fun onBackPressed() {
        CoreLog.i(TAG, "onBackPressed ONCLICK_CANCEL")
        saveAndContinue()
        dismiss()
    }

    /**
     * The window is made translucent behind the status bar. On Android P and later it may also
     * extend into short-edge display cutouts and lay out over the whole screen before the base
     * window configuration is applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (window?.windowManager != null) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val params = window?.attributes
                if (params != null)
                {
                    params.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                }
                window?.attributes = params
                window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            }
            setWindowConfig(window)
        }
    }

    /**
     * initView runs first because the cover and scroll-height steps read the freshly found views
     * and isCenterLayout. Each rebuild replaces the global layout listener and reports a show
     * event again.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView(mUnionAnnouncement)
        updateCoverImg()
        setScrollViewMaxHeight()
    }

    /**
     * Cover size and scroll height depend on the shown window's attributes and on isCenterLayout,
     * so they are computed after super.show().
     */
    override fun show() {
        super.show()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        updateCoverImg()
        setScrollViewMaxHeight()
    }

    /**
     * The flag is set before delegating, so any dismissal made by the base implementation is not
     * reported as a close.
     */
    override fun dismissFromUserClickToJumpToOtherApp() {
        isDismissedAfterJump = true
        super.dismissFromUserClickToJumpToOtherApp()
    }

    /**
     * Creates the dialog only when the task needs it. attachedContext must be set by then, because
     * create() asserts it is non-null.
     */
    class Task(
        session: Session,
        private var isLastAnnouncement: Boolean,
        private var mUnionAnnouncement: UnionAnnouncements,
        private var mOnFloatDialogListener: OnFloatDialogListener?
    ) :
        DialogTask<AnnouncementNormalDialog>(
            session,
            1
        ) {
        override fun create(): AnnouncementNormalDialog {
            return AnnouncementNormalDialog(
                attachedContext!!,
                session,
                isLastAnnouncement,
                mUnionAnnouncement,
                mOnFloatDialogListener
            )
        }

    }

    companion object {
        /**
         * Log tag used by this dialog's CoreLog calls.
         */
        val TAG = "AnnouncementNormalDialog"
    }
}
