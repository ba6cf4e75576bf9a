/*
 * Shows one promotional activity as a dialog that taps outside cannot close. It uses a centered
 * layout in landscape or on large screens and a bottom layout otherwise, with a cover image,
 * title, subtitle, a scroll area with a bottom gradient, a custom button and a checkbox whose text
 * depends on shieldLogic. Taps on the cover or the button go through linkJump, which opens a web
 * page, the game center app (offering to recover or download it first if it is absent) or a plain
 * deep link, and reports each step through session.reportManage. Closing with the cancel icon or
 * the back key saves the checkbox choice so the activity can be blocked. Every dismissal runs
 * tryDismissToNext, which calls the float listener's onFinish at most once, and only for the last
 * activity when no web page has taken over.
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
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.WebCookieHelper
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnGameCenterRecoveredListener
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

@SuppressLint("ResourceType", "UseCompatLoadingForDrawables")
internal class ActivityNormalCustomDialog(
    context: Context,
    private val session: Session,
    /**
     * 当前活动弹窗是否为最后一条活动弹窗  true：最后一条活动弹窗  false：不是最后一条活动弹窗
     */
    private val isLastActivity: Boolean,
    private val mUnionActivity: UnionActivities,
    private val mOnFloatDialogListener: OnFloatDialogListener
) : BaseDialog(context) {

    private var ivCover: HwImageView? = null
    private var checkBox: HwCheckBox? = null
    private var scrollView: MaxHeightScrollView? = null
    private var gradation: View? = null
    override var horizontalWidth: Int = 484
    /**
     * Set by initView, and true for the centered layout. updateCoverImg and setScrollViewMaxHeight
     * read it, so they must run after initView has chosen a layout.
     */
    private var isCenterLayout = false

    // 跳转 web 页后置为 true，此后 tryDismissToNext 不再回调 onFinish
    private var isJumpWebActivityDismiss = false
    /**
     * Kept so the same listener can be removed before initView installs a new one and when the
     * dialog closes. Without the removal, each rebuild after a screen-size change would leave one
     * more listener on the decor view.
     */
    private var onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Lets onFinish fire at most once. Several paths call tryDismissToNext directly and then again
     * through dismiss.
     */
    private var isDismissed = false
    private val gameCenterJumpHelper: GameCenterJumpHelper = GameCenterJumpHelper()

    init {
        // Together with setCancelable(false), these calls leave the cancel icon, the back key and
        // the link handling as the only ways to close the dialog.
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        //点击外部不消失
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        setOnDismissListener {
        }
        // Builds the content in the constructor, so the views exist before onCreate and show run.
        initView(mUnionActivity)
    }

    /**
     * Passes the link to GameCenterJumpHelper with this session and two fixed codes. It does not
     * dismiss anything, so callers handle the dialog before and after it.
     */
    private fun deeplinkJump(linkUrl: String) {
        gameCenterJumpHelper.deeplinkJump(
            linkUrl, session,
            "09",
            "02"
        )
    }

    /**
     * Ties the gradient to scrolling: it shows while the content can scroll or is being scrolled,
     * and hides once the end is reached.
     */
    private fun initScrollView() {
        scrollView = findViewById(R.id.scrollview) as MaxHeightScrollView?
        gradation = findViewById(R.id.bottom_gradation)
        scrollView?.setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
            override fun onScroll(scrollY: Int) {
                updateGradationView(true)
            }

            override fun onScrollToEnd() {
                updateGradationView(false)
            }

            override fun onCanScroll(scrollable: Boolean) {
                updateGradationView(scrollable)
            }
        })
    }

    /**
     * Builds or rebuilds the whole content view. It runs from init and again from
     * onScreenSizeChanged, so each listener it sets must tolerate being set twice.
     */
    private fun initView(unionActivities: UnionActivities) {
        window?.windowManager?.let {
            // Either landscape or a large screen selects the center layout; a portrait phone, for
            // example, gets the bottom layout with BOTTOM gravity.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen()) {
                isCenterLayout = true
                setContentView(R.layout.game_sdk_item_coustom_activities_center)
                CoreLog.i(TAG, "center")
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(R.layout.game_sdk_item_coustom_activities)
                CoreLog.i(TAG, "bottom")
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        val tvTitle: HwTextView? = findViewById(R.id.tv_title)
        val tvSubTitle: HwTextView? = findViewById(R.id.tv_sub_title)
        ivCover = findViewById(R.id.iv_cove)
        checkBox = findViewById(R.id.cb_not_show)
        val btnCustom: HwButton? = findViewById(R.id.btn_custom)
        // shieldLogic picks the checkbox. A value of 1 shows the single-day text, 3 shows the
        // plural text with 3 as both quantity and argument, and 0 or a negative value hides the
        // box.
        if (mUnionActivity.shieldLogic == 1) {
            checkBox?.visibility = View.VISIBLE
            checkBox?.text = context.resources.getText(R.string.game_sdk_honor_sdk_activity_hide_today)
        } else if (mUnionActivity.shieldLogic > 1) {
            checkBox?.visibility = View.VISIBLE
            checkBox?.text = context.resources.getQuantityString(
                R.plurals.game_sdk_honor_sdk_activity_hide_someday,
                mUnionActivity.shieldLogic, mUnionActivity.shieldLogic
            )
        } else {
            checkBox?.visibility = View.GONE
        }
        // The box and mUnionActivity.isCheck stay in step: the start state comes from isCheck and
        // every change writes back. Only checking is reported, not unchecking.
        checkBox?.isChecked = mUnionActivity.isCheck
        checkBox?.setOnCheckedChangeListener { _, isChecked ->
            mUnionActivity.isCheck = isChecked
            if (isChecked) {
                session.reportManage.activitiesDialogClick(
                    "9",
                    mUnionActivity.id ?: "", "1"
                )
            }
        }
        tvTitle?.text = unionActivities.contentName
        tvSubTitle?.text = unionActivities.subTitle
        val ivCancelDialog = findViewById<HwImageView>(R.id.iv_cancel_dialog)
        initScrollView()
        btnCustom?.text = unionActivities.customButtonName
        // Reports the button tap, then follows the custom button link and passes the subtitle
        // along.
        btnCustom!!.setOnClickListener {
            session.reportManage.activitiesDialogClick(
                "7",
                mUnionActivity.id ?: "", "1"
            )
            linkJump(unionActivities.customButtonLinkUrl, unionActivities.subTitle)
        }
        // Drops the listener from an earlier initView call before a new one replaces it.
        onGlobalLayoutListener?.let {
            window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            //用于解决ui问题：btn_custom在文字较少时高度会变成0，导致阴影不显示 ，所以在addOnGlobalLayoutListener 判断btn_custom的高度，如果布局不显示，
            // 就给btn_custom设置默认高度，然后退出时再removeOnGlobalLayoutListener
            override fun onGlobalLayout() {
                // The height is only ever raised from zero to the fixed dimension. It is never
                // restored afterwards.
                if (btnCustom!!.measuredHeight == 0 || btnCustom!!.height == 0) {
                    val layoutParams = btnCustom!!.layoutParams
                    layoutParams.height = context.resources
                        .getDimensionPixelSize(R.dimen.game_sdk_dialog_btn_height_long_shadow)
                    btnCustom!!.layoutParams = layoutParams
                }
            }
        }
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // Order matters: saveActivityData reads isCheck before the box is cleared. Clearing fires
        // the change listener, which sets isCheck to false, so the reverse order would never save
        // a block.
        ivCancelDialog?.setOnClickListener {
            CoreLog.d(TAG, "ivCancel")
            onGlobalLayoutListener?.let {
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
            }
            dismiss()
            saveActivityData()
            checkBox?.isChecked = false
        }
        // Same report-then-jump flow as the button, but it uses the cover's linkURL.
        ivCover?.setOnClickListener {
            session.reportManage.activitiesDialogClick(
                "10",
                mUnionActivity.id ?: "", "1"
            )
            linkJump(unionActivities.linkURL, unionActivities.subTitle)
        }

        // Reports a show each time initView runs, including rebuilds after a screen-size change.
        session.reportManage.activitiesDialogShow(
            mUnionActivity.id ?: "", mUnionActivity.contentType?.toString() ?: ""
        )
    }

    /**
     * Runs when a game-center link is tapped but the app is missing. If recovery is supported, a
     * restore prompt is offered and a successful restore opens the original link; otherwise a
     * download prompt appears. Negative and abnormal choices only report, and this dialog stays
     * open.
     */
    private fun installGCAndJump(linkUrl: String) {
        when (gameCenterJumpHelper.isSupportRecover()) {
            true -> {
                session.dialogProxy.showRecoveryGCTipDialog(object : CommonClickListener {
                    override fun positive(dialog: CommonDialog) {
                        dialog.dismiss()
                        gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
                            override fun onSuccess() {
                                session.reportManage.reportCommunityRecoverResultEvent(0, 4)
                                openGameCenter(linkUrl)
                                CoreLog.i(TAG, "recoverGameCenter success")
                            }

                            // On failure, this dialog steps aside and the sequence is checked for
                            // its end before a toast tells the user the recovery failed.
                            override fun onFail() {
                                session.reportManage.reportCommunityRecoverResultEvent(1, 4)
                                dismissFromUserClickToJumpToOtherApp()
                                tryDismissToNext()
                                val toastBean = ToastBean(
                                    0,
                                    content = context.getString(R.string.game_sdk_game_center_recovery_fail)
                                )
                                session.apiManager.showToast(toastBean)
                            }
                        })
                        session.reportManage
                            .reportDefaultDialogClickEvent("20", "1")
                    }

                    override fun negative() {
                        session.reportManage
                            .reportDefaultDialogClickEvent("20", "3")
                    }

                    override fun abnormal() {
                        session.reportManage
                            .reportDefaultDialogClickEvent("20", "4")
                    }
                })
                session.reportManage.reportDefaultDialogShowEvent("20")
            }

            else -> {
                session.dialogProxy.showDownloadGCTipDialog(object : CommonClickListener {
                    // Accepting closes the prompt, leaves this dialog through
                    // dismissFromUserClickToJumpToOtherApp and starts a download from
                    // session.gameCenterDownloadUrl.
                    override fun positive(dialog: CommonDialog) {
                        dialog.dismiss()
                        dismissFromUserClickToJumpToOtherApp()
                        session.updateModule.activity2DownloadGc(session.gameCenterDownloadUrl)
                        tryDismissToNext()
                        session.reportManage
                            .reportDefaultDialogClickEvent("34", "1")
                    }

                    override fun negative() {
                        session.reportManage
                            .reportDefaultDialogClickEvent("34", "3")
                    }

                    override fun abnormal() {
                        session.reportManage
                            .reportDefaultDialogClickEvent("34", "4")
                    }
                }) {
                }
                session.reportManage.reportDefaultDialogShowEvent("34")
            }
        }
    }

    private fun linkJump(linkUrl: String?, subtitle: String?) {
        linkUrl?.let { linkUrl ->
            if (WebCookieHelper.INSTANCE.isValid(linkUrl)) {
                val dialogHostType = dialogTask?.dialogHostType
                CoreLog.d(TAG, "setOnClickListener startAct dialogHostType -> $dialogHostType")
                // With host type 1, the web activity is started through the system and given the
                // float listener and isLastActivity, so it takes over finishing. Both flags are
                // set before dismiss because dismiss calls tryDismissToNext, which would otherwise
                // fire onFinish here.
                if (dialogHostType != null && dialogHostType == 1) {
                    WebViewActivity.startActBySys(linkUrl, subtitle ?: "", false, null, null,
                        session, mOnFloatDialogListener,
                        isLastDialog = this.isLastActivity,
                        dialogHostType = 1)
                    isJumpWebActivityDismiss = true
                    session.defaultDialogTaskQueue.isDismissFindNextDialog = false
                    dismiss()
                } else {
                    // For any other host type, the dialog stays open behind the web page.
                    WebViewActivity.startActBySdk(linkUrl, subtitle ?: "", session,0)
                }
            } else if (linkUrl.contains("gamecenter://contents", false)) {
                when (Utils.isGcInstall()) {
                    true -> {
                        openGameCenter(linkUrl)
                    }
                    else -> {
                        installGCAndJump(linkUrl)
                    }
                }
            } else {
                dismissFromUserClickToJumpToOtherApp()
                deeplinkJump(linkUrl)
                tryDismissToNext()
            }
        } ?: CoreLog.e(TAG, "onClick  linkURL is empty")
    }

    /**
     * 是否支持多窗口
     * true 新任务栈打开游戏中心
     * false 静默打开游戏中心并跳转目标页
     */
    fun openGameCenter(linkUrl: String) {
        // With multi-window support, the dialog closes and the link, extended by the helper with
        // the client package name, starts in a new task with CLEAR_TOP. A failed start is only
        // logged.
        when (gameCenterJumpHelper.isSupportMultiWindow()) {
            true -> {
                dismiss()
                val newIntent = Intent(Intent.ACTION_VIEW).apply {
                    val url = gameCenterJumpHelper.getAddParamDeepLinkUrl(
                        linkUrl, session.clientPackageName,
                        "09",
                        "02"
                    )
                    data = Uri.parse(url)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
                kotlin.runCatching {
                    ActivityManagerEx.startActivityOneStep(AppContextProvider.sAppContext, newIntent, 102)
                }.exceptionOrNull()?.let {
                    CoreLog.i(TAG, "error:${it.message}")
                }
            }
            else -> {
                // Without multi-window support, this takes the same path as a plain deep link.
                dismissFromUserClickToJumpToOtherApp()
                deeplinkJump(linkUrl)
                tryDismissToNext()
            }
        }
    }

    /**
     * Reports the close. Only when the box is checked and shieldLogic is positive does it ask
     * ActivityDialogDBUpdate to record the block for this activity.
     */
    private fun saveActivityData() {
        session.reportManage.activitiesDialogClick(
            "2",
            mUnionActivity.id ?: "", "1"
        )
        if (mUnionActivity.isCheck) {
            mUnionActivity.shieldLogic
            if (mUnionActivity.shieldLogic > 0) {
                val activityDialogDBUpdate = ActivityDialogDBUpdate()
                activityDialogDBUpdate.blockStatusRefresh(mUnionActivity, session)
            }
        }
    }

    /**
     * Mirrors the cancel icon: it removes the layout listener, dismisses and saves, but leaves the
     * checkbox unchanged. An exception from the removal is logged and does not stop the dismissal.
     */
    override fun onBackPressed() {
        CoreLog.e(TAG, "onBackPressed ONCLICK_CANCEL")
        val temp = onGlobalLayoutListener
        if (window?.decorView != null && temp != null) {
            CoreLog.d(TAG, "onBackPressed------removeOnGlobalLayoutListener")
            try {
                window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(temp)
            } catch (e: java.lang.Exception) {
                CoreLog.d(TAG, "onBackPressed------removeOnGlobalLayoutListener-----Exception:${e.message}")
            }
        }
        dismiss()
        saveActivityData()
    }

    /**
     * Runs on the first show, after the constructor has set the content view. It makes the status
     * bar translucent and sets the width to MATCH_PARENT; on Android P and later, content may also
     * extend into the short edges of a display cutout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a window manager, none of the window changes below are made.
        if (window?.windowManager == null) {
            return
        }
        val params = window?.attributes
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val cutoutParams = window?.attributes
            cutoutParams?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window?.attributes = cutoutParams
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        }
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // setWindowConfig runs between setting the width and writing params back to the window.
        setWindowConfig(window)
        window?.attributes = params
    }

    /**
     * Rebuilds the layout for the new configuration, then reapplies the cover size and the scroll
     * height, which both depend on the isCenterLayout value initView has just reset.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView(mUnionActivity)
        updateCoverImg()
        setScrollViewMaxHeight()
    }


    /**
     * 横向时按照宽高比为 9：27 进行缩放，竖向时按照宽高比为 9：21 进行缩放
     */
    private fun updateCoverImg() {
        // The height is the window width minus 48dp, times 9 and divided by 27 or 21. For a 1080
        // px width with 48dp at 144 px: center gives 936*9/27 = 312 and bottom gives 936*9/21 =
        // 401 after integer division. A missing width counts as 0.
        val screenWidth = window?.attributes?.width ?: 0
        val height: Int
        val imageUrl: String?
        if (isCenterLayout) {
            height = ((screenWidth - Utils.dp2px(48)) * 9) / 27
            imageUrl = mUnionActivity.horizonImageURL
        } else {
            height = ((screenWidth - Utils.dp2px(48)) * 9) / 21
            imageUrl = mUnionActivity.imageURL
        }

        ivCover?.layoutParams?.height = height
        // Reassigning the params makes the view apply the changed height.
        ivCover?.layoutParams = ivCover?.layoutParams

        ivCover?.let {
            // The default drawable serves both as the placeholder and on error.
            Glide.with(it.context).load(imageUrl).placeholder(UtilsKt.getDEFAULT_DRAWABLE()).error(UtilsKt.getDEFAULT_DRAWABLE())
                .into(it)
        }
    }

    /**
     * Runs after super.show, so onCreate has already applied the window attributes that
     * updateCoverImg reads.
     */
    override fun show() {
        super.show()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        updateCoverImg()
        setScrollViewMaxHeight()
    }


    private fun setScrollViewMaxHeight() {
        // The reserve is 50 for the center layout or 54 for the bottom one, plus 36 when the
        // checkbox shows; a bottom layout with the box passes 90.
        var height = if (isCenterLayout) 50 else 54
        if (checkBox?.visibility == View.VISIBLE) {
            height += 36
        }
        scrollView?.setScrollViewMaxHeight(isCenterLayout, height)
    }

    /***
     * 尝试dismiss,并切换到下一个 activity 类型的 dialog
     */
    fun tryDismissToNext() {
        CoreLog.i(TAG, "activity normal dialog dismiss isLastActivity -> $isLastActivity")
        // Despite the name, this does not dismiss; it only calls onFinish. That happens once at
        // most, for the last activity, when no web page has taken over finishing.
        if (!isDismissed && isLastActivity && !isJumpWebActivityDismiss) {
            isDismissed = true
            mOnFloatDialogListener.onFinish()
        }
    }

    /**
     * INVISIBLE keeps the gradient's space in the layout. A missing view is ignored.
     */
    private fun updateGradationView(show: Boolean) {
        gradation ?: return
        gradation?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    override fun dismiss() {
        super.dismiss()
        // Every dismissal, including those from link handling, also checks whether the sequence
        // should finish.
        tryDismissToNext()
    }

    /**
     * Queue entry for this dialog. create builds it from the attached context, which must be
     * non-null when the queue calls it.
     */
    class Task(
        session: Session,
        private val isLastActivity: Boolean,
        private val mUnionActivity: UnionActivities,
        private val mOnFloatDialogListener: OnFloatDialogListener
    ) : DialogTask<ActivityNormalCustomDialog>(session, 1) {
        override fun create(): ActivityNormalCustomDialog {
            return ActivityNormalCustomDialog(attachedContext!!, session, isLastActivity, mUnionActivity, mOnFloatDialogListener)
        }
    }

    companion object{
        /**
         * Log tag used by every message in this class.
         */
        val TAG = "A" + "NormalCustomDialog"
    }
}
