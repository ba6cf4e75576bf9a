/*
 * Copies client and SDK identity fields from the request message header into the shared session
 * before every handler runs, then delegates to the subclass's actualHandle. A missing header key
 * falls back to an empty string or false, or to "0" for the window mode. The identity fields and
 * the server_init flags are written only while the session's init module reports no initialization
 * in progress. The user-click flag, session id, cached-event reporting and extended data each
 * follow their own rules further down.
 */
package com.hihonor.gamecenter.gamesdk.core.handler

import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession

abstract class BaseBusinessHandler : BusinessHandler {
    companion object {
        private const val TAG = "BBH"
    }

    override fun handle(request: RequestWithSession): Response {
        val clientPackageName = request.message.header
            .getString("client_package_name", "")
        val clientVersionName = request.message.header
            .getString("client_version_name", "")
        val clientVersionCode = request.message.header
            .getString("client_version_code", "")

        val sdkOpenId = request.message.header
            .getString("game_sdk_openid", "")
        val sdkUnionToken = request.message.header
            .getString("game_sdk_token", "")
        val welComeHasFinished = request.message.header
            .getBoolean("welcome_has_finished", false)
        val hasNotifyFinished = request.message.header
            .getBoolean("hasNotifyFinished", false)
        val firstInit = request.message.header
            .getBoolean("isFirstInit", false)
        val isGameUpdateCanceled = request.message.header
            .getBoolean("isGameUpdateCanceled", false)
        val sdkVersionName = request.message.header
            .getString("game_sdk_version_name", "")
        val sdkVersionCode = request.message.header
            .getString("game_sdk_version_code", "")

        val isUserClickInit = request.message.header
            .getBoolean("game_sdk_user_click_init", false)

        val sessionId = request.message.header
            .getString("sdk_report_data_session_id", "")
        val unionId = request.message.header
            .getString("sdk_report_data_union_id", "")
        val sdkWindowMode = request.message.header
            .getString("sdk_activity_window_mode", "0")
        val extendedJsonStringData = request.message.header
            .getString("extended_data", "")

        // While isInitialing is true, every identity field keeps its previous value and the header
        // values read above are not stored; only a debug log is written.
        if (!request.session.initModule.isInitialing.get()) {
            //更新session信息
            request.session.also {
                it.sdkOpenId = sdkOpenId
                it.sdkUnionToken = sdkUnionToken
                it.sdkUnionId = unionId
                it.sdkVersionName = sdkVersionName
                it.sdkVersionCode = sdkVersionCode
                it.clientPackageName = clientPackageName
                it.clientVersionName = clientVersionName
                it.clientVersionCode = clientVersionCode
                it.activityWindowMode = sdkWindowMode
            }
        } else {
            CoreLog.d(TAG, "initialing,cannot update")
        }

        // The welcome, first-init, notify and update-cancel flags are taken only from server_init
        // messages, and, like the identity fields, only when no initialization is running.
        if (request.message.messageType == "server_init") {
            if (!request.session.initModule.isInitialing.get()) {
                request.session.welComeHasFinished = welComeHasFinished
                request.session.isFirstInit = firstInit
                request.session.hasNotifyFinished = hasNotifyFinished
                request.session.isGameUpdateCanceled = isGameUpdateCanceled
            }
        }

        //这个参数仅第一次有效
        if (!request.session.isUserClickInit) {
            request.session.isUserClickInit = isUserClickInit
        }

        // A proxy session forces the flag to true whatever the header says, overriding the value
        // set just above.
        if (request.session.isProxy) {
            request.session.isUserClickInit = true
        }

        // Unlike the identity fields, sessionId is overwritten on every request, even during
        // initialization, and becomes empty when the header lacks the key; the cached events are
        // then passed to reportCacheEvent.
        request.session.sessionId = sessionId
        request.session.reportManage.reportCacheEvent()

        // server_init requests leave the stored extended data untouched, while every other message
        // type replaces it, with an empty string when the key is absent. GetHeartbeatHandler later
        // parses this stored value.
        if (request.message.messageType != "server_init") {
            request.session.extendedJsonStringData = extendedJsonStringData
        }

        return actualHandle(request)
    }

    /**
     *
     * @param request RequestWithSession
     * @return Response
     */
    abstract fun actualHandle(request: RequestWithSession): Response
}
