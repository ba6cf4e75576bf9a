/*
 * Stores a business's resources in a local repository and reads them back by unique id. The two
 * write methods share a mutex, so inserts and aging cleanup from concurrent coroutines run one at
 * a time. The queries read without the lock. Every method catches exceptions, logs a warning and
 * returns normally or with null.
 */
package almeza

import kotlinx.coroutines.sync.Mutex
import com.hihonor.hosmananger.recall.data.bean.Resource
import com.hihonor.hosmananger.recall.data.bean.toBusinessEntity
import com.hihonor.hosmananger.track.data.model.HosResourceEntity

object HosResourceManager {
    /**
     * Kotlin's Mutex is not reentrant, so a method holding the lock must not call the other write
     * method.
     */
    private val mutex: Mutex by lazy {
        Mutex()
    }
    private val resourceDao = ResourceRepositoryImpl()

    suspend fun insertAndDeleteData(resources: List<Resource>?, bizID: String?, channelType: String) {
        try {
            // The lock is taken before the inner try, so the unlock in finally runs only after the
            // lock is actually held.
            mutex.lock()
            try {
                // 数据插入
                resources?.takeIf { it.isNotEmpty() }?.let {
                    // Resources with a null or empty uniqueId are dropped; three resources where
                    // one has an empty id yield two inserted entities.
                    resourceDao.insertResources(it.filter { resource -> resource.baseInfo?.uniqueId?.isNotEmpty() == true }
                        .map { resource -> resource.toBusinessEntity().apply {
                            // A null bizID keeps whatever packageName toBusinessEntity produced,
                            // unlike insertResource, which always overwrites it.
                            if (bizID != null) {
                                packageName = bizID
                            }
                            this.channelType = channelType
                        } })
                }
                // 老化数据删除
                if (resourceDao.isNeedCheckResourceAging()) {
                    resourceDao.deleteAgingData()
                }
            } finally {
                mutex.unlock()
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosResourceManager-> insertAndDeleteData Exception")
        }
    }

    /**
     * 根据数据唯一标识查询资源字符串
     * @param uniqueId 数据唯一标识
     * @return 获取的资源字符串，获取失败返回null
     */
    suspend fun queryResourceStr(uniqueId: String?): String? {
        if (uniqueId.isNullOrEmpty()) {
            HosLogger.instance.logInfo("HosResourceManager-> queryResourceStr, uniqueId isNullOrEmpty")
            return null
        }
        return try {
            resourceDao.queryResource(uniqueId)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosResourceManager-> queryResourceStr Exception")
            null
        }
    }
    /**
     * 插入资源接口
     * @param resources 插入的资源列表
     */
    suspend fun insertResource(resources: List<Resource>, bizID: String, channelType: String) {
        try {
            mutex.lock()
            try {
                // An empty list skips the insert entirely; unlike insertAndDeleteData, no aging
                // cleanup follows.
                resources.takeIf { it.isNotEmpty() }?.let {
                    val hosResourceList = it.filter { resource -> resource.baseInfo?.uniqueId?.isNotEmpty() == true }
                        .map { resource -> resource.toBusinessEntity().apply {
                            HosLogger.instance.logDebug("HosResourceManager-> uniqueId length: ${uniqueId.length}")
                            packageName = bizID
                            this.channelType = channelType
                        } }
                    HosLogger.instance.logDebug("HosResourceManager-> hosResourceList is ${hosResourceList.size}")
                    resourceDao.insertResources(hosResourceList)
                }
            } finally {
                mutex.unlock()
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosResourceManager-> insertResource Exception")
        }
    }

    /**
     * 查询资源
     * @param uniqueId 数据唯一标识
     * @return 查询结果，资源实体HosResourceEntity
     */
    suspend fun queryHosResourceEntity(uniqueId: String?): HosResourceEntity? {
        if (uniqueId.isNullOrEmpty()) {
            HosLogger.instance.logInfo("HosResourceManager-> queryHosResourceEntity, uniqueId isNullOrEmpty")
            return null
        }
        return try {
            // Reads through the repository's database directly and returns the whole entity rather
            // than the resource string.
            resourceDao.database.findByKey(uniqueId)
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosResourceManager-> queryHosResourceEntity Exception")
            null
        }
    }
}
