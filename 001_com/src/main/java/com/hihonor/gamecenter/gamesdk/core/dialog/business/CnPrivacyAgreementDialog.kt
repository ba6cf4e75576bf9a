/*
 * Shows a consent dialog for the service agreement and records whether the user agreed, declined,
 * or closed it some other way. initView picks a centered layout for landscape or large screens and
 * a bottom-anchored one otherwise, then fills in the summary text. setAALAPrivacyMessage adds
 * three tappable, colored links to the sub-message. Button taps and the permission link set
 * isClickDismiss before the dialog closes, so the dismiss override reports onDisagree(2) only for
 * closes that do not come from them. Scroll callbacks show or hide the gradient layout, and
 * onScreenSizeChanged rebuilds the whole view through initView.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.annotation.Keep

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyAgreementListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.ProtocolUtil
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
@Keep
class CnPrivacyAgreementDialog(
    context: Context,
    private val session: Session,
    private val listener: OnPrivacyAgreementListener
) : BaseDialog(context) {
    private var mLayout: View? = null

    /**
     * True for landscape or large screens; also passed to setScrollViewMaxHeight so the scroll
     * height limit matches the layout in use.
     */
    private var isCenterLayout = false

    /**
     * Read by dismiss to tell a deliberate close from any other dismissal; the buttons and the
     * permission link set it before the dialog goes away.
     */
    var isClickDismiss = false

    override var horizontalWidth = 336

    /**
     * Resolved once at construction: index 0 feeds the user-agreement link and index 1 the
     * privacy-statement link.
     */
    private val mUserAgreementUrl = ProtocolUtil.INSTANCE.getProtocolAddress(0, context)
    private val mPrivacyStatementUrl = ProtocolUtil.INSTANCE.getProtocolAddress(1, context)

    /**
     * Passed with isCenterLayout to setScrollViewMaxHeight when the scroll view's maximum height
     * is set.
     */
    private var mOtherHeight = 50

    private var scrollView: MaxHeightScrollView? = null

    var hwdialogpattern_summary: TextView? = null
    var btn_cancel: TextView? = null
    var btn_confirm: TextView? = null
    var tv_sub_message: TextView? = null

    /**
     * Runs once at construction and again from onScreenSizeChanged, so everything in initView must
     * be safe to repeat.
     */
    init {
        initView()
    }

    private fun initView() {
        window?.setBackgroundDrawable(context.getDrawable(R.color.game_sdk_transparent))
        // The content view is only set when a window manager exists; every later view access uses
        // ?. so views that are absent are simply skipped.
        if (window?.windowManager != null) {
            // For example, a portrait phone gets the port layout at the bottom of the screen,
            // while a rotated phone or a large screen gets the land layout centered.
            if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                HonorDeviceUtils.isLargeScreen()
            ) {
                isCenterLayout = true
                setContentView(R.layout.game_sdk_dialog_privacy_sign_land)
                window?.setGravity(Gravity.CENTER)
            } else {
                isCenterLayout = false
                setContentView(R.layout.game_sdk_dialog_privacy_sign_port)
                window?.setGravity(Gravity.BOTTOM)
            }
        }
        // Back presses and outside taps cannot close the dialog, so it closes through the buttons,
        // the permission link, or an outside call to dismiss.
        setCancelable(false)
        mLayout = findViewById(R.id.ll_button_gradient_sign)
        scrollView = findViewById(R.id.scroll_view_sign)
        hwdialogpattern_summary = findViewById(R.id.hwdialogpattern_summary)
        btn_cancel = findViewById(R.id.btn_cancel)
        btn_confirm = findViewById(R.id.btn_confirm)
        tv_sub_message = findViewById(R.id.tv_sub_message)
        btn_confirm?.let {
            it.text = context.resources.getString(R.string.game_sdk_agree)
        }
        btn_cancel?.let {
            it.text = context.resources.getString(R.string.game_sdk_cancel)
        }

        val text = context.resources.getString(R.string.game_sdk_china_game_full_service_tip)
        // On API 24 and later, flag 0 is the legacy parse mode; older versions use the
        // one-argument form instead.
        if (Build.VERSION.SDK_INT >= 24) {
            hwdialogpattern_summary?.text = SpannableStringBuilder(
                SpannableString(Html.fromHtml(text, 0))
            )
        } else {
            hwdialogpattern_summary?.text = SpannableStringBuilder(
                SpannableString(Html.fromHtml(text))
            )
        }

        setAALAPrivacyMessage()

        // The flag is set before dismiss so the override does not also report onDisagree(2); code
        // 1 marks an explicit tap on cancel.
        btn_cancel?.setOnClickListener {
            isClickDismiss = true
            dismiss()
            listener.onDisagree(1)
        }
        btn_confirm?.setOnClickListener {
            isClickDismiss = true
            dismiss()
            listener.onAgree()
        }

        // Shows the gradient while the content can or does scroll and hides it once the end is
        // reached, hinting that more text lies below.
        scrollView?.apply {
            setOnScrollListener(object : MaxHeightScrollView.OnScrollListener {
                override fun onScroll(scroll: Int) {
                    updateGradationView(true)
                }

                override fun onScrollToEnd() {
                    updateGradationView(false)
                }

                override fun onCanScroll(canScroll: Boolean) {
                    updateGradationView(canScroll)
                }
            })
            // Runs after the listener is set, so an onCanScroll raised by the height change
            // already updates the gradient.
            setScrollViewMaxHeight(isCenterLayout, mOtherHeight)
        }
    }

    /**
     * Chooses the page title from isPrivate and opens the URL in the SDK web activity with this
     * session.
     */
    @Keep
    private fun jumpToWeb(url: String?, isPrivate: Boolean) {
        val dialTitle =
            if (isPrivate) {
                context.resources.getString(R.string.game_sdk_honor_sdk_privacy_statement)
            } else {
                context.resources.getString(R.string.game_sdk_honor_sdk_user_agreement)
            }
        WebViewActivity.startActBySdk(url, dialTitle, session, 0)
    }

    @SuppressLint("StringFormatInvalid")
    private fun setAALAPrivacyMessage() {
        val sp = SpannableStringBuilder()
        val hwGameCloudPrivacy: String
        val tv: Spanned
        val hwGameUserAgreement =
            context.resources.getString(R.string.game_sdk_china_game_full_service_agreement)
        val hwGameCloudPermission =
            context.resources.getString(R.string.game_sdk_china_game_full_service_permission)
        hwGameCloudPrivacy =
            context.resources.getString(R.string.game_sdk_china_game_full_service_privacy)

        if (Build.VERSION.SDK_INT >= 24) {
            tv =
                Html.fromHtml(
                    context.resources.getString(
                        R.string.game_sdk_china_service_privacy_agreement_new,
                        hwGameUserAgreement,
                        hwGameCloudPermission,
                        hwGameCloudPrivacy
                    ),
                    Html.FROM_HTML_MODE_LEGACY
                )
        } else {
            @Suppress("DEPRECATION")
            tv =
                Html.fromHtml(
                    context.resources.getString(
                        R.string.game_sdk_china_service_privacy_agreement_new,
                        hwGameUserAgreement,
                        hwGameCloudPermission,
                        hwGameCloudPrivacy
                    )
                )
        }
        val content = SpannableStringBuilder(tv)

        // 用户协议
        var start = tv.indexOf(hwGameUserAgreement)
        // Precondition: each phrase must appear word for word in the parsed text, because start
        // comes from indexOf; only the first match is linked.
        content.setSpan(
            Clickable {
                jumpToWeb(mUserAgreementUrl, false)
            }, start, start + hwGameUserAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(R.color.game_sdk_color_dialog_btn_emphasize_enable)
            ),
            start,
            start + hwGameUserAgreement.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设备权限和处理个人信息说明
        start = tv.indexOf(hwGameCloudPermission)
        // Posted to the UI thread; the flag is set first so that hiding this dialog to show the
        // permission description is not reported as a decline.
        content.setSpan(
            Clickable {
                MultipleExecutor.runOnUiThread(object : Runnable {
                    override fun run() {
                        isClickDismiss = true
                        session.dialogProxy.hideCnPrivacyDialog()
                        session.dialogProxy.showPermissionDescDialog()
                    }
                })
            },
            start,
            start + hwGameCloudPermission.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        content.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(R.color.game_sdk_color_dialog_btn_emphasize_enable)
            ),
            start,
            start + hwGameCloudPermission.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 隐私声明
        start = tv.indexOf(hwGameCloudPrivacy)
        content.setSpan(
            Clickable {
                jumpToWeb(mPrivacyStatementUrl, true)
            }, start, start + hwGameCloudPrivacy.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        content.setSpan(
            ForegroundColorSpan(
                context.resources.getColor(R.color.game_sdk_color_dialog_btn_emphasize_enable)
            ),
            start,
            start + hwGameCloudPrivacy.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // sp holds nothing except content, so the text shown is exactly the parsed message with
        // its spans.
        sp.append(content)
        tv_sub_message?.text = sp
        // Without LinkMovementMethod the click spans would not get taps; the transparent highlight
        // stops a colored box from showing on press.
        tv_sub_message?.movementMethod = LinkMovementMethod.getInstance()
        tv_sub_message?.highlightColor = context.resources.getColor(R.color.game_sdk_transparent)
    }

    /**
     * INVISIBLE rather than GONE keeps the gradient's space, so the layout does not shift as
     * scrolling starts or ends.
     */
    private fun updateGradationView(canScroll: Boolean) {
        if (canScroll) {
            mLayout?.visibility = View.VISIBLE
        } else {
            mLayout?.visibility = View.INVISIBLE
        }
    }

    /**
     * Any dismissal without the flag, such as one made from outside the class, reports
     * onDisagree(2) after the base dismiss.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isClickDismiss) {
            listener.onDisagree(2)
        }
    }

    /**
     * Reapplies the default font display, then runs initView again to inflate the layout for the
     * new size and reattach all listeners and spans.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        initView()
    }

    /**
     * Builds the dialog from the task's attached context; the !! throws if that context is null
     * when create runs.
     */
    class Task(session: Session, private val listener: OnPrivacyAgreementListener) :
            DialogTask<CnPrivacyAgreementDialog>(session, 0) {
        override fun create(): CnPrivacyAgreementDialog {
            return CnPrivacyAgreementDialog(attachedContext!!, session, listener)
        }
    }
}
