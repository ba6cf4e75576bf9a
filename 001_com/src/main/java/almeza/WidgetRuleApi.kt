/*
 * Declares a Retrofit suspend call that posts a rule request body to the widget rule list endpoint
 * and returns the templated response.
 */
package almeza

import com.hihonor.hosmananger.cardevent.data.model.RuleRequestInfo
import com.hihonor.hosmananger.cardevent.data.model.RuleResponseInfo
import com.hihonor.hosmananger.http.ResponseTemplate
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface WidgetRuleApi {

    @Headers("JWT_TOKEN_NAME:HEAD")
    @POST("sms/v1/cardRule/widget/list")
    suspend fun fetchWidgetRules(@Body requestInfo: RuleRequestInfo): ResponseTemplate<RuleResponseInfo>
}
