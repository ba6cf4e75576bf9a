/*
 * Retrofit declaration of one suspend POST to hmop/biz that sends a scene-biz body plus
 * caller-supplied headers. It returns the raw Response, so a non-2xx status arrives as data
 * instead of an exception.
 */
package almeza

import com.hihonor.hosmananger.scenebiz.bean.HosResponseForSceneBiz
import com.hihonor.hosmananger.scenebiz.bean.RequestSceneBizResourceEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface SceneBizApi {

    /**
     * scene biz
     */
    @Headers("JWT_TOKEN_NAME:HEAD")
    @POST("hmop/biz")
    suspend fun postSceneBizResource(
        @Body request: RequestSceneBizResourceEntity,
        @HeaderMap headers: Map<String, String>
    ): Response<HosResponseForSceneBiz>

}
