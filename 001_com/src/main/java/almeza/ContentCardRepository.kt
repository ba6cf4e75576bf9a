/*
 * Fetches family and sleep data for content cards from a remote service through a Retrofit MineApi
 * proxy, and returns it as a status code paired with JSON text. Each method builds a one-step
 * pipeline request for its own path and derives headers from the caller's map. It then calls the
 * service and maps known token-error codes to 40024; otherwise it serializes the first pipeline
 * entry's payload and pairs it with 200. Both methods write the sign key into SharedTags.sharedTag
 * before the request, so that value reflects the latest call.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.contentcard.data.network.model.FamilyListData
import com.hihonor.hosmananger.contentcard.data.network.model.MineRequestParam
import com.hihonor.hosmananger.contentcard.data.network.model.RequestPipelineData
import com.hihonor.hosmananger.contentcard.data.network.model.SleepListData
import com.hihonor.servicecore.utils.Logger

class ContentCardRepository {
    /**
     * Response codes that mark the token as rejected; a match makes either method return the 40024
     * pair before any payload is read.
     */
    private val tokenInvalidCodes =
        arrayOf("agw-401002", "400003", "400005", "400006", "agw-401003")

    /**
     * Created on first use, so the Retrofit proxy is built only when a request is first made.
     */
    private val serviceHolder by lazy {
        RetrofitProvider.retrofit.create(MineApi::class.java)
    }

    /**
     * Returns Pair(200, json) on success, Pair(40024, message) for a rejected token, and null when
     * anything in the request or parsing throws.
     */
    suspend fun getFamilyList(map: Map<String, Any?>): Pair<Int, String>? {
        try {
            val pipelineData = RequestPipelineData("/v1/my/familyList", "v1", mapOf(), null)
            val requestParam = MineRequestParam("1", listOf(pipelineData))
            // A missing key gives an empty string.
            val token = map["token"]?.toString() ?: ""
            val pkgName = map["pkgName"]?.toString() ?: ""
            val signKey = map["signKey"]?.toString() ?: ""
            // Written even when blank, overwriting whatever the previous call stored.
            SharedTags.sharedTag = signKey
            // Headers are all-or-nothing: if any of token, pkgName or signKey is blank, the
            // request goes out with no headers at all.
            val headers = if (!token.isBlank() && !pkgName.isBlank() && !signKey.isBlank()) {
                hashMapOf("token" to token, "x-app-pkg" to pkgName, "sign" to "sign")
            } else {
                hashMapOf<String, String>()
            }
            val familyList = serviceHolder.fetchFamilyList(
                headers,
                requestParam
            )
            if (tokenInvalidCodes.contains(familyList.code)) {
                HosLogger.instance.logDebug("ContentCardRepository getFamilyListData error: request token is invalid.")
                return Pair(
                    40024,
                    "Get family list error: Request token is invalid."
                )
            }
            // Only the first pipeline entry is read. A missing pipeline, entry or data gives null,
            // while data of another type throws and ends in the outer catch, which returns null.
            val familyListData = familyList.responsePipeline?.getOrNull(0)?.data?.data as FamilyListData?
            val result = try {
                // A serialization failure leaves an empty string, which is still returned with
                // code 200.
                JsonParser2.adapter<FamilyListData>(FamilyListData::class.java).toJson(familyListData) ?: ""
            } catch (e: Exception) {
                Logger.error("MoshiUtils", "toJson,error Exception!$e")
                ""
            }
            HosLogger.instance.logInfo(
                "ContentCardRepository getFamilyListData result = %s", result
            )
            return Pair(
                200,
                result
            )
        }catch (e: Exception){
            HosLogger.instance.logWarning("ContentCardRepository remoteFamilyList error: ${e.message}")
        }
        return null
    }

    /**
     * Same steps as getFamilyList, differing only in path, API call, payload type and messages.
     */
    suspend fun getSleepList(map: Map<String, Any?>): Pair<Int, String>? {
        try {
            val pipelineData = RequestPipelineData("/v1/my/sleepTimeStatistic", "v1", mapOf(), null)
            val requestParam = MineRequestParam("1", listOf(pipelineData))
            val token = map["token"]?.toString() ?: ""
            val pkgName = map["pkgName"]?.toString() ?: ""
            val signKey = map["signKey"]?.toString() ?: ""
            SharedTags.sharedTag = signKey
            val headers = if (!token.isBlank() && !pkgName.isBlank() && !signKey.isBlank()) {
               hashMapOf("token" to token, "x-app-pkg" to pkgName, "sign" to "sign")
            } else {
               hashMapOf<String, String>()
            }
            val sleepList = serviceHolder.fetchSleepList(
                headers,
                requestParam
            )
            if (tokenInvalidCodes.contains(sleepList.code)) {
                HosLogger.instance.logDebug("ContentCardRepository getSleepListData error: request token is invalid.")
                return Pair(
                    40024,
                    "Get average sleep list error: Request token is invalid."
                )
            }
            val sleepListData = sleepList.responsePipeline?.getOrNull(0)?.data?.data as SleepListData?
            val result = try {
                JsonParser2.adapter<SleepListData>(SleepListData::class.java).toJson(sleepListData) ?: ""
            } catch (e: Exception) {
                Logger.error("MoshiUtils", "toJson,error Exception!$e")
                ""
            }
            HosLogger.instance.logInfo(
                "ContentCardRepository getSleepListData result = %s", result
            )
            return Pair(
                200,
                result
            )
        }catch (e: Exception){
            HosLogger.instance.logWarning("ContentCardRepository getSleepListData error: ${e.message}")
        }
        return null
    }
}
