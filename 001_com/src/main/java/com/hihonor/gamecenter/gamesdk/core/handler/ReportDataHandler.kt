/*
 * Forwards an analytics event from the client to the session's report manager and replies at once,
 * without waiting for the report to finish. The event id, event map and maintenance flag come from
 * an EventBean in the message body. A missing body, or one of another type, yields a parse-body
 * error response.
 */
package com.hihonor.gamecenter.gamesdk.core.handler

import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.EventBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession

class ReportDataHandler : BaseBusinessHandler() {

    private val TAG = "ReportDataHandler"


    override fun actualHandle(request: RequestWithSession): Response {

        //处理消息体携带的特殊数据类型做的适配
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        val eventBean = request.message.body.getParcelable("msg_body_data") as? EventBean
        if (eventBean != null) {
            // Success is returned as soon as reportEventAsync has been called, so the outcome of
            // the report does not affect the response.
            request.session.reportManage
                .reportEventAsync(eventBean.eventId, eventBean.eventMap, eventBean.alsoReportToMaintenance)
            return Response(request, ApiException.SUCCESS_RESULT, MessageStringBean("report data"))
        } else {
            return Response(
                request,
                ApiException.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                MessageStringBean("report data")
            )
        }
    }
}
