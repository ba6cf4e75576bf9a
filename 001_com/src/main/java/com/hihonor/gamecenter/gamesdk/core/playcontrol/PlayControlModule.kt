/*
 * Caches the play-control settings fetched for this session and answers whether login is
 * forbidden, face verification is needed, and whether play time is limited or used up. requestData
 * stores the fetched bean and records the uptime when it arrived. The queries read that bean, and
 * the used-up check subtracts elapsed uptime from the remaining seconds. Each query returns false
 * unless the session's SDK version code reaches the supported threshold. Both dialog methods show
 * a dialog whose buttons exit the SDK process or open the help page, and closing it shows it again
 * after 300 ms.
 */
package com.hihonor.gamecenter.gamesdk.core.playcontrol

import android.os.SystemClock
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.activity.WebViewActivity
import com.hihonor.gamecenter.gamesdk.core.bean.PlayCtrlBean
import com.hihonor.gamecenter.gamesdk.core.bean.PlayCtrlResp
import com.hihonor.gamecenter.gamesdk.core.config.ConfigListener
import com.hihonor.gamecenter.gamesdk.core.dialog.business.base.TwoButtonCommonDialog
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

class PlayControlModule(
    private val session: Session,
) {

    /**
     * Null until requestData gets data, and reset to null on failure or empty data, so every query
     * then returns false.
     */
    private var playControlBean: PlayCtrlBean? = null
    /**
     * Uptime in milliseconds when the current bean arrived; isPlaytimeLessThanZero measures
     * elapsed play time from it.
     */
    private var initTime: Long = 0
    var helpUrl: String = ""

    companion object {
        private const val TAG = "PCtrl"
        const val TYPE_LOGIN_CONTROLLED = 0
        const val TYPE_PLAY_TIME_LESS_THAN_ZERO = 1

        const val SUPPORT_COUNT_PLAY_TIME_SDK_VERSION_CODE = 20009301
    }

    /**
     * Dismisses the dialog, reports an init failure with the token-invalid code only for proxy
     * sessions, then asks the API manager to kill the SDK process.
     */
    private fun exit(dialog: TwoButtonCommonDialog) {
        dialog.dismissImmediately()
        dialog.setDismissed()

        if (session.isProxy) {
            session.initModule.fail(
                ErrorCode.SDK_TOKEN_LOGIN_INVALID.code,
                ErrorCode.SDK_TOKEN_LOGIN_INVALID.message
            )
        }
        session.apiManager.killSDKProcessDelay("0")
    }

    private fun isSupportedSDKVersion(): Boolean {
        // For example, a version code of "20009301" equals the threshold and passes, while
        // "20009300" fails and disables every play-control query.
        return Utils.parseInt(session.sdkVersionCode) >= SUPPORT_COUNT_PLAY_TIME_SDK_VERSION_CODE
    }

    private fun jumpToHelpPage() {
        val helpUrl = this.helpUrl
        // With no help URL the button only logs, and the dialog stays as it is.
        if (!TextUtils.isEmpty(helpUrl)) {
            WebViewActivity.startActBySdk(
                helpUrl,
                AppContextProvider.sAppContext.getString(R.string.game_sdk_login_qa),
                session,
                0
            )
        } else {
            CoreLog.i(TAG, "help url is null")
        }
    }

    fun isNeedFaceVerify(): Boolean {
        if (isSupportedSDKVersion()) {
            val validFaceSwitch = playControlBean?.validFaceSwitch ?: false
            return validFaceSwitch
        }
        return false
    }

    fun isPlaytimeControlOpen(): Boolean {
        if (isSupportedSDKVersion()) {
            val playTimeSwitch = playControlBean?.playTimeSwitch ?: false
            return playTimeSwitch
        }
        return false
    }

    fun isPlaytimeControlled(): Boolean {
        if (isSupportedSDKVersion()) {
            if (playControlBean?.playTimeSwitch == true) {
                // A missing remainSeconds counts as Int.MAX_VALUE, so an open switch with no limit
                // still reads as controlled; this checks the fetched value only and ignores
                // elapsed time.
                val remainSeconds = playControlBean?.remainSeconds ?: Int.MAX_VALUE
                return remainSeconds > 0
            }
        }
        return false
    }

    fun isPlaytimeLessThanZero(): Boolean {
        if (isPlaytimeControlOpen()) {
            val remainSeconds = playControlBean?.remainSeconds ?: Int.MAX_VALUE
            // Integer division drops partial seconds. Example: remainSeconds 600 and 650 s of
            // uptime since arrival give cost 650 and remain -50, so this returns true. Uptime does
            // not advance in deep sleep.
            val cost = (SystemClock.uptimeMillis() - initTime) / 1000
            val remain = remainSeconds - cost
            CoreLog.d(TAG, "cost:$cost,remain:$remain")
            return remain <= 0
        }
        return false
    }

    fun isProhibitedLogin(): Boolean {
        if (isSupportedSDKVersion()) {
            val forbidPlaySwitch = playControlBean?.forbidPlaySwitch ?: false
            return forbidPlaySwitch
        }
        return false
    }

    fun requestData() {
        val configProvider = session.configProvider
        // The result arrives through a callback, so queries made before it fires still see the
        // previous bean or null.
        configProvider.requestPlayControlData(object : ConfigListener<PlayCtrlResp> {
            override fun onSuccess(result: PlayCtrlResp) {
                val data = result.data
                if (data != null) {
                    playControlBean = data
                    // The timer restarts only when new data arrives, so each refresh starts a new
                    // countdown from the fresh remainSeconds.
                    initTime = SystemClock.uptimeMillis()
                } else {
                    playControlBean = null
                }
            }

            override fun onFail(errorCode: Int, message: String) {
                CoreLog.i(TAG, "fail:$errorCode,$message")
                playControlBean = null
            }
        })
    }

    fun showPlaytimeLessThanZeroDialog() {
        session.dialogProxy.showProhibitedLoginDialog(
            TYPE_PLAY_TIME_LESS_THAN_ZERO,
            R.string.game_sdk_prohibit_login_title,
            R.string.game_sdk_prohibit_login_message,
            TwoButtonCommonDialog.OnResult(
                {
                    // The first button reports its click and then exits; the second reports and
                    // opens the help page.
                    session.reportManage.reportDefaultDialogClickEvent("8", "7")
                    exit(it)
                },
                {
                    session.reportManage.reportDefaultDialogClickEvent("8", "6")
                    jumpToHelpPage()
                },
                {
                    // show the dialog again shortly after it was closed
                    MultipleExecutor.runOnUiPostDelayed({
                        showPlaytimeLessThanZeroDialog()
                    }, 300L)
                }
            )
        )
    }

    fun showProhibitedLoginDialog() {
        val proxy = session.dialogProxy
        // Title and message come from the server tips and fall back to empty text; the play-time
        // dialog uses fixed string resources instead.
        val title = playControlBean?.tips?.title ?: ""
        val msg = playControlBean?.tips?.message ?: ""
        proxy.showProhibitedLoginDialog(
            TYPE_LOGIN_CONTROLLED,
            title,
            msg,
            TwoButtonCommonDialog.OnResult(
                {
                    session.reportManage.reportDefaultDialogClickEvent("7", "7")
                    exit(it)
                },
                {
                    session.reportManage.reportDefaultDialogClickEvent("7", "6")
                    jumpToHelpPage()
                },
                {
                    // show the dialog again shortly after it was closed
                    MultipleExecutor.runOnUiPostDelayed({
                        showProhibitedLoginDialog()
                    }, 300L)
                }
            )
        )
    }

}
