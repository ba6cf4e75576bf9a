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

    val cache: HosUUICache
        get() = cacheLazy

    fun readSettings(): SettingsData? {
        return settingsLazy.load(context)
    }

    /**
     * Each call increments the version by one and writes it to storage, settings and cache in that
     * order. It shares the object lock with queryUuid.
     */
    @Synchronized
    fun updateUuidVersion() {
        val cachedVersion = cache.version
        // A cached version is used only when it is non-null and non-zero; otherwise settings are
        // read.
        val settingsVersion: SettingsData? = if (null != cachedVersion && 0L != cachedVersion) {
            Logger2.instance.info("HosUUIDModule getVersion cache version=$cachedVersion")
            SettingsData(version = cachedVersion)
        } else {
            val versionData = readSettings()
            Logger2.instance.info("HosUUIDModule getVersion Settings version=${versionData?.version}, uuidInfo=%s", versionData)
            versionData
        }

        // Only this branch can carry a uuid forward. When a version exists, the uuid is null and a
        // fresh one is generated, so cached version 5 becomes a new uuid with version 6.
        val versionResult: Pair<String?, Long> = if (null != settingsVersion?.version && 0L != settingsVersion.version) {
            Logger2.instance.info("HosUUIDModule readOldSettings current Manager version=${settingsVersion.version}")
            Pair(null, settingsVersion.version)
        } else {
            val oldsettingsVersionInfo = readSettings()
            Logger2.instance.info("HosUUIDModule readOldSettings Settings uuid info=%s", oldsettingsVersionInfo)
            Pair(settingsVersion?.uuid, oldsettingsVersionInfo?.version ?: 0L)
        }

        // Removing the dashes leaves 32 hex characters.
        val oldUuid = versionResult.first ?: UUID.randomUUID().toString().replace("-", "")
        // With no version found anywhere, the start value is 0, so the first saved version is 1.
        val newVersion = versionResult.second + 1L

        Logger2.instance.debug("HosUUIDModule saveUUIDAndVersion uuid=%s, version=${newVersion}", oldUuid)
        Logger2.instance.info("HosUUIDModule saveUUIDToMMKV")

        val uuidData = SdkData(oldUuid, newVersion)
        mmkvLazy.save(context, uuidData)
        writeUuidVersion(newVersion)
        cache.setUUIDInfo(oldUuid, newVersion)

        Logger2.instance.info("HosUUIDModule update uuid cache=%s", cache)
    }

    @Synchronized
    fun queryUuid(query: String): String {
        Logger2.instance.info("HosUUIDModule query params=%s", query)
        // A cache hit returns without reading storage or settings.
        if (null != cache.uuid) {
            Logger2.instance.info("HosUUIDModule query result from cache:%s", cache)
            return OutHosUuidData(cache.uuid, "").toJsonString()
        }

        Logger2.instance.info("HosUUIDModule readUUIDFromMMKV")
        val uuidData = mmkvLazy.load(context)
        Logger2.instance.info("HosUUIDModule uuid=%s, version=${uuidData?.version}", uuidData?.uuid)
        if (null != uuidData?.uuid) {
            val settingsData = readSettings()
            var settingsVersion = 0L
            if (settingsData?.version != null) {
                settingsVersion = settingsData.version
            } else {
                Logger2.instance.debug("HosUUIDModule Settings version is null")
            }
            val mmkvVersion = uuidData.version ?: 0L
            // Settings are raised to the storage version when they lag behind. The cache still
            // receives the version read from settings.
            if (mmkvVersion > settingsVersion) {
                Logger2.instance.debug("HosUUIDModule Exception Settings version=${settingsVersion} less than MMKV version=${mmkvVersion}")
                writeUuidVersion(mmkvVersion)
            }
            Logger2.instance.debug("HosUUIDModule mmkv uuid not null, version=${settingsVersion}")
            cache.setUUIDInfo(uuidData.uuid, settingsVersion)
            return OutHosUuidData(cache.uuid, "").toJsonString()
        }

        // No uuid exists in the cache or storage, so one is generated and persisted.
        updateUuidVersion()
        return OutHosUuidData(cache.uuid, "").toJsonString()
    }

    /**
     * Returns the settings save result; the callers in this file ignore it.
     */
    fun writeUuidVersion(version: Long): Boolean {
        Logger2.instance.info("HosUUIDModule writeUUIDVersion version=${version}")
        val settingsData = SettingsData(version = version)
        return settingsLazy.save(context, settingsData)
    }
}
