/*
 * Holds the state of one calling game client, identified by package name, uid and pid, and owns
 * every business module that is built with this session. The init block runs in a fixed order: it
 * wraps the client caller in a ServerConnection and builds the modules. It then registers a
 * close-system-dialogs receiver and a process listener, links a binder death recipient, and either
 * ends the MMS step at once for proxy sessions or requests MMS track info. In-flight requests are
 * kept in a set. Adding one re-arms a 20-minute watchdog that forces a disconnect, and
 * unbindIfNeeded schedules a 500 ms delayed disconnect only while the set is empty. Disconnect
 * success, binder death and watchdog expiry all end in closeMyself, which undoes every
 * registration made in init.
 */
package com.hihonor.gamecenter.gamesdk.core.session

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import com.hihonor.gamecenter.gamesdk.common.framework.ErrorCode
import com.hihonor.gamecenter.gamesdk.common.framework.Request
import com.hihonor.gamecenter.gamesdk.common.framework.aidl.Caller
import com.hihonor.gamecenter.gamesdk.common.framework.data.ApiException
import com.hihonor.gamecenter.gamesdk.core.ApiManager
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.account.HonorAccountReceiver
import com.hihonor.gamecenter.gamesdk.core.aidl.GameCenterConnection
import com.hihonor.gamecenter.gamesdk.core.bean.ToastShowBean
import com.hihonor.gamecenter.gamesdk.core.bean.exit.ExitDataBean
import com.hihonor.gamecenter.gamesdk.core.config.ConfigModule
import com.hihonor.gamecenter.gamesdk.core.config.ConfigProvider
import com.hihonor.gamecenter.gamesdk.core.dialog.TaskQueue
import com.hihonor.gamecenter.gamesdk.core.exit.ExitModule
import com.hihonor.gamecenter.gamesdk.core.face.FaceVerifyModule
import com.hihonor.gamecenter.gamesdk.core.heartbeat.HeartbeatModule
import com.hihonor.gamecenter.gamesdk.core.init.InitModule
import com.hihonor.gamecenter.gamesdk.core.init.intercept.GcJoinIntercept
import com.hihonor.gamecenter.gamesdk.core.init.step.NetworkIntercept
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.manager.DialogProxy
import com.hihonor.gamecenter.gamesdk.core.monitor.IProcessListener
import com.hihonor.gamecenter.gamesdk.core.monitor.ProcessObserverManage
import com.hihonor.gamecenter.gamesdk.core.net.repository.RequestRepository
import com.hihonor.gamecenter.gamesdk.core.playcontrol.AntiAddictionModule
import com.hihonor.gamecenter.gamesdk.core.playcontrol.PlayControlModule
import com.hihonor.gamecenter.gamesdk.core.privacy.OnPrivacyAgreementListener
import com.hihonor.gamecenter.gamesdk.core.privacy.PrivacyModule
import com.hihonor.gamecenter.gamesdk.core.report.ReportManage
import com.hihonor.gamecenter.gamesdk.core.service.ServerConnection
import com.hihonor.gamecenter.gamesdk.core.service.ServerConnectionCallback
import com.hihonor.gamecenter.gamesdk.core.update.UpdateClient
import com.hihonor.gamecenter.gamesdk.core.update.UpdateModule
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects

/**
 * 客户端会话：保存客户端的信息以及各业务模块
 */
class Session(
    // 包名
    val packageName: String,
    // 调用方uid
    val callingUid: Int,
    // 调用方进程id
    val callingPid: Int,
    clientCaller: Caller,
    val isProxy: Boolean = false,
    val proxyPackageName: String?

) {

    var hasNotifyFinished: Boolean = false

    var isAutoConnection = false

    /**
     * 防沉迷功能模块
     */
    val antiAddictionModule: AntiAddictionModule

    /**
     * api的管理
     */
    val apiManager: ApiManager

    var isGameUpdateCanceled = false

    var bangcleSdkSwitch = false
    var cloudRealNameAuthMode = 0
    /**
     * Set when the receiver is registered during init. It is nulled on unregister, so a second
     * unregister does nothing.
     */
    private var closeSystemWindowReceiver: CloseSystemWindowReceiver? = null

    var cpIsChild = false

    /**
     * 是否已获取过MMS信息
     */
    var isAlreadyRequestMms = false

    /**
     * cp传递的模式
     */
    var cpMode = 0

    var mode2IsRealName = false

    var configModule: ConfigModule

    var configProvider: ConfigProvider

    /**
     * Linked to the caller's binder in init. closeMyself clears it, so a repeated teardown logs
     * instead of unlinking twice.
     */
    private var deathRecipient: IBinder.DeathRecipient? = null

    var callbackDisplayName = ""

    var callbackHeadPictureURL = ""

    var welComeHasFinished = false

    /**
     * 游戏退出功能模块
     */
    val exitModule: ExitModule

    var exitGameDateResultBean = ExitDataBean()

    var isUserClickInit = false

    var gameCenterDownloadUrl = ""

    var realAuthHelperUrl = ""

    var intercepts: MutableList<GcJoinIntercept> = ArrayList()

    val gameCenterConnection: GameCenterConnection
    var countryCode = ""

    var initIsCancel = false

    var userAccount = ""

    var extendedJsonStringData: String? = null

    var currentInitIndex = 0

    var displayName = ""

    var headPictureURL = ""

    var mmsInfo = ""

    var loginType = 1

    var sessionId = ""

    /**
     * 客户端标识appID
     */
    var appId = ""
    var sanBoxToken = ""
    var sdkOpenId = ""
    var sdkUnionToken = ""
    var sdkUnionId = ""
    /**
     * While false, the openId getter returns an empty string whatever openId or sdkOpenId hold.
     * clearUserInfo sets it to false.
     */
    var isOpenIdValid = true

    // openId无效时返回空串，未设置时回退到sdkOpenId
    var openId = ""
        get() = if (!isOpenIdValid) {
            ""
        } else {
            // Example: with a stored value of "" and sdkOpenId "abc", the getter returns "abc".
            // With a stored value of "x", it returns "x".
            if (TextUtils.isEmpty(field)) {
                sdkOpenId
            } else {
                field
            }
        }

    /**
     * Falls back to sdkUnionToken when its own backing field is empty. Unlike openId, no validity
     * flag can blank it.
     */
    var unionToken = ""
        get() = if (TextUtils.isEmpty(field)) {
            sdkUnionToken
        } else {
            field
        }

    /**
     * Same fallback as unionToken, using sdkUnionId when the stored value is empty.
     */
    var unionId = ""
        get() = if (TextUtils.isEmpty(field)) {
            sdkUnionId
        } else {
            field
        }

    /**
     * SDK的版本号
     */
    var sdkVersionName = ""
    var sdkVersionCode = ""

    /**
     * 客户端自己的信息
     */
    var clientPackageName = ""
    var clientVersionName = ""
    var clientVersionCode = ""

    var isAdult = false

    // CP游戏传递的是否开启日志的标志
    var enableLog = false

    var activityWindowMode = "0"

    var isFirstInit = true

    /**
     * 公告弹窗是否已展示
     */
    var isAnnouncementDialogShowed: Boolean = false

    /**
     * 活动弹窗是否已展示
     */
    var isActivityDialogShowed: Boolean = false
    var isChildAccount: Boolean = false
    var activityDialogTime: Long = 0

    // 实名认证返回的结果
    var hasRealName = false

    // 是否点击同意了协议
    var isClickAgree = false

    var isNeedProfile = false

    // 标记是否需要键入密码
    var childAccountPasswordVerify = false

    var cookieMap: HashMap<String, String?> = HashMap()

    var toastShow: ToastShowBean? = null

    /**
     * Created by registerProcessListener and removed and nulled by unregisterProcessListener
     * during closeMyself. It is volatile because it is written at setup and teardown but read from
     * listener callbacks.
     */
    @Volatile
    var processListener: IProcessListener? = null
    private var honorAccountReceiver: HonorAccountReceiver? = null
    val heartbeatModule: HeartbeatModule

    private var networkStateChangeReceiver: NetworkIntercept.NetworkStateChangeReceiver? = null

    var isLogin = false
    /**
     * Bound to the main looper. The watchdog and delayed-unbind runnables are posted and removed
     * only through this handler, so removeCallbacks cancels them reliably.
     */
    private val mainHandler: Handler
    lateinit var listener: OnPrivacyAgreementListener
    /**
     * Checks the request set again when it runs, because requests added during the 500 ms delay
     * must stop the disconnect.
     */
    private val tryUnbindRunnable: Runnable

    /**
     * Wraps the client caller. Its onDisconnectSuccess callback is what runs closeMyself after a
     * normal unbind.
     */
    private val serverConnection: ServerConnection
    var defaultDialogTaskQueue: TaskQueue
    /**
     * Front dialog queues are appended to this list by callers. shutDownFrontDialogTaskQueue shuts
     * each one down and empties the list.
     */
    val showToFrontDialogTaskQueueList: MutableList<TaskQueue> = ArrayList()
    var initModule: InitModule
    var privacyModule: PrivacyModule
    var dialogProxy: DialogProxy
    val playControlModule: PlayControlModule
    var faceVerifyModule: FaceVerifyModule
    var respository: RequestRepository
    var updateModule: UpdateModule
    var updateClient: UpdateClient

    @Volatile
    var chainDoMode = 1
    var reportManage: ReportManage

    /**
     * A set, so adding an equal request twice counts once, and removing an absent one does
     * nothing. Its size decides both the watchdog and whether unbinding may happen.
     */
    private val requests: HashSet<Request> = HashSet()

    // 请求超时未结束时强制断开连接
    private val watchDogRunnable: Runnable
    /**
     * Removes before posting, so at most one watchdog is ever pending. Each new request restarts
     * the full window: requests added at 0 and at 10 minutes push expiry to 30 minutes, unless the
     * set empties first.
     */
    private fun addOrUpdateWatchDog() {
        CoreLog.d(TAG, "update watch dog")
        mainHandler.removeCallbacks(watchDogRunnable)
        mainHandler.postDelayed(watchDogRunnable, WATCH_DOG_WAIT_DURATION)
    }

    /**
     * True only when no request is in flight. Both unbindIfNeeded and the delayed unbind runnable
     * use it.
     */
    private fun checkShouldUnbind(): Boolean {
        if ((requests.size > 0)) {
            CoreLog.d(TAG, "request size: " + requests.size)
            return false
        }
        return true
    }

    /**
     * Shared final teardown for every disconnect path. Any exception while unlinking the death
     * recipient is logged rather than rethrown, so the remaining cleanup still runs. The watchdog
     * is cancelled at the end, so it cannot start another teardown later.
     */
    private fun closeMyself() {
        SessionManager.INSTANCE.removeSession(this)
        unregisterNetStateChangeReceiver()
        unregisterHonorAccountReceiver()
        unregisterCloseSystemWindowReceiver()
        reportManage.removeOnReportInitListener()
        unregisterProcessListener()
        kotlin.runCatching {
            val tmpDeathRecipient = deathRecipient
            if (tmpDeathRecipient != null) {
                serverConnection.mCaller?.asBinder()?.unlinkToDeath(tmpDeathRecipient, 0)
            } else {
                CoreLog.i(TAG, "recipient has been unlinked")
            }
        }.onFailure {
            CoreLog.i(TAG, it.toString())
        }
        deathRecipient = null
        removeWatchDog()
    }

    /**
     * Watchdog path: reports a timeout disconnect to the server connection, then runs the same
     * cleanup as binder death.
     */
    private fun disconnectImmediately() {
        serverConnection.disconnectBecauseTimeout()
        onSDKProcessKilled()
    }

    /**
     * Shuts down the default queue and all front queues, replaces the default queue with a fresh
     * one, then removes and unregisters this session. Called on binder death and on watchdog
     * expiry.
     */
    private fun onSDKProcessKilled() {
        defaultDialogTaskQueue.shutdown()
        shutDownFrontDialogTaskQueue()
        resetDefaultDialogTaskQueue()
        closeMyself()
    }

    /**
     * The dialogs-closed receiver is registered non-exported on API 33 and above, where that flag
     * must be chosen; older versions use the plain overload.
     */
    private fun registerCloseSystemWindowReceiver() {
        closeSystemWindowReceiver = CloseSystemWindowReceiver(this)
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextProvider.sAppContext.registerReceiver(closeSystemWindowReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            AppContextProvider.sAppContext.registerReceiver(closeSystemWindowReceiver, intentFilter)
        }
    }

    /**
     * Only events whose pid equals callingPid take effect. Leaving the foreground passes type 4
     * and process death passes type 3, both with isFinishAll false, so dialogs are hung up and
     * init is not failed.
     */
    private fun registerProcessListener() {
        processListener = object : IProcessListener {
            override fun onForegroundActivitiesChanged(pid: Int, extra: Int, foregroundActivities: Boolean) {
                CoreLog.d(TAG, "pid -> $pid,foregroundActivities -> $foregroundActivities")
                val myPid = Process.myPid()
                CoreLog.d(TAG, "callingPid -> $callingPid,myPid -> $myPid")
                // Only moves to the background are handled; returning to the foreground is ignored
                // here.
                if (!foregroundActivities) {
                    if (callingPid == pid) {
                        CoreLog.i(TAG, "$packageName invisible")
                        onSDKBackground2Invisible(false, 4)
                    } else {
                        CoreLog.d(TAG, "is not core or game")
                    }
                }
            }

            override fun onProcessDied(pid: Int, extra: Int) {
                CoreLog.d(TAG, "onProcessDied pid -> $pid")
                if (callingPid == pid) {
                    CoreLog.d(TAG, "onProcessDied invisible")
                    onSDKBackground2Invisible(false, 3)
                } else {
                    CoreLog.d(TAG, "onProcessDied is not core or game")
                }
            }
        }
        // Logs the identity hash so this registration can be matched with the unregister log.
        CoreLog.d(TAG, "registerProcessListener -> ${processListener.hashCode()}")
        processListener?.apply { ProcessObserverManage.INSTANCE.addIProcessObserver(this) }
    }

    private fun removeWatchDog() {
        CoreLog.i(TAG, "remove watch dog")
        mainHandler.removeCallbacks(watchDogRunnable)
    }

    /**
     * An exception from unregistering, such as a receiver that was never registered, is logged.
     * The field is nulled either way.
     */
    private fun unregisterCloseSystemWindowReceiver() {
        if (closeSystemWindowReceiver != null) {
            try {
                AppContextProvider.sAppContext.unregisterReceiver(closeSystemWindowReceiver)
            } catch (e: Exception) {
                CoreLog.d(TAG, "unregisterCloseSystemWindowReceiver: $e")
            }
            closeSystemWindowReceiver = null
        }
    }

    private fun unregisterProcessListener() {
        CoreLog.d(TAG, "unregisterProcessListener -> ${processListener.hashCode()}")
        processListener?.apply { ProcessObserverManage.INSTANCE.removeIProcessObserver(this) }
        processListener = null
    }

    /**
     * Every added request also restarts the watchdog countdown.
     */
    fun addRequest(request: Request) {
        requests.add(request)
        addOrUpdateWatchDog()
    }

    /**
     * Writing "" to openId and unionToken clears their backing fields, so the getters fall back to
     * the sdk fields, which are cleared too. isOpenIdValid false makes openId read empty
     * regardless. unionId and sdkUnionId are left unchanged.
     */
    fun clearUserInfo() {
        isLogin = false
        sdkUnionToken = ""
        sdkOpenId = ""
        unionToken = ""
        openId = ""
        isOpenIdValid = false
    }

    /**
     * Two sessions are equal when uid, pid and package name match; every other field is ignored.
     * This matches hashCode below, so sets and maps treat them as the same key.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Session) {
            return false
        }
        return callingUid == other.callingUid && callingPid == other.callingPid && packageName == other.packageName
    }

    /**
     * Marks MMS info as obtained and flushes events cached until then. Proxy sessions call this
     * directly from init instead of fetching MMS info.
     */
    fun getSDKMmsInfoEnd() {
        isAlreadyRequestMms = true
        // 上报缓存的事件
        reportManage.reportCacheEvent()
    }

    override fun hashCode(): Int {
        return Objects.hash(packageName, callingUid, callingPid)
    }

    /**
     * With isFinishAll true and init in progress, init fails with SDK_FINISH_ALL_ACTIVITY.
     * Otherwise the default queue is shut down and replaced. With isFinishAll false, the default
     * queue is only hung up and keeps its tasks, but front queues are always shut down. The type
     * value is only logged.
     */
    fun onSDKBackground2Invisible(isFinishAll: Boolean, type: Int) {
        CoreLog.i(TAG, "$packageName isFinishAll -> $isFinishAll,type -> $type")
        if (isFinishAll) {
            if (initModule.isInitialing.get()) {
                val sdkFinishAllActivity = ErrorCode.SDK_FINISH_ALL_ACTIVITY
                initModule.fail(sdkFinishAllActivity.code, sdkFinishAllActivity.message)
            } else {
                CoreLog.i(TAG, "not init,finish")
                // 关闭对话框
                defaultDialogTaskQueue.shutdown()
                shutDownFrontDialogTaskQueue()
                // 重置队列
                resetDefaultDialogTaskQueue()
            }
        } else {
            // 挂起对话框
            defaultDialogTaskQueue.hangup()
            shutDownFrontDialogTaskQueue()
        }
    }

    /**
     * Registered exported on API 33 and above, unlike the other two receivers, so the
     * account-removal broadcast from another app can reach it.
     */
    fun registerHonorAccountReceiver() {
        honorAccountReceiver = HonorAccountReceiver(this)
        val intentFilter = IntentFilter().apply {
            addAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT")
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextProvider.sAppContext.registerReceiver(honorAccountReceiver, intentFilter, Context.RECEIVER_EXPORTED)
        } else {
            AppContextProvider.sAppContext.registerReceiver(honorAccountReceiver, intentFilter)
        }
    }

    /**
     * Keeps the given receiver so unregisterNetStateChangeReceiver can remove the same instance.
     * It listens for connectivity changes and for Wi-Fi state and network changes.
     */
    fun registerNetStateChangeReceiver(networkStateChangeReceiver: NetworkIntercept.NetworkStateChangeReceiver?) {
        this.networkStateChangeReceiver = networkStateChangeReceiver
        val intentFilter = IntentFilter().apply {
            addAction(ConnectivityManager.CONNECTIVITY_ACTION)
            addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppContextProvider.sAppContext.registerReceiver(networkStateChangeReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            AppContextProvider.sAppContext.registerReceiver(networkStateChangeReceiver, intentFilter)
        }
    }

    /**
     * Cancels the watchdog once the last request is gone. It does not disconnect; unbindIfNeeded
     * does that.
     */
    fun removeRequest(request: Request) {
        requests.remove(request)
        if (requests.size == 0) {
            removeWatchDog()
        }
    }

    /**
     * 重置dialog任务队列
     */
    fun resetDefaultDialogTaskQueue() {
        // Replaces the queue without shutting the old one down. Callers shut it down first, as
        // onSDKProcessKilled does.
        defaultDialogTaskQueue = TaskQueue(this)
    }

    /**
     * 关闭所有前台弹窗队列
     */
    fun shutDownFrontDialogTaskQueue() {
        for (queue in showToFrontDialogTaskQueueList) {
            if (queue != null) {
                queue.shutdown()
            }
        }
        showToFrontDialogTaskQueueList.clear()
    }

    override fun toString(): String {
        return "Session{packageName='$packageName', callingUid=$callingUid, callingPid=$callingPid, requests=$requests}"
    }

    /**
     * Reposting replaces any pending attempt, so repeated calls move the disconnect to 500 ms
     * after the latest call.
     */
    fun unbindIfNeeded() {
        // 延时500毫秒关闭通道
        if (checkShouldUnbind()) {
            mainHandler.removeCallbacks(tryUnbindRunnable)
            mainHandler.postDelayed(tryUnbindRunnable, 500)
        }
    }

    fun unregisterHonorAccountReceiver() {
        if (honorAccountReceiver != null) {
            try {
                AppContextProvider.sAppContext.unregisterReceiver(honorAccountReceiver)
            } catch (e: Exception) {
                CoreLog.d(TAG, "unregisterHonorAccountReceiver: $e")
            }
            honorAccountReceiver = null
        }
    }

    fun unregisterNetStateChangeReceiver() {
        if (networkStateChangeReceiver != null) {
            try {
                AppContextProvider.sAppContext.unregisterReceiver(networkStateChangeReceiver)
            } catch (e: Exception) {
                CoreLog.d(TAG, "unregisterNetStateChangeReceiver: $e")
            }
            networkStateChangeReceiver = null
        }
    }

    /**
     * serverConnection is built first because ApiManager and the caller binder depend on it. It is
     * marked connected before the other modules receive this session.
     */
    init {
        serverConnection = ServerConnection(object : ServerConnectionCallback {
            override fun onConnected() {
            }

            override fun onDisconnectSuccess() {
                closeMyself()
            }

            override fun onDisconnectFailed(apiException: ApiException) {
            }

            override fun onConnectionFailed(apiException: ApiException) {
            }
        }, clientCaller)
        apiManager = ApiManager(serverConnection)

        // 创建默认的dialog队列
        defaultDialogTaskQueue = TaskQueue(this)

        mainHandler = Handler(Looper.getMainLooper())
        gameCenterConnection = GameCenterConnection()
        // 游戏退出功能模块
        exitModule = ExitModule()
        // 游戏防沉迷的功能模块
        playControlModule = PlayControlModule(this)
        // 防沉迷功能模块
        antiAddictionModule = AntiAddictionModule(this)
        // 心跳功能模块
        heartbeatModule = HeartbeatModule(this)
        serverConnection.setConnected()

        configProvider = ConfigProvider(this)
        configModule = ConfigModule(this)
        initModule = InitModule(this)
        privacyModule = PrivacyModule(this)
        dialogProxy = DialogProxy(this)
        faceVerifyModule = FaceVerifyModule(this)
        respository = RequestRepository(this)
        updateModule = UpdateModule(this)
        updateClient = UpdateClient(this)
        reportManage = ReportManage(this)
        registerCloseSystemWindowReceiver()
        registerProcessListener()
        val recipient = IBinder.DeathRecipient {
            CoreLog.e(TAG, "${packageName} is dead")
            onSDKProcessKilled()
        }
        deathRecipient = recipient
        // If linking fails, for example because the binder is already dead, the failure is only
        // logged. Death is then noticed only through the process listener or the watchdog.
        kotlin.runCatching {
            serverConnection.mCaller?.asBinder()?.linkToDeath(recipient, 0)
        }.onFailure {
            CoreLog.i(TAG, it.toString())
        }
        CoreLog.d(TAG, "isUserClickInit = $isUserClickInit")
        // Proxy sessions skip the MMS request and end that step at once, flushing cached report
        // events.
        if (isProxy) {
            getSDKMmsInfoEnd()
        } else {
            apiManager.getSDKMMSTrackInfo(this)
        }
        // Both runnables are assigned last in init. Nothing posts them until addRequest or
        // unbindIfNeeded is called.
        tryUnbindRunnable = Runnable {
            CoreLog.d(TAG, "try unbind")
            if (checkShouldUnbind()) {
                serverConnection.disconnect()
            }
        }
        watchDogRunnable = Runnable { disconnectImmediately() }
    }

    companion object {
        private const val TAG = "Session"
        /**
         * 1,200,000 ms, which is 20 minutes without a new request before the watchdog forces a
         * disconnect.
         */
        private const val WATCH_DOG_WAIT_DURATION = 1200000L
    }
}
