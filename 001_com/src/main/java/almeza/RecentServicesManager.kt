/*
 * Handles recent-service requests. insertServices parses a JSON service list and routes each
 * service to HosRecentManager, depending on whether serviceId, serviceUid or both are set. It then
 * ages old records and publishes the current recent services for the host. queryRecentServices
 * parses category include and exclude lists, runs the query and wraps the outcome in a CallResult.
 * It also starts background aging when the last aging is more than a day old.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.squareup.moshi.Types
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.recentservice.data.bean.Recent
import com.hihonor.hosmananger.recentservice.data.bean.RecentService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RecentServicesManager {
    /**
     * 插入服务
     */
    suspend fun insertServices(
        hostPackageName: String,
        hostServiceName: String,
        hostServiceType: Int,
        requestData: Recent
    ) {
        // 解析服务列表
        val services = JsonParser2.fromJson<List<RecentService>>(
            requestData.services ?: "",
            Types.newParameterizedType(List::class.java, RecentService::class.java)
        ) ?: mutableListOf()

        // An absent field parses from "" and a null result becomes empty, so both end here before
        // aging or notifying.
        if (services.isEmpty()) {
            HosLogger.instance.logDebug("RecentServicesManager-> insertService: service is empty")
            return
        }

        // 遍历处理每个服务
        services.forEach { service ->
            if (service.resourceType.isEmpty()) {
                HosLogger.instance.logDebug("RecentServicesManager-> insertService: service resourceType is empty")
                // return@forEach skips only this service; the loop and the aging and notify steps
                // after it still run.
                return@forEach
            }

            when {
                // 同时存在ID和UID的情况
                !service.serviceId.isNullOrEmpty() && !service.serviceUid.isNullOrEmpty() -> {
                    // Checked first, so a service with both serviceId and serviceUid set only gets
                    // its timestamp updated.
                    HosRecentManager.updateServiceTimestamp(service)
                }

                // 仅有UID的情况
                service.serviceUid.isNullOrEmpty() && !service.serviceId.isNullOrEmpty() -> {
                    // Reached when serviceId is set and serviceUid is null or empty.
                    HosRecentManager.syncRecentService(service)
                }

                // 仅有ID的情况
                service.serviceId.isNullOrEmpty() && !service.serviceUid.isNullOrEmpty() -> {
                    // Reached when only serviceUid is set. The host package, name and type go
                    // along with the service.
                    HosRecentManager.operateServiceByUid(
                        hostPackageName,
                        hostServiceName,
                        hostServiceType,
                        service
                    )
                }

                else -> {
                    // Both fields are null or empty here, so the service is only logged. Aging and
                    // notify still follow the loop.
                    HosLogger.instance.logDebug("RecentServicesManager-> insert invalid data")
                }
            }
        }

        // 老化过期数据
        HosRecentManager.agingRecords()
        // 发布最新最近服务数据
        HosRecentManager.queryAndNotifyRecentServices(
            hostPackageName,
            hostServiceName,
            hostServiceType
        )
    }

    /**
     * 查询服务
     */
    suspend fun queryRecentServices(requestData: Recent): CallResult {
        val callResult = CallResult()

        // 解析参数
        val limit = requestData.count
        val resourceType = requestData.resourceType

        // A missing filter string parses from "" and a null result becomes an empty list. That
        // list is then passed to the query along with count and resourceType.
        val includedCategories = JsonParser2.fromJson<List<String>>(
            requestData.includeClassifyCode ?: "",
            Types.newParameterizedType(List::class.java, String::class.java)
        ) ?: mutableListOf()

        val excludedCategories = JsonParser2.fromJson<List<String>>(
            requestData.excludeClassifyCode ?: "",
            Types.newParameterizedType(List::class.java, String::class.java)
        ) ?: mutableListOf()

        // 执行查询
        val records = HosRecentManager.queryRecentServices(
            limit, resourceType, includedCategories, excludedCategories
        )

        // Only a null result means failure (-1). An empty list is success, with data serialized as
        // "[]".
        if (records == null) {
            callResult.code = -1
            callResult.msg = "recent services execution failed"
        } else {
            callResult.code = 200
            callResult.msg = "recent services execution succeeded"
            callResult.data = JsonParser2.toJson(records)
        }

        // 每24小时清理一次记录
        CoroutineScope(Dispatchers.IO).launch {
            val currentTime = System.currentTimeMillis()
            // The threshold is 24*60*60*1000 = 86,400,000 ms since HosRecentManager.lastAgingTime.
            if (currentTime - HosRecentManager.lastAgingTime > 24 * 60 * 60 * 1000) {
                HosRecentManager.agingRecords()
            }
        }

        return callResult
    }
}
