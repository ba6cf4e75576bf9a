/*
 * Builds a single-button dialog whose title, message, button text and closability come from a
 * Builder, and reports the user's choice to a CommonClickListener. The Builder collects settings,
 * and build() wraps them in a Task whose create() builds the dialog on the task's attached
 * context. The init block inflates the layout and wires the confirm and cancel controls. Any
 * dismissal not started by those controls reports abnormal() to the listener once. The scroll
 * area's max height is recomputed on show and whenever the screen size changes.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business.base

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

class CommonDialog(
    var mContext: Context,
    val session: Session,
    private var clickListener: CommonClickListener,
    builder: Builder
) : BaseDialog(mContext) {
    /**
     * Set by both button handlers before anything else, so dismiss() can tell a button-driven
     * close from any other; once true, abnormal() is not reported again.
     */
    private var isClickDismiss = false
    override var horizontalWidth: Int = 336
    /**
     * Passed together with the landscape or large-screen flag to the scroll view's max-height
     * calculation.
     */
    private val otherHeight: Int = 120

    init {
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        setContentView(R.layout.game_sdk_dialog_union_common)
        // The back key cannot close the dialog, so closing goes through the buttons or a direct
        // dismiss() call.
        setCancelable(false)

        val layoutTitle = findViewById<View>(R.id.layout_title)
        val title = findViewById<TextView>(R.id.game_sdk_hwdialogpattern_title)
        val iv_cancel = findViewById<HwImageView>(R.id.iv_cancel)
        val message = findViewById<TextView>(R.id.tv_message)
        val btn_confirm = findViewById<HwButton>(R.id.btn_single_confirm)

        // A null or empty title hides the whole title row, not just the text.
        if (TextUtils.isEmpty(builder.title)) {
            layoutTitle.visibility = View.GONE
        } else {
            layoutTitle.visibility = View.VISIBLE
            title.text = builder.title
        }

        if (TextUtils.isEmpty(builder.message)) {
            message.visibility = View.GONE
        } else {
            message.visibility = View.VISIBLE
            message.text = builder.message
            // Without a title the message gets extra top padding
            val paddingTop = if (TextUtils.isEmpty(builder.title)) context?.resources?.getDimension(R.dimen.game_sdk_dialog_padding_large)?.toInt() else 0

            // With a title present paddingTop is 0, so the message's top padding is reset to zero;
            // null only arises when the resources cannot be reached.
            if (paddingTop != null) {
                message.setPadding(0, paddingTop, 0, 0)
            }
        }

        btn_confirm.text = builder.confirmBtnText
        // Confirm does not dismiss the dialog itself; it passes the dialog to positive() so the
        // listener decides when to close it.
        btn_confirm.setOnClickListener {
            isClickDismiss = true
            clickListener.positive(this)
        }
        // A forced dialog hides the cancel icon, leaving confirm as the only on-screen way out.
        if (builder.isForced) {
            iv_cancel.visibility = View.GONE
        } else {
            iv_cancel.visibility = View.VISIBLE
            // The flag is set before dismiss() runs, so this path reports negative() only and
            // never abnormal().
            iv_cancel.setOnClickListener {
                isClickDismiss = true
                clickListener.negative()
                dismiss()
            }
        }
    }

    private fun updateScrollViewMaxHeight() {
        findViewById<MaxHeightScrollView?>(R.id.scrollview)?.let {
            // The flag is true in landscape or on a large screen, e.g. a portrait phone passes
            // false.
            it.setScrollViewMaxHeight(
                configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                        || HonorDeviceUtils.isLargeScreen(), otherHeight
            )
        }
    }

    override fun dismiss() {
        // The base dismissal runs first, then the abnormal report is made at most once.
        super.dismiss()
        if (!isClickDismiss) {
            isClickDismiss = true
            clickListener.abnormal()
        }
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        updateScrollViewMaxHeight()
    }

    override fun show() {
        super.show()
        updateScrollViewMaxHeight()
    }

    class Task(session: Session, private var clickListener: CommonClickListener, val builder: Builder) :
        DialogTask<CommonDialog>(session, builder.dialogType) {
        /**
         * attachedContext must already be set when create() runs, otherwise the non-null assertion
         * throws.
         */
        override fun create(): CommonDialog =
            CommonDialog(attachedContext!!, session, clickListener, builder)
    }

    class Builder(val context: Context, val session: Session) {
        var title: String? = null
        var dialogType: Int = 0

        var message: String? = null
        var confirmBtnText: String? = null
        var isForced = false

        /**
         * Calling build() before clickListener() throws because this property is still
         * uninitialized.
         */
        lateinit var commonClickListener: CommonClickListener

        fun message(stringId: Int) = apply { message = context.resources.getString(stringId) }
        fun title(stringId: Int) = apply { title = context.resources.getString(stringId) }
        fun message(message: String) = apply { this.message = message }
        fun title(title: String) = apply { this.title = title }
        fun positiveButtonText(stringId: Int?) = apply {
            // A null id leaves any earlier button text unchanged.
            if (stringId != null) {
                confirmBtnText = context.resources.getText(stringId) as String
            }
        }

        fun forceShow(forced: Boolean) = apply { isForced = forced }
        fun dialogType(type: Int) = apply { dialogType = type }
        fun clickListener(listener: CommonClickListener) = apply { commonClickListener = listener }
        /**
         * The Task keeps this Builder itself: dialogType is read now, but the title, message and
         * button text are read when create() builds the dialog.
         */
        fun build(): DialogTask<CommonDialog> = Task(session, commonClickListener, this)
    }
}
