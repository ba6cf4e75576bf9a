/*
 * Resolves two device identifiers, the OAID and the UDID, each on its own background task, and
 * stores them in Configuration. Each fetch retries immediately and marks itself complete after its
 * attempts run out, even with no value. initReport waits until both flags are set, then, only
 * once, notifies the listener and, if reporting is on, initializes analytics and
 * HnAttributionManage on a background task. The flags are volatile and initReport is synchronized,
 * so the two completion paths racing in from different threads start the reporting only once.
 */
package com.hihonor.gamecenter.gamesdk.core.report

import com.hihonor.ads.identifier.AdvertisingIdClient
import com.hihonor.gamecenter.gamesdk.core.AppContextProvider
import com.hihonor.gamecenter.gamesdk.core.logger.CoreLog
import com.hihonor.gamecenter.gamesdk.core.net.utils.Utils
import com.hihonor.gamecenter.gamesdk.core.utils.Configuration
import com.hihonor.gamecenter.gamesdk.core.utils.MultipleExecutor
import com.hihonor.gamecenter.gamesdk.core.utils.ReflectionHelper
import java.io.IOException
import java.lang.reflect.Method

object OaidMmsInfoUtil {

    private const val TAG = "Core_Reporter"

    /**
     * Total attempts per identifier, the first one included.
     */
    private const val RETRY_MAX_COUNT = 3

    /**
     * Counters persist across calls and are never reset; each is incremented before its attempt.
     */
    private var hrRetryCount = 0
    private var udidRetryCount = 0

    @Volatile
    var isInitOaid = false

    @Volatile
    var isInitUdid = false

    @Volatile
    var isStartInit = false
    /**
     * Overwritten by every initOaidMmsInfo call and read later in initReport.
     */
    var mIsReport = true
    private var oaidInitListener: OAIDInitListener? = null


    /**
     * Each call replaces the listener; if reporting has already started, the new listener is never
     * notified, because isStartInit blocks a second start.
     */
    fun initOaidMmsInfo(mIsReport: Boolean, oaidInitListener: OAIDInitListener?) {
        this.mIsReport = mIsReport
        this.oaidInitListener = oaidInitListener
        CoreLog.d(TAG, "oa finish:$isInitOaid")
        if (!isInitOaid) {
            MultipleExecutor.executeTask {
                getHihonorId()
            }
        }
        if (!isInitUdid) {
            MultipleExecutor.executeTask {
                getUDIDFromHonorBuild()
            }
        }
        // Covers the case where both identifiers were already resolved by an earlier call, so no
        // task will trigger initReport.
        initReport()
    }

    fun initOaidComplete() {
        CoreLog.d(TAG, "init oa complete")
        isInitOaid = true
        initReport()
    }

    fun initUdidComplete() {
        CoreLog.d(TAG, "init ud complete")
        isInitUdid = true
        initReport()
    }

    @Synchronized
    private fun initReport() {
        CoreLog.d(TAG, "finish:$isInitOaid, finish:$isInitUdid")
        if (isInitOaid && isInitUdid) {
            // Check and set happen under the lock, so a second completion, or a repeated
            // initOaidMmsInfo call, only logs.
            if (!isStartInit) {
                isStartInit = true
                oaidInitListener?.onInitedSuccess()
                if (mIsReport) {
                    MultipleExecutor.executeTask {
                        CoreLog.d(TAG, "actual init is empty:${Configuration.oaid.isEmpty()}}")
                        HiAnalyticsManage.INSTANCE.initConfigurationactual(mIsReport)
                        HnAttributionManage.init(
                            AppContextProvider.sAppContext,
                            HnAttributionManage.MEDIA_TYPE,
                            HnAttributionManage.PACKAGE_NAME
                        )
                    }
                }
            } else {
                CoreLog.i(TAG, "has started init")
            }
        }
    }

    /**
     * Obtain HiHonor id
     */
    private fun getHihonorId() {
        try {
            // Trace: attempts 1 to 3 raise the count to 1, 2 and 3; after the third failure
            // retryHr sees 3 >= 3 and completes without an OAID.
            val previousRetryCount = hrRetryCount+1
            hrRetryCount=previousRetryCount
            val cloudareIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContextProvider.sAppContext)
            CoreLog.d(TAG, "get id hrRetryCount=$hrRetryCount")
            /* cloudareIdInfo 广告标识符信息
               * cloudareIdInfo.id 广告标识符
               */
            if (cloudareIdInfo != null) {
                val oaid = cloudareIdInfo.id
                if (!oaid.isNullOrEmpty()) {
                    Configuration.oaid = cloudareIdInfo.id
                    initOaidComplete()
                    return
                }
            }
            // Reached when the info is null or the id is empty; the retry runs at once, on the
            // same thread.
            retryHr()

        } catch (e: IOException) {
            CoreLog.i(TAG, "od getAdvertisingIdInfo Exception: $e")
            retryHr()
        }
    }

    private fun retryHr() {
        CoreLog.d(TAG, "retryHr hrRetryCount=$hrRetryCount")
        if (hrRetryCount >= RETRY_MAX_COUNT) {
            initOaidComplete()
            return
        }
        getHihonorId()
    }

    private fun getUDIDFromHonorBuild() {
        // On non-Honor devices the UDID is set to empty and completed at once, with no attempts
        // and no retries.
        if (!Utils.isHonor) {
            Configuration.udid = ""
            initUdidComplete()
        } else {
            try {
                val previousRetryCount = udidRetryCount+1
                udidRetryCount=previousRetryCount
                // 类的全路径
                val className = "com.hihonor.android.os.Build"
                //加载(返回)类对象
                val classZD: Class<*>? = ReflectionHelper.loadClass(className)
                //方法的名字
                val methodName = "getUDID"
                //加载(返回)成员方法
                val method: Method? =
                    ReflectionHelper.loadMethod(classZD, methodName)
                //执行方法
                val res: Any? = ReflectionHelper.invokeMethod(method, null)
                // A null result makes this cast throw, which the catch below turns into a retry.
                val ud = res as String
                if (ud.isNotEmpty()) {
                    Configuration.udid = ud
                    initUdidComplete()
                    return
                }
                retryUdid()
            } catch (e: Exception) {
                CoreLog.d(TAG, "get ud exception message=$e")
                retryUdid()
            }
        }
    }

    interface OAIDInitListener {
        fun onInitedSuccess()
    }

    private fun retryUdid() {
        CoreLog.d(TAG, "retry ud RetryCount=$udidRetryCount")
        if (udidRetryCount >= RETRY_MAX_COUNT) {
            initUdidComplete()
            return
        }
        getUDIDFromHonorBuild()
    }
}
