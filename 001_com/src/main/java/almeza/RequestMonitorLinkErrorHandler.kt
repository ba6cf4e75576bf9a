package almeza

import kotlinx.coroutines.flow.FlowCollector

/** Logs a monitor link request that still failed after all of its attempts. */
internal class RequestMonitorLinkErrorHandler(
    private val linkName: String
) {
    /**
     * collector and e are not used; only linkName is logged.
     */
    suspend fun invoke(
        collector: FlowCollector<*>,
        e: Throwable
    ) {
        HosLogger.instance.logWarning("track: requestMonitorLink error after three times: $linkName")
    }
}
