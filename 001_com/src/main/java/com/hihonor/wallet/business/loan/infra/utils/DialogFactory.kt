/*
 * Builds the loan module's AlertDialogs: a consent dialog whose body text holds tappable agreement
 * links, a one-button permission-info dialog opened from one of those links, and a notice dialog
 * for changed agreements. Each builder checks the context, inflates a layout, fills and links its
 * text views, then hands the view to createDialog. createDialog configures an AlertDialog.Builder,
 * and its show listener calls bindButtonsOnShow to attach the real button handling. Links are
 * placed by locating a formatted label with indexOf and passing that span to setClickableRange or
 * its colour and typeface siblings. Link taps start activities through ActivityStarter, passing a
 * WebInParams extra under a key built from that class's name.
 */
package com.hihonor.wallet.business.loan.infra.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import com.ixdario.fido.asmapi.ActivityStarter
import com.ixdario.fido.asmapi.LogTagUtils
import com.ixdario.fido.asmapi.ResourceUtils.getColor
import com.ixdario.fido.asmapi.ResourceUtils.getString
import com.ixdario.fido.asmapi.ResourceUtils.isLargeScreen
import com.ixdario.fido.asmapi.LoanUiHelper
import com.ixdario.fido.asmapi.setClickableRange
import com.ixdario.fido.asmapi.setColoredRange
import com.ixdario.fido.asmapi.setTypefaceRange
import com.hihonor.cloud.common.log.LogX
import com.hihonor.hnid.common.util.MagicUtil
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.hihonor.wallet.business.loan.R
import com.hihonor.wallet.business.loan.databinding.HonorLoanDialogChangeNotifyBinding
import com.hihonor.wallet.business.loan.infra.entry.ProtocolType
import com.hihonor.wallet.business.loan.infra.entry.SignInfo
import com.hihonor.wallet.business.loan.infra.entry.WebInParams
import com.hihonor.wallet.business.loan.views.activity.LoanAgreementWebActivity
import com.hihonor.wallet.business.loan.views.activity.LoanExpandBusinessActivity

/**
 * 协议弹窗
 *
 */
object DialogFactory {

    /**
     * Builds the consent dialog, or returns null after logging when context is null. The result
     * cannot be closed by back press or by an outside tap, so it closes only through its buttons
     * or in code. statementClickListener runs just before the user protocol or privacy page opens.
     */
    fun createAgreementDialog(
        context: Context?,
        positiveClickListener: ((DialogInterface) -> Unit)? = null,
        negativeClickListener: ((DialogInterface) -> Unit)? = null,
        statementClickListener: () -> Unit,
        onShowListener: ((DialogInterface) -> Unit)? = null,
        onDismissListener: ((DialogInterface) -> Unit)? = null,
    ): AlertDialog? {
        if (context == null) {
            LogX.logError(LogTagUtils.getTag(this), "context is null")
            return null
        }
        // Inflated with a null root; the dialog supplies the parent once the view is passed to the
        // builder.
        val view = View.inflate(context, R.layout.honor_loan_dialog_agreement, null)

        // Declared outside the link lambda so repeated taps on the permission link reuse one
        // dialog. The first tap creates and shows it. Later taps call show only when it is not
        // already showing.
        var permissionDialog: AlertDialog? = null

        // Order matters. Index 0 fills the first paragraph's single placeholder. Indexes 1 to 4
        // fill the second paragraph's four placeholders in this order, and each click range below
        // is tied to one index.
        val partTextArr = intArrayOf(
            R.string.honor_wallet_loan_networking,
            R.string.honor_wallet_loan_expand_business_desc,//业务扩展说明
            R.string.honor_wallet_agreement_user_protocol,//协议
            R.string.honor_wallet_loan_agreement_permission,//权限
            R.string.honor_wallet_agreement_privacy//隐私
        )

        view.findViewById<HwTextView>(R.id.tv_content_part1)?.let {
            // The label is inserted with String.format, then found again with indexOf so the same
            // span can be coloured and bolded. For example, a 4-character label found at index 10
            // gives the span 10 to 14, built as start plus length.
            val agreementName = partTextArr[0]
            val fromHtml = String.format(
                getString(R.string.honor_wallet_loan_agreement_describe_904_part1),
                getString(agreementName)
            )
            it.text = fromHtml
            it.setColoredRange(
                range = IntRange(
                    it.text.indexOf(getString(agreementName)),
                    it.text.indexOf(getString(agreementName)) + getString(agreementName).length
                ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_color_text_primary)
            )
            // Applies the medium font family in bold to that same span. Typeface.create resolves
            // the family from its name string.
            it.setTypefaceRange(
                range = IntRange(
                    it.text.indexOf(getString(agreementName)),
                    it.text.indexOf(getString(agreementName)) + getString(agreementName).length
                ),
                typeface = Typeface.create(
                    getString(com.hihonor.uikit.hwresources.R.string.magic_text_font_family_medium),
                    Typeface.BOLD
                )
            )
        }

        // Each of the four links is placed at the first occurrence of its label in the formatted
        // text. If a label's text also appeared earlier in the template, the link would attach to
        // that earlier copy.
        view.findViewById<HwTextView>(R.id.tv_content_part2)?.let {
            val fromHtml = String.format(
                getString(R.string.honor_wallet_loan_agreement_describe_902_part2),
                getString(partTextArr[1]),
                getString(partTextArr[2]),
                getString(partTextArr[3]),
                getString(partTextArr[4])
            )
            it.text = fromHtml
            // Captured only to serve as the log-tag source in the permission link's failure
            // handler.
            val text = it.text
            // Expand-business link: starts LoanExpandBusinessActivity with no extras and does not
            // call statementClickListener.
            it.setClickableRange(
                range = IntRange(
                    it.text.indexOf(getString(partTextArr[1])),
                    it.text.indexOf(getString(partTextArr[1])) + getString(partTextArr[1]).length
                ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue),
                clickAction = {
                    val intent = Intent(context, LoanExpandBusinessActivity::class.java)
                    context?.let {
                        ActivityStarter.start(context, intent)
                    }
                })

            // User protocol link: notifies the caller first, then opens LoanAgreementWebActivity
            // with a WebInParams of the USER_PROTOCOL type.
            it.setClickableRange(
                range = IntRange(
                    it.text.indexOf(getString(partTextArr[2])),
                    it.text.indexOf(getString(partTextArr[2])) + getString(partTextArr[2]).length
                ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue),
                clickAction = {
                    statementClickListener.invoke()
                    val intent = Intent(context, LoanAgreementWebActivity::class.java)
                    val params = WebInParams(type = ProtocolType.USER_PROTOCOL.type)
                    intent.putExtras(Bundle().apply {
                        // Every link in this object uses this same key form: the prefix followed
                        // by the fully qualified WebInParams class name. The receiving activity
                        // has to read that exact key.
                        putSerializable("infra_bundle_key_" + WebInParams::class.java.name, params)
                    })
                    context?.let {
                        ActivityStarter.start(context, intent)
                    }
                })

            // Permission link: opens an info dialog on top of this one instead of leaving the
            // screen, and does not call statementClickListener.
            it.setClickableRange(
                range = IntRange(
                    it.text.indexOf(getString(partTextArr[3])),
                    it.text.indexOf(getString(partTextArr[3])) + getString(partTextArr[3]).length
                ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue),
                clickAction = {
                    runCatching<Unit> {
                        // The whole create-or-reshow step runs inside runCatching, so an exception
                        // is logged with its message rather than thrown out of the click handler.
                        if (permissionDialog != null) {
                            if (permissionDialog?.isShowing == false) {
                                permissionDialog?.show()
                            }
                        } else {
                            // With createDialog's default positiveAutoDismiss, bindButtonsOnShow
                            // has already dismissed the dialog before this confirm listener runs.
                            permissionDialog = createAgreementPermissionDialog(context, confirmListener = {
                                it.dismiss()
                            })
                            permissionDialog?.show()
                        }
                    }.onFailure {
                        LogX.logError(
                            LogTagUtils.getTag(text),
                            "createServiceStoppedDialog->permissionDialog-${it.message}"
                        )
                    }
                })

            // Mirrors the user protocol link but sends the PRIVACY_STATEMENT type.
            it.setClickableRange(
                range = IntRange(
                    it.text.indexOf(getString(partTextArr[4])),
                    it.text.indexOf(getString(partTextArr[4])) + getString(partTextArr[4]).length
                ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_blue),
                clickAction = {
                    statementClickListener.invoke()
                    val intent = Intent(context, LoanAgreementWebActivity::class.java)
                    val params = WebInParams(type = ProtocolType.PRIVACY_STATEMENT.type)
                    intent.putExtras(Bundle().apply {
                        putSerializable("infra_bundle_key_" + WebInParams::class.java.name, params)
                    })
                    context?.let {
                        ActivityStarter.start(context, intent)
                    }
                })
        }

        // The theme comes from getDialogThemeId. positiveTextColor is null, so Agree keeps the
        // theme's colour, while Cancel keeps createDialog's default accent colour. The wrapper
        // lambdas let callers pass null for any listener.
        val dialog = createDialog(
            context,
            dialogStyle = getDialogThemeId(),
            view = view,
            title = getString(R.string.honor_wallet_service),
            positiveText = getString(R.string.honor_wallet_agree),
            positiveTextColor = null,
            positiveClickListener = {
                positiveClickListener?.invoke(it)
            },
            negativeText = getString(R.string.honor_wallet_cancel),
            negativeClickListener = {
                negativeClickListener?.invoke(it)
            },
            onShowListener = {
                onShowListener?.invoke(it)
            },
            onDismissListener = {
                onDismissListener?.invoke(it)
            })

        // Both settings are applied after creation and override createDialog's default cancelable
        // of true, so neither back press nor an outside tap closes the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)

        return dialog
    }

    /**
     * One-button info dialog with no title: passing negativeText as null leaves out the cancel
     * button. Returns null after logging when context is null.
     */
    fun createAgreementPermissionDialog(
        context: Context?,
        confirmListener: ((DialogInterface) -> Unit)? = null,
        onShowListener: ((DialogInterface) -> Unit)? = null,
        onDismissListener: ((DialogInterface) -> Unit)? = null,
    ): AlertDialog? {
        if (context == null) {
            LogX.logError(LogTagUtils.getTag(this), "context is null")
            return null
        }

        val view = View.inflate(context, R.layout.honor_loan_dialog_agreement_permission, null)

        // dialogStyle is left at 0, so AlertDialog.Builder falls back to the alert dialog theme
        // resolved from the context.
        return createDialog(
            context = context,
            view = view,
            positiveText = getString(R.string.honor_wallet_loan_know),
            positiveClickListener = {
                confirmListener?.invoke(it)
            },
            negativeText = null,
            onShowListener = {
                onShowListener?.invoke(it)
            },
            onDismissListener = {
                onDismissListener?.invoke(it)
            },
        )
    }

    /**
     * Central builder that the other methods call. A null text for a button leaves that button
     * out. With the defaults, the dialog gets OK and Cancel in the accent colour and can be
     * cancelled by back press but not by an outside tap. The dialog is returned unshown, and the
     * result is null only when context is null.
     */
    fun createDialog(
        context: Context?,
        dialogStyle: Int = 0,
        view: View? = null,
        title: String? = null,
        customTitleView: View? = null,
        content: String? = null,
        cancelable: Boolean = true,
        canceledOnTouchOutside: Boolean = false,
        positiveText: String? = getString(android.R.string.ok),
        positiveTextColor: Int? = getColor(com.hihonor.uikit.hwresources.R.color.magic_accent),
        positiveClickListener: ((DialogInterface) -> Unit)? = null,
        positiveAutoDismiss: Boolean = true,
        neutralText: String? = null,
        neutralTextColor: Int? = null,
        neutralAutoDismiss: Boolean = true,
        neutralClickListener: ((DialogInterface) -> Unit)? = null,
        negativeText: String? = getString(android.R.string.cancel),
        negativeTextColor: Int? = getColor(com.hihonor.uikit.hwresources.R.color.magic_accent),
        negativeClickListener: ((DialogInterface) -> Unit)? = null,
        negativeAutoDismiss: Boolean = true,
        onCancelListener: ((DialogInterface) -> Unit)? = null,
        onShowListener: ((DialogInterface) -> Unit)? = null,
        onDismissListener: ((DialogInterface) -> Unit)? = null,
        hideNavigationBar: Boolean = false,
        isWarning: Boolean = false,
        useOverlayType: Boolean = false,
    ): AlertDialog? {
        if (context == null) {
            LogX.logError(LogTagUtils.getTag(this), "context is null")
            return null
        }

        val builder =
            AlertDialog.Builder(context, dialogStyle)
        if (view != null) {
            builder.setView(view)
        }
        if (customTitleView != null) {
            builder.setCustomTitle(customTitleView)
        }
        builder.setTitle(title)
        builder.setMessage(content)
        builder.setCancelable(cancelable)
        // Button clicks are rebound in bindButtonsOnShow once the dialog is shown
        positiveText?.let {
            // These builder listeners only reach empty hooks. Once shown, bindButtonsOnShow sets
            // View click listeners on the buttons; these replace the platform handler that would
            // always dismiss, which is what makes the autoDismiss flags work.
            builder.setPositiveButton(positiveText) { di, which ->
                onPositiveClick(di, which)
            }
        }
        neutralText?.let {
            builder.setNeutralButton(neutralText) { di, which ->
                onNeutralClick(di, which)
            }
        }
        negativeText?.let {
            builder.setNegativeButton(negativeText) { di, which ->
                onNegativeClick(di, which)
            }
        }
        // The cancel listener fires only for cancels such as back press while cancelable. The
        // dismiss listener fires on every close, including dismiss calls made from button
        // handlers.
        builder.setOnCancelListener { di -> invokeCancelListener(onCancelListener, di) }
        builder.setOnDismissListener { di -> invokeDismissListener(onDismissListener, di) }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        // Button views can be fetched and recoloured only after the dialog is shown, so every
        // per-button setting is carried into the show listener.
        dialog.setOnShowListener { di ->
            bindButtonsOnShow(
                dialog,
                onShowListener,
                isWarning,
                positiveTextColor,
                positiveAutoDismiss,
                positiveClickListener,
                neutralTextColor,
                neutralAutoDismiss,
                neutralClickListener,
                negativeTextColor,
                negativeClickListener,
                negativeAutoDismiss,
                di
            )
        }
        // From API 30, WindowInsetsController hides the system bars and lets a swipe show them for
        // a moment. Older versions get the same effect from the immersive-sticky
        // systemUiVisibility flags.
        if (hideNavigationBar) {
            dialog.window?.decorView?.run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    windowInsetsController?.run {
                        hide(WindowInsets.Type.systemBars())
                        systemBarsBehavior =
                            WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    }
                } else {
                    systemUiVisibility =
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                }
            }
        }
        // The overlay window type is set only when the app may draw over other apps; otherwise the
        // window keeps its normal type tied to the context.
        if (useOverlayType && Settings.canDrawOverlays(context)) {
            dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }
        return dialog
    }

    /**
     * Forwards a cancel to the caller's listener when one was given. Exceptions here are not
     * caught.
     */
    fun invokeCancelListener(
        onCancelListener: ((DialogInterface) -> Unit)?,
        di: DialogInterface,
    ) {
        onCancelListener?.invoke(di)
    }

    /**
     * Unlike the cancel path, any exception from the caller's dismiss listener is swallowed by
     * runCatching and is not logged.
     */
    fun invokeDismissListener(
        onDismissListener: ((DialogInterface) -> Unit)?,
        di: DialogInterface,
    ) {
        runCatching {
            onDismissListener?.invoke(di)
        }
    }

    /**
     * Empty. The builder's positive listener points here only until bindButtonsOnShow replaces the
     * button's click handling.
     */
    fun onPositiveClick(di: DialogInterface, which: Int) {
    }

    /**
     * Empty target of the builder's neutral listener, replaced in the same way once the dialog is
     * shown.
     */
    fun onNeutralClick(di: DialogInterface, which: Int) {
    }

    /**
     * Empty target of the builder's negative listener, replaced in the same way once the dialog is
     * shown.
     */
    fun onNegativeClick(di: DialogInterface, which: Int) {
    }

    /**
     * Returns the first theme resource ID only when MagicUtil.isMagicUi() and isLargeScreen() are
     * both true, and the second in every other case.
     */
    fun getDialogThemeId(): Int {
        return if (MagicUtil.isMagicUi() && isLargeScreen())
            33948082 else 33948078
    }

    /**
     * Runs from the dialog's show listener. For each button it sets the colour, then attaches a
     * debounced click handler through LoanUiHelper. Positive and neutral dismiss before calling
     * back, while negative calls back first, so a negative callback still sees the dialog showing.
     */
    fun bindButtonsOnShow(
        dialog: AlertDialog,
        onShowListener: ((DialogInterface) -> Unit)?,
        isWarning: Boolean,
        positiveTextColor: Int?,
        positiveAutoDismiss: Boolean,
        positiveClickListener: ((DialogInterface) -> Unit)?,
        neutralTextColor: Int?,
        neutralAutoDismiss: Boolean,
        neutralClickListener: ((DialogInterface) -> Unit)?,
        negativeTextColor: Int?,
        negativeClickListener: ((DialogInterface) -> Unit)?,
        negativeAutoDismiss: Boolean,
        di: DialogInterface,
    ) {
        val positiveButton =
            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // In warning mode, functional red replaces any positiveTextColor. Otherwise a null colour
        // leaves the theme's colour unchanged.
        if (isWarning) {
            positiveButton.setTextColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_red))
        } else {
            positiveTextColor?.let { mColor ->
                positiveButton.setTextColor(
                    mColor
                )
            }
        }
        // With positiveAutoDismiss false, the dialog stays open and only the callback runs, so the
        // caller must dismiss it.
        LoanUiHelper.setDebouncedClickListener(positiveButton) {
            if (positiveAutoDismiss) {
                dialog.dismiss()
            }
            positiveClickListener?.invoke(dialog)
        }
        val neutralButton =
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        // The neutral button has no warning handling; it is recoloured only when a colour is
        // given.
        val neutralButtonTextColor = neutralTextColor
        neutralButtonTextColor?.let { neutralButton.setTextColor(it) }
        LoanUiHelper.setDebouncedClickListener(neutralButton) {
            if (neutralAutoDismiss) {
                dialog.dismiss()
            }
            neutralClickListener?.invoke(dialog)
        }
        val negativeButton =
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
        // The warning colour for the negative button applies only outside MagicUi. In every other
        // case an explicit negativeTextColor wins, and null keeps the theme's colour.
        if (isWarning && !MagicUtil.isMagicUi()) {
            negativeButton.setTextColor(getColor(com.hihonor.uikit.hwresources.R.color.magic_dialog_alert_button_text))
        } else if (negativeTextColor != null) {
            negativeButton.setTextColor(negativeTextColor)
        }
        LoanUiHelper.setDebouncedClickListener(negativeButton) {
            negativeClickListener?.invoke(dialog)
            if (negativeAutoDismiss) {
                dialog.dismiss()
            }
        }
        // The caller's show listener runs last, after all three buttons are bound, so it can read
        // the buttons or override their handlers.
        onShowListener?.invoke(di)
    }

    /**
     * Builds the agreement-change notice, or returns null for an empty list or a null context.
     * With two or more entries, entry 0 is shown as the user protocol notice and entry 1 as the
     * privacy statement; further entries are ignored. A single entry whose agrType matches neither
     * type leaves the title empty and the text views unfilled.
     */
    fun createChangeNotifyDialog(
        context: Context?,
        notifyList: List<SignInfo>,
        positiveClickListener: ((DialogInterface) -> Unit)? = null,
        negativeClickListener: ((DialogInterface) -> Unit)? = null,
    ): AlertDialog? {
        if (notifyList.isEmpty()) return null
        if (context == null) {
            LogX.logError(LogTagUtils.getTag(this), "context is null")
            return null
        }
        // Stays empty unless one of the branches below assigns a title.
        var title = ""
        var build: HonorLoanDialogChangeNotifyBinding? = null
        val inflate = View.inflate(context, R.layout.honor_loan_dialog_change_notify, null)
        // First binding over the inflated view; it fills the titles and notice texts before
        // createDialog is called.
        val binding = HonorLoanDialogChangeNotifyBinding.bind(inflate)
        // Only a single privacy statement change is just acknowledged, without a cancel button
        var isPrivacyOnly = false
        // The multi-entry branch fills both subtitle and content pairs and makes the second pair
        // visible.
        if (notifyList.size > 1) {
            title = getString(R.string.honor_wallet_loan_change_notify)
            binding.tvSubTitle
                .setText(getString(R.string.honor_wallet_loan_all_agreement_change_notify_sub_title))
            binding.tvNotifySubTitle1
                .setText(getString(R.string.honor_wallet_loan_user_protocol_content_sub_title))
            binding.tvNotifyContent1
                .setText(notifyList[0].chgNotice)
            binding.tvNotifySubTitle2.visibility = View.VISIBLE
            binding.tvNotifyContent2.visibility = View.VISIBLE
            binding.tvNotifySubTitle2
                .setText(getString(R.string.honor_wallet_loan_privacy_statement_content_sub_title))
            binding.tvNotifyContent2
                .setText(notifyList[1].chgNotice)
        } else {
            // A lone entry is matched on its agrType against the two ProtocolType values.
            when (notifyList[0].agrType) {
                ProtocolType.USER_PROTOCOL.type -> {
                    title =
                        getString(R.string.honor_wallet_loan_user_protocol_change_notify_title)
                    binding.tvSubTitle
                        .setText(getString(R.string.honor_wallet_loan_user_protocol_change_notify_sub_title))
                    binding.tvNotifySubTitle1
                        .setText(getString(R.string.honor_wallet_loan_user_protocol_content_sub_title))
                    binding.tvNotifyContent1
                        .setText(notifyList[0].chgNotice)
                }
                ProtocolType.PRIVACY_STATEMENT.type -> {
                    // Set only here. It switches the dialog to a single Know button.
                    isPrivacyOnly = true
                    title =
                        getString(R.string.honor_wallet_loan_privacy_statement_change_notify_title)
                    binding.tvSubTitle
                        .setText(getString(R.string.honor_wallet_loan_privacy_statement_change_notify_sub_title))
                    binding.tvNotifySubTitle1
                        .setText(getString(R.string.honor_wallet_loan_privacy_statement_content_sub_title))
                    binding.tvNotifyContent1
                        .setText(notifyList[0].chgNotice)
                }
            }
        }
        // cancelable false blocks back press from closing the notice. The theme argument is left
        // at 0.
        val dialog = createDialog(
            context,
            view = inflate,
            title = title,
            cancelable = false,
            positiveText = getString(if (isPrivacyOnly) R.string.honor_wallet_loan_know else R.string.honor_wallet_agree),
            positiveClickListener = {
                positiveClickListener?.invoke(it)
            },
            negativeText = if (isPrivacyOnly) null else getString(android.R.string.cancel),
            negativeClickListener = {
                negativeClickListener?.invoke(it)
            }
        )
        // A second binding over the same inflated view. Filling tvDescription after createDialog
        // still takes effect, because the dialog has not been shown and shares these views.
        build = HonorLoanDialogChangeNotifyBinding.bind(inflate)
        // The description links use the same branching as the notice text above: both links for
        // several entries, otherwise one link chosen by agrType.
        if (notifyList.size > 1) {
            val userProtocol = getString(R.string.honor_wallet_agreement_user_protocol)
            val privacyStatement = getString(R.string.honor_wallet_agreement_privacy)
            build.tvDescription.let {
                // The description template takes the user protocol name first and the privacy
                // statement name second.
                it.text = String.format(
                    getString(R.string.honor_wallet_loan_all_agreement_change_notify_desc),
                    userProtocol,
                    privacyStatement
                )
                // Unlike the consent dialog, these links notify no caller callback; each one only
                // opens LoanAgreementWebActivity with its matching type.
                it.setClickableRange(
                    range = IntRange(
                        start = it.text.indexOf(userProtocol),
                        endInclusive = it.text.indexOf(userProtocol) + userProtocol.length
                    ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_accent)
                ) {
                    val intent = Intent(context, LoanAgreementWebActivity::class.java)
                    val params = WebInParams(type = ProtocolType.USER_PROTOCOL.type)
                    intent.putExtras(Bundle().apply {
                        putSerializable("infra_bundle_key_" + WebInParams::class.java.name, params)
                    })
                    context?.let {
                        ActivityStarter.start(context, intent)
                    }
                }
                // The privacy link is placed at the first occurrence of its label, after the user
                // protocol link has been set on the same text.
                it.setClickableRange(
                    range = IntRange(
                        start = it.text.indexOf(privacyStatement),
                        endInclusive = it.text.indexOf(privacyStatement) + privacyStatement.length
                    ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_accent)
                ) {
                    val intent = Intent(context, LoanAgreementWebActivity::class.java)
                    val params = WebInParams(type = ProtocolType.PRIVACY_STATEMENT.type)
                    intent.putExtras(Bundle().apply {
                        putSerializable("infra_bundle_key_" + WebInParams::class.java.name, params)
                    })
                    context?.let {
                        ActivityStarter.start(context, intent)
                    }
                }
            }
        } else {
            // An agrType that matches neither type leaves tvDescription as laid out, with no link.
            when (notifyList[0].agrType) {
                ProtocolType.USER_PROTOCOL.type -> {
                    val userProtocol = getString(R.string.honor_wallet_agreement_user_protocol)
                    build.tvDescription.let {
                        it.text = String.format(
                            getString(R.string.honor_wallet_loan_user_protocol_change_notify_desc),
                            userProtocol
                        )
                        // Links the single user protocol label in the accent colour. A tap opens
                        // the agreement page with the USER_PROTOCOL type.
                        it.setClickableRange(
                            range = IntRange(
                                start = it.text.indexOf(userProtocol),
                                endInclusive = it.text.indexOf(userProtocol) + userProtocol.length
                            ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_accent)
                        ) {
                            val intent = Intent(context, LoanAgreementWebActivity::class.java)
                            val params = WebInParams(type = ProtocolType.USER_PROTOCOL.type)
                            intent.putExtras(Bundle().apply {
                                putSerializable("infra_bundle_key_" + WebInParams::class.java.name, params)
                            })
                            context?.let {
                                ActivityStarter.start(context, intent)
                            }
                        }
                    }
                }
                ProtocolType.PRIVACY_STATEMENT.type -> {
                    val privacyStatement = getString(R.string.honor_wallet_agreement_privacy)
                    build.tvDescription.let {
                        it.text = String.format(
                            getString(R.string.honor_wallet_loan_privacy_statement_change_notify_desc),
                            privacyStatement
                        )
                        // Links the single privacy statement label. A tap opens the agreement page
                        // with the PRIVACY_STATEMENT type.
                        it.setClickableRange(
                            range = IntRange(
                                start = it.text.indexOf(privacyStatement),
                                endInclusive = it.text.indexOf(privacyStatement) + privacyStatement.length
                            ), textColor = getColor(com.hihonor.uikit.hwresources.R.color.magic_accent)
                        ) {
                            val intent = Intent(context, LoanAgreementWebActivity::class.java)
                            val params = WebInParams(type = ProtocolType.PRIVACY_STATEMENT.type)
                            intent.putExtras(Bundle().apply {
                                putSerializable("infra_bundle_key_" + WebInParams::class.java.name, params)
                            })
                            context?.let {
                                ActivityStarter.start(context, intent)
                            }
                        }
                    }
                }
            }
        }
        // The dialog is returned unshown. It is null only if createDialog returned null, which
        // cannot happen here because context was already checked.
        return dialog
    }

}
