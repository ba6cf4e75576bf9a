/*
 * Server calls for frequency control. EventReporter sends reached records through reportFreControl
 * and fetches rules by flag through queryFreControlRule. It treats a null response as empty.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlReport
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlRule
import com.hihonor.hosmananger.frecontrol.data.network.model.ResponseFreControlRule
import com.hihonor.hosmananger.http.data.HosResponseTemplate

interface FreControlApi {
    /**
     * EventReporter reads only code and success from this response.
     */
    suspend fun reportFreControl(request: RequestFreControlReport): HosResponseTemplate<Any?>?

    suspend fun queryFreControlRule(request: RequestFreControlRule): HosResponseTemplate<ResponseFreControlRule?>?
}
