/*
 * Accepts a JSON list of resources from a media app and schedules their removal in the background,
 * answering at once with a status code.
 */
package almeza

import android.os.Looper
import com.ixdario.fido.asmapi.JsonParser2
import com.squareup.moshi.Types
import kotlinx.coroutines.Dispatchers
import com.hihonor.hosmananger.provider.model.CPResponse
import com.hihonor.hosmananger.recall.data.bean.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ResourceEntryExecutor : MethodExecutor {

    override fun doExecuteMethod(mediaAppId: String, mediaAppVersion: String, params: String?): CPResponse<String> {
        HosLogger.instance.logDebug("ResourceEntryExecutor-> doExecuteMethod,mediaAppId:${mediaAppId},mediaAppVersion:${mediaAppVersion},params length:${params?.length}")
        // The version is cached before any validation, so even a rejected call records it.
        HosUtils.cacheMap[mediaAppId] = mediaAppVersion
        if (params.isNullOrEmpty()) {
            return CPResponse(-1, "params is null")
        }

        // The type is built with Moshi's Types so the parser targets List<Resource>; a parse error
        // or a null result both become an empty list, which is then rejected like missing params.
        val resourceList: List<Resource> = try {
            val type = Types.newParameterizedType(MutableList::class.java, Resource::class.java)
            (
                    JsonParser2.fromJson<List<Resource>>(params, type)
                        ?: mutableListOf()
                    )
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ExceptionMessages.appendMessage(e, StringBuilder("ResourceEntryExecutor-> params to json error, e:")))
            emptyList()
        }
        HosLogger.instance.logDebug("ResourceEntryExecutor-> resourceList size is ${resourceList.size}")
        HosLogger.instance.logDebug("ResourceEntryExecutor-> ${Looper.getMainLooper() == Looper.myLooper()}")
        if (resourceList.isEmpty()) {
            return CPResponse(-1, "params is null")
        }
        // The removal runs in a new IO scope that is not awaited, so the 200 below means the work
        // was started, not that it finished.
        CoroutineScope(Dispatchers.IO).launch {
            RecallResourceRemover.removeResources(mediaAppId, resourceList)
        }
        return CPResponse(200, "resource entry execution succeeded")
    }

}
