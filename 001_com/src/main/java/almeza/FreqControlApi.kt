/*
 * Declares the Retrofit endpoints for frequency control: one reports frequency-control data and
 * the other fetches the rules, each POSTing a request body and returning a nullable wrapped
 * response.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlReport
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlRule
import com.hihonor.hosmananger.frecontrol.data.network.model.ResponseFreControlRule
import com.hihonor.hosmananger.http.data.HosResponseTemplate
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface FreqControlApi {

    /**
     * Both calls send this same fixed header; the wrapper and its payload may each be null, so
     * callers must check both.
     */
    @Headers("JWT_TOKEN_NAME:HEAD")
    @POST("hmop/biz/cos_freqCtrlReport/v1")
    suspend fun reportFreControl(
        @Body request: RequestFreControlReport
    ): HosResponseTemplate<Any?>?

    @Headers("JWT_TOKEN_NAME:HEAD")
    @POST("hmop/biz/cos_freqCtrlRule/v1")
    suspend fun fetchFreControlRule(
        @Body request: RequestFreControlRule
    ): HosResponseTemplate<ResponseFreControlRule?>?
}
