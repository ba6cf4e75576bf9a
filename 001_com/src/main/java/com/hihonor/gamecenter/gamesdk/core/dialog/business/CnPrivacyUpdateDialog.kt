/*
 * Shows a dialog that cannot be cancelled. It says the user agreement and the privacy statement
 * have been updated and asks the user to agree. Construction runs initView, which picks a centered
 * layout for landscape or large screens and a bottom-anchored layout otherwise. initView then
 * shows each update log according to whether its text is empty and wires every button to the
 * OnPrivacyUpdateListener. setPrivacyUpdateMessage turns a formatted HTML string into text with
 * two coloured, tappable links, and each link opens its document in WebViewActivity. Each button
 * handler sets isClickDismiss before calling dismiss, so the dismiss override reports
 * onDisagree(2) only for closes that came from no button.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyUpdateListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.ProtocolUtil
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@Keep
@SuppressLint("UseCompatLoadingForDrawables")
class CnPrivacyUpdateDialog(
    context: Context,
    private val session: Session,
    private var agreementUpdateContent: String?,
    private var privacyUpdateContent: String?,
    private val listener: OnPrivacyUpdateListener
) : BaseDialog(context) {

    // 0：用户协议，1：隐私声明
    private var mUserAgreementUrl = ProtocolUtil.INSTANCE.getProtocolAddress(0, context)
    /**
     * Both URLs are resolved once, when the dialog is constructed: 0 gives the user agreement and
     * 1 gives the privacy statement. They are not read again when initView reruns after a screen
     * size change.
     */
    private var mPrivacyStatementUrl = ProtocolUtil.INSTANCE.getProtocolAddress(1, context)
    private var hwdialogpattern_title: TextView? = null

    /**
     * 标示是否通过点击按钮关闭弹窗
     */
    var isClickDismiss = false

    /**
     * These views are looked up again on every initView call, because setContentView may have
     * replaced the layout with the other orientation's layout.
     */
    private  var btn_cancel: ImageView? = null
    private  var btn_confirm: TextView? = null
    private  var tv_sub_message: TextView? = null
    private  var tv_sub_message_2: TextView? = null
    private  var scrollView: MaxHeightScrollView? = null
    private  var mLayout: View? = null

    /**
     * 当前布局是否是居中模式
     */
    private var isCenterLayout = false
    override var horizontalWidth = 336
    /**
     * Passed together with isCenterLayout to setScrollViewMaxHeight at the end of initView.
     */
    private var mOtherHeight = 50

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so the URL and view
     * fields above already hold their values when initView runs.
     */
    init {
        initView()
    }

    private fun initView() {
        // The window background is made transparent so only the inflated layout's own drawing
        // shows.
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))
        val manager = window?.windowManager
        if (manager != null) {
            val orientation = configuration.orientation
            // Landscape orientation or a large screen selects the centered layout, and any other
            // case selects the bottom sheet. The choice is stored in isCenterLayout and later used
            // to size the scroll view.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE ||
                HonorDeviceUtils.isLargeScreen()
            ) {
                isCenterLayout = true
                setContentView(R.layout.game_sdk_dialog_privacy_update_land)
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(R.layout.game_sdk_dialog_privacy_update_port)
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        // The back key and outside touches do not close the dialog, so it closes through a button,
        // a link-free dismiss call, or a screen size change rebuild.
        setCancelable(false)

        hwdialogpattern_title = findViewById(R.id.game_sdk_title)
        btn_cancel = findViewById(R.id.btn_cancel)
        btn_confirm = findViewById(R.id.btn_confirm)
        tv_sub_message = findViewById(R.id.tv_sub_message)
        tv_sub_message_2 = findViewById(R.id.tv_sub_message_2)
        scrollView = findViewById(R.id.scroll_view)
        mLayout = findViewById(R.id.ll_button_gradient)


        hwdialogpattern_title?.text =
            context.resources.getString(R.string.game_sdk_privacy_agreement_update)
        btn_confirm?.text = context.resources.getString(R.string.game_sdk_agree)
        // 控制隐私协议更新的按钮的显示和隐藏
        val mLayoutUpdateInfo = findViewById<ConstraintLayout>(R.id.cl_update_info)
        val tvGotIt = findViewById<HwButton>(R.id.got_it)
        val mTvAgreementUpdateLogTitle = findViewById<TextView>(R.id.tv_agreement_update_log_title)
        val mTvAgreementUpdateLog = findViewById<TextView>(R.id.tv_agreement_update_log)
        val mTvPrivacyUpdateLogTitle = findViewById<TextView>(R.id.tv_privacy_update_log_title)
        val mTvPrivacyUpdateLog = findViewById<TextView>(R.id.tv_privacy_update_log)

        // The texts are assigned unconditionally, and the visibility rules below decide whether
        // each one is shown.
        mTvAgreementUpdateLog.text = agreementUpdateContent
        mTvPrivacyUpdateLog.text = privacyUpdateContent

        val isPrivacyUpdateLogEmpty = TextUtils.isEmpty(privacyUpdateContent)
        val isPrAgreementUpdateLogEmpty = TextUtils.isEmpty(agreementUpdateContent)

        // The visibility cases work as follows. If the agreement text is empty and the privacy
        // text is "x", only the privacy log and the got-it button are shown, and the cancel icon
        // is hidden. If both texts are empty, the whole update block and got-it are hidden. If the
        // agreement text is non-empty, its log is shown, the privacy log follows its own text, and
        // got-it stays hidden.
        mLayoutUpdateInfo.visibility = View.VISIBLE
        if (isPrAgreementUpdateLogEmpty) {
            mTvAgreementUpdateLogTitle.visibility = View.GONE
            mTvAgreementUpdateLog.visibility = View.GONE
            if (!isPrivacyUpdateLogEmpty) {
                mTvPrivacyUpdateLogTitle.visibility = View.VISIBLE
                mTvPrivacyUpdateLog.visibility = View.VISIBLE
                tvGotIt.visibility = View.VISIBLE
                btn_cancel?.setVisibility(View.GONE)
            } else {
                mTvPrivacyUpdateLogTitle.visibility = View.GONE
                mTvPrivacyUpdateLog.visibility = View.GONE
                mLayoutUpdateInfo.visibility = View.GONE// 若隐私协议和用户协议的更新内容都是空的话就不显示更新日志
                tvGotIt.visibility = View.GONE
            }
        } else {
            mTvAgreementUpdateLogTitle.visibility = View.VISIBLE
            mTvAgreementUpdateLog.visibility = View.VISIBLE
            if (isPrivacyUpdateLogEmpty) {
                mTvPrivacyUpdateLogTitle.visibility = View.GONE
                mTvPrivacyUpdateLog.visibility = View.GONE
            } else {
                mTvPrivacyUpdateLogTitle.visibility = View.VISIBLE
                mTvPrivacyUpdateLog.visibility = View.VISIBLE
            }
            tvGotIt.visibility = View.GONE
        }

        // This must run after the findViewById calls, because it writes into tv_sub_message and
        // tv_sub_message_2.
        setPrivacyUpdateMessage()
        tvGotIt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Each button sets the flag before dismiss, so the dismiss override does not also
                // send onDisagree(2). The listener is then called after the window has closed.
                isClickDismiss = true
                dismiss()
                listener.onGotIt()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        btn_cancel?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                isClickDismiss = true
                dismiss()
                // The cancel icon reports a disagreement with code 1, while the dismiss override
                // reports 2.
                listener.onDisagree(1)
                NBSActionInstrumentation.onClickEventExit()
            }
        })

        btn_confirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                isClickDismiss = true
                dismiss()
                listener.onAgree()
                NBSActionInstrumentation.onClickEventExit()
            }
        })
        // The gradient strip below the text shows while more content can scroll. It hides when the
        // content fits or the scroll reaches the end.
        scrollView?.setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
            override fun onCanScroll(canScroll: Boolean) {
                updateGradationView(canScroll)
            }

            override fun onScroll(scrollY: Int) {
                updateGradationView(true)
            }

            override fun onScrollToEnd() {
                updateGradationView(false)
            }
        })
        scrollView?.setScrollViewMaxHeight(isCenterLayout, mOtherHeight)
    }

    @Keep
    private fun jumpToWeb(url: String, isStatement: Boolean) {
        // The page title depends only on isStatement. That title, the url and the dialog's session
        // are handed to WebViewActivity.startActBySdk.
        var title: String
        if (isStatement) {
            title = context.resources.getString(R.string.game_sdk_honor_sdk_privacy_statement)
        } else {
            title = context.resources.getString(R.string.game_sdk_honor_sdk_user_agreement)
        }
        WebViewActivity.startActBySdk(url, title, session, 0)
    }

    private fun setPrivacyUpdateMessage() {
        val partOneText = context.resources.getString(R.string.game_sdk_welcome_service_agerrment_new)
        val partTwoText = context.resources.getString(R.string.game_sdk_welcome_service_privacy_new)
        val partThreeText = context.resources.getString(R.string.game_sdk_privacy_update_content_1)
        // Both link texts are formatted into this string. This lets them be located again with
        // indexOf after HTML parsing.
        val partFourText = context.resources.getString(
            R.string.game_sdk_privacy_update_content_2, partOneText, partTwoText)
        var spanned: Spanned? = null
        // API 24 and later use the flag-taking fromHtml overload, and older releases fall back to
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(partFourText, Html.FROM_HTML_MODE_LEGACY)
        } else {
            spanned = Html.fromHtml(partFourText)
        }
        // A mutable copy is needed to add spans. Offsets found in spanned also apply here because
        // the copy holds identical text.
        val spanUpdateService = SpannableStringBuilder(spanned)

        // 设置“《用户协议》”点击事件
        var startIndex = spanned!!.indexOf(partOneText)
        // The span covers the link text exactly. For example, a 6-character link found at index 10
        // covers the range [10, 16).
        var endIndex = startIndex + partOneText.length
        // The click span opens the user agreement page, and a same-range ForegroundColorSpan
        // colours it.
        spanUpdateService.setSpan(Clickable(View.OnClickListener {
            jumpToWeb(mUserAgreementUrl, false)
            NBSActionInstrumentation.onClickEventExit()
        }), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanUpdateService.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.game_sdk_color_dialog_btn_emphasize_enable)),
            startIndex,
            endIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置“《隐私声明》”点击事件
        startIndex = spanned.indexOf(partTwoText)
        // indexOf returns the first occurrence, so the privacy link span lands on the first match
        // of partTwoText.
        endIndex = startIndex + partTwoText.length
        spanUpdateService.setSpan(Clickable(View.OnClickListener {
            jumpToWeb(mPrivacyStatementUrl, true)
            NBSActionInstrumentation.onClickEventExit()
        }), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanUpdateService.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(
                    R.color.game_sdk_color_dialog_btn_emphasize_enable
                )
            ),
            startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The first message line is plain text and has no spans.
        tv_sub_message?.text = partThreeText
        // 为了点击响应
        tv_sub_message?.movementMethod = LinkMovementMethod.getInstance()
        // 去除点击后的背景高亮
        tv_sub_message?.highlightColor = context.resources.getColor(R.color.game_sdk_transparent)

        // LinkMovementMethod is what routes taps to the click spans, and the transparent highlight
        // removes the tint shown after a tap.
        tv_sub_message_2?.text = spanUpdateService
        // 为了点击响应
        tv_sub_message_2?.movementMethod = LinkMovementMethod.getInstance()
        // 去除点击后的背景高亮
        tv_sub_message_2?.highlightColor = context.resources.getColor(R.color.game_sdk_transparent)
    }

    private fun updateGradationView(canScroll: Boolean) {
        if (mLayout != null) {
            // INVISIBLE rather than GONE keeps the strip's space, so the buttons do not shift as
            // scrolling toggles it.
            mLayout!!.visibility = if (canScroll) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun dismiss() {
        // The window is closed first, and only then does a close not flagged by a button report
        // onDisagree(2).
        super.dismiss()
        if (!isClickDismiss) {
            listener.onDisagree(2)
        }
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        // The font display is reset before initView rebuilds the layout for the new size, which
        // also re-attaches all listeners.
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView()
    }

    /**
     * Holds the constructor arguments until the DialogTask base asks for the dialog.
     */
    class Task(
        session: Session,
        private var agreementUpdateContent: String?,
        private var privacyUpdateContent: String?,
        private val listener: OnPrivacyUpdateListener
    ) :
        DialogTask<CnPrivacyUpdateDialog>(session, 0) {

        override fun create(): CnPrivacyUpdateDialog {
            // attachedContext must be non-null when create is called, otherwise the !! throws.
            return CnPrivacyUpdateDialog(
                attachedContext!!,
                session,
                agreementUpdateContent,
                privacyUpdateContent,
                listener
            )
        }
    }
}
