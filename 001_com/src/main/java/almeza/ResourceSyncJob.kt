/*
 * Takes a common-resource response's data, encodes it to JSON and parses it back as
 * AgileResourceInfo. It then passes the parsed resources to HosResourceManager with the request's
 * app package name and the fixed tag "1". Any null along the chain silently ends the work.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.http.data.HosResponseForCommon
import com.hihonor.hosmananger.recall.data.bean.AgileResourceInfo
import com.hihonor.hosmananger.recall.data.bean.RequestCommonResourceEntity

class ResourceSyncJob(
    private val common: HosResponseForCommon,
    private val entity: RequestCommonResourceEntity
) {

    suspend fun run() {

        // 缓存响应中的资源
        common.data?.let { data ->
            JsonParser2.toJson(data)?.let { decryptData ->
                JsonParser2.fromJson<AgileResourceInfo>(decryptData, AgileResourceInfo::class.java)
                    ?.let { dataInfo ->
                        HosResourceManager.insertAndDeleteData(dataInfo.resources, entity.accessInfo?.appPkgName, "1")
                    }
            }
        }
    }
}
