/*
 * Sends one link event per call with the shared attempt count; result 0 removes the monitor link,
 * 1 records a retry and throws, and any other result does nothing.
 */
package almeza

import kotlin.jvm.internal.Ref

class DelayedRetryLambda(
    private val owner: MonitorTracker,
    private val tag: String,
    private val type: String,
    private val attemptCounter: Ref.IntRef,
    private val delayMillis: Long
) {
    suspend fun invoke() {
        val tracker = owner.tracker
        attemptCounter.element++
        when (tracker.sendLinkEvent(tag, type, attemptCounter.element, "0")) {
            0 -> tracker.deleteMonitorLink(delayMillis)
            1 -> {
                tracker.increaseRetryTimes(delayMillis)
                throw RetryableException()
            }
        }
    }
}
