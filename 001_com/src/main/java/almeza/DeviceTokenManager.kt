/*
 * Supplies device-token request headers from an in-memory map, filled first from MMKV storage and
 * then, when needed, from a blocking remote fetch. getHeaders does all of this under a lock on the
 * map and returns a copy. A successful fetch derives the sign key by AES decryption and writes the
 * values back to storage, with token and key wrapped by AliasCipher. It also stamps the update
 * time that isEnabled uses to judge expiry.
 */
package almeza

import com.ixdario.fido.asmapi.AliasCipher
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking

class DeviceTokenManager
/**
 * 获取DeviceToken信息，
 */
    internal constructor(internal val tokenUseCase: RemoteDeviceTokenFetcher) : ConfigSource {
    private val cache = HashMap<String, String>()
    // Stays 0 until a remote fetch succeeds in this instance, so isEnabled falls back to the
    // stored timestamp.
    private var lastUpdateTime: Long = 0
    // Lazy, so storage is opened only on first use.
    private val mmKv: MMKV by lazy {
        HosStore.getInstance(
            if (GlobalAppInfo.isEnabled) 5 else 3,
            RetrofitProvider.retrofit
        ).store
    }

    override fun getHeaders(forceUpdate: Boolean): Map<String, String> {
        val map = synchronized(cache) {
            // Negative if the clock moved back.
            val timeInterval = System.currentTimeMillis() - this.lastUpdateTime
            // 强制刷新只在距上次更新超过5秒（或时间回拨）时生效
            val needUpdate =
                forceUpdate && (timeInterval < 0 || timeInterval > 5000L)
            HosLogger.instance.logDebug("update:" + needUpdate + ", timeInterval: " + timeInterval)
            // Storage is read before deciding, so a persisted token avoids a network call.
            loadFromLocal()
            val isTokenInvalid = this.cache["token"].isNullOrBlank()
            val isSignKeyInvalid = this.cache["sign_key"].isNullOrBlank()
            if (isTokenInvalid || isSignKeyInvalid || needUpdate) {
                HosLogger.instance.logDebug("token or signKey is null or forceUpdate:" + needUpdate + ", get from remote")
                fetchTokenFromRemote()
            }
            // A copy, so callers can read it outside the lock without seeing later changes.
            return@synchronized cache.toMap()
        }
        return map
    }
    override fun refresh() {
        // 无需处理
    }

    /**
     * 从本地获取Token
     */
    private fun loadFromLocal() {
        //从内存里面获取token
        val isTokenInvalid = this.cache["token"].isNullOrBlank()
        val isSignKeyInvalid = this.cache["sign_key"].isNullOrBlank()
        // Skips only when both are present; otherwise each field that storage holds overwrites the
        // cache.
        if (!isTokenInvalid && !isSignKeyInvalid) { //都有值直接返回
            return
        }

        val token: String? = mmKv.decodeString(TOKEN, "")
        if (!token.isNullOrBlank()) {
            // Values are unwrapped with the same alias used when writing them in
            // fetchTokenFromRemote.
            cache["token"] = AliasCipher.decrypt("ALIAS_ACCOUNT", token).toString()
            HosLogger.instance.logDebug("token is empty, get from local")
        }
        val signKey: String? = mmKv.decodeString(SIGN_KEY, "")
        if (!signKey.isNullOrBlank()) {
            cache["sign_key"] = AliasCipher.decrypt("ALIAS_ACCOUNT", signKey).toString()
            HosLogger.instance.logDebug("signKey is empty, get from local")
        }

        val tokenLevel: String? = mmKv.decodeString(TOKEN_LEVEL, "")
        if (!tokenLevel.isNullOrBlank()) {
            // The level is stored unwrapped, so it is read as is.
            cache["token_level"] = tokenLevel
        }
    }

    /**
     * 从远程获取Token
     */
    private fun fetchTokenFromRemote() {
        // 同步等待远程请求结果
        val deviceTokenBean = runBlocking { tokenUseCase.getDeviceToken() }.getOrNull()

        if (deviceTokenBean != null) {
            val isTokenInvalid = deviceTokenBean.deviceToken.isNullOrBlank()
                    || deviceTokenBean.deviceToken.equals("NULL", ignoreCase = true)
            val isSignKeyInvalid = deviceTokenBean.signKey.isNullOrBlank()
                    || deviceTokenBean.signKey.equals("NULL", ignoreCase = true)
            if (isTokenInvalid || isSignKeyInvalid) {
                return
            }
            cache["token"] = deviceTokenBean.deviceToken ?: ""
            //AES 和SignKey解密
            val decryptToken = deviceTokenBean.deviceToken
            val decryptKey = deviceTokenBean.signKey
            var decrypt2 = ""
            decryptToken?.let {
                val items = it.split("-")
                if (items.size > 2) {
                    // The AES key is the first 32 characters of the third dash-separated segment,
                    // and it decrypts the server's sign key. With fewer than three segments,
                    // sign_key is stored as empty.
                    val decryptAES = items[2].substring(0, 32)
                    decrypt2 = HonorKeyStoreManager.instance.decryptByAes(decryptAES, decryptKey)
                    HosLogger.instance.logInfo("DeviceToken decryptSignKey: ${if (decrypt2.isEmpty()) "empty" else "***"}")
                }
            }
            cache["sign_key"] = decrypt2
            cache["token_level"] = deviceTokenBean.level ?: ""

            mmKv.encode( TOKEN, AliasCipher.encrypt("ALIAS_ACCOUNT", cache["token"] ?: ""))
            mmKv.encode( SIGN_KEY, AliasCipher.encrypt("ALIAS_ACCOUNT", cache["sign_key"] ?: ""))
            mmKv.encode( TOKEN_LEVEL, cache["token_level"] ?: "")
            mmKv.encode( TOKEN_UPDATE_TIME, System.currentTimeMillis())
            // This also starts the 5-second window that getHeaders requires before a forced
            // refresh.
            lastUpdateTime = System.currentTimeMillis()
        }
    }

    // Returns true only when the token is judged expired.
    override fun isEnabled(): Boolean {
        var isExpired = false
        // 判断token是否过期，一天的过期时间
        if (!this.cache[TOKEN].isNullOrBlank() && !this.cache[TOKEN_LEVEL].isNullOrBlank()) {
            val timeInterval = System.currentTimeMillis() -
                    (if (lastUpdateTime > 0L) lastUpdateTime else mmKv.decodeLong(TOKEN_UPDATE_TIME, 0L))
            HosLogger.instance.logDebug("DeviceToken token[Level]: " + cache[TOKEN_LEVEL] + ", timeInterval: " + timeInterval)
            // Only level "L" expires. Example: level "L" and 90,000,000 ms since the update gives
            // true.
            if (cache[TOKEN_LEVEL] == "L" && timeInterval > 86400000L) {
                isExpired = true
            }
        } else { //如果内存里面没有token或者没有token级别
            // The stored token is still wrapped and is only checked for blankness.
            val token = mmKv.decodeString(TOKEN, "")
            val tokenLevel = mmKv.decodeString(TOKEN_LEVEL, "")
            // A missing stamp defaults to 0, so a stored "L" token with no time counts as expired.
            val lastTime = mmKv.decodeLong(TOKEN_UPDATE_TIME, 0L)
            val timeInterval = System.currentTimeMillis() - lastTime
            HosLogger.instance.logDebug("DeviceToken tokenLevel: $tokenLevel, timeInterval: $timeInterval")
            if (!token.isNullOrBlank() && tokenLevel == "L" && timeInterval > 86400000L) {
                isExpired = true
            }
        }
        HosLogger.instance.logDebug("DeviceToken isExpired: $isExpired")
        return isExpired
    }

    // These serve as both cache keys and storage keys.
    companion object {
        const val TOKEN_LEVEL: String = "token_level"
        const val TOKEN_UPDATE_TIME: String = "token_update_time"
        const val TOKEN: String = "token"
        const val SIGN_KEY: String = "sign_key"
    }
}
