/*
 * Shows the exit dialog built from the session's exit configuration and turns each user choice
 * into one ExitCallback.onExit code: 0 when play continues, 1 for quit, and 2 when the user leaves
 * through a link, web page, deeplink, game center launch or settings. The init block reads the
 * config, wires the listeners, styles the buttons and starts loading the cover image. A failed
 * load or a missing network switches the dialog to a fallback layout through loadFailRefresh. Link
 * clicks lead to a web view, a direct deeplink, or the recover/download tip dialogs of
 * installGCAndJump, which report their own exit code. dismissType tells button-driven dismissals
 * apart from other ones, so that dismiss reports continue only for the latter.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.bean.exit.ExitButtonBean
import com.hihonor.gamecenter.gamesdk.core.bean.exit.ExitDataBean
import com.hihonor.gamecenter.gamesdk.core.dialog.DialogTask
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.BaseDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.CommonDialog
import com.hihonor.gamecenter.gamesdk.core.dialog.listener.CommonClickListener
import com.hihonor.gamecenter.gamesdk.core.interfaces.ExitCallback
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.UtilsKt
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.update.listener.OnGameCenterRecoveredListener
import com.hihonor.gamecenter.gamesdk.core.utils.NetworkUtil
import com.hihonor.gamecenter.gamesdk.core.utils.cookie.WebCookieHelper
import com.hihonor.gamecenter.gamesdk.core.widgets.RadiusImageView
import com.hihonor.uikit.phone.hwbutton.widget.HwButton
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

@SuppressLint("UseCompatLoadingForDrawables")
class QuitGameDialog(context: Context, private val session: Session, private val exitCallback: ExitCallback) : BaseDialog(context) {

    /**
     * Builds the dialog for the dialog task; attachedContext must be set before create is called,
     * otherwise the !! throws.
     */
    class Task(session: Session, private val exitCallback: ExitCallback) : DialogTask<QuitGameDialog>(session, 0) {
        override fun create(): QuitGameDialog {
            return QuitGameDialog(attachedContext!!, session, exitCallback)
        }
    }

    override var horizontalWidth: Int = 336
    private val gameCenterJumpHelper: GameCenterJumpHelper = GameCenterJumpHelper()
    /**
     * The value 2 means no button has handled the exit yet; button paths set it to 1 before
     * closing so the dismiss override does not add an extra onExit(0).
     */
    private var dismissType = 2
    /**
     * Shared by the cover image and the more button; the reported type is "1" for the cover and
     * "3" for anything else. Nothing but the report happens when the link is empty.
     */
    private val openLinkClickListener = { v: View ->
        val type = when(v.id) {
            R.id.iv_cove -> "1"
            else -> "3"
        }
        session.reportManage.reportExitControlDialogClickEvent(type, exitConfigBean.id)
        if(!exitConfigBean.link.isNullOrEmpty()){
            // Links accepted by WebCookieHelper open in a web view; all others go through
            // deeplinkJumpOrDownload.
            if (WebCookieHelper.INSTANCE.isValid(exitConfigBean.link)) {
                val dialogHostType = dialogTask?.dialogHostType
                CoreLog.d(TAG, "setOnClickListener startAct dialogHostType -> $dialogHostType")
                // With host type 1 the system-started web activity receives the callback and exit
                // code 2; otherwise the SDK web activity opens and exit code 2 is reported right
                // away.
                if(dialogHostType == 1) {
                    WebViewActivity.startActBySys(exitConfigBean.link, "", isDomStorageEnabled = false, exitCode = 2, callBack = exitCallback, session = session, dialogHostType = 1)
                } else {
                    WebViewActivity.startActBySdk(exitConfigBean.link, "", session, 0)
                    exitCallback.onExit(2)
                }
            } else {
                deeplinkJumpOrDownload(exitConfigBean.link)
            }
            dismissType = 1
            dismiss()
        }
    }
    /**
     * Quit reports type "2" and exit code 1, then closes through dismissImmediately rather than
     * dismiss.
     */
    private val quitGameClickListener = { _: View ->
        session.reportManage.reportExitControlDialogClickEvent("2", exitConfigBean.id)
        exitCallback.onExit(1)
        dismissType = 1
        dismissImmediately()
    }
    /**
     * Used for the continue button when there is no link and for the cancel icon; reports type "5"
     * and exit code 0.
     */
    private val continueGameClickListener = { _: View ->
        session.reportManage.reportExitControlDialogClickEvent("5", exitConfigBean.id)
        exitCallback.onExit(0)
        dismissType = 1
        dismiss()
    }

    /**
     * Default instance until init replaces it with the session's config; the listeners read it
     * only when clicked, so they see the session value.
     */
    private var exitConfigBean: ExitDataBean = ExitDataBean()

    /**
     * Assigned from the inflated layout in init; loadFailRefresh restyles them later.
     */
    var btnQuit: HwButton
    var btnMore: HwButton
    var quitImage: RadiusImageView
    var ivCancel: HwImageView

    companion object {
        private const val TAG = "QuitGameDialog"
        private const val BUTTON_CODE_QUIT_GAME = "EXIT_GAME"
        private const val BUTTON_CODE_SEEK_MORE = "SEEK_MORE"
    }

    init {
        // Must run before the wiring below, which picks button text and listeners from this
        // config's link.
        exitConfigBean = session.exitGameDateResultBean
        window?.setBackgroundDrawable(context.resources.getDrawable(R.color.game_sdk_transparent))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setContentView(R.layout.game_sdk_dialog_quit_game)
        // Not cancelable, so the back key does not close the dialog.
        setCancelable(false)

        btnMore = findViewById(R.id.btn_more)
        btnQuit = findViewById(R.id.btn_quit)
        quitImage = findViewById(R.id.iv_cove)
        ivCancel = findViewById(R.id.iv_cancel)

        // Without a link the more button becomes a continue button and the cover image gets no
        // listener; with a link both open it.
        if(exitConfigBean.link.isNullOrEmpty()){
            btnMore.text = context.resources.getText(R.string.game_sdk_continue_game)
            btnMore.setOnClickListener(continueGameClickListener)
        } else {
            btnMore.text = context.resources.getText(R.string.game_sdk_view_more)
            btnMore.setOnClickListener(openLinkClickListener)
            quitImage.setOnClickListener(openLinkClickListener)
        }
        btnQuit.setOnClickListener(quitGameClickListener)

        // 检查并拿取按钮属性
        exitConfigBean.buttons?.let {
            try{
                if(it.size == 2){
                    for(item: ExitButtonBean in it){
                        if (item.code == BUTTON_CODE_QUIT_GAME) {
                            btnQuit.text = item.text
                            btnQuit.setTextColor(Color.parseColor(item.textColor))
                            btnQuit.background = createLayerDrawable(Color.parseColor(item.buttonColor), R.drawable.game_sdk_dialog_btn_bg_normal)
                        }else if(item.code == BUTTON_CODE_SEEK_MORE) {
                            // The seek-more label is used only when a link exists, so a linkless
                            // dialog keeps its continue label but still takes the server colors.
                            exitConfigBean.link?.let {
                                if(it.isNotEmpty()){
                                    btnMore.text = item.text
                                }
                            }
                            btnMore.setTextColor(Color.parseColor(item.textColor))
                            btnMore.background = createLayerDrawable(Color.parseColor(item.buttonColor), R.drawable.game_sdk_dialog_btn_bg_emphasize)
                        }
                    }
                }
            }catch (tr:Exception){
                CoreLog.e(TAG, "set button error:${tr.message}")
            }
        }

        // The cancel icon counts as continuing the game.
        ivCancel.setOnClickListener(continueGameClickListener)

        // When offline this calls loadFailRefresh synchronously here, overriding the texts, colors
        // and listeners just set.
        loadImage(exitConfigBean.backgroundImage, quitImage)

        // Reported during construction, before show is called.
        session.reportManage.reportExitControlDialogShowEvent(exitConfigBean.id)
    }

    /**
     * Mutates the drawable so recoloring does not change other users of the same resource, then
     * tints only layer 0 and only when it is a GradientDrawable. The cast throws
     * ClassCastException if the resource is not a layer list; both callers run this inside try.
     */
    private fun createLayerDrawable(color: Int, bgDrawable: Int): LayerDrawable {
        val layerDrawable = context.resources.getDrawable(bgDrawable).mutate() as LayerDrawable
        val drawable = layerDrawable.getDrawable(0)
        if (drawable is GradientDrawable) {
            drawable.setColor(color)
        }
        return layerDrawable
    }

    internal fun deeplinkJump(link: String?){
        // Passes the link, or an empty string for null, with fixed codes to the jump helper.
        gameCenterJumpHelper.deeplinkJump(link.orEmpty(), session, "21", "01")
    }

    private fun deeplinkJumpOrDownload(link: String?){
        if(link?.contains("gamecenter://contents") == true && !Utils.isGcInstall()) {
            installGCAndJump(link)
        } else {
            deeplinkJump(link)
            exitCallback.onExit(2)
        }
    }

    /**
     * Offers recovery when the helper supports it, else a download; id holds the report id of
     * whichever tip dialog is shown so its click and show events match. The exit code then comes
     * from the tip dialog: 0 for decline or abnormal close, 2 after accepting.
     */
    private fun installGCAndJump(link: String?) {
        val id: String
        if(gameCenterJumpHelper.isSupportRecover()) {
            id = "21"
            session.dialogProxy.showRecoveryGCTipDialog(object : CommonClickListener {
                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent(id, "4")
                    exitCallback.onExit(0)
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent(id, "3")
                    exitCallback.onExit(0)
                }

                override fun positive(dialog: CommonDialog) {
                    dialog.dismiss()
                    // Recovery finishes asynchronously; the deeplink opens only on success,
                    // failure shows a toast, and both report exit code 2.
                    gameCenterJumpHelper.recoverGameCenter(object : OnGameCenterRecoveredListener {
                        override fun onSuccess() {
                            deeplinkJump(link)
                            session.reportManage.reportCommunityRecoverResultEvent(0, 5)
                            CoreLog.i(TAG, "recoverGameCenter success")
                            exitCallback.onExit(2)
                        }

                        override fun onFail() {
                            session.reportManage.reportCommunityRecoverResultEvent(1, 5)
                            session.apiManager.showToast(
                                ToastBean(
                                    0,
                                    content = context.getString(R.string.game_sdk_game_center_recovery_fail)
                                )
                            )
                            exitCallback.onExit(2)
                        }
                    })
                    // Reported right after recovery starts, before its result arrives.
                    session.reportManage.reportDefaultDialogClickEvent(id, "1")
                }
            })
        } else {
            id = "35"
            session.dialogProxy.showDownloadGCTipDialog(object: CommonClickListener {
                override fun abnormal() {
                    session.reportManage.reportDefaultDialogClickEvent(id, "4")
                    exitCallback.onExit(0)
                }

                override fun negative() {
                    session.reportManage.reportDefaultDialogClickEvent(id, "3")
                    exitCallback.onExit(0)
                }

                override fun positive(dialog: CommonDialog) {
                    dialog.dismiss()
                    // Starts the download with the config's download URL and reports exit code 2
                    // without waiting for it.
                    session.updateModule.activity2DownloadGc(exitConfigBean.gameCenterDownloadUrl)

                    session.reportManage.reportDefaultDialogClickEvent(id, "1")
                    exitCallback.onExit(2)
                }


            }) {

            }
        }
        // Reported for either branch once the tip dialog has been requested.
        session.reportManage.reportDefaultDialogShowEvent(id)
    }

    /**
     * Fallback for an image load failure or no network: restores the default cover, quit label and
     * colors, and for a non-empty link retargets the more button and cover to the game center
     * instead of the link.
     */
    internal fun loadFailRefresh() {
        quitImage.setImageResource(R.drawable.game_sdk_go_to_gamecenter)
        btnQuit.text = context.resources.getText(R.string.game_sdk_quit_game)
        btnQuit.setTextColor(context.resources.getColor(R.color.game_sdk_color_dialog_btn_normal_txt))
        btnMore.setTextColor(context.resources.getColor(R.color.game_sdk_color_btn_txt_emphasize))
        try {
            btnQuit.background = createLayerDrawable(context.resources.getColor(R.color.game_sdk_color_dialog_btn_normal_enable), R.drawable.game_sdk_dialog_btn_bg_normal)
            btnMore.background = createLayerDrawable(context.resources.getColor(R.color.game_sdk_color_dialog_btn_emphasize_enable), R.drawable.game_sdk_dialog_btn_bg_emphasize)
        }catch (tr:Exception) {
            CoreLog.i(TAG, "layerDrawable fail")
        }
        // Reports type "1" for the cover and "4" for the button; opens the installed game center,
        // shows the network dialog when offline, or offers recover/download, then closes without
        // the non-button dismiss callback.
        val listener = { v: View ->
            val type = when(v.id) {
                R.id.iv_cove -> "1"
                else -> "4"
            }
            session.reportManage.reportExitControlDialogClickEvent(type, exitConfigBean.id)
            if(Utils.isGcInstall()){
                openGameCenter()
                exitCallback.onExit(2)
            } else if (!NetworkUtil.isNetworkAvailable()) {
                showNetworkErrorDialog()
            } else {
                installGCAndJump(exitConfigBean.link)
            }
            dismissType = 1
            dismiss()
        }
        // With no link the continue listener set in init stays on the more button.
        if(exitConfigBean.link.isNullOrEmpty()){
            btnMore.text = context.getString(R.string.game_sdk_continue_game)
        } else {
            btnMore.text = context.getString(R.string.game_sdk_jump_to_gamecenter)
            btnMore.setOnClickListener(listener)
            quitImage.setOnClickListener(listener)
        }
    }

    private fun loadImage(imageUrl: String?, targetView: ImageView) {
        // Offline, the fallback applies at once and Glide is never started.
        if (!NetworkUtil.isNetworkAvailable()) {
            loadFailRefresh()
            return
        }
        // The default drawable shows while loading and on error; onLoadFailed also switches to the
        // fallback layout.
        Glide.with(targetView.context)
            .load(imageUrl)
            .placeholder(UtilsKt.getDEFAULT_DRAWABLE())
            .error(UtilsKt.getDEFAULT_DRAWABLE())
            .into(object : DrawableImageViewTarget(targetView) {
                override fun onLoadFailed(drawable: Drawable?) {
                    super.onLoadFailed(drawable)
                    loadFailRefresh()
                }
            })
    }


    private fun openGameCenter() {
        // Null when the package has no launch intent; then nothing starts, yet the caller still
        // reports exit code 2.
        val intent = context.packageManager.getLaunchIntentForPackage("com.hihonor.gamecenter")
        // NEW_TASK is required when an activity is started from a non-activity context.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent?.let { session.apiManager.intentStartActivity(it) }
    }

    /**
     * 展示无网络对话框
     */
    private fun showNetworkErrorDialog() {
        // Decline or abnormal close keeps playing with exit code 0; the positive button opens
        // system settings and reports exit code 2.
        session.dialogProxy.showNetworkErrorDialog(object : CommonClickListener {
            override fun abnormal() {
                exitCallback.onExit(0)
                CoreLog.i(TAG, "showNetworkErrorDialog abnormal")
            }

            override fun negative() {
                exitCallback.onExit(0)
                CoreLog.i(TAG, "showNetworkErrorDialog negative")
            }

            override fun positive(dialog: CommonDialog) {
                CoreLog.i(TAG, "showNetworkErrorDialog positive")
                val intent = Intent(Settings.ACTION_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // A missing settings activity is only logged; exit code 2 is reported anyway.
                try {
                    session.apiManager.intentStartActivity(intent)
                }catch (e:ActivityNotFoundException){
                    CoreLog.e(TAG, "showNetworkErrorDialog intentStartActivity error:${e.message}")
                }
                exitCallback.onExit(2)
                dismissType = 1
                dialog.dismiss()
            }
        })

    }

    private fun updateQuitImageSize() {
        // Image height is two thirds of the window width, e.g. 1008 px gives 672 px; with no
        // window the width is taken as 0.
        val dialogWidth = window?.attributes?.width ?: 0
        val imageWidth = dialogWidth * 2 / 3
        val lp = quitImage.layoutParams
        lp.height = imageWidth
        quitImage.layoutParams = lp
    }

    override fun dismiss() {
        // Only a dismissal while dismissType is still 2, one not started by a button path, reports
        // continue with exit code 0.
        super.dismiss()
        if (dismissType == 2) {
            CoreLog.d(TAG, "dismiss by system")
            exitCallback.onExit(0)
        }
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()


        // Recomputes the cover height whenever the screen size changes.
        updateQuitImageSize()
    }

    override fun show() {
        super.show()


        // Sized after super.show, reading the window width at that point.
        updateQuitImageSize()

        // Hands the config to the exit module each time the dialog is shown.
        session.exitModule.updateExitConfig(session, exitConfigBean)
    }

}
