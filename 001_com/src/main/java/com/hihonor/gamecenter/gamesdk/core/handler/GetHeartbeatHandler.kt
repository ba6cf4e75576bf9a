/*
 * Starts or invalidates a heartbeat for the calling client through the session's heartbeat module
 * and answers through AsyncBusinessHandler's callback. asyncHandle reads a HeartBeatCallbackBean
 * from the message body. It parses the session's extended JSON data, which BaseBusinessHandler
 * stored before this runs, to choose a mode and a URL, then dispatches on the bean's type. Both
 * module callbacks wrap the module's result in a HeartBeatResultBean tagged 1 for start or 2 for
 * invalidate.
 */
package com.hihonor.gamecenter.gamesdk.core.handler

import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatCallbackBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.HeartBeatResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.core.bean.ExtendedJsonDataBean
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil

class GetHeartbeatHandler : AsyncBusinessHandler() {

    /**
     *
     * @param session RequestWithSession
     * @param heartbeatMode Int
     * @param remoteUrl String
     * @param callback Callback
     */
    private fun heartbeat(
        session: RequestWithSession, heartbeatMode: Int, remoteUrl: String, callback: Callback
    ) {
        // The value the module passes to the lambda becomes the bean's first field. The waiting
        // handler is released only when the module invokes this lambda.
        session.session.heartbeatModule.heartbeat(heartbeatMode, remoteUrl) {
            val response = Response(
                session, ApiException.SUCCESS_RESULT, HeartBeatResultBean(it, 1)
            )
            callback.onResult(response)
        }
    }

    /**
     *
     * @param session RequestWithSession
     * @param heartbeatMode Int
     * @param callback Callback
     */
    private fun invalid(session: RequestWithSession, heartbeatMode: Int, callback: Callback) {
        session.session.heartbeatModule.invalid(heartbeatMode) {
            val response = Response(
                session, ApiException.SUCCESS_RESULT, HeartBeatResultBean(it, 2)
            )
            callback.onResult(response)
        }
    }

    private fun parseHeartbeatMode(jsonDataBean: ExtendedJsonDataBean?, session: RequestWithSession): Int {
        var hbmode = 0
        // The mode is read from the JSON only when the client SDK version code is at least
        // 20009301. For example, "20009300" yields 0 even if hbmode is set, while "20009301" with
        // hbmode 1 yields 1.
        if (Utils.parseInt(session.session.sdkVersionCode) >= 20009301) {
            if (jsonDataBean != null) {
                hbmode = jsonDataBean.hbmode
            }
            CoreLog.d("HBH", "heartbeatMode:$hbmode")
        }
        return hbmode

    }

    /**
     * A null result is tolerated by the callers: the rnmode check is skipped, the mode falls back
     * to 0 and the remote URL to an empty string.
     */
    private fun parseJsonDataBean(session: RequestWithSession): ExtendedJsonDataBean? {
        return  GsonUtil.fromJson(session.session.extendedJsonStringData,ExtendedJsonDataBean::class.java);
    }


    /**
     *
     * @param request RequestWithSession
     * @param callback Callback
     */
    override fun asyncHandle(
        request: RequestWithSession, callback: Callback
    ) {
        //处理消息体携带的特殊数据类型做的适配
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        // The body's class loader is set first so the parcelable class can be resolved. A missing
        // value, or one of another type, becomes null through the safe cast.
        val data = request.message.body.getParcelable("msg_body_data") as? HeartBeatCallbackBean
        if (null != data) {
            val jsonDataBean = parseJsonDataBean(request)
            // rnmode 1 is rejected with a parse-body error before the heartbeat module is touched.
            if (jsonDataBean != null && jsonDataBean.rnmode == 1) {
                CoreLog.d("HBH", "current mode is not support heartbeat")
                val response = Response(
                    request, ApiException.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), MessageStringBean("heart beat")
                )
                callback.onResult(response)
                return
            }
            val heartbeatMode = parseHeartbeatMode(jsonDataBean,request)
            when (data.type) {
                //开始心跳
                1 -> {
                    // The help URL from the extended data serves as the remote URL; it is empty
                    // when the JSON or the field is absent.
                    var remoteUrl = (jsonDataBean?.helpUrl?:"")
                    heartbeat(request,heartbeatMode, remoteUrl,callback)

                }
                2 -> invalid(request,heartbeatMode,callback)

            }
        } else {
            // Without a bean, the callback gets a parse-body error at once, so the waiting handler
            // returns immediately.
            val response = Response(
                request, ApiException.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY), MessageStringBean("heart beat")
            )
            callback.onResult(response)
        }
    }
}
