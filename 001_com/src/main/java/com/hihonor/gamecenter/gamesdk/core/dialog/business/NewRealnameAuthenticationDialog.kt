/*
 * Shows a real-name authentication dialog that collects a name and an ID card number and hands
 * them to a SubmitCallback. Text watchers and focus listeners on the two inputs update shared
 * flags, and setButtonEnabled turns those flags into button state. On submit, the ID format is
 * checked first. Child accounts that need a guardian password go through GuardianAuthActivity
 * first, and its listener either forwards the data or re-enables the buttons. The dialogCallBack
 * passed with the data lets the receiver end the busy state, and refreshAuthentication closes the
 * dialog or shows an error. dismiss reports cancellation unless the close button or a success
 * closed it.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.DialogCallback
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.SubmitCallback
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.realname.GuardianAuthActivity
import com.hihonor.gamecenter.gamesdk.core.realname.GuardianAuthManager
import com.hihonor.gamecenter.gamesdk.core.realname.OnGuardAuthListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.DarkThemeUtil
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.RomOSUtils
import com.hihonor.gamecenter.gamesdk.core.utils.StringUtils
import com.hihonor.gamecenter.gamesdk.core.utils.ToastUtils
import com.hihonor.gamecenter.gamesdk.core.widgets.MaxHeightScrollView
import com.hihonor.uikit.hwbutton.widget.HwButton
import com.hihonor.uikit.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * @property ivCloseDialog ImageView, cancel the current dig
 */
@SuppressLint("UseCompatLoadingForDrawables")
class NewRealnameAuthenticationDialog(
    context: Context,
    private var session: Session,
    private val submitCallback: SubmitCallback
) : BaseDialog(context) {
    private var ivCloseDialog: HwImageView? = null
    private var nameDeleteInputButton: HwImageView? = null
    private var isCenterLayout = false
    private var nameBottomLine: View
    private var iDCardBottomLine: View
    private var nameEditText: HwEditText? = null
    private var iDCardEditText: HwEditText? = null
    private var tvTitle: HwTextView
    private var tvExplain: HwTextView
    var idCardDeleteInputButton: HwImageView? = null
    private var isNameInputOK = false
    private var isIDCardInputOK = false
    private var parentLayout: ConstraintLayout? = null
    private var tvMessage: HwTextView? = null
    var btnSubmit: HwButton? = null
    var scrollView: MaxHeightScrollView? = null

    private var iSNameEditHasFocus = false
    private var iSIDEditHasFocus = false
    private var iSNameEditHasText = false
    private var iSIDEditHasText = false
    /**
     * Overrides the BaseDialog width value with 484; the unit is whatever BaseDialog applies.
     */
    override var horizontalWidth: Int = 484
    /**
     * False while a submission or guardian check is pending; setButtonEnabled then disables both
     * the submit and close buttons.
     */
    var isVerifyFinished = true
    /**
     * Set before dismiss() by the close button and by a successful refreshAuthentication, so
     * dismiss skips its own onCancel(2) report.
     */
    private var isRealNameClickDismiss = false

    /**
     * Passed to the submit receiver with the entered data so it can end the busy state;
     * onState(true) re-enables the buttons, onState(false) locks them.
     */
    private val dialogCallBack = object : DialogCallback {
        override fun onState(isFinished: Boolean) {
            isVerifyFinished = isFinished
            setButtonEnabled()
        }
    }

    /**
     * Receives the outcome of GuardianAuthActivity for child accounts: success continues to submit
     * the form, and cancel unlocks the dialog and reports the failure.
     */
    private val guardAuthListener = object : OnGuardAuthListener {
        override fun onSuccess(resultCode: Int, errorMsg: String) {
            CoreLog.i(TAG, "OnGuardAuthListener onSuccess, resultCode=$resultCode errorMsg=$errorMsg")
            session.reportManage.reportGuardianAuthResult(resultCode, errorMsg, true)
            notifyVerifyRealNameInfo()
        }

        override fun onCancel(resultCode: Int, errorMsg: String) {
            CoreLog.i(TAG, "OnGuardAuthListener onCancel, resultCode=$resultCode errorMsg=$errorMsg")
            // Unlocks the dialog first so the user can retry or close, whatever the result code.
            dialogCallBack.onState(isFinished = true)
            session.reportManage.reportGuardianAuthResult(resultCode, errorMsg, false)
            // Only codes 1001, 1002 and 1003 show the guardian error toast; any other cancel code
            // returns silently.
            when (resultCode) {
                1001, 1002, 1003 -> {
                    ToastUtils.INSTANCE.show(R.string.game_sdk_guardian_auth_error)
                }
            }
        }
    }

    /**
     * Held in a field so dealNameInputLength can detach and re-attach this same instance while it
     * rewrites the text.
     */
    private var nameTextWatcher =
        object : TextWatcher {
            override fun afterTextChanged(inputEditable: Editable) {
                // Updates the text flag before refreshing the delete button, whose visibility
                // needs both focus and text.
                iSNameEditHasText = inputEditable.isNotEmpty()
                setNameDeleteInputButton()
                dealNameInput(inputEditable, this)
            }

            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        }

    /**
     * Order matters: setContentView must come before any findViewById, and getOrientation must set
     * isCenterLayout before the scroll view height and bottom margin read it.
     */
    init {
        val drawable: Drawable? = context.getDrawable(R.color.game_sdk_transparent)
        window?.setBackgroundDrawable(drawable)
        setContentView(R.layout.game_sdk_dialog_common_smrz_title)
        getOrientation()
        setCancelable(false)

        parentLayout = findViewById(R.id.rl_parent_layout)
        tvTitle = findViewById(R.id.tv_title)
        tvMessage = findViewById(R.id.tv_message)

        nameBottomLine = findViewById(R.id.line_err_info_name)
        iDCardBottomLine = findViewById(R.id.line_err_info_id_card)
        scrollView = findViewById(R.id.scroll_view)
        // Passes the layout mode computed by getOrientation just above.
        scrollView?.setScrollViewMaxHeight(isCenterLayout, 0)

        initIvCloseDialog()
        // Starts with the submit button disabled, because both input flags are reset to false
        // there.
        initBtnSubmit()
        initNameEditText()
        initIdCardEditText()
        tvTitle.text =
            context.getString(R.string.game_sdk_real_name_authentication_chinese) as CharSequence
        // Assigned before setBottomText, which writes into it; the earlier init helpers never read
        // it.
        tvExplain = findViewById<HwTextView>(R.id.tv_explain_message)
        setSubTitleText()
        setBottomText()
        session.reportManage.reportShowRealNameEditDialog()
        setBottomMargin()
    }

    /**
     * A non-empty name passes only if it contains no ASCII letter or digit. For example, a name
     * with a 3 in it turns red and blocks submit, while one with only other characters stays
     * primary-coloured and counts as valid.
     */
    private fun dealNameInput(editable: Editable, watcher: TextWatcher) {
        if (editable.isNotEmpty()) {
            // The check runs on the text after it has been cut to MAX_COUNT characters.
            if (isContainNumAndLetters(dealNameInputLength(editable, watcher))) {
                nameEditText?.setTextColor(
                    this.context.resources.getColor(R.color.game_sdk_red_error_info_color)
                )
                isNameInputOK = false
            } else {
                nameEditText?.setTextColor(
                    this.context.resources.getColor(R.color.game_sdk_magic_color_text_primary)
                )
                isNameInputOK = true
            }
        } else {
            isNameInputOK = false
        }
        setButtonEnabled()
    }

    /**
     * Cuts the name to MAX_COUNT characters and returns the resulting string. For example, 55
     * typed characters leave the first 50 in the field, with the cursor at position 50.
     */
    private fun dealNameInputLength(editable: Editable, watcher: TextWatcher): String {
        var s: String = editable.toString()
        try {
            // The test uses >=, so text of exactly 50 characters is also rewritten, with the same
            // content.
            if (editable.length >= MAX_COUNT) {
                // Detaches the watcher so the setText below does not re-enter afterTextChanged and
                // run this method again.
                nameEditText?.removeTextChangedListener(watcher)
                s = editable.toString().substring(0, MAX_COUNT)
                try {
                    nameEditText?.setText(s)
                    val position: Int = s.length
                    nameEditText?.setSelection(position)
                    nameEditText?.addTextChangedListener(watcher)
                } catch (e: Exception) {
                }
            }
        } catch (e: Exception) {
        }
        return s
    }

    /**
     * isCenterLayout becomes true in landscape or on a large screen. It is left unchanged when the
     * window has no window manager.
     */
    private fun getOrientation() {
        if (window?.windowManager != null) {
            isCenterLayout = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE ||
                HonorDeviceUtils.isLargeScreen()
        }
    }

    private fun initBtnSubmit() {
        btnSubmit = findViewById(R.id.btn_confirm)
        btnSubmit?.text =
            context.getString(R.string.game_sdk_submit_to_chinese) as CharSequence
        isNameInputOK = false
        isIDCardInputOK = false
        setButtonEnabled()
        btnSubmit?.setOnClickListener {
            // Only here is the ID format validated; while typing, any non-empty ID enables the
            // button.
            if (!StringUtils.INSTANCE.isIDCardNumber(iDCardEditText?.text.toString())) {
                showTextToast(context.getString(R.string.game_sdk_idcard_input_error_chinese))
                setUnderlineStatus(iDCardBottomLine, UNDERLINE_COLOR_STATUS_ERROR)
            } else {
                setUnderlineStatus(iDCardBottomLine, UNDERLINE_COLOR_STATUS_UNCHECKED)
                // 标记校验中，禁用提交与关闭按钮
                dialogCallBack.onState(isFinished = false)
                session.reportManage.reportClickRealNameEditDialog("0", "1")
                // 儿童账户且需要监护人密码校验时，拉起监护人认证；否则直接提交实名信息
                if (session.isChildAccount && session.childAccountPasswordVerify) {
                    // 拉起监护人实名同意授权界面
                    session.reportManage.reportLaunchGuardianAuth()
                    // The result arrives asynchronously through guardAuthListener, which calls
                    // notifyVerifyRealNameInfo on success.
                    GuardianAuthActivity.startActivity(context, guardAuthListener)
                } else {
                    notifyVerifyRealNameInfo()
                }
            }
        }
    }

    private fun initIdCardEditText() {
        iDCardEditText = findViewById(R.id.tv_identity_card)
        idCardDeleteInputButton = findViewById(R.id.iv_del_id_card_input)
        idCardDeleteInputButton?.setOnClickListener {
            // The clear below fires the ID watcher, which sets the empty-text flag and hides this
            // button again.
            setIDDeleteInputButton()
            iDCardEditText?.text?.clear()
        }
        iDCardEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(editable: Editable) {
                // Any non-empty text counts as valid here; the real format check waits for the
                // submit click.
                if (editable.isNotEmpty()) {
                    isIDCardInputOK = true
                    iSIDEditHasText = true
                } else {
                    isIDCardInputOK = false
                    iSIDEditHasText = false
                }
                setIDDeleteInputButton()
                setButtonEnabled()
            }
        })

        // Focus paints the underline in its checked colour and blur restores unchecked, which also
        // overwrites any error colour left by a failed submit.
        iDCardEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setUnderlineStatus(iDCardBottomLine, UNDERLINE_COLOR_STATUS_CHECKED)
            } else {
                setUnderlineStatus(iDCardBottomLine, UNDERLINE_COLOR_STATUS_UNCHECKED)
            }
            iSIDEditHasFocus = hasFocus
            setIDDeleteInputButton()
        }
    }

    private fun initIvCloseDialog() {
        ivCloseDialog = findViewById(R.id.iv_cancel_dialog)
        // Reports cancel code 1 to the callback and sets isRealNameClickDismiss, so dismiss does
        // not add a second cancel with code 2.
        ivCloseDialog?.setOnClickListener {
            submitCallback.onCancel(1)
            // The report's second value is "0" when the ID field is empty and "1" otherwise.
            if (iDCardEditText?.text.toString().isEmpty()) {
                session.reportManage.reportClickRealNameEditDialog("1", "0")
            } else {
                session.reportManage.reportClickRealNameEditDialog("1", "1")
            }
            isRealNameClickDismiss = true
            dismiss()
        }
    }

    private fun initNameEditText() {
        nameEditText = findViewById(R.id.tv_name)
        nameEditText?.hint =
            context.getString(R.string.game_sdk_input_full_name_hint) as CharSequence
        nameDeleteInputButton = findViewById(R.id.iv_del_name_input)
        // Calling the visibility refresh before clear changes nothing by itself; the watcher fired
        // by clear hides the button.
        nameDeleteInputButton?.setOnClickListener {
            setNameDeleteInputButton()
            nameEditText?.text?.clear()
        }
        nameEditText?.addTextChangedListener(nameTextWatcher)
        nameEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                setUnderlineStatus(nameBottomLine, UNDERLINE_COLOR_STATUS_CHECKED)
            } else {
                setUnderlineStatus(nameBottomLine, UNDERLINE_COLOR_STATUS_UNCHECKED)
            }
            iSNameEditHasFocus = hasFocus
            setNameDeleteInputButton()
        }
    }

    /**
     * Returns true as soon as one ASCII letter or digit is found anywhere in the string; non-ASCII
     * letters and digits are not matched.
     */
    private fun isContainNumAndLetters(str: String): Boolean {
        val mPattern: Pattern = Pattern.compile("[a-zA-Z0-9]")
        val isDigit: Matcher = mPattern.matcher(str)
        return isDigit.find()
    }

    /**
     * Adds a themeMode query parameter ("dark" or "light", from the current theme) to the given
     * URL and opens it with the common-problem title. A URL that already has a query keeps it and
     * gains an extra themeMode parameter.
     */
    private fun jumpToWeb(url: String) {
        val title: String =
            context.resources.getString(R.string.game_sdk_honor_sdk_authentication_common_problem_chinese)
        val theme: String = if (DarkThemeUtil.isDarkTheme(context)) "dark" else "light"
        var uri: Uri = Uri.parse(url)
        val builder: Uri.Builder = uri.buildUpon()
        builder.appendQueryParameter("themeMode", theme)
        uri = builder.build()
        // Shadows the url parameter with the rebuilt address that includes themeMode.
        val url = uri.toString()
        WebViewActivity.startActBySdk(url, title, session, 0)
        val isIdCardEmpty = iDCardEditText?.text.toString().isEmpty()
        session.reportManage.reportClickRealNameEditDialog("2", if (isIdCardEmpty) "0" else "1")
    }

    /**
     * Sends the name as typed, with no trimming, while the ID is trimmed and upper-cased with
     * Locale.ROOT, so a trailing lowercase x reaches the callback as X.
     */
    private fun notifyVerifyRealNameInfo() {
        val name: String = nameEditText?.text.toString()
        val idCard: String =
            iDCardEditText?.text.toString().uppercase(Locale.ROOT).trim()
        submitCallback.onResult(name, idCard, dialogCallBack)
    }

    private fun setBottomMargin() {
        parentLayout?.let {
            // Both branches do the same cast; only the margin value below depends on the layout
            // mode.
            val lp: ViewGroup.MarginLayoutParams = if (isCenterLayout) {
                it.layoutParams as ViewGroup.MarginLayoutParams
            } else {
                it.layoutParams as ViewGroup.MarginLayoutParams
            }
            // Centered layouts sit flush at the bottom, and bottom-anchored layouts keep a 24 dp
            // gap converted to pixels.
            lp.bottomMargin = if (isCenterLayout) 0 else Utils.dp2px(24)
            it.layoutParams = lp
        }
    }

    /**
     * Places the help text inside the explanation string. That span is coloured and made clickable
     * so it opens the help URL from the session.
     */
    private fun setBottomText() {
        try {
            val messageChinese: String =
                context.resources.getString(R.string.game_sdk_honor_sdk_authentication_help_chinese)
            val text: String =
                context.resources.getString(R.string.game_sdk_honor_sdk_authentication_explain_chinese, messageChinese)
            val ssb: SpannableStringBuilder = SpannableStringBuilder()
            // If the formatted text does not contain the help text, startIndex is -1, setSpan
            // throws, and the catch shows the plain string instead.
            val startIndex: Int = text.indexOf(messageChinese)
            val spannableStrChinese: SpannableStringBuilder = SpannableStringBuilder(text)
            spannableStrChinese.setSpan(
                Clickable {
                    jumpToWeb(session.realAuthHelperUrl)
                }, startIndex, startIndex + messageChinese.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val color: Int = context.resources.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_8)
            spannableStrChinese.setSpan(
                ForegroundColorSpan(color), startIndex, startIndex + messageChinese.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(spannableStrChinese)
            tvExplain.text = ssb
            // Without LinkMovementMethod the clickable span would not receive taps.
            tvExplain.movementMethod = LinkMovementMethod.getInstance()
            val hightLightColor: Int = context.resources.getColor(R.color.game_sdk_transparent)
            // A transparent highlight hides the colour flash when the link is pressed.
            tvExplain.highlightColor = hightLightColor
        } catch (e: Exception) {
            val message = context.resources.getString(R.string.game_sdk_honor_sdk_authentication_explain_chinese)
            tvExplain.text = message
        }
    }

    private fun setButtonEnabled() {
        // Submit needs a valid name, a non-empty ID and no pending verification. The close button
        // only needs no pending verification.
        btnSubmit?.isEnabled = isNameInputOK && isIDCardInputOK && isVerifyFinished
        ivCloseDialog?.isEnabled = isVerifyFinished
    }

    private fun setIDDeleteInputButton() {
        idCardDeleteInputButton?.apply {
            // The delete button shows only while the field both has focus and holds text.
            if (iSIDEditHasFocus && iSIDEditHasText) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    private fun setNameDeleteInputButton() {
        nameDeleteInputButton?.apply {
            if (iSNameEditHasFocus && iSNameEditHasText) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }
    }

    /**
     * Colours the cannot-play phrase inside the reminder message. As in setBottomText, a missing
     * phrase makes setSpan throw and the catch shows plain text.
     */
    private fun setSubTitleText() {
        try {
            val cannotPlayGameTxtChinese: String =
                context.resources.getString(R.string.game_sdk_can_not_play_game_chinese)
            val text: String = context.resources.getString(
                R.string.game_sdk_honor_sdk_authentication_remind_chinese,
                cannotPlayGameTxtChinese
            )
            val ssb = SpannableStringBuilder()
            val startIndex = text.indexOf(cannotPlayGameTxtChinese)
            val spannableStrChinese: SpannableStringBuilder = SpannableStringBuilder(text)
            spannableStrChinese.setSpan(
                ForegroundColorSpan(
                    context.resources.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_8)
                ),
                startIndex,
                startIndex +
                    cannotPlayGameTxtChinese.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            ssb.append(spannableStrChinese)
            tvMessage?.text = ssb
        } catch (e: Exception) {
            val message: String = context.resources.getString(
                R.string.game_sdk_honor_sdk_authentication_remind_chinese
            )
            tvMessage?.text = message
        }
    }

    /**
     * Maps the three status constants to underline colours. Any other string leaves the line's
     * colour unchanged.
     */
    private fun setUnderlineStatus(divisionLine: View, string: String) {
        var colorId: Int? = null
        when (string) {
            UNDERLINE_COLOR_STATUS_CHECKED ->
                colorId = context.resources.getColor(R.color.game_sdk_color_underline_checked)
            UNDERLINE_COLOR_STATUS_UNCHECKED -> colorId =
                context.resources.getColor(R.color.game_sdk_color_underline_unchecked)
            UNDERLINE_COLOR_STATUS_ERROR ->
                colorId = context.resources.getColor(R.color.game_sdk_red_error_info_color)
        }
        if (colorId != null) {
            divisionLine.setBackgroundColor(colorId)
        }
    }

    private fun showTextToast(result: String) {
        // Shows a toast through the session's API manager, with the given text as its content.
        session.apiManager.showToast(toastBean = ToastBean(0, content = result))
    }

    /**
     * Runs on every close path. It reports onCancel(2) unless the close button or a success closed
     * the dialog, then looks up a guardian listener registered under guardAuthListener's hash
     * code.
     */
    override fun dismiss() {
        super.dismiss()
        if (!isRealNameClickDismiss) {
            submitCallback.onCancel(2)
        }
        // 取消监护人认证监听器
        val uuid = guardAuthListener.hashCode().toString()
        val listener = GuardianAuthManager.INSTANCE.getListener(uuid)
        // When a listener is registered, it is cancelled with code 1003 and then removed from the
        // manager.
        listener?.apply {
            onCancel(1003, "realName dialog dismissed")
            GuardianAuthManager.INSTANCE.removeListener(hashCode().toString())
        }
    }

    /**
     * Recomputes the layout mode after a size change, so the bottom margin follows rotation or
     * screen changes.
     */
    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        RomOSUtils.setDefaultFontDisplay(context.resources)
        getOrientation()
        setBottomMargin()
    }

    override fun show() {
        super.show()
        // Re-applies the default font display after the base show().
        RomOSUtils.setDefaultFontDisplay(context.resources)
    }

    /**
     * The submit receiver calls this: the exact string "success" closes the dialog without a
     * cancel report, and any other text is shown as a toast while the dialog stays open.
     */
    fun refreshAuthentication(message: String) {
        if (message == "success") {
            isRealNameClickDismiss = true
            dismiss()
        } else {
            showTextToast(message)
        }
    }

    /**
     * Dialog task that builds this dialog on demand from the task's attached context, the session
     * and the submit callback.
     */
    class Task(session: Session, private val submitCallback: SubmitCallback) :
        DialogTask<NewRealnameAuthenticationDialog>(session, 0) {
        override fun create(): NewRealnameAuthenticationDialog {
            return NewRealnameAuthenticationDialog(
                attachedContext!!, session, submitCallback
            )
        }
    }

    companion object {
        const val TAG = "NRNAD"
        /**
         * Maximum number of name characters kept by dealNameInputLength.
         */
        const val MAX_COUNT: Int = 50
        /**
         * Status keys that setUnderlineStatus matches; any other value leaves the underline colour
         * as it was.
         */
        const val UNDERLINE_COLOR_STATUS_CHECKED = "checked"
        const val UNDERLINE_COLOR_STATUS_UNCHECKED = "unchecked"
        const val UNDERLINE_COLOR_STATUS_ERROR = "error"
    }
}
