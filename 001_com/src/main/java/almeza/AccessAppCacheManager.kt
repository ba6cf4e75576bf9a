/*
 * Keeps an MMKV store of package-name-to-fingerprint entries and merges those entries into
 * WhitelistCache.whitelist. initFromLocal loads the stored JSON at startup. refreshFromRemote
 * fetches at most once per 24 hours and passes a successful response to cacheRemoteTemplate.
 * cacheRemoteTemplate appends new entries to the stored JSON, records the fetch time and adds the
 * entries to the whitelist. All three methods share the "mmkv_access_info" store and its
 * "alreadyClear", "accessAppInfo" and "timestamp" keys.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.http.data.HosResponseTemplate
import com.hihonor.hosmananger.recall.data.bean.AccessAppInfo
import com.hihonor.hosmananger.recall.data.network.RecallNetWorkImpl
import com.tencent.mmkv.MMKV

object AccessAppCacheManager {

    //初始化本地缓存数据到内存
    @JvmStatic
    fun initFromLocal() {
        HosLogger.instance.logDebug("initFromLocal")
        //只清除一次旧数据
        if (!MMKV.mmkvWithID("mmkv_access_info").decodeBool("alreadyClear", false)) {
            MMKV.mmkvWithID("mmkv_access_info").clearAll()
            MMKV.mmkvWithID("mmkv_access_info").encode("alreadyClear", true)
            return
        }

        val localAccessAppInfo = MMKV.mmkvWithID("mmkv_access_info").decodeString("accessAppInfo")
        if (localAccessAppInfo.isNullOrBlank()) {
            return
        }
        val localModel = JsonParser2.fromJson<AccessAppInfo>(localAccessAppInfo, AccessAppInfo::class.java)
        if (localModel == null) {
            return
        }
        HosLogger.instance.logInfo("initFromLocal data : $localModel")
        val fromLocalList = HashMap<String, String>()

        localModel.accessAppList?.forEach {
            val pkgName = it.pkgName?.let { name -> DeepCopyKt.deepCopy(name) }
            val fingerprint = it.fingerprint?.let { print -> DeepCopyKt.deepCopy(print) }
            // Entries with a null or blank package name or fingerprint are dropped; if a package
            // repeats, its last fingerprint wins.
            if (pkgName != null && pkgName.isNotBlank() && fingerprint != null && fingerprint.isNotBlank()) {
                fromLocalList[pkgName] = fingerprint
            }
        }
        if (fromLocalList.isNotEmpty()) {
            // putAll adds to whatever the whitelist already holds and overwrites fingerprints for
            // packages that are already present.
            WhitelistCache.whitelist.putAll(fromLocalList)
        }
    }

    suspend fun refreshFromRemote() {
        HosLogger.instance.logDebug("initFromRemote")
        val cacheTime = MMKV.mmkvWithID("mmkv_access_info").decodeLong("timestamp", 0)
        // The window is 86,400,000 ms. A stored 0 means no fetch has happened yet, so a fetch
        // runs; a fetch made 23 hours ago returns early.
        if (cacheTime != 0L && (System.currentTimeMillis() - cacheTime) <= 24 * 60 * 60 * 1000) {
            HosLogger.instance.logDebug("is not overdue")
            return
        }

        try {
            val remoteResult = RecallNetWorkImpl.remoteAllAccessAppInfo()
            if (remoteResult.success == true) {
                cacheRemoteTemplate(remoteResult)
            } else {
                HosLogger.instance.logDebug("remote data failed")
            }
        } catch (error: Exception) {
            HosLogger.instance.logException(error)
        }

    }

    fun cacheRemoteTemplate(remoteResult: HosResponseTemplate<AccessAppInfo>) {
        val remoteAccessInfo = remoteResult.data
        val remoteAppList = remoteAccessInfo?.accessAppList
        if (remoteAppList.isNullOrEmpty()) {
            HosLogger.instance.logDebug("remote data is null")
            return
        }
        val filterAppList = remoteAppList.mapNotNull {
            // Packages already in the whitelist are skipped, so a remote entry never replaces a
            // fingerprint that is already there.
            if (!it.pkgName.isNullOrBlank() && !it.fingerprint.isNullOrBlank() && !WhitelistCache.whitelist.containsKey(it.pkgName)) it else null
        }
        // This is reached only for a non-empty remote list, and it is written even when nothing
        // passes the filter, which delays the next fetch by 24 hours.
        MMKV.mmkvWithID("mmkv_access_info").encode("timestamp", System.currentTimeMillis())
        if (filterAppList.isNotEmpty()) {
            // The stored list is read again so that new entries are appended; missing or
            // unparsable JSON gives an empty list.
            val storedList = JsonParser2.fromJson<AccessAppInfo>(MMKV.mmkvWithID("mmkv_access_info").decodeString("accessAppInfo"), AccessAppInfo::class.java)?.accessAppList.orEmpty()
            // The non-null assertion holds because a non-empty remoteAppList implies that
            // remoteAccessInfo is non-null.
            val localModel = AccessAppInfo(remoteAccessInfo!!.totalCount, storedList + filterAppList)
            // The stored JSON keeps the entries stored before and adds the filtered list, keeping
            // the remote totalCount.
            MMKV.mmkvWithID("mmkv_access_info").encode("accessAppInfo", JsonParser2.adapter<AccessAppInfo>(AccessAppInfo::class.java).toJson(localModel))

            val localAccessAppList = HashMap<String, String>()
            // Only the newly filtered entries go to the whitelist; the stored ones were added by
            // initFromLocal or by earlier calls.
            filterAppList.forEach {
                val pkgName = it.pkgName?.let { name -> DeepCopyKt.deepCopy(name) }
                val fingerprint = it.fingerprint?.let { print -> DeepCopyKt.deepCopy(print) }
                if (pkgName != null && pkgName.isNotBlank() && fingerprint != null && fingerprint.isNotBlank()) {
                    localAccessAppList[pkgName] = fingerprint
                }
            }
            if (localAccessAppList.isNotEmpty()) {
                WhitelistCache.whitelist.putAll(localAccessAppList)
            }
        }

    }
}
