package almeza

import com.hihonor.hosmananger.config.hosGlobalContext
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * 签名白名单缓存管理类
 * 负责缓存签名校验白名单规则
 */
object WhitelistCache {

    /**
     * 白名单缓存，存储信任应用的签名信息
     * key: packageName, value: signatureHash
     * 使用线程安全的ConcurrentHashMap并通过lazy初始化实现线程安全
     */
    private val whitelistLazy = lazy {
        // Built once, on first read of whitelist. If the asset is missing or is not a JSON object,
        // that read throws and the next read tries again.
        ConcurrentHashMap<String, String>().apply {
            // 读取hos_sign_whitelist.json文件
            val whitelistContent = AssetReader.readAssetText(hosGlobalContext, "hos_sign_whitelist.json")

            // 解析JSON内容
            val jsonObject = JSONObject(whitelistContent)

            // 遍历JSON对象中的所有键值对
            val keys = jsonObject.keys()
            while (keys.hasNext()) {
                val packageName = keys.next()
                val signatureHash = jsonObject.getString(packageName)
                put(packageName, signatureHash)
            }
        }
    }

    /**
     * Fetches the hos server's access list (at most once a day) into the whitelist.
     */
    suspend fun refresh() = AccessAppCacheManager.refreshFromRemote()

    /**
     * 获取白名单
     */
    val whitelist: ConcurrentHashMap<String, String> 
        get() = whitelistLazy.value
}
