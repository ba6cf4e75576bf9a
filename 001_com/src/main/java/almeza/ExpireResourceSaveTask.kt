/*
 * Gathers the resources of every group into one list and passes them, with the service id and uid,
 * to HosResourceManager.insertAndDeleteData.
 */
package almeza

import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.recall.data.bean.SpaceResourceGroup

class ExpireResourceSaveTask(
    private val resourceGroups: List<SpaceResourceGroup>?,
    private val localServiceId: String,
    private val localServiceUid: String
) {
    /**
     * 执行保存过期资源到数据库的任务
     */
    suspend fun run() {
        // 构建资源列表
        val allResources = mutableListOf<Resource>()
        resourceGroups?.forEach { group ->
            group.resources?.let { resources ->
                allResources.addAll(resources)
            }
        }
        // Unlike the insert task, there is no catch here, so a failure propagates to the caller of
        // run. A null group list still passes an empty list.
        HosResourceManager.insertAndDeleteData(allResources, localServiceId, localServiceUid)
    }
}
