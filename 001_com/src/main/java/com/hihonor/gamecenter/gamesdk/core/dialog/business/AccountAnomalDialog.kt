/*
 * Shows a non-cancelable account-exception dialog with a confirm button and an optional cancel
 * icon, reporting the show and each click through the session's report manager. The cancel icon
 * leads to listener.cancel(), the confirm button to confirm(1), and a dismissal started by neither
 * button to confirm(2). The nested Task builds the dialog from its attached context. The scroll
 * area's maximum height is recomputed after show and on screen-size changes.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.OnClickListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

/**
 * Dialog shown on an account exception; the user can confirm or, if enabled, exit via the cancel icon.
 */
class AccountAnomalDialog(
    private val context: Context, private var session: Session, needExitButton: Boolean = true, private val listener: OnClickListener
) : BaseDialog(context) {

    private var ivCancel: HwImageView? = null
    private var btnConfirm: HwButton? = null
    private var needExitButton: Boolean = true
    /**
     * Both buttons set this before closing the dialog so that dismiss() does not also send
     * confirm(2); it stays false for every other dismissal path.
     */
    var isAccountAnoClickDismiss:Boolean = false
    override var horizontalWidth = 336

    init {
        this.needExitButton = needExitButton
    }

    private var scrollView: MaxHeightScrollView? = null
    private val otherHeight = 120
    /**
     * Passes the scroll view a flag for landscape or large-screen layouts plus otherHeight; does
     * nothing until onCreate has assigned scrollView.
     */
    private fun updateScrollViewMaxHeight() {
        scrollView?.setScrollViewMaxHeight(
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE || HonorDeviceUtils.isLargeScreen(),
            otherHeight
        )
    }

    /**
     * The base dismissal runs first, and confirm(2) is the fallback result when neither button set
     * the flag.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isAccountAnoClickDismiss){
            listener.confirm(2)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // set window background transparent
        if (window != null) {
            window!!.setBackgroundDrawable(context.resources.getDrawable(com.hihonor.gamecenter.gamesdk.aar.R.color.game_sdk_transparent))
        }
        if (window != null) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window takes full width and its
            // height follows the content.
            window!!.setLayout(-1, -2)
        }
        setContentView(com.hihonor.gamecenter.gamesdk.aar.R.layout.game_sdk_dialog_login_abnormity)
        // Outside touches and the back key are disabled, so the dialog closes through its buttons
        // or a programmatic dismissal.
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        ivCancel = findViewById(com.hihonor.gamecenter.gamesdk.aar.R.id.iv_cancel)
        btnConfirm = findViewById(com.hihonor.gamecenter.gamesdk.aar.R.id.btn_quit)

        if (needExitButton) {
            ivCancel?.visibility = View.VISIBLE
            ivCancel?.setOnClickListener {
                session.reportManage.reportAccountExceptionDialogClickEvent("1")
                // The flag is set before dismiss() so the override skips confirm(2) and the
                // listener hears cancel() instead.
                isAccountAnoClickDismiss = true
                dismiss()
                listener.cancel()
            }
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            ivCancel?.visibility = View.INVISIBLE
        }

        btnConfirm?.setOnClickListener {
            session.reportManage.reportAccountExceptionDialogClickEvent("2")
            // Set before the immediate dismissal so that confirm(2) is suppressed if that path
            // reaches dismiss().
            isAccountAnoClickDismiss = true
            dismissImmediately()
            listener.confirm(1)
        }
        scrollView = findViewById(R.id.scrollview)
        session.reportManage.reportAccountExceptionDialogShowEvent()
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        updateScrollViewMaxHeight()
    }

    override fun show() {
        // The first show runs onCreate, so scrollView is assigned by the time the height update
        // below runs.
        super.show()
        updateScrollViewMaxHeight()
    }

    class Task(
        session: Session, private val needExitButton: Boolean = true, private val listener: OnClickListener
    ) : DialogTask<AccountAnomalDialog>(session, 0) {
        override fun create(): AccountAnomalDialog {
            // attachedContext must be non-null when the task creates its dialog, or this throws.
            return AccountAnomalDialog(attachedContext!!, session, needExitButton, listener)
        }

    }
}
