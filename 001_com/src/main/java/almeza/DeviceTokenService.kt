/*
 * Declares the Retrofit endpoint that posts a DeviceTokenRequest as the request body and suspends
 * until the wrapped DeviceTokenResponse arrives.
 */
package almeza

import com.hihonor.hosmananger.token.data.network.model.DeviceTokenRequest
import com.hihonor.hosmananger.token.data.network.model.DeviceTokenResponse
import com.hihonor.hosmananger.token.data.network.model.ResponseTemplate
import retrofit2.http.Body
import retrofit2.http.POST

internal interface DeviceTokenService {
    @POST("auth/v1/verifyDeviceCertificate")
    suspend fun requestDeviceToken(
        @Body request: DeviceTokenRequest
    ): ResponseTemplate<DeviceTokenResponse>
}
