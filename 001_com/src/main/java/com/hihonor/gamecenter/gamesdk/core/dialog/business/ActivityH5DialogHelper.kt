/*
 * Builds the JSON strings that the native side exchanges with an H5 page over the JS bridge. The
 * private getters gather orientation, device type and fold state, which are serialized into an
 * H5DeviceInfoRspDataBean. That result becomes the requestInfoJson of a JsBridgeRspDataBean
 * envelope. nativeCallH5 pushes this envelope to the page unprompted, while nativeDealAndCallBack
 * answers a page request through its callback. In the envelope, isSuccess is "0" for success and
 * "1" for failure.
 */
package com.hihonor.gamecenter.gamesdk.core.dialog.business

import android.content.res.Configuration
import com.hihonor.gamecenter.gamesdk.core.base.animation.XWebView
import com.hihonor.gamecenter.gamesdk.core.bean.unionActivity.H5DeviceInfoRspDataBean
import com.hihonor.gamecenter.gamesdk.core.bean.unionActivity.JsBridgeRspDataBean
import com.hihonor.gamecenter.gamesdk.core.jsbridge.CallBackFunction
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.utils.CompatHwFoldScreenManagerEx
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil
import com.hihonor.gamecenter.gamesdk.core.utils.HonorDeviceUtils
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

class ActivityH5DialogHelper() {

    companion object {
        const val TAG = "ActivityH5DialogHelper"
    }


    /**
     * Later checks override earlier ones, so tablet ("4") wins over fold ("3"), which wins over
     * vertical inward fold ("2"). "1" is the default, and if a check throws, the value set before
     * the exception is kept.
     */
    private fun getDeviceType(): String {
        var deviceType = "1"
        try {
            val isAllScreenOpen =
                CompatHwFoldScreenManagerEx.INSTANCE.isVerticalInwardFoldDevice()
            if (isAllScreenOpen) {
                deviceType = "2"
            }
            if (HonorDeviceUtils.IS_FOLD_DEVICE) {
                deviceType = "3"
            }
            if (HonorDeviceUtils.IS_TABLET) {
                deviceType = "4"
            }
        } catch (e: Exception) {
            CoreLog.i(TAG, "getDeviceType: $e")
        }
        return deviceType
    }

    /**
     * Non-fold devices report "notFoldDevice"; fold devices report "open" or "close" according to
     * isFoldingScreenFull.
     */
    private fun getFoldOpenType(): String {
        var foldOpenType = "notFoldDevice"
        try {

            if (HonorDeviceUtils.IS_FOLD_DEVICE) {
                if (HonorDeviceUtils.isFoldingScreenFull) {
                    foldOpenType = "open"
                }
                if (!HonorDeviceUtils.isFoldingScreenFull) {
                    foldOpenType = "close"
                }
            }

        } catch (e: Exception) {
            CoreLog.i(TAG, "getFoldOpenType: $e")

        }
        return foldOpenType
    }

    /**
     * Only landscape gives "2"; portrait and undefined orientations give "1".
     */
    private fun getOrientation(newConfig: Configuration): String {
        var orientation = "1"
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientation = "2"
            }
        } catch (e: Exception) {
            CoreLog.i(TAG, "getOrientation: $e")

        }
        return orientation
    }

    /**
     * Returns an empty string if building or serializing fails, so the envelope may carry an empty
     * requestInfoJson.
     */
    fun getDeviceInfoJson(newConfig: Configuration): String {
        var result = ""
        try {
            val h5DeviceDataInfo = H5DeviceInfoRspDataBean()

            h5DeviceDataInfo.orientation = getOrientation(newConfig)
            h5DeviceDataInfo.deviceType = getDeviceType()
            h5DeviceDataInfo.foldingScreenFullStatus = getFoldOpenType()
            result = GsonUtil.toJson(h5DeviceDataInfo)
            CoreLog.d(TAG, "onGlobalLayout()--orientation: $result")
        } catch (e: Exception) {
            CoreLog.i(TAG, "getOrientationJson: $e")

        }
        return result
    }

    /**
     * Builds the failure envelope: isSuccess "1" and an empty requestInfoJson, echoing the given
     * method.
     */
    fun getFailJson(requestMethod: String): String {
        val jsRspBean = JsBridgeRspDataBean()
        jsRspBean.requestMethod = requestMethod
        jsRspBean.requestInfoJson = ""
        jsRspBean.isSuccess = "1"
        return GsonUtil.toJson(jsRspBean)
    }

    fun nativeCallH5(webView: XWebView, requestMethod: String, newConfig: Configuration) {
        val jsRspBean = JsBridgeRspDataBean()
        jsRspBean.requestMethod = requestMethod
        jsRspBean.isSuccess = "0"
        jsRspBean.requestInfoJson = getDeviceInfoJson(newConfig)
        // Sent with a null response handler, so any reply from the page is not observed.
        webView.callHandler("call_native_to_h5", GsonUtil.toJson(jsRspBean), null)
    }

    fun nativeDealAndCallBack(
        data: String,
        function: CallBackFunction,
        newConfig: Configuration,
    ) {
        try {
            val req = GsonUtil.fromJson(data, JsBridgeRspDataBean::class.java)
            // A payload that parses to null, like one that throws, is answered with a failure
            // envelope whose requestMethod is empty.
            if (req == null) {
                val jsRspBean = getFailJson("")
                function.onCallBack(jsRspBean)
                return //无法解析，直接返回
            }
            val requestMethod = req.requestMethod
            // Only get_device_info is handled. Its answer is built in a MultipleExecutor task, so
            // the callback runs from that task, possibly after this method returns.
            if (requestMethod == "get_device_info") {
                MultipleExecutor.executeTask(
                    Runnable {
                        try {
                            val jsRspBean = JsBridgeRspDataBean()
                            jsRspBean.requestMethod = "get_device_info"
                            jsRspBean.requestInfoJson = getDeviceInfoJson(newConfig)
                            jsRspBean.isSuccess = "0"
                            function.onCallBack(GsonUtil.toJson(jsRspBean))

                        } catch (e: Exception) {
                            function.onCallBack(getFailJson("get_device_info"))
                        }
                    })
            } else {
                //requestMethod有可能是null,暂时不处理
                val failJson = getFailJson(requestMethod)
                // Unknown methods are echoed back in a failure envelope.
                function.onCallBack(failJson)

            }
        } catch (e: Exception) {
            val failJson = getFailJson("")
            function.onCallBack(failJson)
        }
    }
}
