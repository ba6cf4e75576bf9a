/*
 * Shows one announcement as a full-screen dialog with a clickable cover image, a close button and
 * an optional "hide for some days" checkbox. The constructor builds the page and wires its
 * listeners, while show() sets up the full-screen window and sizes the cover to fit the screen;
 * onScreenSizeChanged repeats that sizing. A cover click sends the link to a WebView activity, to
 * the game center (launched directly, or after recovering or downloading it), or to a generic
 * deeplink. Two shared flags decide whether dismissal reports a close event and whether
 * dismissBusiness calls the float-dialog listener's onFinish, which it does at most once. Closing
 * by button or back stores the hide choice before dismissing.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.bumptech.glide.Glide
import com.ixdario.fido.asmapi.WindowUtil2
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
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.WebCookieHelper
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

/**
 * 全屏公告弹窗
 */
@SuppressLint("UseCompatLoadingForDrawables")
class AnnouncementFullScreenDialog(
    context: Context,
    private var session: Session,
    private var isLastAnnouncement: Boolean,
    private var mUnionAnnouncement: UnionAnnouncements,
    private var mOnFloatDialogListener: OnFloatDialogListener?
) : BaseDialog(context) {

    companion object {
        val TAG = "AnnouncementFullScreenDialog"
    }

    private var ivCover: HwImageView? = null
    private var checkBox: HwCheckBox? = null

    /**
     * When true, the dismiss listener skips the close report. It is set by every jump path (game
     * center launch, dismissFromUserClickToJumpToOtherApp, web activity by system) before the
     * dialog goes away.
     */
    private var isDismissedAfterJump: Boolean = false
    /**
     * Set only after the float-dialog listener has been handed to WebViewActivity.startActBySys,
     * so that dismissBusiness no longer calls onFinish for this dialog.
     */
    private var isJumpWebActivityDismiss: Boolean = false

    private val gameCenterJumpHelper = GameCenterJumpHelper()

    override var useCustomWidth = true

    /**
     * Order matters: window background and touch policy first, then the dismiss listener, then the
     * content view and listeners via initFullScreenPage, which also sends the show report.
     */
    init {
        if (window != null) {
            val transDrawable = context.resources.getDrawable(R.color.game_sdk_transparent)
            window?.setBackgroundDrawable(transDrawable)
        }
        setCanceledOnTouchOutside(false)
        // Fires on every dismissal path. It reports a close unless a jump already marked the
        // dismissal.
        setOnDismissListener {
            if (!isDismissedAfterJump) {
                session.reportManage.reportClickNotifyDialog(mUnionAnnouncement.id.toString(), "2", "1")
            }
        }
        initFullScreenPage(mUnionAnnouncement)
    }

    /**
     * Records that the user chose to hide this announcement. The record is keyed by announcement
     * id, game package name and country code. A new record stores shieldLogic and the current
     * epoch millis as a string. An existing record only gets lastCheckDay refreshed, and its
     * stored shieldLogic is kept. Any exception is logged and swallowed, so the choice is simply
     * not stored.
     */
    private fun blockStatusRefresh(shieldLogic: Int, mAnnouncement: UnionAnnouncements, session: Session) {
        mAnnouncement.id?.toLong()
        try {
            val unionDao = UnionSDKDatabase.get().unionAnnouncementInfoDao()
            val unionAnnouncementInfoEntity = unionDao.findOldAnnouncement(
                mAnnouncement.id.toString(),
                session.packageName,
                Utils.grsCountryCode
            )
            if (unionAnnouncementInfoEntity == null) {
                insertAnnouncementToDb(unionDao, shieldLogic, mAnnouncement, session)
            } else {
                unionAnnouncementInfoEntity.lastCheckDay = System.currentTimeMillis().toString()
                unionDao.update(unionAnnouncementInfoEntity)
            }
        } catch (e: Exception) {
            CoreLog.i(TAG, "blockStatusRefresh---Exception:$e")
        }
    }

    private fun deeplinkJumpOrDownload(linkURL: String) {
        if (linkURL.contains("gamecenter://contents")) {
            if (Utils.isGcInstall()) {
                openGameCenter(linkURL)
            } else {
                installGCAndJump(linkURL)
            }
        } else {
            dismissFromUserClickToJumpToOtherApp()
            dismissBusiness()
            deeplinkJump(linkURL)
        }
    }

    /**
     * The announcement stays open while the recovery or download tip is shown. Only the positive
     * buttons dismiss it, and negative or abnormal choices only report. The show event is reported
     * after either tip is requested, using the code that matches the tip.
     */
    private fun installGCAndJump(linkURL: String) {
        var showEvent: String
        if (gameCenterJumpHelper.isSupportRecover()) {
            session.dialogProxy.showRecoveryGCTipDialog(object : CommonClickListener {
                override fun positive(dialog: CommonDialog) {
                    dialog.dismiss()
                    // On success the recovery reports 0 and continues into openGameCenter. On
                    // failure it reports 1, dismisses as a jump, finishes the listener and shows a
                    // toast.
                    gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
                        override fun onSuccess() {
                            session.reportManage.reportCommunityRecoverResultEvent(0, 2)
                            openGameCenter(linkURL)
                            CoreLog.i(TAG, "recoverGameCenter success")
                        }

                        override fun onFail() {
                            session.reportManage.reportCommunityRecoverResultEvent(1, 2)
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
                    // This is reported as soon as recovery starts, before either recovery callback
                    // runs.
                    session.reportManage.reportDefaultDialogClickEvent("18", "1")
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent("18", "3")
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent("18", "4")
                }
            })
            showEvent = "18"
        } else {
            session.dialogProxy.showDownloadGCTipDialog(object : CommonClickListener {
                override fun positive(dialog: CommonDialog) {
                    dialog.dismiss()
                    dismissFromUserClickToJumpToOtherApp()
                    // The download activity gets the session's game center URL. dismissBusiness
                    // runs afterwards, so the listener finishes even though no game center jump
                    // follows.
                    session.updateModule.activity2DownloadGc(session.gameCenterDownloadUrl)
                    dismissBusiness()
                    session.reportManage.reportDefaultDialogClickEvent("32", "1")
                }
                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent("32", "3")
                }

                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent("32", "4")
                }
            }) {/* do nothing */}
            showEvent = "32"
        }
        session.reportManage.reportDefaultDialogShowEvent(showEvent)
    }

    private fun openGameCenter(linkURL: String) {
        // This path sets isDismissedAfterJump before dismiss(), so no close is reported. A failed
        // launch is only logged, and the dialog is already gone.
        if (gameCenterJumpHelper.isSupportMultiWindow()) {
            isDismissedAfterJump = true
            dismiss()
            // The deeplink gets extra parameters added, including the client package name.
            // NEW_TASK is needed because the activity is started from the application context
            // rather than an activity.
            val intent = Intent(Intent.ACTION_VIEW).apply {
                val playIntentUrl = gameCenterJumpHelper.getAddParamDeepLinkUrl(
                    linkURL,
                    session.clientPackageName,
                    "12",
                    "02"
                )
                data = Uri.parse(playIntentUrl)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            try {
                // Any Throwable from the system launch is caught. Because dismiss() already ran, a
                // failure leaves no dialog and no close report.
                ActivityManagerEx.startActivityOneStep(AppContextProvider.sAppContext, intent, 102)
            } catch (e: Throwable) {
                CoreLog.i(TAG, "error:${e.message}")
            }
        } else {
            // Without multi-window support this takes the generic deeplink path. dismissBusiness
            // runs after the jump here, while deeplinkJumpOrDownload runs it before the jump.
            dismissFromUserClickToJumpToOtherApp()
            deeplinkJump(linkURL)
            dismissBusiness()
        }
    }

    private fun deeplinkJump(linkURL: String) {
        gameCenterJumpHelper.deeplinkJump(
            link = linkURL,
            session = session,
            pitPosition = "12",
            type = "02"
        )
    }

    /**
     * Only the last announcement in the sequence finishes the listener, and only if the web
     * activity did not take it over. The listener is cleared after onFinish, so the explicit calls
     * here plus the one inside dismiss() fire onFinish at most once.
     */
    private fun dismissBusiness() {
        if (isLastAnnouncement && !isJumpWebActivityDismiss) {
            CoreLog.i("sdkInit", "AnnouncementFullScreenDialog dismiss ")
            mOnFloatDialogListener?.onFinish()
            mOnFloatDialogListener = null
        }
    }

    private fun initFullScreenPage(announcement: UnionAnnouncements) {
        RomOSUtils.setDefaultFontDisplay(context.resources)
        setContentView(R.layout.game_sdk_dialog_full_screen_announcement)
        ivCover = findViewById(R.id.iv_dialog_announcement)
        val ivClose: HwImageView = findViewById(R.id.iv_dialog_close)
        checkBox = findViewById(R.id.full_screen_show)
        // shieldLogic 1 shows the "hide today" text, and a value above 1 uses the plural with that
        // count, e.g. 3 shows the three-day form. Zero or negative values keep the checkbox
        // INVISIBLE, so it still takes up layout space.
        when {
            mUnionAnnouncement.shieldLogic == 1 -> {
                checkBox?.visibility = View.VISIBLE
                checkBox?.text = context.resources.getText(R.string.game_sdk_honor_sdk_activity_hide_today)
            }
            mUnionAnnouncement.shieldLogic > 1 -> {
                checkBox?.visibility = View.VISIBLE
                checkBox?.text = context.resources.getQuantityString(
                    R.plurals.game_sdk_honor_sdk_activity_hide_someday,
                    mUnionAnnouncement.shieldLogic,
                    mUnionAnnouncement.shieldLogic
                )
            }
            else -> {
                checkBox?.visibility = View.INVISIBLE
            }
        }
        // The saved state is restored before the listener is attached, so restoring it does not
        // send a report.
        checkBox?.isChecked = mUnionAnnouncement.isCheck
        // Only checking the box sends a report. Unchecking just updates the announcement's flag,
        // which saveAndContinue reads later.
        checkBox?.setOnCheckedChangeListener { _, b ->
            if (b) {
                session.reportManage.reportClickNotifyDialog(mUnionAnnouncement.id.toString(), "3", "1")
            }
            mUnionAnnouncement.isCheck = b
        }
        // The choice is saved before dismissing. Unchecking afterwards goes through the listener
        // and resets isCheck on the shared announcement object to false.
        ivClose.setOnClickListener {
            saveAndContinue()
            dismiss()
            checkBox?.isChecked = false
        }
        // A null link is only logged. A link that passes WebCookieHelper opens in WebViewActivity.
        // When the host type is not 1, the SDK start is used and this dialog is not dismissed.
        // Host type 1 starts the activity by system, stops the queue from looking for the next
        // dialog, and dismisses as a jump. All other links go through deeplinkJumpOrDownload.
        ivCover?.setOnClickListener {
            val linkURL = announcement.linkURL
            linkURL?.let {
                if (WebCookieHelper.INSTANCE.isValid(announcement.linkURL)) {
                    val dialogHostType = dialogTask?.dialogHostType
                    CoreLog.d(TAG, "setOnClickListener startAct dialogHostType -> $dialogHostType")
                    if (dialogHostType == null || dialogHostType != 1) {
                        WebViewActivity.startActBySdk(announcement.linkURL, announcement.subTitle, session, 0)
                    } else {
                        WebViewActivity.startActBySys(
                            announcement.linkURL,
                            announcement.subTitle,
                            session = session,
                            mOnFloatDialogListener = mOnFloatDialogListener,
                            isLastDialog = isLastAnnouncement,
                            dialogHostType = 1
                        )
                        isJumpWebActivityDismiss = true
                        // 跳转网页后，dismiss 时不再查找下一个弹窗
                        session.defaultDialogTaskQueue.isDismissFindNextDialog = false
                        isDismissedAfterJump = true
                        dismiss()
                    }
                } else {
                    deeplinkJumpOrDownload(it)
                }
            } ?: CoreLog.e(TAG, "onClick  linkURL is empty")
            // Sent for every cover click, including the null-link case and the case where the
            // click ends in a tip dialog.
            session.reportManage.reportClickNotifyDialog(mUnionAnnouncement.id.toString(), "4", "1")
        }
        // The show report is sent when the dialog is built, not when show() is called.
        session.reportManage.reportShowNotifyDialog(mUnionAnnouncement.id.toString(), "1")
    }

    /**
     * The id, country code and package name stored here are the same keys findOldAnnouncement
     * looks up in blockStatusRefresh. endTime is copied from the announcement.
     */
    private fun insertAnnouncementToDb(
        unionAnnouncementInfoDao: UnionAnnouncementInfoDao,
        shieldLogic: Int,
        mAnnouncement: UnionAnnouncements,
        session: Session
    ) {
        val entity = UnionAnnouncementInfoEntity().apply {
            id = mAnnouncement.id.toString()
            countryCode = Utils.grsCountryCode
            gamePackageName = session.packageName
            this.shieldLogic = shieldLogic
            endTime = mAnnouncement.endTime
            lastCheckDay = System.currentTimeMillis().toString()
        }
        unionAnnouncementInfoDao.insert(entity)
    }

    /**
     * The hide choice is stored only when the box is checked and shieldLogic is positive. Only the
     * close button and back call this, so cover-click jumps never store a checked box.
     */
    private fun saveAndContinue() {
        if (mUnionAnnouncement.isCheck) {
            if (mUnionAnnouncement.shieldLogic > 0) {
                blockStatusRefresh(mUnionAnnouncement.shieldLogic, mUnionAnnouncement, session)
            }
        }
    }

    /**
     * Called from show() after super.show(). It returns early when the window has no window
     * manager, leaving the default window layout.
     */
    private fun setupWindow() {
        RomOSUtils.setDefaultFontDisplay(context.resources)
        if (window?.windowManager == null) {
            return
        }
        // set gravity
        window?.setGravity(Gravity.CENTER)
        // translucent status bar
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // On Android P and later the content may extend into the short-edge display cutout and lay
        // out over the full screen. The attributes are assigned back because changes to them take
        // effect only on reassignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val lp = window?.attributes
            if (lp != null) {
                WindowUtil2.setDisplayCutoutMode(lp, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)
            }

            window?.attributes = lp
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        // full screen
        window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // The dialog window fills the screen in both dimensions, and the cover is centered inside
        // it.
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    /**
     * Base cover sizes in dp: 280x375 in portrait and 445x226 in landscape, passed on to be scaled
     * against the available screen area.
     */
    private fun updateCoverImg() {
        var intrinsicWidth = 280
        var intrinsicHeight = 375
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            intrinsicWidth = 445
            intrinsicHeight = 226
        }
        updateCoverImgSize(intrinsicWidth, intrinsicHeight)
    }

    /**
     * 按原图比例缩放封面，使其不超出屏幕可用区域
     */
    private fun updateCoverImgSize(intrinsicWidth: Int, intrinsicHeight: Int) {
        // The available area is the screen minus 48dp horizontally and 72dp vertically. Another
        // 40dp is removed when the checkbox is visible.
        val maxWidth = getScreenWidth() - Utils.dp2px(48)
        var maxHeight = getScreenHeight() - Utils.dp2px(72)
        if (checkBox?.visibility == View.VISIBLE) {
            maxHeight -= Utils.dp2px(40)
        }
        var curIvCoverWidth: Int
        var curIvCoverHeight: Int
        // The cover is scaled only when the base size does not fit, and it keeps its aspect ratio.
        // Example: portrait 280/375 ≈ 0.747 against an area of 1000x1200 px ≈ 0.833. The cover is
        // relatively taller, so the height becomes 1200 and the width becomes 1200/375*280 = 896.
        if (maxWidth < Utils.dp2px(intrinsicWidth) || maxHeight < Utils.dp2px(intrinsicHeight)) {
            val intrinsicRatio = intrinsicWidth / intrinsicHeight.toFloat()
            val maxRatio = maxWidth / maxHeight.toFloat()
            when {
                intrinsicRatio > maxRatio -> {
                    curIvCoverWidth = maxWidth
                    // Float arithmetic truncated to Int, so the bound side is exact and the other
                    // side may be up to 1px short.
                    curIvCoverHeight = (maxWidth.toFloat() / intrinsicWidth * intrinsicHeight).toInt()
                }
                intrinsicRatio < maxRatio -> {
                    curIvCoverHeight = maxHeight
                    curIvCoverWidth = (maxHeight.toFloat() / intrinsicHeight * intrinsicWidth).toInt()
                }
                else -> {
                    curIvCoverWidth = Math.min(Utils.dp2px(intrinsicWidth), maxWidth)
                    curIvCoverHeight = Math.min(Utils.dp2px(intrinsicHeight), maxHeight)
                }
            }
        } else {
            curIvCoverWidth = Utils.dp2px(intrinsicWidth)
            curIvCoverHeight = Utils.dp2px(intrinsicHeight)
        }
        // Landscape uses the horizontal image URL, and portrait uses the regular one.
        val url = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mUnionAnnouncement.horizonImageURL
        } else {
            mUnionAnnouncement.imageURL
        }
        val layoutParams = ivCover?.layoutParams
        layoutParams?.width = curIvCoverWidth
        layoutParams?.height = curIvCoverHeight
        ivCover?.layoutParams = layoutParams
        // Glide shows the default drawable while loading and on error, and decodes the image at
        // the computed pixel size.
        ivCover?.apply {
            Glide.with(this.context).load(url).placeholder(UtilsKt.getDEFAULT_DRAWABLE())
                .error(
                    UtilsKt.getDEFAULT_DRAWABLE()
                )
                .override(curIvCoverWidth, curIvCoverHeight)
                .into(this)
        }
    }

    /**
     * Every dismiss also runs dismissBusiness, so the close button, back and the web jump all
     * finish the listener when that is allowed.
     */
    override fun dismiss() {
        super.dismiss()
        dismissBusiness()
    }

    /**
     * The flag is set before delegating, so if the dialog is dismissed inside the base call, the
     * dismiss listener skips the close report.
     */
    override fun dismissFromUserClickToJumpToOtherApp() {
        isDismissedAfterJump = true
        super.dismissFromUserClickToJumpToOtherApp()
    }

    /**
     * Same as the close button, but the checkbox is not reset afterwards.
     */
    override fun onBackPressed() {
        CoreLog.i(TAG, "onBackPressed ONCLICK_CANCEL")
        saveAndContinue()
        dismiss()
    }

    /**
     * After a screen size change, the font scale is reset and the cover is re-sized and reloaded
     * for the new orientation and dimensions.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        updateCoverImg()
    }

    /**
     * Window setup and cover sizing need the dialog to be shown first, so they run after
     * super.show().
     */
    override fun show() {
        super.show()
        setupWindow()
        updateCoverImg()
    }

    class Task(
        session: Session,
        private var isLastAnnouncement: Boolean,
        private var mUnionAnnouncement: UnionAnnouncements,
        private var mOnFloatDialogListener: OnFloatDialogListener?
    ) : DialogTask<AnnouncementFullScreenDialog>(session, 1) {
        /**
         * Builds the dialog from the task's attached context with the arguments given to the task.
         * The attached context must be non-null at this point, otherwise `!!` throws.
         */
        override fun create(): AnnouncementFullScreenDialog {
            return AnnouncementFullScreenDialog(
                attachedContext!!, session, isLastAnnouncement,
                mUnionAnnouncement, mOnFloatDialogListener
            )
        }
    }
}
