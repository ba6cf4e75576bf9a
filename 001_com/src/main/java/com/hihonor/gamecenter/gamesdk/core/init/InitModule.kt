/*
 * Coordinates one SDK initialization run that any number of callers can join. startInit queues
 * each request and callback in initRequests, and only the caller that finds isInitialing false
 * goes on to rate-check, copy the init parameters into the session and start the
 * GcJoinClientManage chain. The chain ends by calling success or fail, and the isInProcess flag
 * lets one of these through per run. The private APICallback then reports timing, takes a locked
 * snapshot of the queue through resetCallbacks and answers every queued caller with the same
 * result. initRequests is also the lock that pairs the check-and-add in startInit with the
 * snapshot-and-clear in resetCallbacks.
 */
package com.hihonor.gamecenter.gamesdk.core.init

import android.annotation.SuppressLint
import android.os.SystemClock
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.InitParamsBean
import com.hihonor.gamecenter.gamesdk.common.framework.data.ResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.LimitCallCounter
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.bean.InitResultBean
import com.hihonor.gamecenter.gamesdk.core.download.OkDownloadHelper
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler
import com.hihonor.gamecenter.gamesdk.core.init.intercept.APICallback
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinClientManage
import com.hihonor.gamecenter.gamesdk.core.init.intercept.IInitModule
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.offline.OfflinePackageManager
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Initializes the SDK.
 */
class InitModule(private val session : Session) : IInitModule {

    /**
     * Set when a run begins and cleared by the first success or fail call, so later outcome calls
     * for the same run are dropped; onFailure sets it again when it restarts the chain.
     */
    private var isInProcess: Boolean = false
    /**
     * True while a run is collecting callers. startInit reads and sets it inside the initRequests
     * lock, and resetCallbacks clears it, so a caller arriving mid-run is queued instead of
     * starting a second chain.
     */
    var isInitialing = AtomicBoolean(false)

    /**
     * Elapsed-realtime base for the consume time the callback reports; startInit overwrites it on
     * every call, including calls that only join a running init.
     */
    private var startTime: Long = 0L
    /**
     * Pending callers of the current run, and also the monitor for the startInit/resetCallbacks
     * handoff. Because it is a set of Pairs, adding the same request and callback twice keeps one
     * entry, so that caller is answered once.
     */
    private val initRequests: HashSet<Pair<RequestWithSession, AsyncBusinessHandler.Callback>> =
        HashSet()
    private val initCounter: LimitCallCounter = LimitCallCounter()

    /**
     * Each startInit that starts a run sets this to true; nothing in this class reads or clears
     * it.
     */
    var isFirstHeartbeat = false

    @SuppressLint("SuspiciousIndentation")
    override fun startInit(
        params: InitParamsBean,
        request: RequestWithSession,
        callback: AsyncBusinessHandler.Callback
    ) {
        CoreLog.i("sdkInit", "initialing:${isInitialing.get()}")
        startTime = SystemClock.elapsedRealtime()
        // The isInitialing check and the add share one lock, so a caller cannot slip in between
        // resetCallbacks' snapshot and its flag reset and then be left waiting with no run to
        // answer it.
        synchronized(initRequests) {
            if (isInitialing.get()) {
                initRequests.add(Pair(request, callback))
                CoreLog.i("sdkInit", "callback size:${initRequests.size}")
                return
            } else {
                isInitialing.getAndSet(true)
                initRequests.add(Pair(request, callback))
            }
        }
        isInProcess = true
        // isInProcess was set just above, so this fail is not dropped. It delivers
        // FREQUENTLY_CALLING_METHOD_ERROR through onFailure, which answers and clears every queued
        // caller, so the next startInit begins a fresh run.
        if (!initCounter.canLaunch()) {//Controls the interface call frequency.
            fail(
                ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.code,
                ErrorCode.FREQUENTLY_CALLING_METHOD_ERROR.message
            )
            return
        }

        // Modes outside 0..2 fall back to 0: for example, 5 or -1 becomes 0, while 2 is kept.
        val mode = if (params.mode < 0 || params.mode > 2) {
            0
        } else {
            params.mode
        }
        // The caller's init parameters are copied onto request.session before any chain step runs,
        // and cpMode takes the clamped value.
        request.session.reportManage.sdkInitiate()
        request.session.enableLog = params.enableLog
        request.session.appId = params.appId
        request.session.sanBoxToken = params.sanBoxToken
        request.session.openId = params.openId
        request.session.unionToken = params.unionToken
        request.session.cpMode = mode
        request.session.cpIsChild = params.isChild
        request.session.isNeedProfile = params.isNeedProfile
        CoreLog.i("sdkInit", "startInit-> init,size:${initRequests.size}")

        OfflinePackageManager.INSTANCE.init()//Initialize the offline package.
        OkDownloadHelper.init(AppContextProvider.sAppContext)
        session.registerHonorAccountReceiver()//Register APP login status monitoring.
        isFirstHeartbeat = true
        // StepChain's setSuccessResult clears session.isFirstInit, so the tips flag is raised only
        // on runs before the first successful init.
        if (session.isFirstInit) {
            CoreLog.d("sdkInit", "set can request tips message true")
            session.heartbeatModule.isCanRequestTipsMessage = true
        }
        GcJoinClientManage().startInitChain(session)//Start the initialization process.
    }

    /**
     * Entry point for the chain's successful end. The flag is cleared before delivery, so a
     * repeated or late call for the same run only logs.
     */
    fun success(resultBean: InitResultBean) {
        if(!isInProcess) {
            CoreLog.d("sdkInit", "not in process")
            return
        }
        isInProcess = false
        callback.onSuccess(resultBean)
    }

    /**
     * Failure counterpart of success with the same once-per-run guard; it is called from
     * startInit's rate check and from StepChain.
     */
    fun fail(code: Int, resultMessage: String) {
        if(!isInProcess) {
            CoreLog.d("sdkInit", "not in process")
            return
        }
        isInProcess = false
        callback.onFailure(code, resultMessage)
    }

    /**
     * Delivers a run's outcome to every queued caller. Both paths report the stage time measured
     * from startTime, and both reset session.currentInitIndex to 0 once the callers are answered.
     */
    private val callback = object : APICallback {

        override fun onSuccess(resultBean: InitResultBean) {
            CoreLog.i("sdkInit", "onSuccess")
            val initConsumeTime = SystemClock.elapsedRealtime() - startTime
            session.reportManage.reportStageConsumeTime(
                "3",
                "11",
                initConsumeTime,
                "1"
            )
            session.reportManage.reportInitSuccess()
            session.unregisterHonorAccountReceiver()
            // resetCallbacks returns a copy taken under the lock, so each caller's onResult runs
            // outside it, and a startInit made from inside a callback starts a new run.
            resetCallbacks().forEach {
                it.second.onResult(
                    Response(
                        it.first, ApiException.SUCCESS_RESULT, ResultBean(
                            resultBean.resultMessage,
                            resultBean.remainSeconds,
                            resultBean.frequency,
                            resultBean.token,
                            resultBean.welComeHasFinished,
                            resultBean.isFirstInit,
                            resultBean.hasNotifyFinished,
                            resultBean.isGameUpdateCanceled,
                            resultBean.cloudRealNameAuthMode,
                            resultBean.mode2IsRealName,
                            resultBean.unionId,
                            resultBean.extendedJsonDataBean,
                            bangcleSdkSwitch = resultBean.bangcleSdkSwitch, oaid = Configuration.oaid
                        )
                    )
                )
            }
            resetCurrentInitIndex()
        }

        override fun onFailure(code: Int, resultMessage: String) {
            CoreLog.i("sdkInit", "onFailure")
            val initConsumeTime = SystemClock.elapsedRealtime() - startTime
            session.reportManage.reportStageConsumeTime(
                "3",
                "11",
                initConsumeTime,
                "1",
                code,
                resultMessage
            )
            session.reportManage.reportInitSuccess(code, resultMessage)

            // With auto connection on and REMOVE_ACCOUNT_WELCOME, the run restarts instead of
            // ending. isInProcess is set again so the new chain's outcome gets through, and the
            // queued callers stay queued for it.
            if (session.isAutoConnection && code == ErrorCode.REMOVE_ACCOUNT_WELCOME.code) {
                session.initIsCancel = false
                isInProcess = true
                GcJoinClientManage().startInitChain(session)
            } else {
                // Ends the run: the dialog queues are shut down and reset before the callers are
                // answered.
                session.unregisterHonorAccountReceiver()
                session.defaultDialogTaskQueue.shutdown()
                session.shutDownFrontDialogTaskQueue()
                session.resetDefaultDialogTaskQueue()
                resetCallbacks().forEach {
                    // A failure reaches callers as a Response with SUCCESS_RESULT whose ResultBean
                    // carries ApiException(code, resultMessage). unionId and the extended data are
                    // empty, and the other fields are read from the session.
                    it.second.onResult(
                        Response(
                            it.first, ApiException.SUCCESS_RESULT, ResultBean(
                                resultMessage = resultMessage,
                                remainSeconds = 0L,
                                frequency = 0,
                                token = session.unionToken,
                                welComeHasFinished = session.welComeHasFinished,
                                isFirstInit = session.isFirstInit,
                                hasNotifyFinished = session.hasNotifyFinished,
                                isGameUpdateCanceled = session.isGameUpdateCanceled,
                                cloudRealNameAuthMode = session.cloudRealNameAuthMode,
                                mode2IsRealName = session.mode2IsRealName,
                                unionId = "",
                                extendedJsonDataBean = "",
                                apiException = ApiException(code, resultMessage),
                                bangcleSdkSwitch = session.bangcleSdkSwitch,
                                oaid = Configuration.oaid
                            )
                        )
                    )
                }
                resetCurrentInitIndex()
            }
        }
    }

    /**
     * Clears the queue and the in-progress flag without taking the lock. The end of a run uses
     * resetCallbacks() instead, which does both under the lock that startInit takes.
     */
    fun resetCallback() {
        CoreLog.d("sdkInit", "clear size:${initRequests.size}")
        initRequests.clear()
        isInitialing.getAndSet(false)
    }

    /**
     * Copies the queue, clears it and lowers isInitialing in one locked step, then returns the
     * copy; with an empty queue it returns an empty set.
     */
    fun resetCallbacks(): HashSet<Pair<RequestWithSession, AsyncBusinessHandler.Callback>> {
        val list = HashSet<Pair<RequestWithSession, AsyncBusinessHandler.Callback>>()
        synchronized(initRequests) {
            initRequests.forEach {
                list.add(it)
            }
            initRequests.clear()
            isInitialing.getAndSet(false)
            CoreLog.i("sdkInit", "clear end size:${initRequests.size}")
        }
        return list
    }

    fun resetCurrentInitIndex() {
        session.currentInitIndex = 0
    }

}
