/*
 * Turns a scene-business response into stored resources. The response data is serialized to JSON
 * and parsed as SceneBizResourceInfo, and its resources go with the caller package to
 * HosResourceManager under type "1".
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.ixdario.fido.asmapi.toJsonStr
import com.hihonor.hosmananger.recall.data.bean.SceneBizResourceInfo
import com.hihonor.hosmananger.scenebiz.bean.HosResponseForSceneBiz
import com.hihonor.hosmananger.scenebiz.bean.RequestSceneBizResourceEntity

/**
 * 保存资源
 */
internal suspend fun processSceneBizResource(
    hosResponse: HosResponseForSceneBiz,
    requestEntity: RequestSceneBizResourceEntity
) {
    // A null data, JSON string or parse result stops the chain; a null package name does not.
    hosResponse.data?.let { data ->
        data.toJsonStr()?.let { busDataJson ->
            JsonParser2.fromJson<SceneBizResourceInfo>(
                busDataJson,
                SceneBizResourceInfo::class.java
            )
        }
    }?.let { sceneBizInfo ->
        sceneBizInfo.resources to requestEntity.accessInfo?.appPkgName
    }?.let {
        val SCENE_BIZ_TYPE = "1"
        HosResourceManager.insertAndDeleteData(it.first, it.second, SCENE_BIZ_TYPE)
    }
}
