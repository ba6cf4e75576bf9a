/*
 * Fetches the client configuration from the remote config API and maps each returned entry to a
 * ConfigItemEntity, returning null on a failure code or any exception so callers need only a null
 * check.
 */
package almeza

import com.hihonor.hosmananger.config.data.model.ConfigRequestInfo
import com.hihonor.hosmananger.config.data.model.ConfigResponseInfo
import com.hihonor.hosmananger.config.domain.model.ConfigItemEntity
import com.hihonor.hosmananger.http.ResponseTemplate

class ConfigRepository {
    /**
     * 公共配置接口
     */
    private val configService = RetrofitProvider.retrofit.create(ConfigApi::class.java)

    /**
     * 获取云端下发配置
     */
    suspend fun getAppConfig(): List<ConfigItemEntity>? {
        try {
            val response = configService.fetchClientConfig(ConfigRequestInfo())
            // Only the code string "1" counts as success; any other code is logged with the whole
            // response and yields null.
            if (response.code != "1") {
                HosLogger.instance.logWarning("ConfigRepositoryImpl getAppConfig response error: $response")
                return null
            }
            val responseData = (response as ResponseTemplate<ConfigResponseInfo>).data
            // Null data or a null config list yields null, while an empty list yields an empty
            // list.
            val list = responseData?.configList?.map {
                ConfigItemEntity(it.key, it.value, it.version)
            }
            HosLogger.instance.logInfo("ConfigRepositoryImpl getAppConfig list: $list")
            return list
        } catch (e: Exception) {
            HosLogger.instance.logWarning(ErrorMessages.buildErrorMessage("ConfigRepositoryImpl getAppConfig error: ", e))
            return null
        }
    }
}
