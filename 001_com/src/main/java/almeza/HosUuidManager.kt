/*
 * Keeps one device UUID and a numeric version in three places: an in-memory cache, a local store
 * through UuidStorage and a settings store through SettingsUuidSource. queryUuid answers from the
 * cache first, then from local storage, and calls updateUuidVersion only when neither holds a
 * UUID. updateUuidVersion raises the version by one and writes to local storage, then settings,
 * then the cache, in that order. Both methods are synchronized on the object, so a query and an
 * update never interleave.
 */
package almeza

import android.content.Context
import com.hihonor.hosmananger.config.hosGlobalContext
import com.hihonor.hosmananger.uuid.bean.HosUUICache
import com.hihonor.hosmananger.uuid.bean.SdkData
import com.hihonor.hosmananger.uuid.bean.SettingsData
import com.hihonor.hosmananger.uuid.data.OutHosUuidData
import java.util.UUID

/**
 * UUID manager facade.
 */
object HosUuidManager {

    private val contextLazy by lazy {
        hosGlobalContext
    }
    private val cacheLazy by lazy {
        HosUUICache()
    }
    private val mmkvLazy by lazy {
        UuidStorage()
    }
    private val settingsLazy by lazy {
        SettingsUuidSource()
    }

    val context: Context
        get() = contextLazy

    internal val cache: HosUUICache
        get() = cacheLazy

    fun readSettings(): SettingsData? {
        return settingsLazy.load(context) as SettingsData?
    }

    @Synchronized
    fun updateUuidVersion() {
        val cachedVersion = cache.version
        // A cached nonzero version wins without reading settings. For example, cache version 3
        // gives SettingsData(version = 3). Otherwise settings are read, and the result may be
        // null.
        val settingsVersion: SettingsData? = if (null != cachedVersion && 0L != cachedVersion) {
            HosLogger.instance.logInfo("HosUUIDModule getVersion cache version=$cachedVersion")
            SettingsData(version = cachedVersion)
        } else {
            val versionData = readSettings()
            HosLogger.instance.logInfo("HosUUIDModule getVersion Settings version=${versionData?.version}, uuidInfo=%s", versionData)
            versionData
        }

        // With a nonzero known version, the UUID part is null, so a new random UUID is drawn
        // below. Otherwise the UUID from settings, if any, is kept, and settings are read again
        // for the base version, which is 0 if absent.
        val versionResult: Pair<String?, Long> = if (null != settingsVersion?.version && 0L != settingsVersion.version) {
            HosLogger.instance.logInfo("HosUUIDModule readOldSettings current Manager version=${settingsVersion.version}")
            Pair(null, settingsVersion.version)
        } else {
            val oldsettingsVersionInfo = readSettings()
            HosLogger.instance.logInfo("HosUUIDModule readOldSettings Settings uuid info=%s", oldsettingsVersionInfo)
            Pair(settingsVersion?.uuid, oldsettingsVersionInfo?.version ?: 0L)
        }

        // Takes a random UUID with its dashes removed. Worked example: base version 3 gives a
        // saved version of 4, and no known version gives 1.
        val oldUuid = versionResult.first ?: UUID.randomUUID().toString().replace("-", "")
        val newVersion = versionResult.second + 1L

        HosLogger.instance.logDebug("HosUUIDModule saveUUIDAndVersion uuid=%s, version=${newVersion}", oldUuid)
        HosLogger.instance.logInfo("HosUUIDModule saveUUIDToMMKV")

        val uuidData = SdkData(oldUuid, newVersion)
        // The boolean from the settings write is not checked, so the cache is updated even if
        // settings were not saved.
        mmkvLazy.save(context, uuidData)
        writeUuidVersion(newVersion)
        cache.setUUIDInfo(oldUuid, newVersion)

        HosLogger.instance.logInfo("HosUUIDModule update uuid cache=%s", cache)
    }

    @Synchronized
    fun queryUuid(query: String?): String {
        HosLogger.instance.logInfo("HosUUIDModule query params=%s", query)
        // A non-null cached UUID returns at once and touches neither store.
        if (null != cache.uuid) {
            HosLogger.instance.logInfo("HosUUIDModule query result from cache:%s", cache)
            return OutHosUuidData(cache.uuid, "").toJsonString()
        }

        HosLogger.instance.logInfo("HosUUIDModule readUUIDFromMMKV")
        val uuidData = mmkvLazy.load(context) as SdkData?
        HosLogger.instance.logInfo("HosUUIDModule uuid=%s, version=${uuidData?.version}", uuidData?.uuid)
        if (null != uuidData?.uuid) {
            val settingsData = readSettings()
            var settingsVersion = 0L
            if (settingsData?.version != null) {
                settingsVersion = settingsData.version
            } else {
                HosLogger.instance.logDebug("HosUUIDModule Settings version is null")
            }
            // For example, storage version 5 with settings version 3 rewrites settings to 5 and
            // caches 5. With settings version 7, the cache gets 7 and storage stays at 5.
            val mmkvVersion = uuidData.version ?: 0L
            // Settings are raised to the storage version when they lag behind. The cache then
            // receives the storage version.
            if (mmkvVersion > settingsVersion) {
                HosLogger.instance.logDebug("HosUUIDModule Exception Settings version=${settingsVersion} less than MMKV version=${mmkvVersion}")
                writeUuidVersion(mmkvVersion)
                settingsVersion = mmkvVersion
            }
            HosLogger.instance.logDebug("HosUUIDModule mmkv uuid not null, version=${settingsVersion}")
            cache.setUUIDInfo(uuidData.uuid, settingsVersion)
            return OutHosUuidData(cache.uuid, "").toJsonString()
        }

        // Neither the cache nor storage had a UUID, so one is created and cached, and the JSON is
        // then built from the cache.
        updateUuidVersion()
        return OutHosUuidData(cache.uuid, "").toJsonString()
    }

    /**
     * Returns the settings save result, which the callers in this object ignore.
     */
    fun writeUuidVersion(version: Long): Boolean {
        HosLogger.instance.logInfo("HosUUIDModule writeUUIDVersion version=${version}")
        val settingsData = SettingsData(version = version)
        return settingsLazy.save(context, settingsData)
    }
}
