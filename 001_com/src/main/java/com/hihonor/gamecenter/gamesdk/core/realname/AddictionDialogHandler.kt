/*
 * Shows the game-time-exhausted dialog through RealNameHelper for the request's session and does
 * the rest in that call's completion block. It first asks the session's apiManager to kill the SDK
 * process with a delay, then reports a success Response with a fixed message to the callback.
 */
package com.hihonor.gamecenter.gamesdk.core.realname

import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession

/**
 * Name：游戏沉迷相关
 * Description：游戏沉迷相关
 */

internal class AddictionDialogHandler : AsyncBusinessHandler() {

    override fun asyncHandle(request: RequestWithSession, callback: Callback) {
        RealNameHelper(request.session).showGameTimeExhausted(false) {
            // The kill is requested before the callback fires, so the success response goes out
            // after the kill has already been scheduled.
            request.session.apiManager.killSDKProcessDelay("0")
            callback.onResult(
                Response(
                    request,
                    ApiException.SUCCESS_RESULT,
                    MessageStringBean("showGameOverDialog success")
                )
            )
        }
    }

}
