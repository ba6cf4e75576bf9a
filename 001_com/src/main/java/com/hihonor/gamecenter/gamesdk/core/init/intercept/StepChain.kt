/*
 * Walks the intercept list of a GcJoinClient one step at a time and, after the last step, decides
 * how the init run ends. Each proceed call advances index, wraps the new position in a fresh
 * StepChain and hands that chain to the intercept at that position, which calls proceed on it to
 * move on. Past the end, the chain checks the session's login data and play restrictions in a
 * fixed order. It then shows a restriction dialog, starts face verification, calls
 * initModule.fail, or builds the result in setSuccessResult and passes it to initModule.success.
 */
package com.hihonor.gamecenter.gamesdk.core.init.intercept

import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.core.bean.ExtendedJsonDataBean
import com.hihonor.gamecenter.gamesdk.core.bean.InitResultBean
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil
import org.json.JSONObject

/**
 * Initialization chain
 */
internal class StepChain(
    private val client: GcJoinClient,
    var index: Int,
    private val session : Session
) : GcJoinIntercept.Chain {

    companion object {
        const val TAG = "StepChain"
    }

    override fun proceed() {
        val interceptsSize = client.intercepts.size
        // With no intercepts, nothing calls success or fail, so this method gives the run's
        // waiting callers no answer.
        if (interceptsSize < 1) {
            CoreLog.e("sdkInit", "init failure")
            return
        }
        // This also advances the current instance, so calling proceed twice on one chain skips a
        // step. The intercept at position i gets a chain holding i: with 3 intercepts, a chain at
        // 1 runs intercepts[2], and a chain at 2 reaches the end.
        index++

        CoreLog.i("sdkInit", "StepChain $index")
        if (index < interceptsSize) {
            val realCall = StepChain(client, index, session)
            val intercept = client.intercepts[index]
            (intercept as GcJoinIntercept).intercept(realCall)
        } else {
            CoreLog.i("sdkInit", "StepChain init success")
            index = 0//Restore index
            // unionToken and openId must both be non-empty, otherwise the run fails with
            // SDK_TOKEN_LOGIN_INVALID. The checks below are exclusive and run in order:
            // anti-addiction time, login ban, playtime, face verification. The three dialog
            // branches call neither success nor fail here.
            if (!TextUtils.isEmpty(session.unionToken) && !TextUtils.isEmpty(session.openId)) {
                val remainAntiAddictionTime =session.antiAddictionModule.remainAntiAddictionTime
                if (session.antiAddictionModule.isAntiAddictionMode && remainAntiAddictionTime <= 0) {
                    session.antiAddictionModule.showNotInGameTimeDialog()//Show the dialog box outside the game hours.
                } else if (session.playControlModule.isProhibitedLogin()) {
                    session.playControlModule.showProhibitedLoginDialog()//Displays a dialog box indicating that login is disabled.
                } else if (session.playControlModule.isPlaytimeControlOpen() && session.playControlModule.isPlaytimeLessThanZero()) {
                    session.playControlModule.showPlaytimeLessThanZeroDialog()//Display a dialog box indicating that the playing time is less than 0.
                } else if (session.playControlModule.isNeedFaceVerify()) {
                    //Start AI face verification.
                    session.faceVerifyModule.startFaceVerify(1, session.playControlModule.helpUrl) { cancel ->

                        if (cancel) {
                            //If cancelled, fail the init for proxy sessions and end the game.
                            if(session.isProxy){
                                // On cancel, only proxy sessions fail the run, but every cancel
                                // schedules the SDK process to be killed.
                                session.initModule.fail(ErrorCode.SDK_TOKEN_LOGIN_INVALID.code, ErrorCode.SDK_TOKEN_LOGIN_INVALID.message)
                            }
                            session.apiManager.killSDKProcessDelay(type = "0")//Delay the suspension of the SDK process.
                        } else {
                            setSuccessResult(remainAntiAddictionTime)
                        }
                    }
                } else {
                    setSuccessResult(remainAntiAddictionTime)
                }
            } else {
                session.initModule.fail(ErrorCode.SDK_TOKEN_LOGIN_INVALID.code,ErrorCode.SDK_TOKEN_LOGIN_INVALID.message)
            }
        }
    }

    /**
     * Builds the init result and reports success.
     */
    private fun setSuccessResult(remainSeconds: Long) {
        // resultMessage is this JSON: token, openid, the adult and real-name flags, and unionId,
        // displayName and headPictureURL, with empty strings written for missing values.
        val resultJsonObjectMsg = JSONObject()
        resultJsonObjectMsg.put("token", session.unionToken)
        resultJsonObjectMsg.put("openid", session.openId)
        resultJsonObjectMsg.put("isAdult", session.isAdult)
        resultJsonObjectMsg.put("hasRealName", session.hasRealName)
        resultJsonObjectMsg.put("unionId",
            if (session.unionId.isNullOrEmpty()) "" else session.unionId)
        resultJsonObjectMsg.put("displayName",
            if (session.callbackDisplayName.isNullOrEmpty()) "" else session.displayName)
        resultJsonObjectMsg.put("headPictureURL",
            if (session.callbackHeadPictureURL.isNullOrEmpty()) "" else session.headPictureURL)
        val isPlaytimeControlled: Boolean =
            session.playControlModule.isPlaytimeControlled()
        val frequencyPair: Pair<Int, Int> =
            session.configProvider.requestHeartbeatFrequencyConfig()
        // The heartbeat frequency comes from the config pair: the second value when playtime is
        // controlled, otherwise the first. For example, a pair (30, 60) gives 60 when controlled
        // and 30 when not.
        val frequency =
            (if (isPlaytimeControlled) frequencyPair.second else frequencyPair.first).toInt()
        val json: String
        // Only the playtime-controlled case adds hbmode = 1 and the helpUrl to the extended JSON.
        if (isPlaytimeControlled) {
            json = GsonUtil.toJson(
                ExtendedJsonDataBean(hbmode = 1,
                rnmode = session.cloudRealNameAuthMode,
                helpUrl = session.playControlModule.helpUrl,
                gameCenterDownloadUrl = session.gameCenterDownloadUrl))
        } else {
            json = GsonUtil.toJson(
                ExtendedJsonDataBean(
                    rnmode = session.cloudRealNameAuthMode,
                    gameCenterDownloadUrl = session.gameCenterDownloadUrl
                )
            )
        }
        // Cleared before the result is built, so the reported isFirstInit is always false, and
        // InitModule stops raising the tips flag on later runs.
        session.isFirstInit = false
        session.initModule.success(
            InitResultBean(
                resultMessage = resultJsonObjectMsg.toString(),
                remainSeconds = remainSeconds,
                frequency = frequency,
                token = session.unionToken,
                welComeHasFinished = session.welComeHasFinished,
                isFirstInit = session.isFirstInit,
                hasNotifyFinished = session.hasNotifyFinished,
                isGameUpdateCanceled = session.isGameUpdateCanceled,
                cloudRealNameAuthMode = session.cloudRealNameAuthMode,
                mode2IsRealName = session.mode2IsRealName,
                unionId = session.unionId,
                extendedJsonDataBean = json,
                bangcleSdkSwitch = session.bangcleSdkSwitch,
                oaid = Configuration.oaid
            )
        )
    }
}
