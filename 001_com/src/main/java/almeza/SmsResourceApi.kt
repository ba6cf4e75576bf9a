/*
 * Retrofit declaration of a suspending POST that sends a ServiceRequestInfo body with
 * caller-supplied headers and returns a ResponseTemplate of ServiceResponseInfo.
 */
package almeza

import com.hihonor.hosmananger.http.ResponseTemplate
import com.hihonor.hosmananger.recentservice.network.model.ServiceRequestInfo
import com.hihonor.hosmananger.recentservice.network.model.ServiceResponseInfo
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

interface SmsResourceApi {
    /**
     * Retrofit sends this fixed header in addition to every entry in the header map.
     */
    @Headers("JWT_TOKEN_NAME:HEAD")
    @POST("hmop/biz/sms_resource_serviceUid/v1")
    suspend fun postSmsResource(@HeaderMap headers: Map<String, String>,
                                @Body request: ServiceRequestInfo): ResponseTemplate<ServiceResponseInfo>
}
