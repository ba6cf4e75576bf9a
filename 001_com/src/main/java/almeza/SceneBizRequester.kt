package almeza

import android.os.Build
import com.hihonor.hosmananger.aidl.model.CallResult
import com.hihonor.hosmananger.recall.data.bean.AccessInfo
import com.hihonor.hosmananger.scenebiz.bean.RequestSceneBizResourceEntity
import com.hihonor.hosmananger.scenebiz.bean.SceneBizDeviceInfo
import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.toJsonStr

/**
 * Sends a caller's scene-based request (bizCode / apiVersion / path / query / body) to the scene
 * service and fills the caller's result with the answer; the resources of a successful answer are
 * stored for later lookups by unique id.
 */
object SceneBizRequester {

    /**
     * Throws NameNotFoundException when the caller's package is not installed.
     */
    suspend fun requestResource(
        mediaAppId: String,
        appSign: String,
        result: CallResult,
        sdkVersion: String,
        requestId: String,
        bizCode: String,
        apiVersion: String,
        pathParam: String,
        queryParam: String,
        bodyParam: String
    ) {
        val packInfo = DeviceInfoProvider.getPackageInfo4(mediaAppId)
        val accessInfo = AccessInfo(
            appPkgName = packInfo.packageName,
            appVersionCode = packInfo.longVersionCode.toInt(),
            sdkVersionCode = sdkVersion.toIntOrNull() ?: 0,
            managerVersionCode = DeviceInfoProvider.statValue,
            fingerprint = appSign
        )
        // The body travels as paramInfo; SceneBizInterceptor moves the routing fields into the URL.
        val paramInfo: Any? = bodyParam.takeIf { it.isNotBlank() }?.let { JsonParser2.fromJson<Any>(it, Any::class.java) }
        val requestEntity = RequestSceneBizResourceEntity(
            accessInfo = accessInfo,
            deviceInfo = SceneBizDeviceInfo(osv = Build.VERSION.RELEASE),
            paramInfo = paramInfo,
            bizCode = bizCode,
            apiVersion = apiVersion,
            pathParam = pathParam,
            queryParam = queryParam
        )
        val response = SceneBizServiceHolder.sceneBizService.postSceneBizResource(
            requestEntity, hashMapOf("x-request-nonce" to requestId)
        )
        val body = response.body()
        if (response.code() != 200 || body == null) {
            result.code = response.code()
            result.msg = response.message()
            return
        }
        // A missing or non-numeric code in the body becomes 6007, as for the other resource requests.
        result.code = body.code?.toIntOrNull() ?: 6007
        result.msg = body.msg
        result.data = body.data?.toJsonStr()
        if (result.code == 200) {
            processSceneBizResource(body, requestEntity)
        }
    }
}
