/*
 * Declares a Retrofit service whose suspending call posts a ConfigRequestInfo to the client-config
 * list endpoint and returns a wrapped ConfigResponseInfo.
 */
package almeza

import com.hihonor.hosmananger.config.data.model.ConfigRequestInfo
import com.hihonor.hosmananger.config.data.model.ConfigResponseInfo
import com.hihonor.hosmananger.http.ResponseTemplate
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface ConfigApi {
    @POST("sor/v1/clientconfig/list")
    @Headers("JWT_TOKEN_NAME:HEAD")
    suspend fun fetchClientConfig(@Body request : ConfigRequestInfo): ResponseTemplate<ConfigResponseInfo>
}
