/*
 * Reports an exposure failure with status "1015" for every given resource, attaching one JSON
 * payload whose reason field is "filterFreCtrlResource".
 */
package almeza

import com.hihonor.hosmananger.recall.data.bean.Resource
import org.json.JSONObject

class FilteredResourceReporter(private val resources: List<Resource>, private val mediaAppId: String) {
    suspend operator fun invoke() {
        val customData = JSONObject()
        try {
            customData.put("reason", "filterFreCtrlResource")
        } catch (e: Exception) {
            // A put failure is only logged, and each resource is still reported with whatever
            // payload was built.
            HosLogger.instance.logException(e, "hos_manager_customData put error:${e.message}")
        }
        for (resource in resources) {
            val customDataStr = customData.toString()
            TrackEventHelper.reportExposureFailed(mediaAppId, resource, "1015", null, customDataStr)
        }
    }
}
