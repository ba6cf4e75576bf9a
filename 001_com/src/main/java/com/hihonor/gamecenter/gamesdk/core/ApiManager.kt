/*
 * Forwards game SDK requests to the connected service as command messages and routes the replies
 * back to callers. Every public method builds an ApiTask whose message comes from
 * MessageUtil.createCoreMessage with the shared application context, a fixed command string and a
 * payload, then hands it to the ServerConnection given at construction through sendTask. Replies
 * come back through the task's onSuccess, onFailure and, for some methods, onCanceled lambdas.
 * These either only log or pass the outcome on to a Session, listener or callback. The preference
 * methods check the runtime type of the value and throw IllegalArgumentException before anything
 * is sent if it isn't supported.
 */
package com.hihonor.gamecenter.gamesdk.core

import android.content.Intent
import com.hihonor.gamecenter.gamesdk.common.framework.ApiTask
import com.hihonor.gamecenter.gamesdk.common.framework.data.DialogActivityBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetLoginResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.GetSdkVersionBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.HonorLoginResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.InstallPackageBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.JumpMarketDetailBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageBooleanBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.PreferenceBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.StartDownloadBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.core.callback.SdkVersionCallback
import com.hihonor.gamecenter.gamesdk.core.interfaces.OnAccountInfoListener
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.service.ServerConnection
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

/**
 * Holds only the connection and keeps no per-request state, so each request's context lives in the
 * lambdas captured by its ApiTask.
 */
class ApiManager(private val connection: ServerConnection) {

    companion object {
        private const val TAG = "ApiManager"
    }

    /**
     * All three outcomes call session.getSDKMmsInfoEnd, so the session hears that the request
     * finished even on failure or cancel. On success mmsInfo is set first, so it is already in
     * place when the end call runs. The payload is an empty MessageStringBean.
     */
    fun getSDKMMSTrackInfo(session: Session) {
        CoreLog.d(TAG, "getSDKMMSTrackInfo start ")
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext, "client_get_tracking_info", MessageStringBean("")
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "getSDKMMSTrackInfo onFailure $e")
                    session.getSDKMmsInfoEnd()
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "getSDKMMSTrackInfo onSuccess ")
                    session.mmsInfo = result.message
                    session.getSDKMmsInfoEnd()
                },
                onCanceled = {
                    CoreLog.d(TAG, "getSDKMMSTrackInfo onCanceled ")
                    session.getSDKMmsInfoEnd()
                }
            )
        )
    }

    /**
     * Sends the exit-dialog data string unchanged inside a MessageStringBean. The outcome is only
     * logged, so the caller gets no confirmation.
     */
    fun toSaveExitData(exitGameDateResultBean: String) {
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_save_exit_dialog_data",
                    MessageStringBean(exitGameDateResultBean)
                ),
                onFailure = { e -> CoreLog.d(TAG, "toSaveExitData onFailure $e") },
                onSuccess = { CoreLog.d(TAG, "toSaveExitData onSuccess ${it.message}") }
            )
        )
    }

    /**
     * Uses the same request and reply types as getHonorLoginResult, with a different command
     * string. On success the listener gets openId, authorizationCode and loginType from the reply;
     * on failure it gets the error code and message. No onCanceled lambda is passed here.
     */
    fun toChangeHonorAccount(bean: GetLoginResultBean, listener: OnAccountInfoListener) {
        sendTask(
            ApiTask<HonorLoginResultBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_open_honor_account",
                    bean
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "toChangeHonorAccount onFailure $e")
                    listener.onFail(e.errorCode, e.message)
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "toChangeHonorAccount onSuccess $result")
                    listener.onSuccess(result.openId, result.authorizationCode, result.loginType)
                }
            )
        )
    }

    /**
     * Counterpart of toChangeHonorAccount under the login command, with identical listener
     * handling. Keep the two in step if the listener contract changes.
     */
    fun getHonorLoginResult(bean: GetLoginResultBean, listener: OnAccountInfoListener) {
        sendTask(
            ApiTask<HonorLoginResultBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_login_honor_account",
                    bean
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "getHonorLoginResult onFailure $e")
                    listener.onFail(e.errorCode, e.message)
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "getHonorLoginResult onSuccess $result")
                    listener.onSuccess(result.openId, result.authorizationCode, result.loginType)
                }
            )
        )
    }

    /**
     * Doesn't send right away. It posts killSDKProcess to MultipleExecutor.runOnUiPostDelayed with
     * a delay of 450, so the kill request goes out later while this method returns at once. The
     * lambda captures the type string and passes it through unchanged.
     */
    fun killSDKProcessDelay(type: String) {
        MultipleExecutor.runOnUiPostDelayed(
            { killSDKProcess(type) },
            450
        )
    }

    /**
     * 退出 SDK 宿主进程
     */
    private fun killSDKProcess(type: String) {
        // Sends the type as the payload; the outcome is only logged.
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_kill_process",
                    MessageStringBean(type)
                ),
                onFailure = { e -> CoreLog.d(TAG, "toChangeHonorAccount onFailure $e") },
                onSuccess = { CoreLog.d(TAG, "toChangeHonorAccount onSuccess ${it.message}") }
            )
        )
    }

    /**
     * Wraps the value in a PreferenceBean at a position chosen by its runtime type. After the key,
     * PreferenceBean takes two slots per type in the order Long, String, Int, Boolean, Float. This
     * method fills the first slot of each pair, and getPreferenceData fills the second. For
     * example, an Int 5 becomes the sixth argument, after the key and four nulls. Any other type,
     * or a null value, falls to the else branch and throws before anything is sent.
     */
    fun <T> putPreferenceData(key: String, value: T) {
        val preferenceBean = when (value) {
            is Long -> PreferenceBean(
                key, value
            )
            is String -> PreferenceBean(
                key, null, null, value
            )
            is Int -> PreferenceBean(
                key, null, null, null, null, value
            )
            is Boolean -> PreferenceBean(
                key, null, null, null, null, null, null, value
            )
            is Float -> PreferenceBean(
                key, null, null, null, null, null, null, null, null, value
            )
            else -> throw IllegalArgumentException("putPreferenceData This type of data cannot be saved!")
        }
        // The reply is only logged, so the caller doesn't learn whether the value was stored.
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_put_sp",
                    preferenceBean
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "putPreferenceData onFailure:$e")
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "putPreferenceData onSuccess:$result")
                }
            )
        )
    }

    /**
     * Sends the key with value as the default, placed one slot after where putPreferenceData puts
     * the same type. For example, a Boolean default is the ninth argument. The stored value
     * arrives later through onResult. If the request fails, onFailure only logs and onResult is
     * never called, so callers must not depend on it for follow-up work.
     */
    fun <T> getPreferenceData(key: String, value: T, onResult: (result: T) -> Unit) {
        val defaultValue: PreferenceBean = when (value) {
            is Long -> PreferenceBean(
                key, null, value
            )
            is String -> PreferenceBean(
                key, null, null, null, value
            )
            is Int -> PreferenceBean(
                key, null, null, null, null, null, value
            )
            is Boolean -> PreferenceBean(
                key, null, null, null, null, null, null, null, value
            )
            is Float -> PreferenceBean(
                key, null, null, null, null, null, null, null, null, null, value
            )
            else -> throw IllegalArgumentException("getPreferenceData This type of data cannot be saved!")
        }

        sendTask(
            ApiTask<PreferenceBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_get_sp",
                    defaultValue
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "getPreferenceData onFailure:$e")
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "getPreferenceData onSuccess:$result")
                    onResult(
                        when {
                            // The first non-null field of the reply wins, checked in the order
                            // Long, String, Int, Boolean, Float, and is then cast to T. Which
                            // field that is depends on the reply, not on the type of the default
                            // that was sent. If all five fields are null, IllegalArgumentException
                            // is thrown inside onSuccess.
                            result.valueLong != null -> result.valueLong
                            result.valueString != null -> result.valueString
                            result.valueInt != null -> result.valueInt
                            result.valueBoolean != null -> result.valueBoolean
                            result.valueFloat != null -> result.valueFloat
                            else -> throw IllegalArgumentException("getPreferenceData This type of data cannot be saved!")
                        } as T
                    )
                }
            )
        )
    }

    /**
     * onResult gets true only on success and false on failure or cancel. Its empty default lets
     * callers ignore the outcome.
     */
    fun showToast(toastBean: ToastBean, onResult: (result: Boolean) -> Unit = {}) {
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_show_toast",
                    toastBean
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "showToast onFailure:$e")
                    onResult(false)
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "showToast onSuccess:${result.message}")
                    onResult(true)
                },
                onCanceled = { onResult(false) }
            )
        )
    }

    /**
     * Hands the install bean to the service; the outcome is only logged.
     */
    fun installPackageNormal(bean: InstallPackageBean) {
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_install_package_normal",
                    bean
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "installPackageNormal onFailure $e")
                },
                onSuccess = { resultBean ->
                    CoreLog.d(TAG, "installPackageNormal onSuccess $resultBean")
                }
            )
        )
    }

    /**
     * Sends an empty MessageStringBean but expects a MessageBooleanBean back. On success onResult
     * gets the reply's boolean. Failure and cancel both report false, so a false alone doesn't
     * tell the caller which of the three happened.
     */
    fun runOnSDKVisible(onResult: (result: Boolean) -> Unit) {
        sendTask(
            ApiTask<MessageBooleanBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_run_on_visible",
                    MessageStringBean("")
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, e.toString())
                    onResult(false)
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "SDK visible:$result")
                    onResult(result.message)
                },
                onCanceled = {
                    onResult(false)
                }
            )
        )
    }

    /**
     * Only logs the result, so the caller isn't told whether the activity started.
     */
    fun startDialogActivity(bean: DialogActivityBean) {
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_start_dialog_activity",
                    bean
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, e.toString())
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, result.message)
                }
            )
        )
    }

    /**
     * Passes the download bean on and logs the outcome; nothing beyond a log line comes back
     * through this call.
     */
    fun startDownload(bean: StartDownloadBean) {
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_start_download",
                    bean
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "startDownload onFailure $e")
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "startDownload onSuccess ${result.message}")
                }
            )
        )
    }

    /**
     * Like startDownload, the outcome is only logged.
     */
    fun appMarketDetailJump(bean: JumpMarketDetailBean) {
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_app_market_detail_jump",
                    bean
                ),
                onFailure = { e -> CoreLog.d(TAG, e.toString()) },
                onSuccess = { result -> CoreLog.d(TAG, "Core appMarketDetailJump onResult :$result") }
            )
        )
    }

    /**
     * The callback may be null. In that case the request is still sent and the reply is only
     * logged. On success the whole GetSdkVersionBean is passed on, while onFailure is called
     * without the error.
     */
    fun getSdkVersionInfo(sdkVersionCallback: SdkVersionCallback?) {
        sendTask(
            ApiTask<GetSdkVersionBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_get_version",
                    MessageStringBean("")
                ),
                onFailure = {
                    CoreLog.d(TAG, "getSdkVersionInfo onFailure")
                    sdkVersionCallback?.onFailure()
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "getSdkVersionInfo onSuccess:$result")
                    sdkVersionCallback?.onSuccess(result)
                }
            )
        )
    }

    /**
     * Unlike the other methods, the payload is the Intent itself rather than a bean. Both lambdas
     * default to empty. The reply message is only logged, and neither lambda receives it or the
     * error.
     */
    fun intentStartActivity(
        intent: Intent,
        onFailure: () -> Unit = {},
        onSuccess: () -> Unit = {}
    ) {
        sendTask(
            ApiTask<MessageStringBean>(
                message = MessageUtil.createCoreMessage(
                    AppContextProvider.sAppContext,
                    "client_intent_start_activity",
                    intent
                ),
                onFailure = { e ->
                    CoreLog.d(TAG, "intentStartActivity onFailure:$e")
                    onFailure()
                },
                onSuccess = { result ->
                    CoreLog.d(TAG, "intentStartActivity onSuccess:${result.message}")
                    onSuccess()
                }
            )
        )
    }

    /**
     * Single exit point for all requests. Every method above reaches the connection only through
     * here, so anything added here applies to every command.
     */
    private fun <Result : Any> sendTask(task: ApiTask<Result>) {
        connection.sendTask(task)
    }
}
