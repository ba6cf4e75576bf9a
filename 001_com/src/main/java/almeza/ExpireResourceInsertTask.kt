/*
 * Gathers the resources of every group into one list and inserts them through
 * ExpireResourceManager.resourceDao under localServiceId.
 */
package almeza

import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.recall.data.bean.SpaceResourceGroup

class ExpireResourceInsertTask(
    private val resourceGroups: List<SpaceResourceGroup>?,
    private val localServiceId: String
) {
    /**
     * 执行插入过期资源到数据库的任务
     */
    suspend fun run() {
        // 构建资源列表
        val allResources = mutableListOf<Resource>()
        // A null group list or a null resources field adds nothing, and an empty list still goes
        // to the insert.
        resourceGroups?.forEach { group ->
            group.resources?.let { resources ->
                allResources.addAll(resources)
            }
        }
        
        // Insert failures are logged, not rethrown, so run always completes normally.
        runCatching {
            ExpireResourceManager.resourceDao.insertResources(allResources, localServiceId)
        }.onFailure { ex ->
            HosLogger.instance.logWarning("HosExpireResourceManager-> insertResources,err = ${ex.message}")
        }
    }
}
