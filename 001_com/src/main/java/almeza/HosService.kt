/*
 * Android service that hands its binder only to callers that pass a package whitelist and a
 * signature check. On creation, it sets the shared context and starts initializers listed by class
 * name. The whitelist lives in WhitelistCache, and a miss schedules a background refresh while
 * denying the current bind. The companion helpers read the same whitelist for a debug-only
 * signature override and maintain HosUtils.cacheMap of package versions.
 */
package almeza

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.hihonor.hosmananger.aidl.base.BaseInitializer
import com.hihonor.hosmananger.config.initHosContext
import com.hihonor.hosmananger.config.isAllowRequest
import com.hihonor.hosmananger.config.isDebug
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayList

open class HosService : Service() {
    private val stub by lazy { SdkServiceStub(this) }

    final override fun onBind(intent: Intent?): IBinder? {
        HosLogger.instance.logDebug("onBind")
        try {
            // The caller may name itself through the appName extra; otherwise the name is looked
            // up from Binder.getCallingUid().
            var pkgName = intent?.getStringExtra("appName")
            if (pkgName.isNullOrBlank()) {
                val uid = Binder.getCallingUid()
                pkgName = packageManager.getNameForUid(uid)
            }
            HosLogger.instance.logDebug("call from $pkgName")
            // 该接口校验pkgName白名单列表，非列表内中的参数一律返回null
            if (!WhitelistCache.whitelist.containsKey(pkgName)) {
                HosLogger.instance.logDebug("pkgName is not pass")
                // The refresh runs on IO without being awaited, so this bind still returns null; a
                // later bind can succeed once the cache holds the package.
                CoroutineScope(Dispatchers.IO).launch {
                    WhitelistCache.refresh()
                }
                return null
            }
            // 判断包名和签名是否匹配
            if (!HosUtils.isCallerSignatureAllowed(pkgName, HosUtils.getAppHash(pkgName))) {
                HosLogger.instance.logDebug("sign is not pass")
                return null
            }
        } catch (e: Exception) {
            HosLogger.instance.logException(e)
            return null
        }

        // Every accepted caller receives the same lazily created stub instance.
        return stub
    }

    override fun onCreate() {
        super.onCreate()
        // 此处将系统的context，设置为全局的HOSSDK的context
        initHosContext(this)

        if (HosUtils.isProtocolAgreed() && isAllowRequest) {
            val initializers: ArrayList<BaseInitializer> = arrayListOf()
            // Each class name is loaded and created through its no-argument constructor. A class
            // that fails is logged and skipped, and all remaining ones are created before any
            // onCreate runs, which then happens in list order.
            TrackInitializerHolder.trackInitializer.forEach { className ->
                try {
                    val initializer = Class.forName(className).newInstance() as BaseInitializer
                    initializers.add(initializer)
                } catch (e: Throwable) {
                    HosLogger.instance.logException(e)
                }
            }

            initializers.forEach { initializer ->
                initializer.onCreate(this)
            }
        }
    }

    companion object {

        @JvmStatic
        fun resolveAppSign(
            t: HosService,
            appSign: String,
            callerName: String
        ): String {
            var result: String = appSign
            // 如果是servicecenter或android.launcher，判断是debug版本返回白名单中的sign，不是debug正常继续走后继流程
            if (isDebug) {
                // Debug-only override: for these two callers, the whitelist value is split on "|"
                // and its first part replaces appSign, so "sigA|sigB" yields "sigA". getValue
                // throws if the caller is absent from the whitelist; every other case returns
                // appSign unchanged.
                if (callerName == "com.hihonor.servicecenter"
                    || callerName == "com.hihonor.android.launcher"
                )
                    run {
                        val result2 = WhitelistCache.whitelist.getValue(callerName).split(
                            "|"
                        )
                        HosLogger.instance.logInfo(
                            "callerName : %s, appSign : %s", callerName,
                            result2
                        )
                        result = result2.first()
                    }
            }

            return result
        }

        @JvmStatic
        fun cachePackageVersion(t: HosService, pkgName: String) {
            try {
                val packageInfo = t.packageManager.getPackageInfo(
                    pkgName,
                    0
                )
                val version = packageInfo.versionCode.toString()
                if (version.isBlank()) {
                    return
                }
                // Stores the version code as text keyed by package; a lookup failure, such as an
                // uninstalled package, removes any older entry instead.
                HosUtils.cacheMap[pkgName] = version
            } catch (e: Exception) {
                HosLogger.instance.logException(e)
                HosUtils.cacheMap.remove(pkgName)
            }
        }

    }
}
