/*
 * Stores exit dialog configs for each package and openId in a local database, and decides whether
 * the exit dialog is shown. Remote config JSON comes in through handleExitConfigFromRemote and is
 * written through the DAO. The current row is then turned back into a bean and saved through the
 * session's apiManager, or an empty string is saved when there is no current row. showExitDialog
 * checks the call limit, the init state, any dialog already on screen, and the login and
 * background image before it shows the dialog. Callbacks queued in exitCallbacks are all answered
 * together 450 ms later by sendExitMessageDelay. updateExitConfig uses up one exposure, and
 * updateConfigIfDayChange resets the counts when validTime lies on another day.
 */
package com.hihonor.gamecenter.gamesdk.core.exit

import android.os.SystemClock

import com.hihonor.gamecenter.gamesdk.common.framework.Response
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.common.framework.data.ExitResultBean
import com.hihonor.gamecenter.gamesdk.common.framework.utils.JsonUtil
import com.hihonor.gamecenter.gamesdk.common.framework.utils.LimitCallCounter
import com.hihonor.gamecenter.gamesdk.core.bean.exit.ExitButtonBean
import com.hihonor.gamecenter.gamesdk.core.bean.exit.ExitDataBean
import com.hihonor.gamecenter.gamesdk.core.database.UnionExitConfigInfoEntity
import com.hihonor.gamecenter.gamesdk.core.database.UnionSDKDatabase
import com.hihonor.gamecenter.gamesdk.core.handler.AsyncBusinessHandler
import com.hihonor.gamecenter.gamesdk.core.interfaces.ExitCallback
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.TimeUtils
import com.hihonor.gamecenter.gamesdk.core.session.RequestWithSession
import com.hihonor.gamecenter.gamesdk.core.session.Session
import com.hihonor.gamecenter.gamesdk.core.utils.GsonUtil
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor

import java.util.ArrayList

class ExitModule {

    /**
     * Asked through canLaunch before each showExitDialog call. When it refuses, the caller gets
     * result code 3 at once and nothing is queued.
     */
    private val exitLimitCallCounter = LimitCallCounter()

    /**
     * Callers waiting for the current dialog's result. The list is filled under the ExitModule
     * monitor and drained as a copy by sendExitMessageDelay, so repeated requests made while the
     * dialog is showing all get the same code.
     */
    private var exitCallbacks: MutableList<AsyncBusinessHandler.Callback> =
        mutableListOf<AsyncBusinessHandler.Callback>()

    /**
     * 处理退出配置
     */
    private fun handleExitConfig(session: Session, jsonExitConfig: String) {
        // Exceptions from parsing or from the DAO are caught and only logged, so they never reach
        // the caller. A non-empty JSON array replaces the stored rows for this package and openId,
        // and the current row is then read again and saved through apiManager. An empty string
        // deletes the rows instead.
        kotlin.runCatching {
            val dao = UnionSDKDatabase.get().unionExitConfigInfoDao()
            // 判断json是否为空
            if (jsonExitConfig.isNotEmpty()) {
                // 创建时间统一为同一个时间戳
                val createTime = System.currentTimeMillis()
                // Every row gets the same createTime, so one timestamp can be passed to
                // updateExitConfigs for the whole batch.
                val transferToExitConfigEntityList = transferToExitConfigEntityList(
                    session,
                    GsonUtil.jsonToArrayList(jsonExitConfig, ExitDataBean::class.java),
                    createTime
                )
                // Start mark for the cost log, which measures only the batch update.
                val costTime = SystemClock.elapsedRealtime()
                // 批量更新
                dao.updateExitConfigs(
                    transferToExitConfigEntityList,
                    session.packageName,
                    session.openId,
                    createTime
                )
                CoreLog.d(TAG, "cost:" + (SystemClock.elapsedRealtime() - costTime))
                // 查询最新配置
                val currentExitConfig = dao
                    .getCurrentExitConfig(session.packageName, session.openId)
                // 配置为空则清空保存的退出数据
                currentExitConfig?.let { exitConfigs ->
                    val transferToExitDataBean = transferToExitDataBean(
                        session.isLogin,
                        session.gameCenterDownloadUrl,
                        exitConfigs
                    )
                    // The current row is joined with the session's login flag and download URL and
                    // saved as JSON.
                    session.apiManager.toSaveExitData(JsonUtil.toJson(transferToExitDataBean))
                } ?: run {
                    CoreLog.i(TAG, "no config today")
                    // With no current row, an empty string is saved in place of exit data.
                    session.apiManager.toSaveExitData("")
                }
            } else {
                CoreLog.i(TAG, "clear configs")
                // An empty config string from the server removes every row for this package and
                // openId.
                dao.deleteExitConfigs(
                    session.packageName,
                    session.openId
                )
            }
        }.onFailure {
            CoreLog.e(TAG, "handle config failed:" + it.message)
        }
    }

    /**
     * 处理服务端下发的退出配置
     */
    fun handleExitConfigFromRemote(session: Session, exitConfigMaterials: String) {
        // On first init the database work is handed to MultipleExecutor, so the caller does not
        // wait for it. Later calls run it on the calling thread.
        if (session.isFirstInit) {
            // 第一次初始化时，数据库处理放到子线程
            MultipleExecutor.executeTask {
                handleExitConfig(session, exitConfigMaterials)
            }
        } else {
            // 其他调用，假定为初始化后的更新配置。
            handleExitConfig(session, exitConfigMaterials)
        }
    }

    /**
     * Rebuilds a bean from a stored row. buttons is kept as a JSON string and is parsed back into
     * ExitButtonBean items. The login state and download URL come from the caller, not from the
     * row.
     */
    private fun transferToExitDataBean(
        isLogin: Boolean,
        gameCenterDownloadUrl: String,
        exitConfigEntity: UnionExitConfigInfoEntity
    ): ExitDataBean {
        val exitDataBean = ExitDataBean()
        exitDataBean.backgroundImage = exitConfigEntity.backgroundImage
        exitDataBean.link = exitConfigEntity.link
        exitDataBean.id = exitConfigEntity.id
        exitDataBean.exposeCount = exitConfigEntity.exposeCount
        exitDataBean.version = exitConfigEntity.version
        exitDataBean.buttons =
            GsonUtil.jsonToArrayList(exitConfigEntity.buttons, ExitButtonBean::class.java)
        exitDataBean.isLogin = isLogin
        exitDataBean.gameCenterDownloadUrl = gameCenterDownloadUrl
        exitDataBean.validTime = exitConfigEntity.validTime
        exitDataBean.remainCount = exitConfigEntity.remainCount
        exitDataBean.extendData = exitConfigEntity.extendData
        return exitDataBean
    }

    /**
     * Turns server beans into rows keyed by list position, so index i keeps the server's order.
     * For example, three beans become rows 0, 1 and 2, and all of them share openId, packageName
     * and createTime.
     */
    private fun transferToExitConfigEntityList(
        session: Session,
        exitConfigs: ArrayList<ExitDataBean>,
        createTime: Long
    ): List<UnionExitConfigInfoEntity> {
        val unionExitConfigInfoEntityList = mutableListOf<UnionExitConfigInfoEntity>()
        for (i in 0 until exitConfigs.size) {
            val exitDataBean = exitConfigs[i]
            val transferToExitConfigEntity = UnionExitConfigInfoEntity(
                // 按数据生成顺序
                i,
                session.openId,
                session.packageName,
                createTime,
                exitDataBean
            )
            unionExitConfigInfoEntityList.add(transferToExitConfigEntity)
        }
        return unionExitConfigInfoEntityList
    }

    /**
     * 展示退出弹窗
     */
    @Synchronized
    fun showExitDialog(
        request: RequestWithSession,
        callback: AsyncBusinessHandler.Callback
    ) {

        // 限制调用次数
        if (!exitLimitCallCounter.canLaunch()) {
            // The call limit has been reached. The caller is answered at once with code 3, the
            // callback is not queued, and no dialog is shown.
            callback.onResult(
                Response(
                    request,
                    ApiException.SUCCESS_RESULT,
                    ExitResultBean(3)
                )
            )
            return
        }
        // isInitialing is an atomic flag on the init module. While it is set, the request gets
        // code 0 and nothing is queued.
        if (request.session.initModule.isInitialing.get()) {
            // 尚未完成初始化，拦截当次弹窗
            CoreLog.i(TAG, "initialing,cannot show dialog")
            callback.onResult(
                Response(
                    request,
                    ApiException.SUCCESS_RESULT,
                    ExitResultBean(0)
                )
            )
            return
        }

        // 如果有一个弹窗正在展示，则不在展示
        if (request.session.dialogProxy.quitGameDialog != null && request.session.dialogProxy.quitGameDialog!!.isShowing) {
            CoreLog.i(TAG, "quit dialog is showing")
            // A dialog is already on screen, so this callback joins the queue and gets the same
            // code when that dialog's result is sent.
            exitCallbacks.add(callback)
            return
        }

        // The report happens only after the limit, init and already-showing checks pass, so calls
        // stopped by those checks send no report.
        request.session.reportManage.reportExitControlFunRequestEvent()

        // If the cached exit data has no login or no background image, there is nothing to show,
        // and code 3 is returned directly.
        if (!request.session.exitGameDateResultBean.isLogin || request.session.exitGameDateResultBean.backgroundImage.isNullOrEmpty()) {
            CoreLog.i(TAG, "return")
            callback.onResult(
                Response(
                    request,
                    ApiException.SUCCESS_RESULT,
                    ExitResultBean(3)
                )
            )
            return
        }

        // The callback is queued before the dialog opens, so the delayed result reaches it along
        // with any callbacks added while the dialog is showing.
        exitCallbacks.add(callback)

        // 弹窗结果延时返回给调用方
        val exitCallback = ExitCallback { code -> sendExitMessageDelay(request, code) }

        // Runs before the dialog is shown, so that on a day change the counts are reset and the
        // session bean is refreshed first.
        updateConfigIfDayChange(request)

        CoreLog.i(TAG, "show")
        // The dialog reports its code through exitCallback, and exitCallback delays the delivery
        // through sendExitMessageDelay.
        request.session.dialogProxy.showExitDialog(exitCallback)
    }

    /**
     * 延时将结果返回给所有等待中的回调，并重置退出弹窗
     */
    private fun sendExitMessageDelay(request: RequestWithSession, code: Int) {
        // Posted to the UI thread with a 450 ms delay. The queue is copied and cleared under the
        // same monitor that showExitDialog holds, so adding and draining never interleave. The
        // callbacks are then invoked outside the lock.
        MultipleExecutor.runOnUiPostDelayed({
            // 复制一份回调列表后清空原列表
            val callbacks = mutableListOf<AsyncBusinessHandler.Callback>()
            synchronized(this@ExitModule) {
                callbacks.addAll(this.exitCallbacks)
                this.exitCallbacks.clear()
            }
            for (callback in callbacks) {
                CoreLog.i(TAG, "return result")
                callback.onResult(
                    Response(
                        request,
                        ApiException.SUCCESS_RESULT,
                        ExitResultBean(code)
                    )
                )
            }
            // The dialog is reset only after every callback in the copied queue has been answered.
            request.session.dialogProxy.resetExitDialog()
        }, 450L)
    }

    /**
     * Uses up one exposure of lastExitConfig on a fixed executor, and any failure is only logged.
     * A negative exposeCount means no limit and is written back unchanged. Otherwise remainCount
     * drops by one and is floored at 0, so 1 becomes 0 and 0 stays 0. The current row is then read
     * again and saved as exit data, or an empty string is saved when no row is left.
     */
    fun updateExitConfig(
        session: Session,
        lastExitConfig: ExitDataBean
    ) {
        MultipleExecutor.newFixedExecutorTask {
            kotlin.runCatching {
                val dao = UnionSDKDatabase.get().unionExitConfigInfoDao()
                val newRemainCount =
                    if (0 > lastExitConfig.exposeCount) {
                        // 不限制
                        lastExitConfig.exposeCount
                    } else {
                        // This also changes remainCount on the bean that was passed in, where it
                        // can fall to -1. Only the clamped value is stored.
                        lastExitConfig.remainCount -= 1
                        lastExitConfig.remainCount.coerceAtLeast(0)
                    }

                // 更新剩余次数
                dao.updateRemainCount(
                    newRemainCount,
                    lastExitConfig.id,
                    session.packageName,
                    session.openId
                )

                // 查询最新配置
                val currentExitConfig = dao
                    .getCurrentExitConfig(session.packageName, session.openId)
                // 配置为空则清空保存的退出数据
                currentExitConfig?.let { exitConfigs ->
                    val transferToExitDataBean = transferToExitDataBean(
                        lastExitConfig.isLogin,
                        lastExitConfig.gameCenterDownloadUrl,
                        exitConfigs
                    )
                    CoreLog.i(TAG, "update next config:" + exitConfigs.id)
                    session.apiManager.toSaveExitData(JsonUtil.toJson(transferToExitDataBean))
                } ?: run {
                    CoreLog.i(TAG, "no config today")
                    session.apiManager.toSaveExitData("")
                }
            }.onFailure {
                CoreLog.e(TAG, "update exitConfig failed:" + it.message)
            }
        }

    }

    private fun updateConfigIfDayChange(
        request: RequestWithSession
    ) {
        val exitDataBean = request.session.exitGameDateResultBean

        // Acts only when validTime is positive and TimeUtils reports a non-zero day difference for
        // it. For example, a difference of 1 resets every row's remaining count, using the current
        // time, and then replaces the session's exitGameDateResultBean with the current row.
        if (exitDataBean.validTime > 0
            && TimeUtils.INSTANCE.differentDays(exitDataBean.validTime) != 0
        ) {
            // 日期变化重置次数
            CoreLog.i(TAG, "reset all config today")
            // Runs on the calling thread inside showExitDialog. If it fails, the error is logged
            // and the dialog is still shown using the old bean.
            kotlin.runCatching {
                val dao = UnionSDKDatabase.get().unionExitConfigInfoDao()
                dao.resetAllConfigRemainCount(
                    System.currentTimeMillis(),
                    request.session.packageName,
                    request.session.openId
                )
                // When there is no current row, the session bean keeps its old values.
                val currentExitConfig = dao
                    .getCurrentExitConfig(request.session.packageName, request.session.openId)
                // 配置为空则不进行后续操作
                currentExitConfig?.let { exitConfigs ->
                    request.session.exitGameDateResultBean =
                        transferToExitDataBean(
                            exitDataBean.isLogin,
                            exitDataBean.gameCenterDownloadUrl,
                            exitConfigs
                        )
                }
            }.onFailure {
                CoreLog.e(TAG, "reset exposeCount failed:" + it.message)
            }
        }
    }

    companion object {
        /**
         * Log tag for every message from this module.
         */
        const val TAG = "Exit"
    }

}
