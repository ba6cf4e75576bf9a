/*
 * Handles an asynchronous download-result message by reading the parcelable stored under
 * "msg_body_data" in the request body. When that parcelable is a DownLoadResultBean, it goes to
 * the session's update client. A missing or other payload is answered through the callback with a
 * parse-message-body API error.
 */
package com.hihonor.gamecenter.gamesdk.core.update.handler

import android.os.Parcelable
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.DownLoadResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession

class DownloadManagerHandler : AsyncBusinessHandler() {

    companion object {
        private const val TAG: String = "DownloadManagerHandler"
    }

    override fun asyncHandle(request: RequestWithSession, callback: Callback) {
        CoreLog.d(TAG, "DownloadManagerHandler")
        // The class loader has to be set before getParcelable, so the bundle can unmarshal the
        // SDK's own parcelable classes.
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        val resultUri =
            request.message.body.getParcelable<Parcelable>("msg_body_data")
        // as? gives null for a missing or differently typed payload, which sends it to the error
        // branch instead of throwing.
        val downLoadResultBean = resultUri as? DownLoadResultBean
        if (null != downLoadResultBean) {
            request.session.updateClient.downLoadResultUpdate(downLoadResultBean)
        } else {
            val response = Response(
                request,
                ApiException.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
                MessageStringBean("download message")
            )
            // In this handler, only the failure path calls onResult.
            callback.onResult(response)
            return
        }
    }
}
