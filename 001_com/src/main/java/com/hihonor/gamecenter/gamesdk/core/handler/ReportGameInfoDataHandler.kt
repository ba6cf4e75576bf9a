/*
 * Reports the player's game info, taken from a UserGameInfoBean in the message body, and answers
 * through AsyncBusinessHandler's callback. asyncHandle parses the bean. reportUserGameInfoData
 * then checks a shared call limiter before a UserInfoReporter sends the data. The reporter's
 * success or failure callback is translated into a Response. A missing bean, a refused call or a
 * reporter failure each end in an error response.
 */
package com.hihonor.gamecenter.gamesdk.core.handler

import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.UserGameInfoBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.LimitCallCounter
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.report.ReportGameInfoDataCallback
import com.hihonor.gamecenter.gamesdk.core.report.UserInfoReporter
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession

/**
 * 上报用户游戏信息
 */
class ReportGameInfoDataHandler : AsyncBusinessHandler() {

    companion object {
        private const val TAG = "ReportGameInfo"
        /**
         * The limiter lives in the companion object, so every instance of this handler draws on
         * the same allowance.
         */
        private val sReportCallCounter = LimitCallCounter(
            3000,
            6,
            3000
        )
    }

    private fun reportUserGameInfoData(
        session: RequestWithSession,
        userGameInfoBean: UserGameInfoBean,
        reportGameInfoDataCallback: ReportGameInfoDataCallback
    ) {
        // 限制调用接口
        if (!sReportCallCounter.canLaunch()) {
            // 频繁调用接口
            val errorCode = ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR
            // When the limiter refuses, the callback receives the FREQUENTLY_CALLING_METHOD_ERROR
            // code and message, and no reporter is created.
            reportGameInfoDataCallback.onFailure(errorCode.code, errorCode.message)
            CoreLog.i(
                TAG,
                "Do not call this method frequently"
            )
            return
        }
        // 上报
        UserInfoReporter(
            session.session,
            userGameInfoBean,
            reportGameInfoDataCallback
        ).report()
    }

    override fun asyncHandle(request: RequestWithSession, callback: Callback) {

        //处理消息体携带的特殊数据类型做的适配
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        val userGameInfoBean = request.message.body.getParcelable("msg_body_data") as? UserGameInfoBean
        if(userGameInfoBean==null){
            callback.onResult(
                Response(
                    request,
                    ApiException.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                    MessageStringBean("report gameInfo error")
                )
            )
            return
        }

        // Whichever of onFailure or onSuccess the reporter invokes releases the blocked
        // actualHandle. On failure, the reporter's own code and message are carried into the
        // ApiException.
        reportUserGameInfoData(request, userGameInfoBean, object :ReportGameInfoDataCallback{
            override fun onFailure(code: Int, resultMessage: String) {
                callback.onResult(
                    Response(
                        request, ApiException(code,resultMessage),
                        MessageStringBean("report gameInfo error")
                    )
                )
            }

            override fun onSuccess() {
                callback.onResult(
                    Response(
                        request, ApiException.SUCCESS_RESULT,
                        MessageStringBean("Report Success")
                    )
                )
            }
        })
    }
}
