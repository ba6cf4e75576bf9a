/*
 * Routes a named method call from a media app to the executor registered for that name, creating
 * each executor by reflection on first use and reusing it afterwards. The shared instance comes
 * from instanceHolder, commanderClasses fixes which names are accepted, and executorCache holds
 * the created executors under the same names.
 */
package almeza

import com.hihonor.hosmananger.event.EventCommander
import com.hihonor.hosmananger.provider.model.CPResponse
import com.hihonor.hosmananger.track.commander.CommonEventCommander

class CPServiceManager {

    companion object {

        val instanceHolder: CPServiceManager by lazy { CPServiceManager() }

    }

    private val commanderClasses: HashMap<String, Class<*>> by lazy {
        hashMapOf(
            "hosUUIDMethod" to MethodExecutorImpl::class.java,
            "hosUUIDUpdateMethod" to MediaAppMethodExecutor::class.java,
            "hosInstallAppMethod" to InstallCpExecutor::class.java,
            "remoteReachFreqCtrl" to PreControlExecutor::class.java,
            "reportEvent" to EventCommander::class.java,
            "exeCommonEventTrack" to CommonEventCommander::class.java,
            "hosCheckAppPermission" to CheckAppPermissionExecutor::class.java,
            "multiEntranceTrackMethod" to MultiEntranceTrackExecutor::class.java,
            "resourceEntry" to ResourceEntryExecutor::class.java,
            "recentService" to RecentServiceExecutor::class.java
        )
    }
    private val executorCache: HashMap<String, MethodExecutor> by lazy { hashMapOf() }
    val executors: HashMap<String, MethodExecutor>
        get() = executorCache

    @Throws(IllegalAccessException::class, InstantiationException::class, InterruptedException::class)
    fun dispatch(mediaAppId: String, mediaAppVersion: String, method: String, params: String?): CPResponse<String> {
        HosLogger.instance.logDebug("CPServiceManager->dispatchCPExecutor->start->method:$method,params:$params")
        HosLogger.instance.logDebug("CPServiceManager->findAPICommander->method:$method")
        if(!executors.containsKey(method)) {
            (commanderClasses[method]?.newInstance() as MethodExecutor?)?.also {
                executors[method] = it
            }
        }
        // Unknown methods fall through to code 1001 with no body, e.g. method "foo" returns
        // CPResponse(1001, null).
        val response = executors[method]?.doExecuteMethod(mediaAppId, mediaAppVersion, params) ?: return CPResponse(1001, null)
        HosLogger.instance.logInfo("CPServiceManager->dispatchCPExecutor->end->response:$response")
        return response
    }

}
