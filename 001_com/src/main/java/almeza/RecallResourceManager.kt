/*
 * Fetches recall resources for a media app, prunes them, and stores them, writing the outcome into
 * a caller-supplied CallResult. handleRecall builds the request from app, device, switch and
 * location data, reports the requested space codes, and calls RecallNetWorkImpl. On a successful,
 * non-empty response it tags each resource with an id and space code and hands the unfiltered
 * groups to ExpireResourceSaveTask. It then drops promoted apps that are already installed and
 * frequency-controlled resources, and passes the rest to ExpireResourceInsertTask. Every failure
 * path reports a status through reportRecallEvent before returning or throwing.
 */
package almeza

import android.content.res.Configuration
import android.os.Build
import com.ixdario.fido.asmapi.getHonorMarketVersionCode
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.toJsonStr
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.frecontrol.data.network.model.FreControlResult
import com.hihonor.hosmananger.frecontrol.data.network.model.FreCtrlInfo
import com.hihonor.hosmananger.frecontrol.data.network.model.FreqCtrFilterParam
import com.hihonor.hosmananger.http.data.HosResponseTemplate
import com.hihonor.hosmananger.recall.data.bean.AccessInfo
import com.hihonor.hosmananger.recall.data.bean.DeviceInfo
import com.hihonor.hosmananger.recall.data.bean.LocInfo
import com.hihonor.hosmananger.recall.data.bean.QueryParamsInfo
import com.hihonor.hosmananger.recall.data.bean.RequestResourceEntity
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.recall.data.bean.ResponseResourceInfo
import com.hihonor.hosmananger.recall.data.bean.SDKParseForResInfo
import com.hihonor.hosmananger.recall.data.bean.SpaceResourceGroup
import com.hihonor.hosmananger.recall.data.bean.SwitchInfo
import com.hihonor.hosmananger.recall.data.bean.toDomainModel
import com.hihonor.servicecore.utils.AppUtils
import com.hihonor.servicecore.utils.DeviceUtils
import com.hihonor.hosmananger.recall.data.network.RecallNetWorkImpl
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 召回资源管理器
 */
object RecallResourceManager : BaseEventReporter() {
    /**
     * Data that is not SDKParseForResInfo returns silently and leaves result untouched. A network
     * exception is reported as "-3" and rethrown wrapped in ResultException; a processing
     * exception is reported as "-2" and rethrown unchanged.
     */
    suspend fun <T> handleRecall(data: T, mediaAppId: String, sdkVer: String?, result: CallResult, eventId: String?) {
        if (data !is SDKParseForResInfo) return
        val reqEntity = buildRequestEntity(mediaAppId, data, sdkVer)

        // A missing eventTime is reported as start time 0.
        val startTime = (data.eventTime ?: 0L)
        // Null and blank space codes are skipped, so the reported value is like "[a, b]" or an
        // empty string when none remain.
        val spaceCodeList = ArrayList<String>()
        reqEntity.paramInfo?.spaceInfo?.forEach { spaceInfo ->
            spaceInfo.spaceCode?.let {
                if (it.isNotBlank()) spaceCodeList.add(it)
            }
        }
        reportEvent(mediaAppId, "remoteResourceData", "1", if (spaceCodeList.isNotEmpty()) spaceCodeList.toString() else "", startTime, eventId)
        val resp: HosResponseTemplate<ResponseResourceInfo>
        try {
            resp = RecallNetWorkImpl.remoteResourceData(reqEntity, eventId)
        } catch (e: Exception) {
            HosLogger.instance.logError("recall: requestException -> err:${e.message}")
            reportRecallEvent(reqEntity, status = "-3", errorMsg = e.message, requestId = eventId)
            throw ResultException(e.message)
        }
        // 出错时上报所处的处理阶段
        var step = 0
        try {
            val code: Int
            // A null success flag is treated as failure.
            if (resp.success == true) {
                val responseData = resp.data
                // A null or empty group list is reported as "-1", but the call still ends with
                // code 200.
                if (responseData != null && !responseData.spaceResourceGroupList.isNullOrEmpty()) {
                    // 为每个resource设置resourceId + 设置space_code
                    responseData.spaceResourceGroupList?.forEach {
                        it.resources?.forEach { resource ->
                            resource.baseInfo?.resourceId = "${responseData.requestId ?: ""}_${resource.baseInfo?.relativeId ?: ""}_${resource.baseInfo?.resourceType ?: ""}"
                            resource.spaceCode = it.spaceCode
                        }
                    }
                    TrackEventHelper.reportDataLink(DataLinkTrackEventInfo("1", responseData, responseData.requestId, reqEntity.accessInfo?.appPkgName, null, null))
                    // Saving runs on the groups before any filtering, while the insert task below
                    // only receives the filtered groups.
                    ExpireResourceSaveTask(responseData.spaceResourceGroupList, reqEntity.accessInfo?.appPkgName ?: "", "0").run()
                    step = 2
                    // 过滤抑制
                    responseData.spaceResourceGroupList = filterPromotedResources(reqEntity.accessInfo?.appPkgName
                        ?: "com.hihonor.hos", responseData.spaceResourceGroupList)
                    responseData.spaceResourceGroupList = filterFreCtrlResources(reqEntity.accessInfo?.appPkgName
                        ?: "com.hihonor.hos", responseData.spaceResourceGroupList)
                    // The second data-link report ("2") describes the groups after both filters.
                    TrackEventHelper.reportDataLink(DataLinkTrackEventInfo("2", responseData, responseData.requestId, reqEntity.accessInfo?.appPkgName, null, null))
                    step = 3
                    // 资源入库
                    ExpireResourceInsertTask(responseData.spaceResourceGroupList, reqEntity.accessInfo?.appPkgName ?: "").run()
                } else {
                    step = 1
                    reportRecallEvent(reqEntity, resp, "-1", requestId = eventId)
                }
                // Link-event retries run only when the response was successful, whether or not it
                // held data.
                MonitorLinkTracker.INSTANCE.retryMonitorLinkEvents("2")
                code = 200
            } else {
                step = 4
                reportRecallEvent(reqEntity, resp, "0", requestId = eventId)
                // Example: response code "500" yields 500; a null or non-numeric code yields 6007.
                code = resp.code?.toIntOrNull() ?: 6007
            }
            result.code = code
            result.msg = resp.cnMessage
            // The serialized data holds the filtered group list, because spaceResourceGroupList
            // was replaced above.
            result.data = resp.data?.toJsonStr()
        } catch (e: Exception) {
            HosLogger.instance.logError("recall: dealDataException -> err:${e.message}")
            reportRecallEvent(reqEntity, status = "-2", errorMsg = "step=$step,${e.message}", requestId = eventId)
            throw e
        }
    }

    /**
     * Drops resources whose promoteTarget is 1 and whose update app is installed with the required
     * minimum version, reporting each one with "20026". toList copies only the outer list, so the
     * caller's group objects get their resources replaced in place. A null input returns null, and
     * a group with null resources keeps null.
     */
    private fun filterPromotedResources(mediaAppId: String, resourceList: List<SpaceResourceGroup>?): List<SpaceResourceGroup>? {
        return resourceList?.toList()?.apply {
            forEach {
                //过滤后的资源列表
                it.resources = it.resources?.filterNot { res ->
                    if (res.businessInfo?.promoteTarget == 1) {
                        // 应用推广
                        val appPkgName = res.recallInfo?.appInfoForUpdater?.appPkgName
                        if (AppUtils.isAppInstalledWithMinVersion(appPkgName)) {//推荐自升级应用已下载
                            HosLogger.instance.logInfo("recall: filterResource-> name=${res.baseInfo?.resourceId}")
                            TrackEventHelper.reportExposureFailed(mediaAppId, res, "20026", null, null)
                            return@filterNot true
                        }
                    }
                    return@filterNot false
                }?.toMutableList()
            }
        }
    }

    /**
     * Sends one filter parameter per resource that has frequency-control entries to
     * ControlService, then removes every resource whose uniqueId matches a triggered result. The
     * input list is returned unchanged if no resource has entries, the reply is null or empty,
     * parsing fails or nothing triggered. Otherwise the same list is returned with each group's
     * resources replaced in place.
     */
    private fun filterFreCtrlResources(mediaAppId: String, resourceList: List<SpaceResourceGroup>?): List<SpaceResourceGroup>? {
        //列表拼装
        val freqCtrFilterParams = mutableListOf<FreqCtrFilterParam>()
        resourceList?.forEach { group ->
            group.resources?.forEach {
                val frequencyCtrlInfoList = it.launchInfo?.frequencyCtrlInfoList
                if (!frequencyCtrlInfoList.isNullOrEmpty()) {
                    // Null ids and flags are sent as empty strings, and a resource with no
                    // uniqueId is sent with an empty identifier.
                    frequencyCtrlInfoList.map { info ->
                        FreCtrlInfo(frequencyCtrlId = info.frequencyCtrlId ?: "",
                            frequencyCtrlFlag = info.frequencyCtrlFlag ?: "")
                    }.let { result ->
                        freqCtrFilterParams.add(FreqCtrFilterParam(identifies = it.baseInfo?.uniqueId ?: "", frequencyCtrlInfoList = result))
                    }
                }
            }
        }
        if (freqCtrFilterParams.isEmpty()) {
            HosLogger.instance.logDebug("recall: filterFreCtrlResource freqCtrFilterParams isEmpty")
            return resourceList
        }
        HosLogger.instance.logInfo("recall: filterFreCtrlResource freqCtrFilterParams:${freqCtrFilterParams}")
        // 调用客户端过滤接口
        val freControlInfoResult: String? = ControlService.filterFreCtrl(mediaAppId, freqCtrFilterParams)
        if (freControlInfoResult.isNullOrEmpty()) {
            HosLogger.instance.logInfo("recall: filterFreCtrlResource freControlInfoResult isNullOrEmpty")
            return resourceList
        }
        HosLogger.instance.logDebug("recall: filterFreCtrlResource freControlInfoResult:${freControlInfoResult}")
        var freControlResults: List<FreControlResult>
        try {
            // Builds the List<FreControlResult> type for the Moshi parser. A null parse result
            // becomes an empty list, and only entries whose trigger is true are kept.
            val type = Types.newParameterizedType(MutableList::class.java, FreControlResult::class.java)
            freControlResults = (JsonParser2.fromJson<List<FreControlResult>>(freControlInfoResult, type)
                ?: ArrayList<FreControlResult>()).filter { it.trigger == true }
        } catch (e: Exception) {
            HosLogger.instance.logException(e, "hos_manager_frequencyCtrlTriggerInfoList to object failure")
            freControlResults = emptyList()
        }
        if (freControlResults.isEmpty()) {
            HosLogger.instance.logDebug("recall: filterFreCtrlResource frequencyCtrlTriggerInfoList isEmpty")
            return resourceList
        }
        HosLogger.instance.logDebug("recall: filterFreCtrlResource resultList:${freControlResults}")
        val filteredResourceList = ArrayList<Resource>()
        resourceList?.forEach { group ->
            // 遍历当前group的所有资源
            val resources = group.resources
            if (!resources.isNullOrEmpty()) {
                HosLogger.instance.logDebug("recall: filterFreCtrlResource resourceList=$resources")
                val filterResourceList = mutableListOf<Resource>()
                resources.forEach { resource ->
                    //比对过滤列表
                    val foundInFreControlResults = freControlResults.find { it.identifies == resource.baseInfo?.uniqueId }
                    if (foundInFreControlResults == null) {
                        filterResourceList.add(resource) // 未触发频控，保留
                    } else {
                        filteredResourceList.add(resource) // 触发频控，过滤并上报
                    }
                }
                HosLogger.instance.logDebug("recall: filterFreCtrlResource filterResourceList=$filterResourceList")
                group.resources = filterResourceList
            } else {
                group.resources = resources
            }
        }
        // Reporting runs in a fresh IO coroutine that is not awaited, so handleRecall continues
        // before the failures are reported.
        CoroutineScope(Dispatchers.IO).launch { FilteredResourceReporter(filteredResourceList, mediaAppId).invoke() }
        return resourceList
    }

    /**
     * Assembles the request from the calling package's info, device details, optional location and
     * the query switches.
     */
    private suspend fun buildRequestEntity(appPkgName: String, data: SDKParseForResInfo, sdkVer: String?): RequestResourceEntity {
        val packInfo = DeviceInfoProvider.getPackageInfo4(appPkgName)
        val accessInfo = AccessInfo(
            appPkgName = packInfo.packageName,
            appVersionCode = packInfo.longVersionCode.toInt(),
            sdkVersionCode = data.sdkVersionCode?.toIntOrNull() ?: 0,
            managerVersionCode = DeviceInfoProvider.statValue,
            fingerprint = sdkVer ?: "",
            appFeatureCode = data.appFeatureCode
        )
        val personalizedSwitch = data.switches?.find { it.key == "personalized" }
        // A missing "personalized" switch counts as open; otherwise only the status "on" opens it.
        val isOpenPersonalizedSwitch = personalizedSwitch == null || personalizedSwitch.status == "on"
        // When open, the OAID is sent only if it is not undefined, and honorLmt is 1 when its
        // limit flag is set and 0 otherwise. When closed, the result is (null, 1), so no OAID is
        // sent and honorLmt is 1.
        val (hmsOaid, isOaidOpenToHmscore) = if (isOpenPersonalizedSwitch) HonorOaIdUtils.getHonorOaIdInfoForSync().let {
            it.takeIf { info -> !info.isUndefined() }?.oaId to (if (it.limit) 1 else 0)
        } else (null to 1)
        DeviceInfoProvider.checkOsRelease()
        //设备信息采集
        val deviceInfo = DeviceInfo(
            osv = android.os.Build.VERSION.RELEASE,
            carrier = DeviceInfoProvider.getCarrierName(),
            connectionType = DeviceInfoProvider.getConnectionType(),
            screenHeight = DeviceInfoProvider.contextInfoPrimary.coerceAtLeast(DeviceInfoProvider.contextInfoSecondary),
            screenWidth = DeviceInfoProvider.contextInfoPrimary.coerceAtMost(DeviceInfoProvider.contextInfoSecondary),
            ppi = DeviceInfoProvider.getPpi(),
            honorLmt = isOaidOpenToHmscore,
            magicUiVersion = DeviceUtils.magicUiVersion,
            orientation = if (hosGlobalContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1,
            honorOaid = hmsOaid,
        )
        var locInfo: LocInfo? = null
        // Location is sent only when the flag is exactly "on", and it carries only the city code.
        if (data.isRequestLocation == "on") {
            locInfo = LocInfo().apply {
                this.cityCode = data.cityCode
            }
        }
        // HonorMarket是否安装检查
        val isInstallHonorMarket = hosGlobalContext.getHonorMarketVersionCode() != -1L
        // Throws if switches is not an ArrayList; a null switches starts a new list. The two
        // entries are appended to that list, which is what the query params below carry.
        val switches = (data.switches ?: ArrayList<SwitchInfo>()) as ArrayList<SwitchInfo>
        switches.add(SwitchInfo("on", "hasInstallerSdk"))
        switches.add(SwitchInfo(if (!isInstallHonorMarket) "off" else "on", "honorMarketInstalled"))
        // The serialized extra is passed as an added argument only when extra exists; in the else
        // branch mediaExtParam is always null.
        return if (data.extra != null) {
            RequestResourceEntity(
                accessInfo,
                deviceInfo,
                locInfo,
                QueryParamsInfo(data.spaceInfo, switches, data.extra?.mediaExtParam).toDomainModel(),
                data.extra?.toJsonStr()
            )
        } else {
            RequestResourceEntity(
                accessInfo, deviceInfo,
                locInfo,
                QueryParamsInfo(data.spaceInfo, switches, data.extra?.mediaExtParam).toDomainModel()
            )
        }
    }

    /**
     * Reports a data-link event whose payload holds only the requested space codes, each as an
     * otherwise empty group. handleRecall uses status "-3" for network errors, "-2" for processing
     * errors, "-1" for empty data and "0" for unsuccessful responses.
     */
    private fun reportRecallEvent(
        entity: RequestResourceEntity,
        template: HosResponseTemplate<ResponseResourceInfo>? = null,
        status: String,
        errorMsg: String? = null,
        requestId: String? = null
    ) {
        val spaceResourceGroupList = entity.paramInfo?.spaceInfo?.map {
            SpaceResourceGroup(spaceCode = it.spaceCode)
        }
        val info = ResponseResourceInfo(spaceResourceGroupList = spaceResourceGroupList)
        var reportRequestId = requestId
        // The caller's request id wins, and the response's requestId is used only when that id is
        // null or blank.
        if (reportRequestId.isNullOrBlank()) {
            reportRequestId = template?.data?.requestId
        }
        TrackEventHelper.reportDataLink(
            DataLinkTrackEventInfo(status, info, reportRequestId, entity.accessInfo?.appPkgName, template?.code, errorMsg)
        )
    }
}
