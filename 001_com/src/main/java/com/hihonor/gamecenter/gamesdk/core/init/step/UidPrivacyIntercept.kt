/*
 * Blocks init until the Honor account privacy agreement is settled. If the user has already
 * clicked agree, it signs and continues at once. Otherwise it asks the privacy module for the sign
 * state, and the listener's outcome decides the next move: continue, show an update or agreement
 * dialog on the UI thread, sign silently, or fail the init module. Every agree path goes through
 * agreePrivacy, which signs before it proceeds. cancel marks the session cancelled, hides the
 * dialog and reports failure.
 */
package com.hihonor.gamecenter.gamesdk.core.init.step

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyAgreementListener
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacySignListener
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyUpdateListener
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import java.io.IOException

/**
 *
 * Honor帐号协议校验
 */
class UidPrivacyIntercept(private val session: Session) : GcJoinIntercept(session) {

    @Throws(IOException::class)
    override fun intercept(chain: Chain?) {
        super.intercept(chain)
        // Cleared at the start of this step; WelcomeIntercept sets it to true just before it
        // switches accounts.
        session.isAutoConnection = false
        CoreLog.i("sdkInit", "UPIntercept start,click agree:" + session.isClickAgree)
        // An earlier agree click skips the sign query and is reported with the same (false, true)
        // pair that the first-time dialog's agree uses.
        if (session.isClickAgree) {
            session.reportManage.privacyDialogClick(false, true)
            agreePrivacy(chain)
        } else {
            // Each callback branch does exactly one thing: it continues the chain, opens a dialog
            // or fails init.
            session.privacyModule.queryUidSign(object : OnPrivacySignListener {
                override fun finish() {
                    CoreLog.i("sdkInit", "UPIntercept finish")
                    // The account is already signed, so the chain continues without signing again.
                    chain?.proceed()
                }

                override fun hasUpdate(title: String?, content: String?) {
                    CoreLog.i("sdkInit", "UPIntercept user has update")
                    reShowPrivacyDialog(chain, title, content, true)
                }

                override fun noAgreed() {
                    CoreLog.i("sdkInit", "UPIntercept no agreed")
                    // loginType 1 signs silently without a dialog, and only on the first init; a
                    // later init fails here.
                    if (session.loginType == 1) {
                        if (session.isFirstInit) {
                            CoreLog.i("sdkInit", "UPIntercept user not agreed to sign")
                            session.privacyModule.signUid()
                            chain?.proceed()
                        } else {
                            session.initModule.fail(
                                ErrorCode.PROTOCOL_INIT_FAILED.code,
                                "account privacy is not agreed"
                            )
                        }
                    } else if (session.loginType == 2) {
                        reShowPrivacyDialog(chain, "", "", false)
                    } else {
                        session.initModule.fail(
                            ErrorCode.GAME_STATE_NOT_LOGIN.code,
                            ErrorCode.GAME_STATE_NOT_LOGIN.message
                        )
                    }
                }
            })
        }
    }

    /**
     * Dialogs are shown on the UI thread, and the chain is continued or failed later from the
     * dialog callbacks. With isUpdate true, the update dialog shows the given title and content;
     * with false, the plain agreement dialog ignores them.
     */
    private fun reShowPrivacyDialog(chain: Chain?, title: String?, content: String?, isUpdate: Boolean) {
        MultipleExecutor.runOnUiThread {
            if (isUpdate) {
                session.dialogProxy.showCnPrivacyUpdateDialog(title, content, object : OnPrivacyUpdateListener {
                    override fun onGotIt() {
                        CoreLog.i("sdkInit", "UPIntercept update dialog,got it")
                        // The first report argument is true for the update dialog and false for
                        // the first-time dialog; the second tells agree from disagree.
                        session.reportManage.privacyDialogClick(true, true)
                        agreePrivacy(chain)
                    }

                    override fun onAgree() {
                        CoreLog.i("sdkInit", "UPIntercept update dialog,agree")
                        session.reportManage.privacyDialogClick(true, true)
                        agreePrivacy(chain)
                    }

                    override fun onDisagree(type: Int) {
                        CoreLog.i("sdkInit", "UPIntercept update dialog,disagree")
                        // Only a type 1 dismissal is reported as a disagree click; every type
                        // still fails init.
                        if (type == 1) {
                            session.reportManage.privacyDialogClick(true, false)
                        }
                        session.initModule.fail(
                            ErrorCode.PROTOCOL_INIT_FAILED.code, "account privacy is onDisagree"
                        )
                    }
                })
            } else {
                session.dialogProxy.showCnPrivacyDialog(object : OnPrivacyAgreementListener {
                    override fun onAgree() {
                        CoreLog.i("sdkInit", "UPIntercept dialog,agree")
                        session.reportManage.privacyDialogClick(false, true)
                        agreePrivacy(chain)
                    }

                    override fun onDisagree(type: Int) {
                        CoreLog.i("sdkInit", "UPIntercept dialog,disagree,dismiss type:$type")
                        if (type == 1) {
                            session.reportManage.privacyDialogClick(false, false)
                        }
                        session.initModule.fail(
                            ErrorCode.PROTOCOL_INIT_FAILED.code,
                            "account privacy is onDisagree"
                        )
                    }
                })
            }
        }
    }

    /**
     * Signing comes before proceed, so the next step runs only after signUid has been called.
     */
    private fun agreePrivacy(chain: Chain?) {
        session.privacyModule.signUid()
        chain?.proceed()
    }

    override fun cancel() {
        CoreLog.i("sdkInit", "UPIntercept cancel")
        // The cancelled flag is set before failing, and the open privacy dialog is hidden so it
        // cannot call back later.
        session.initIsCancel = true
        session.dialogProxy.hideCnPrivacyDialog()
        session.initModule.fail(ErrorCode.REMOVE_ACCOUNT.code, ErrorCode.REMOVE_ACCOUNT.message)
    }

    companion object {
        private const val TAG = "UPIntercept"
    }
}
