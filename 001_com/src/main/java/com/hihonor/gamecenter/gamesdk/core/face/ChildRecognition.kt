/*
 * Runs an on-device minor recognition check and turns its confidence score into a server decision
 * on whether further verification is needed. start() probes the platform through
 * initMinorsRecognition, then enableRecognition requests a result. The result's callback sends the
 * score to the server in teenagerControlCheck and switches recognition off. Each outcome goes to
 * the one registered MinorsListener as required, notRequired or fail, with a numeric result code
 * reported through session.reportManage, and the listener is then dropped. registerMinorsListener
 * must be called before start, or the outcome is delivered to nobody.
 */
package com.hihonor.gamecenter.gamesdk.core.face

import android.os.Build
import com.google.gson.Gson
import com.hihonor.android.security.identity.MinorsRecognition
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlReq
import com.hihonor.gamecenter.gamesdk.core.bean.TeenagerControlResp
import com.hihonor.gamecenter.gamesdk.core.bean.beanBase.SenderDataProviders
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.api.GCApi
import com.hihonor.gamecenter.gamesdk.core.net.utils.CommonTask
import com.hihonor.gamecenter.gamesdk.core.net.utils.ResponseListener
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.ReflectionHelper
import com.hihonor.gamecenter.gamesdk.core.utils.RiskSDKUtil

class ChildRecognition(private val session: Session) {

    companion object {
        private const val TAG = "CR"
        private const val CLASS_HONOR_BUILD = "com.hihonor.android.os.Build"
        private const val CLASS_HONOR_MINORS_RECOGNITION =
            "com.hihonor.android.security.identity.MinorsRecognition"
        private const val MAGIC_SDK_8_0 = 38
        private const val MINORS_SUCCESS = 0
        private const val MAX_WAITING_TIME = 2000
        private const val AWARENESS_PKG = "com.hihonor.awareness"
    }

    /**
     * 当前芯片是否支持
     */
    private var isDeviceSupported = false
    /**
     * True only when the device reports support and the API tag is at least 3. For example, a
     * supported device with tag 2 gives false, and enableRecognition then reports code 2 instead
     * of 1.
     */
    private var mIsSupported = false
    /**
     * Tracks whether platform recognition is currently switched on. disableRecognition calls the
     * platform only while this is true.
     */
    private var mEnabled = false
    private var minorsListener: MinorsListener? = null

    /**
     * 是否成功定义未成年人
     */
    var isMinorityChecked = false

    /**
     * 是否需要做3D人脸校验 或者人证核验
     */
    var isRequiredVerify = false

    var mConfidence:Float ?= null

    var nameMark: String? = ""

    /**
     * Defaults to true, so start() returns at once until a caller clears this flag.
     */
    var isDisableTeenagerSDK = true

    private var mApiTag = 0
    private var mMinorsRecognition: MinorsRecognition? = null


    /**
     * The checks are nested so MinorsRecognition is constructed only when the Honor Build class
     * exists, the manufacturer is "HONOR", MAGIC_SDK_INT is at least 38 and the recognition class
     * is present. Any other path, including a caught Throwable, leaves both support flags false,
     * and enableRecognition then reports code 1.
     */
    private fun initMinorsRecognition() {
        try {
            if (ReflectionHelper.isClassExist(CLASS_HONOR_BUILD)) {
                if (Build.MANUFACTURER == "HONOR") { //荣耀
                    if (com.hihonor.android.os.Build.VERSION.MAGIC_SDK_INT >= MAGIC_SDK_8_0) { //荣耀8.0及以上
                        if (ReflectionHelper.isClassExist(CLASS_HONOR_MINORS_RECOGNITION)) {
                            mMinorsRecognition = MinorsRecognition()

                            isDeviceSupported = mMinorsRecognition!!.hasMinorsRecognition()
                            mApiTag = mMinorsRecognition!!.minorsRecognitionApiTag

                            mIsSupported = isDeviceSupported && mApiTag >= 3
                            CoreLog.i(TAG, "mIsSupported -> $mIsSupported,$isDeviceSupported")
                        } else {
                            CoreLog.e(TAG, "is not exist MR")
                        }
                    }
                }
            } else {
                CoreLog.e(TAG, "is not exist build")
            }

        } catch (e: Throwable) {
            CoreLog.e(TAG, "initMinorsRecognition failed: " + e.message)
        }

    }

    /**
     * Has three early exits: no device support gives code 1, too low an API tag gives code 2, and
     * an enable call not returning 0 gives code 3. Each exit fails the listener and unregisters
     * it. Otherwise the result arrives later through the callback.
     */
    private fun enableRecognition() {
        if (!isDeviceSupported) {
            session.reportManage.reportChildRecognitionResult(1)
            minorsListener?.fail()
            unregisterMinorsListener()
            return
        }

        if (!mIsSupported) {
            session.reportManage.reportChildRecognitionResult(2)
            minorsListener?.fail()
            unregisterMinorsListener()
            return
        }

        val ret = mMinorsRecognition?.enableRecognition("com.hihonor.id")
        // A null return, meaning no recognition object exists, counts as not enabled.
        mEnabled = ret != null && ret == MINORS_SUCCESS
        CoreLog.d(TAG, "ret:$ret,mEnabled:$mEnabled")
        if (mEnabled) {
            mMinorsRecognition?.timeout = MAX_WAITING_TIME
            CoreLog.d(TAG, "getRecognitionResult")
            mMinorsRecognition?.getRecognitionResult(object :
                MinorsRecognition.MinorsRecognitionCallback {
                override fun onResult(type: Int, result: Int, confidence: Float) {
                    CoreLog.d(TAG, "type:$type,result:$result,confidence:$confidence")
                    mConfidence = confidence
                    // The server check is started before recognition is disabled; disabling does
                    // not wait for the server reply.
                    teenagerControlCheck(confidence)
                    disableRecognition()
                }
            })
        } else {
            session.reportManage.reportChildRecognitionResult(3)
            minorsListener?.fail()
            unregisterMinorsListener()
        }
    }

    /**
     * The confidence is put into the request only when non-null, but faceVerifyModule receives it
     * even when null. A network failure reports code 6 and calls notRequired, not fail.
     */
    private fun teenagerControlCheck(confidence: Float? = null) {
        val teenagerControlReq = TeenagerControlReq()
        if (confidence != null) {
            teenagerControlReq.teenagerScore = confidence
        }
        session.faceVerifyModule.teenagerScore = confidence
        teenagerControlReq.terminalInfo = SenderDataProviders.createTerminalInfo(
            session.openId,
            session.unionToken,
            session.packageName,
            RiskSDKUtil.INSTANCE.getDeviceInfo(
                session.clientVersionCode,
                session.clientVersionName,
                session.clientPackageName
            )
        )

        val teenagerControlCheck = GCApi.COMPANION.get().teenagerControlCheck(
            Gson().toJson(teenagerControlReq),
            createHeader()
        )
        val commonTask = CommonTask(teenagerControlCheck)
        commonTask.handleResponse(object : ResponseListener<TeenagerControlResp> {
            override fun onFail(code: Int, message: String) {
                CoreLog.d(TAG, "teenagerControlCheck onFail -> $message")
                session.reportManage.reportChildRecognitionResult(6, message)
                minorsListener?.notRequired()
                unregisterMinorsListener()
            }

            override fun onSuccess(response: TeenagerControlResp) {
                CoreLog.d(TAG, "teenagerControlCheck onSuccess -> ${response.data?.faceRecognize}")
                session.faceVerifyModule.loginTraceID = response.data?.traceID ?: ""
                // Only faceRecognize == 1 asks for verification (code 4). Any other value,
                // including missing data, counts as not required (code 5).
                if (response.data?.faceRecognize == 1) {
                    session.reportManage.reportChildRecognitionResult(4)
                    isRequiredVerify = true
                    minorsListener?.required(nameMark, confidence)
                } else {
                    session.reportManage.reportChildRecognitionResult(5)
                    isRequiredVerify = false
                    minorsListener?.notRequired()
                }
                unregisterMinorsListener()
            }

        })
    }

    /**
     * Sends fixed version values, the trimmed device address as Area-Id, an empty sandbox token
     * and the session's SDK version.
     */
    private fun createHeader(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["apkVer"] = "20014303"
        headers["core-version"] = "80014303"
        headers["Area-Id"] = Utils.deviceAddress.trim()
        headers["sand-box-token"] = ""
        headers["sdk-version"] = session.sdkVersionCode
        return headers
    }


    /**
     * 释放监听
     */
    fun unregisterMinorsListener() {
        // Each outcome path shown ends here, so isMinorityChecked becomes true after failures as
        // well as successes.
        isMinorityChecked = true
        minorsListener = null
    }

    /**
     * Replaces any earlier listener. It must be set before start() to receive the outcome.
     */
    fun registerMinorsListener(listener: MinorsListener) {
        minorsListener = listener
    }

    interface MinorsListener {

        fun required(nameMark: String?, confidence: Float?)

        fun notRequired()

        fun fail()

    }

    fun disableRecognition() {
        if (mMinorsRecognition == null || !mIsSupported) {
            CoreLog.d(TAG, "un support by return")
        } else if (mEnabled) {
            val ret = mMinorsRecognition!!.disableRecognition("com.hihonor.id")
            // A null or non-zero return keeps mEnabled true, so a later call tries again. For
            // example, ret 0 sets it to false.
            mEnabled = ret == null || ret != 0
        } else {
            CoreLog.d(TAG, "unregister by return")
        }
    }

    /**
     * Each call repeats initialisation and creates a new MinorsRecognition, overwriting the
     * previous one.
     */
    fun start() {
        if (isDisableTeenagerSDK) {
            CoreLog.i(TAG, "disabled")
            return
        }
        initMinorsRecognition()
        enableRecognition()
    }
}
