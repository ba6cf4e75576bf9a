/*
 * Shows a non-cancelable dialog with an optional title, an optional message and two buttons.
 * Builder holds the settings, and Task creates the dialog later from DialogTask's attached
 * context. Button clicks are passed to the OnResult callbacks. A dismiss that setDismissed has not
 * already marked calls abnormalCase once. The scroll area's max height is recomputed on show and
 * on screen size changes, based on landscape orientation or large-screen state.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business.base

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.phone.hwbutton.widget.HwButton

class TwoButtonCommonDialog(
    context: Context,
    val session: Session,
    private val onResult: OnResult,
    builder: Builder
) : BaseDialog(context) {
    /**
     * Ensures abnormalCase fires at most once per dialog. setDismissed sets it ahead of time so
     * that an expected dismiss reports nothing.
     */
    private var isDismissed = false
    override var horizontalWidth: Int = 336
    /**
     * Passed unchanged as the second argument to setScrollViewMaxHeight each time the max height
     * is recomputed.
     */
    private val otherHeight = 120

    init {
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        setContentView(R.layout.game_sdk_dialog_two_button_common)
        // Back presses and outside touches do not close the dialog. It closes only when code calls
        // dismiss, usually from a button callback.
        setCancelable(false)

        val title = findViewById<TextView>(R.id.game_sdk_title)
        val message = findViewById<TextView>(R.id.tv_message)
        val okBtn = findViewById<HwButton>(R.id.btn_ok)
        val cancelBtn = findViewById<HwButton>(R.id.btn_cancel)

        // TextUtils.isEmpty treats null and "" the same, so an unset title hides the view instead
        // of showing blank space.
        if (TextUtils.isEmpty(builder.title)) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = builder.title
        }

        if (TextUtils.isEmpty(builder.message)) {
            message.visibility = View.GONE
        } else {
            message.visibility = View.VISIBLE
            message.text = builder.message
            // With no title, the message gets the large padding dimension at its top. With a
            // title, its top padding is 0. Either way the other three sides are set to 0,
            // replacing any layout padding.
            val paddingTop = if (TextUtils.isEmpty(builder.title)) {
                context.resources?.getDimension(R.dimen.game_sdk_dialog_padding_large)?.toInt()
            } else {
                0
            }

            // paddingTop can be null only through the safe call on resources, and then the padding
            // is left as it is.
            paddingTop?.let {
                message.setPadding(
                    0,
                    it,
                    0,
                    0
                )
            }
        }

        okBtn.text = builder.okBtnText
        cancelBtn.text = builder.cancelBtnText
        // Neither listener closes the dialog. Each callback receives the dialog so it can call
        // setDismissed and dismiss itself.
        okBtn.setOnClickListener {
            onResult.positiveButtonClick(this)
        }
        cancelBtn.setOnClickListener {
            onResult.negativeButtonClick(this)
        }
    }

    /**
     * 估算ScrollView最大高度
     */
    private fun updateScrollViewMaxHeight() {
        val scrollView = findViewById<MaxHeightScrollView>(R.id.scrollview)
        scrollView?.setScrollViewMaxHeight(
            configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                HonorDeviceUtils.isLargeScreen(), otherHeight
        )
    }

    /**
     * super.dismiss runs on every call; the flag only limits the abnormalCase callback.
     */
    override fun dismiss() {
        super.dismiss()

        if (!isDismissed) {
            isDismissed = true

            onResult.abnormalCase()
        }
    }


    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        updateScrollViewMaxHeight()
    }

    /**
     * Call this before dismiss when the close is expected, for example after a button action, so
     * abnormalCase is skipped.
     */
    fun setDismissed() {
        isDismissed = true
    }


    override fun show() {
        super.show()
        updateScrollViewMaxHeight()
    }

    /**
     * Takes a string resource id. Replaces the text set from the Builder at construction.
     */
    fun updateLeftBtn(cancelText: Int) {
        findViewById<TextView>(R.id.btn_cancel).text = context.resources.getString(cancelText)
    }

    fun updateMessage(messageStrId: Int) {
        findViewById<TextView>(R.id.tv_message).text = context.resources.getString(messageStrId)
    }

    fun updateRightBtn(okText: Int) {
        findViewById<TextView>(R.id.btn_ok).text = context.resources.getString(okText)
    }

    class Task(
        session: Session,
        private val onResult: OnResult,
        private val builder: Builder
    ) : DialogTask<TwoButtonCommonDialog>(session, builder.dialogType) {

        /**
         * attachedContext!! throws if create runs before DialogTask has a context.
         */
        override fun create(): TwoButtonCommonDialog {
            return TwoButtonCommonDialog(attachedContext!!, session, onResult, builder)
        }
    }

    class OnResult(
        val positiveButtonClick: (TwoButtonCommonDialog) -> Unit = {},
        val negativeButtonClick: (TwoButtonCommonDialog) -> Unit = {},
        val abnormalCase: () -> Unit = {}
    )

    /**
     * Task keeps this same Builder, not a copy, so changes made after build() but before create()
     * still reach the dialog.
     */
    class Builder(val context: Context, val session: Session) {

        // Passed to DialogTask through Task; 0 unless dialogType() is called.
        var dialogType = 0

        var title: String? = null

        var message: String? = null

        var okBtnText: String? = null

        var cancelBtnText: String? = null

        // The default callbacks do nothing, so without setOnResult both buttons have no effect.
        private var onResult = OnResult()

        fun build(): DialogTask<TwoButtonCommonDialog> {
            return Task(session, onResult, this)
        }

        fun dialogType(dialogType: Int): Builder {
            this.dialogType = dialogType
            return this
        }

        fun message(messageId: Int) = apply {
            this.message = context.resources.getString(messageId)
        }

        // A null id leaves any earlier cancel text in place; the same applies to
        // positiveButtonText.
        fun negativeButtonText(int: Int?) = apply {
            int?.let {
                this.cancelBtnText = context.resources.getText(it) as String
            }
        }

        fun positiveButtonText(int: Int?) = apply {
            int?.let {
                this.okBtnText = context.resources.getText(it) as String
            }
        }

        fun setOnResult(onResult: OnResult): Builder {
            this.onResult = onResult
            return this
        }

        fun title(titleId: Int) = apply {
            this.title = context.resources.getString(titleId)
        }

        fun message(message: String) = apply {
            this.message = message
        }

        fun title(title: String) = apply {
            this.title = title
        }
    }
}
