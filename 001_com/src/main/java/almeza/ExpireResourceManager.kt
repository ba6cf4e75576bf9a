/*
 * Manages a store of expiring resources through one shared repository instance. Inserts run under
 * a lazily created mutex, so concurrent writers go one at a time. Queries return null after
 * logging any throwable. When a resource is matched, a background IO coroutine first deletes that
 * resource. Then, if the repository says a check is due, it reports each old entry as an exposure
 * failure, with the entry's time in a JSON body.
 */
package almeza

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import com.hihonor.hosmananger.recall.data.bean.Resource
import org.json.JSONException
import org.json.JSONObject

object ExpireResourceManager {

    private val mutexLazy = lazy { Mutex() }
    internal val resourceDao = ExpireResourceRepositoryImpl()

    /**
     * 清理过期资源在recallMap表的数据
     */
    private suspend fun dealExpireData(packageName: String) {
        // Exits before querying when the repository says no check is due.
        if (!resourceDao.isNeedCheckExpire()) {
            return
        }
        // A null result skips reporting entirely, and an empty list reports nothing.
        resourceDao.queryOldData(packageName)?.also { resourceList ->
            resourceList.forEach {
                val logBodyObj = JSONObject()
                // A JSONException is only logged, so the report is still sent with the body as it
                // stands.
                try {
                    logBodyObj.put("time", it.time)
                } catch (e: JSONException) {
                    HosLogger.instance.logWarning("HosExpireResourceManager-> dealExpireData:err = ${e.message}")
                }
                // Uses each resource's own package name, or an empty string, rather than the
                // method's argument.
                val packageName = it.packageName.orEmpty()
                TrackEventHelper.reportExposureFailed(packageName, it, "20029", null, logBodyObj.toString())
            }
        }
    }

    /**
     * 匹配到点击、触发后的动作
     */
    fun dealMatchAndExpireData(resource: Resource?, packageName: String, action: String) {
        // A null resource returns at once, so neither the delete nor the expiry check runs.
        if (resource == null) {
            HosLogger.instance.logDebug("HosExpireResourceManager-> dealMatchAndExpireData,resource is null, packName = $packageName")
            return
        }

        // GlobalScope means this method returns before the work is done, and no caller scope can
        // cancel it.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                HosLogger.instance.logInfo("HosExpireResourceManager-> dealMatchAndExpireData: action = $action")
                // 1.删除过期资源表单条数据
                resourceDao.deleteResources(arrayListOf(resource), packageName)
                // 2.删除符合条件的过期数据
                dealExpireData(packageName)
            } catch (e: Throwable) {
                // A throwable from either step ends the job here with a warning, so a failed
                // delete also skips the expiry step.
                HosLogger.instance.logWarning("HosExpireResourceManager-> dealMatchAndExpireData,err = ${e.message}")
            }
        }
    }

    /**
     * 插入过期资源表
     */
    suspend fun insertResource(resourceList: List<Resource>, packageName: String) {
        try {
            // Created on the first insert and shared by every later insert.
            val mutex = mutexLazy.value
            // 加锁后写入，结束时释放锁
            mutex.lock()
            try {
                HosLogger.instance.logDebug("HosExpireResourceManager-> resourceList is ${resourceList.size}")
                resourceDao.insertResources(resourceList, packageName)
            } finally {
                // Unlocking in finally keeps a failed insert from leaving the mutex held and
                // blocking every later insert.
                mutex.unlock()
            }
        } catch (e: Exception) {
            HosLogger.instance.logWarning("HosExpireResourceManager-> insertResource Exception")
        }
    }

    /**
     * Returns null both when nothing is found and when the repository throws, so callers cannot
     * tell the two apart.
     */
    suspend fun queryResource(packageName: String): Resource? {
        try {
            return resourceDao.queryExpireResource(packageName)
        } catch (ignore: Throwable) {
            HosLogger.instance.logException(ignore)
        }
        return null
    }

}
