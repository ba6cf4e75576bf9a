/*
 * Handles recent-service requests by decoding the JSON params into a Recent and acting on its
 * mode: query, insert or delete. The caller's thread is blocked in runBlocking while the work runs
 * on the IO dispatcher. The response is handed back by resuming a suspended continuation. Empty or
 * undecodable params fail fast with code -1 before any coroutine starts.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.provider.model.CPResponse
import com.hihonor.hosmananger.recentservice.data.bean.Recent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class RecentServiceExecutor : MethodExecutor {
    override fun doExecuteMethod(
        mediaAppId: String,
        mediaAppVersion: String,
        params: String?
    ): CPResponse<String> {
        HosLogger.instance.logDebug(
            "RecentServicesExecutor->, doExecuteMethod,appId:$mediaAppId,version:$mediaAppVersion,params:${params?.length}"
        )
        // The app's version is recorded before params are checked, so even failed calls update the
        // cache.
        HosUtils.cacheMap[mediaAppId] = mediaAppVersion
        if (params.isNullOrEmpty()) {
            return CPResponse(
                code = -1,
                message = "recent services execution failed"
            )
        }
        val appId = mediaAppId
        val packageVer = mediaAppVersion
        // Any parse exception is logged and treated like a null result, giving the same -1
        // failure.
        val recent = try {
            JsonParser2.fromJson<Recent>(params, Recent::class.java)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("RecentServicesExecutor-> params to json error, e:${e.message}")
            null
        }
        if (recent == null) {
            return CPResponse(
                code = -1,
                message = "recent services execution failed"
            )
        }
        // Blocks the calling thread until the launched job resumes the continuation with a
        // response.
        return runBlocking {
            suspendCancellableCoroutine<CPResponse<String>> { continuation ->
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                    when (recent.mode) {
                        "query" -> {
                            // A null code from the manager is reported as -1; message and data
                            // pass through unchanged.
                            val cpResponse = RecentServicesManager.queryRecentServices(recent)
                            continuation.resume(
                                CPResponse(
                                    code = cpResponse.code ?: -1,
                                    message = cpResponse.msg,
                                    data = cpResponse.data
                                )
                            )
                        }

                        "insert" -> {
                            // Resumed before the insert runs, so the caller gets 200 right away,
                            // whatever the insert later does. If the insert throws, the catch
                            // finds the continuation no longer active and only logs.
                            continuation.resume(
                                CPResponse(
                                    code = 200,
                                    message = "recent services execution succeeded"
                                )
                            )
                            RecentServicesManager.insertServices(
                                appId,
                                packageVer,
                                hostServiceType = 0,
                                requestData = recent
                            )
                        }

                        "delete" -> {
                            // An empty id skips deletion but still reports success.
                            if (recent.id.isEmpty()) {
                                HosLogger.instance.logDebug("RecentServicesManager-> id is null")
                            } else {
                                HosRecentManager.deleteRecordsByPackage(recent.id)
                            }
                            continuation.resume(
                                CPResponse(
                                    code = 200,
                                    message = "recent services execution succeeded"
                                )
                            )
                        }

                        else -> {
                            // Any other mode, e.g. "update", returns -1 without touching stored
                            // records.
                            continuation.resume(
                                CPResponse(
                                    code = -1,
                                    message = "the behavior is not supported."
                                )
                            )
                        }
                    }
                    } catch (e: Exception) {
                        HosLogger.instance.logWarning("RecentServicesExecutor-> execution error, e:${e.message}")
                        // Prevents a second resume, which would otherwise happen when the insert
                        // branch throws after already answering.
                        if (continuation.isActive) {
                            continuation.resume(
                                CPResponse(
                                    code = -1,
                                    message = "recent services execution failed"
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
