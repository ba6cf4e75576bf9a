/*
 * Records a payment pull-up notification from the client. It reads a PayPullUpBean from the
 * message body, shows a not-logged-in toast for one error code, and forwards the bean's fields to
 * the session's report manager when either order request field is non-empty. Whenever the bean was
 * parsed it answers synchronously with success, even if nothing was reported. Otherwise it answers
 * with a parse-body error.
 */
package com.hihonor.gamecenter.gamesdk.core.handler

import android.text.TextUtils
import android.widget.Toast
import com.hihonor.gamecenter.gamesdk.aar.R
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.MessageStringBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.PayPullUpBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.ToastBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.MessageUtil
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession

class PayPullUpHandler : BaseBusinessHandler() {

    private val TAG = "PayPullUpHandler"

    override fun actualHandle(request: RequestWithSession): Response {

        //处理消息体携带的特殊数据类型做的适配
        request.message.body.classLoader = MessageUtil::class.java.classLoader
        // A missing value, or one of another type, becomes null through the safe cast and leads to
        // the failure response at the end.
        val payPullUpBean =
            request.message.body.getParcelable("msg_body_data") as? PayPullUpBean
        if (payPullUpBean != null) {
            // Only error code "80015" shows the toast, whose text comes from a string resource
            // read through the app context. Processing then continues to the reporting step.
            if (TextUtils.equals("80015", payPullUpBean.errorCode)) {
                val text = AppContextProvider.sAppContext.resources
                    .getString(R.string.game_sdk_no_pay_by_no_login)
                request.session.apiManager.showToast(ToastBean(Toast.LENGTH_SHORT, null, text));


            }
            // A report is sent when at least one of productOrderIntentReq or
            // productOrderIntentWithPriceReq is non-null and non-empty. Both branches pass all
            // four fields, so the other field may be null or empty. When both are null or empty,
            // only a debug log is written.
            if (payPullUpBean.productOrderIntentReq == null || payPullUpBean.productOrderIntentReq!!.isEmpty()) {

                if (payPullUpBean.productOrderIntentWithPriceReq == null || payPullUpBean.productOrderIntentWithPriceReq!!.isEmpty()) {
                    CoreLog.d(TAG, "plugin not need report")
                } else {
                    request.session.reportManage.paymentPullUp(
                        payPullUpBean.errorCode,
                        payPullUpBean.from,
                        payPullUpBean.productOrderIntentReq,
                        payPullUpBean.productOrderIntentWithPriceReq
                    )
                }

            } else {
                request.session.reportManage.paymentPullUp(
                    payPullUpBean.errorCode,
                    payPullUpBean.from,
                    payPullUpBean.productOrderIntentReq,
                    payPullUpBean.productOrderIntentWithPriceReq
                )
            }
            return Response(
                request,
                ApiException.SUCCESS_RESULT,
                MessageStringBean("notice pay pull up")
            )
        }
        return Response(
            request,
            ApiException.generateApiException(ApiException.SERVICE_ERROR_PARSE_MESSAGE_BODY),
            MessageStringBean("notice pay pull up fail")
        )
    }
}
