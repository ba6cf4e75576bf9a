/*
 * Shows a non-modal login banner pinned to the top of the screen. It has two states: loading, and
 * login success. showLoading fills the avatar and toast text and hides the nickname and
 * change-account button with alpha 0. showLoginSuccess sets the nickname, waits for one layout
 * pass, then animates the tip layout's width to a computed target while fading the toast out and
 * the nickname and button in. The target width is capped at 90% of the content view's width. A
 * global layout listener on the content view watches for landscape width changes and either
 * recomputes at once or defers the work to the end of the expand animation through
 * expandAnimatorState and isResetCalculateLayout.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.base.animation.SpringInterpolator
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.UnionDialogListener
import com.hihonor.gamecenter.gamesdk.core.interfaces.UnionDialogDismissListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.uikit.hwbutton.widget.HwButton

/**
 * If onDialogShow returns true, show() dismisses the dialog right after displaying it.
 * onDialogDismiss runs inside dismiss(), which only does its work on its first call.
 */
class UnionDialog(
    context: Context,
    private var session: Session,
    private val onDialogShow: () -> Boolean,
    private val onDialogDismiss: () -> Unit = {},
) :
    BaseDialog(context) {
    private var mAvatarIv: ImageView? = null
    private var mTipLayout: View? = null
    private var mToastTextTv: TextView? = null
    private var mNicknameTv: TextView? = null
    private var mWelcomeTv: TextView? = null
    private var mNickNameLayout: View? = null
    private var mChangeAccountBtn: HwButton? = null
    private var mContentView: View? = null
    // Content width seen by the previous global layout pass; a landscape recalculation happens
    // only when the new width is positive and differs from this.
    private var lastContentWidth = 0
    private var mContentViewChangeListener: ContentViewChangeListener? = null
    // Set when the content width changes while the expand animation is running; the animation's
    // end listener then applies the layout once and clears it.
    private var isResetCalculateLayout = false
    // Moves from NORMAL to RUNNING when the login-success layout pass fires, and to END when the
    // expand animation set finishes.
    private var expandAnimatorState = ANIMATOR_EXPAND_NORMAL
    private var mUnionDialogListener: UnionDialogListener? = null
    // Makes dismiss idempotent: once true, later dismiss calls return without touching the
    // listener or callbacks again.
    private var isDialogDismiss = false
    private var time: Long = 0
    private var mContext: Context? = null

    // Fallback sizes are used only when the matching view reference is null; a view that exists
    // but is not yet measured contributes 0 instead.
    private var defaultAvatarWidth = 0
    // Proxy sessions hide the change-account button, so it reserves no width.
    private var defaultChangeButtonWidth = 0
    private var defaultNickNameWidth = 0
    private var paddingLeft = 0

    override var useCustomWidth: Boolean = true

    override val useCustomAnimation: Boolean = true

    init {
        mContext = context
        val window = window
        window?.let {
            val attributes = it.attributes
            // In portrait the window is offset below the status bar; in landscape it sits at the
            // top edge.
            attributes.y = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                0
            } else {
                Utils.getStatusBarHeight(context)
            }
            it.setDimAmount(0f)
            // requestFeature must run before setContentView on the lines below, or the framework
            // rejects it.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            it.decorView.setPadding(0, 0, 0, 0)
            it.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // With no dimming and FLAG_NOT_TOUCH_MODAL, touches outside the banner go to the
            // window behind it.
            it.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            // From API 28 the window may extend into a short-edge display cutout.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }
        // Views must be inflated before initViewLayout looks them up.
        setContentView(R.layout.game_sdk_union_layout)
        initViewLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val attributes = window?.attributes
        attributes?.windowAnimations = R.style.GameSdkDialogAnimation
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        // The width recalculation is posted to the content view's queue instead of running inside
        // this callback. The y offset and top margin are then recomputed for the new orientation,
        // as in init.
        mContentView?.post { calculateLoginMaxWidth() }
        val window = window
        if (window != null) {
            val attributes = window.attributes
            if (attributes != null) {
                val y = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    0
                } else {
                    Utils.getStatusBarHeight(context)
                }
                attributes.y = y
            }
            // Reassigning the attributes is what applies the changed y to the window.
            window.attributes = attributes
        }
        setLoginViewTopMargin()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        CoreLog.i(TAG, "onWindowFocusChanged hasFocus=$hasFocus")
    }

    private fun initViewLayout() {
        mAvatarIv = findViewById(R.id.user_icon)
        mTipLayout = findViewById(R.id.tip_layout)
        mToastTextTv = findViewById(R.id.toast_text)
        mNicknameTv = findViewById(R.id.nickname_tv)
        mWelcomeTv = findViewById(R.id.tv_welcome)
        mNickNameLayout = findViewById(R.id.nickname_layout)
        mChangeAccountBtn = findViewById(R.id.change_account)
        // The dialog's content frame; its measured width drives the 90% cap, the translation
        // offsets and the landscape change listener.
        mContentView = findViewById(android.R.id.content)
        mToastTextTv?.requestFocus()
        setLoginViewTopMargin()

        defaultAvatarWidth = context.resources.getDimensionPixelSize(R.dimen.game_sdk_dp_36)
        defaultChangeButtonWidth = if (session.isProxy) {
            0
        } else {
            context.resources.getDimensionPixelSize(R.dimen.game_sdk_dp_70)
        }
        defaultNickNameWidth = context.resources.getDimensionPixelSize(R.dimen.game_sdk_dp_150)
        paddingLeft = context.resources.getDimensionPixelSize(R.dimen.game_sdk_dp_12)
        if (mContentViewChangeListener == null) {
            mContentViewChangeListener = ContentViewChangeListener()
        }
        // If registration throws, the reference is cleared so removeViewTreeObserverListener skips
        // removal.
        try {
            mContentViewChangeListener?.let {
                mContentView?.viewTreeObserver?.addOnGlobalLayoutListener(
                    it
                )
            }
        } catch (e: Exception) {
            mContentViewChangeListener = null
            CoreLog.e(TAG, "add global layout exception msg ${e.message}")
        }
    }

    // Placeholder and error share the local icon, so a null or failing URL still shows an avatar;
    // loading uses the application context.
    private fun loadAvatar(url: String?) {
        mAvatarIv?.let {
            Glide.with(AppContextProvider.sAppContext)
                .load(url)
                .placeholder(R.drawable.game_sdk_user_local_icon)
                .error(R.drawable.game_sdk_user_local_icon)
                .into(it)
        }
    }

    // Example in px: content 1000 gives cap 900; avatar 36, padding 12 (counted four times: 48),
    // button 70, nickname 150 give realWidth 304, which is below 900, so 304 is used. With a
    // nickname of 900, realWidth is 1054, so the cap of 900 is used and the nickname layout
    // shrinks by 154 to 746.
    private fun calculateLoginMaxWidth(): Float {
        val maxWidth: Float = (mContentView?.measuredWidth ?: 0) * 0.9f
        val avatarWidth = mAvatarIv?.measuredWidth ?: defaultAvatarWidth
        val nickPaddingWidth = 3 * paddingLeft
        // The elvis belongs to the else branch, so proxy sessions always count 0 here, even if the
        // button view exists.
        val changeBtnWidth = if (session.isProxy) 0 else mChangeAccountBtn?.measuredWidth
            ?: defaultChangeButtonWidth
        val nickNameWidth = mNickNameLayout?.measuredWidth ?: defaultNickNameWidth
        val realWidth = avatarWidth + nickPaddingWidth + changeBtnWidth + nickNameWidth + paddingLeft
        var layoutMaxWidth: Float
        val oldWidth: Int = mContentView?.measuredWidth ?: 0
        CoreLog.i(TAG, "realWidth=$realWidth maxWidth=$maxWidth")
        if (realWidth.toFloat() < maxWidth) {
            layoutMaxWidth = realWidth.toFloat()
        } else {
            layoutMaxWidth = maxWidth
            val welcomeWidth = mWelcomeTv?.measuredWidth ?: 0
            val margin = Utils.dp2px(4)
            mNickNameLayout?.let {
                val nickRealWidth = realWidth - maxWidth
                val layoutParams = it.layoutParams as ViewGroup.LayoutParams
                val nickWidth = (it.measuredWidth - nickRealWidth).toInt()
                layoutParams.width = nickWidth
                // Reassigning layoutParams is what requests a new layout with the narrower width.
                it.layoutParams = layoutParams
                // When the shrunk nickname area is no wider than the welcome text plus 4dp, the
                // welcome view gets an explicit width one pixel below its measured width.
                if (margin + welcomeWidth >= nickWidth) {
                    val welcomeParams = mWelcomeTv?.layoutParams as ViewGroup.LayoutParams
                    welcomeParams.width = welcomeWidth - 1
                    mWelcomeTv?.layoutParams = welcomeParams
                }
            }
        }
        // The full content width is passed as the first argument, so the side space computed there
        // is content minus target.
        calculateTranslationX(oldWidth, layoutMaxWidth.toInt())
        return layoutMaxWidth
    }

    // headerWidth is the total free space around a centred target. The nickname offset is half of
    // it plus avatar plus two paddings; the button offset is the target's right edge minus padding
    // and button width. With content 1000 and target 304: half is 348, nickname X = 348+36+24 =
    // 408, button X = 1000-348-12-70 = 570. Both are negated for RTL.
    private fun calculateTranslationX(maxWidth: Int, realNeedWidth: Int) {
        val headerWidth = maxWidth - realNeedWidth
        // 计算昵称居中位置偏移值
        val avatarWidth = mAvatarIv?.measuredWidth ?: defaultAvatarWidth
        val nickNameLeftX = (headerWidth / 2.0f) + avatarWidth + 2 * paddingLeft
        // 计算按钮右侧位置偏移值
        val changeBtnWidth = mChangeAccountBtn?.measuredWidth ?: defaultChangeButtonWidth
        val changeAccountRightX = maxWidth - (headerWidth / 2.0f) - paddingLeft - changeBtnWidth
        if (Utils.isRtl(context)) {
            mNickNameLayout?.translationX = -nickNameLeftX
            mChangeAccountBtn?.translationX = -changeAccountRightX
        } else {
            mNickNameLayout?.translationX = nickNameLeftX
            mChangeAccountBtn?.translationX = changeAccountRightX
        }
        CoreLog.d(
            TAG,
            "nickNameLeftX=$nickNameLeftX changeAccountRightX=$changeAccountRightX"
        )
    }

    // Removal is attempted only if registration in initViewLayout did not fail.
    private fun removeViewTreeObserverListener() {
        if (mContentViewChangeListener != null) {
            try {
                CoreLog.d("remove listener")
                mContentView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                    mContentViewChangeListener
                )
            } catch (e: Exception) {
                CoreLog.e("remove listener msg=" + e.message)
            }
        }
    }

    // The margin is reset to 0 first, so leaving landscape drops the 24dp added there.
    private fun setLoginViewTopMargin() {
        mTipLayout?.let {
            val layoutParams = it.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = 0
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layoutParams.topMargin = Utils.dp2px(context, 24f)
            }
            it.layoutParams = layoutParams
        }
    }

    // Applies the computed width directly, without animation; used after the expand animation has
    // ended.
    private fun resetLoginSuccessLayout() {
        val maxWidth = calculateLoginMaxWidth()
        mTipLayout?.let {
            val layoutParams = it.layoutParams as ViewGroup.LayoutParams
            layoutParams.width = maxWidth.toInt()
            it.layoutParams = layoutParams
        }
    }

    // Alpha 0 keeps the nickname and button laid out and measurable while hidden, and the button's
    // click handler ignores taps while its alpha is 0.
    fun showLoading(nickName: String?, iconUrl: String?) {
        time = System.currentTimeMillis()
        loadAvatar(iconUrl)
        mToastTextTv?.visibility = View.VISIBLE
        mToastTextTv?.text = nickName
        mChangeAccountBtn?.alpha = 0f
        mNickNameLayout?.alpha = 0f
    }

    fun showLoginSuccess(
        nickName: String?,
        iconUrl: String?,
        unionDialogListener: UnionDialogListener?,
        dismissListener: UnionDialogDismissListener,
    ) {
        mUnionDialogListener = unionDialogListener
        loadAvatar(iconUrl)
        // The formatted welcome text is used only to decide whether the nickname layout should be
        // forced to left-to-right.
        val welcomeText = String.format(context.resources.getString(
            R.string.game_sdk_union_welcome),nickName ?: "")
        if (Utils.isNumeric(welcomeText)){
            mNickNameLayout?.setTextDirection(View.TEXT_DIRECTION_LTR)
        }
        mNicknameTv?.let {it->
            it.text = Utils.getRTLText(context,nickName)
            // A one-shot listener that removes itself first, so expansion starts once, after the
            // new nickname has been laid out and measured.
            it.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{
                override fun onGlobalLayout() {
                    it.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                    expandAnimatorState = ANIMATOR_EXPAND_RUNNING
                    val maxWidth = calculateLoginMaxWidth()
                    exitLoadingAnimator(maxWidth.toInt())
                    showLoginInfoAnimator()
                }
            })
            }
        if (session.isProxy) {
            mChangeAccountBtn?.visibility = View.GONE
            mChangeAccountBtn?.setOnClickListener(null)
        } else {
            mChangeAccountBtn?.visibility = View.VISIBLE
            mChangeAccountBtn?.setOnClickListener {
                // Ignores taps while the button is still invisible, during loading or before its
                // fade-in starts.
                if (it.alpha == 0f) {
                    return@setOnClickListener
                }
                // Order: report, external dismiss listener, this dialog's dismiss (which also runs
                // onDialogDismiss), then confirm. Clearing the reference keeps confirm from
                // running twice.
                session.reportManage.reportChangeAccountEvent()
                dismissListener.onDismiss()
                dismiss()
                mUnionDialogListener?.confirm()
                mUnionDialogListener = null
            }
        }
    }

    private fun showLoginInfoAnimator() {
        val nickAnimator = ObjectAnimator.ofFloat(mNickNameLayout, View.ALPHA, 0f, 1f)
        val changAnimator = ObjectAnimator.ofFloat(mChangeAccountBtn, View.ALPHA, 0f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(nickAnimator, changAnimator)
        // The fade-in starts 200 ms after the width expansion begins.
        animatorSet.startDelay = 200
        animatorSet.start()
    }

    private fun exitLoadingAnimator(maxWidth: Int) {
        // Animates from the tip layout's current measured width to the target; the set below gives
        // both animators 400 ms.
        val expandAnimator = ValueAnimator.ofInt(mTipLayout?.measuredWidth ?: 0, maxWidth)
        expandAnimator.addUpdateListener {
            mTipLayout?.let { layout ->

                val layoutParams = layout.layoutParams
                // Each frame writes the width and reassigns the params, causing a relayout per
                // frame.
                layoutParams.width = it.animatedValue as Int
                layout.layoutParams = layoutParams
            }
        }
        expandAnimator.interpolator = SpringInterpolator(400f, 25f)
        val toastDismissAnimator = ObjectAnimator.ofFloat(mToastTextTv, View.ALPHA, 1f, 0f)
        val expandToastAnimatorSet = AnimatorSet()
        expandToastAnimatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // END lets the landscape listener resize immediately from now on; a change seen
                // during the animation is applied here.
                expandAnimatorState = ANIMATOR_EXPAND_END
                CoreLog.d(
                    TAG, "exit animator is reset " +
                            isResetCalculateLayout
                )
                if (isResetCalculateLayout) {
                    resetLoginSuccessLayout()
                    isResetCalculateLayout = false
                }
            }
        })
        expandToastAnimatorSet.playTogether(expandAnimator, toastDismissAnimator)
        expandToastAnimatorSet.duration = 400
        expandToastAnimatorSet.start()
    }

    // Reacts only in landscape, and only to a real width change. For example, a width going from
    // 2000 to 1800 while the animation is RUNNING only sets the deferral flag, while at END it
    // resizes at once.
    inner class ContentViewChangeListener : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val contentWidth = mContentView?.measuredWidth ?: 0
            CoreLog.d(
                TAG, "onGlobalLayout width=" + contentWidth
                        + " lastContentWidth=" + lastContentWidth + " isExpandAnimatorState="
                        + expandAnimatorState + " "
            )
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (contentWidth > 0 && lastContentWidth != contentWidth) {
                    when (expandAnimatorState) {
                        ANIMATOR_EXPAND_END ->                             //尺寸改变后，动画结束，重新计算最大宽度
                            resetLoginSuccessLayout()
                        ANIMATOR_EXPAND_RUNNING ->                             //尺寸改变后，动画正在执行，标记，动画执行完重新计算最大宽度
                            isResetCalculateLayout = true
                        else -> {

                        }
                    }
                }
            }
            // Updated on every pass, in portrait or with zero width too, so each comparison is
            // against the immediately preceding pass.
            lastContentWidth = contentWidth
        }
    }

    class Task(
        session: Session,
        private val onDialogShow: () -> Boolean,
        private val onDialogDismiss: () -> Unit = {},
        initBlock: () -> Unit = {},
    ) : DialogTask<UnionDialog>(session, 1, initBlock) {

        override fun create(): UnionDialog {
            // Requires attachedContext to be non-null at creation time; the !! throws otherwise.
            return UnionDialog(attachedContext!!, session, onDialogShow, onDialogDismiss)
        }
    }

    // Teardown order: drop the layout listener, mark dismissed, close the window, then notify
    // through onDialogDismiss.
    override fun dismiss() {
        CoreLog.i(TAG, "UnionDialog dismiss $isDialogDismiss")
        if (isDialogDismiss) {
            return
        }
        removeViewTreeObserverListener()
        isDialogDismiss = true
        super.dismiss()
        onDialogDismiss.invoke()
    }

    override fun show() {
        // Repeated show calls while already showing do nothing.
        if (!isShowing) {
            val window = window
            // The window is non-focusable only while super.show and the immersive call run, then
            // becomes focusable again.
            window?.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            super.show()
            Utils.fullScreenImmersive(window?.decorView)
            window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            val dialogShowRequest = onDialogShow.invoke()
            CoreLog.i(TAG, "UnionDialog show isDismiss=$dialogShowRequest")
            // A true result from onDialogShow closes the dialog immediately through the guarded
            // dismiss.
            if (dialogShowRequest) {
                dismiss()
            }
        }
    }

    companion object {
        private const val TAG = "UnionDialog"
        /**
         * Values of expandAnimatorState: not started, expanding, finished.
         */
        private const val ANIMATOR_EXPAND_NORMAL = 0
        private const val ANIMATOR_EXPAND_RUNNING = 1
        private const val ANIMATOR_EXPAND_END = 2
    }
}
