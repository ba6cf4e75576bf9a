/*
 * Handles a space-config request from an SDK caller. buildSpaceConfigInfo collects the caller's
 * package and version data, the SDK's version and params, the OAID and device details; the larger
 * of the two context dimensions goes out as screenHeight and the smaller as screenWidth.
 * handleConfigRequest reports the call, sends the request through RecallNetWorkImpl and writes a
 * mapped code, message and JSON data into the caller's CallResult.
 */
package almeza

import android.content.res.Configuration
import android.os.Build
import com.ixdario.fido.asmapi.toJsonStr
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.recall.data.bean.AccessInfo
import com.hihonor.hosmananger.recall.data.bean.DeviceInfo
import com.hihonor.hosmananger.recall.data.bean.RequestSpaceConfigInfo
import com.hihonor.hosmananger.recall.data.bean.SDKParseForConfigInfo
import com.hihonor.hosmananger.recall.data.network.RecallNetWorkImpl

object SpaceConfigHandler : BaseEventReporter() {

    suspend fun <T> handleConfigRequest(
        data: T?,
        reqNo: String,
        subReqNo: String,
        resultData: CallResult,
        traceId: String
    ) {
        // Null or non-SDKParseForConfigInfo data returns early and leaves resultData untouched.
        val configInfo = data as? SDKParseForConfigInfo ?: return
        // subReqNo fills buildSpaceConfigInfo's traceId slot and so becomes the access
        // fingerprint.
        val configRequestInfo = buildSpaceConfigInfo(reqNo, configInfo, subReqNo)
        reportEvent(
            requestPkgName = reqNo,
            cmdCode = "remoteSpaceConfig",
            type = "1",
            costTime = configInfo.eventTime ?: 0L
        )
        val serviceResp = RecallNetWorkImpl.remoteSpaceConfig(configRequestInfo)
        // code映射处理
        val code = when {
            // success true maps to 200; otherwise the server code is parsed as Int, falling back
            // to 6007 when it is null or not numeric, e.g. "abc" gives 6007.
            serviceResp.success == true -> 200
            else -> serviceResp.code?.toIntOrNull() ?: 6007
        }
        resultData.apply {
            this.code = code
            this.msg = serviceResp.cnMessage
            // A null response body leaves data null.
            this.data = serviceResp.data?.toJsonStr()
        }
    }

    suspend fun buildSpaceConfigInfo(reqNo: String, appConfigInfo: SDKParseForConfigInfo, traceId: String): RequestSpaceConfigInfo {
        // reqNo is used as the package name whose package info is read.
        val packInfo = DeviceInfoProvider.getPackageInfo4(reqNo)
        // sdkVersionCode!! throws if the SDK sent none, and the Long app version code is truncated
        // to Int.
        val accessInfo = AccessInfo(
            appPkgName = packInfo.packageName,
            appVersionCode = packInfo.longVersionCode.toInt(),
            sdkVersionCode = appConfigInfo.sdkVersionCode!!.toInt(),
            managerVersionCode = DeviceInfoProvider.statValue,
            fingerprint = traceId
        )
        // The OAID is sent only when it is defined. honorLmt is 1 when its limit flag is set.
        val oaid = HonorOaIdUtils.getHonorOaIdInfoForSync()
        DeviceInfoProvider.checkOsRelease()
        /**
         * 设备信息
         */
        val deviceInfo =
            DeviceInfo(
                osv = Build.VERSION.RELEASE,
                honorOaid = oaid.takeIf { !it.isUndefined() }?.oaId,
                carrier = DeviceInfoProvider.getCarrierName(),
                connectionType = DeviceInfoProvider.getConnectionType(),
                screenHeight = DeviceInfoProvider.contextInfoPrimary.coerceAtLeast(DeviceInfoProvider.contextInfoSecondary),
                screenWidth = DeviceInfoProvider.contextInfoPrimary.coerceAtMost(DeviceInfoProvider.contextInfoSecondary),
                ppi = DeviceInfoProvider.getPpi(),
                honorLmt = if (oaid.limit) 1 else 0,
                orientation = if (hosGlobalContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    // Portrait maps to 0; any other orientation value, including undefined, maps
                    // to 1.
                    0
                }else {
                    1
                }
            )
        // paramInfo is passed through from the SDK config unchanged.
        return RequestSpaceConfigInfo(
            accessInfo = accessInfo,
            deviceInfo = deviceInfo,
            paramInfo = appConfigInfo.paramInfo
        )
    }

}
