/*
 * Serializes the filter parameters to JSON and reports them to FreControlManager under
 * resourceKey, copying the string given to the listener into a caller-owned holder, all within a
 * two-second limit.
 */
package almeza

import com.ixdario.fido.asmapi.JsonParser2
import com.hihonor.hosmananger.frecontrol.data.network.model.FreqCtrFilterParam
import com.hihonor.hosmananger.frecontrol.data.network.model.RequestFreControlInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class FilterFreqControlLambda(
    private val filterParams: List<FreqCtrFilterParam>,
    private val resourceKey: String,
    private val resultHolder: Ref.ObjectRef<String>
) {
    suspend fun invoke() {
        try {
            // On timeout the exception is caught below and only logged, so resultHolder keeps
            // whatever it held before, possibly its initial value.
            withTimeout(2000L) {
                FreControlManager.reportRecord(
                    JsonParser2.toJson(RequestFreControlInfo(filterParams), RequestFreControlInfo::class.java),
                    resourceKey,
                    object : StringResultListener {
                        override fun onResult(element: String) {
                            resultHolder.element = element
                        }
                    }
                )
            }
        } catch (e: TimeoutCancellationException) {
            HosLogger.instance.logWarning("FreControlManager filterFreCtrlResource-> error:${e.message}")
        }
    }
}
