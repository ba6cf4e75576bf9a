/*
 * Bridges a blocking method call to FreControlManager.reportRecord: the caller's thread waits up
 * to 2000 ms while the listener's result is mapped into a CPResponse code, message and data.
 */
package almeza

import com.hihonor.hosmananger.provider.model.CPResponse
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout

class PreControlExecutor : MethodExecutor {

    @Throws(InterruptedException::class)
    override fun doExecuteMethod(mediaAppId: String, mediaAppVersion: String, params: String?): CPResponse<String> {
        HosLogger.instance.logDebug("PreControlExecutor-> doExecuteMethod is Reserved interface, params length:${params?.length}")

        // These defaults are returned unchanged if no callback arrives before the block ends.
        var co = 0
        var ms = ""
        var da: String? = ""

        runBlocking {
            try {
                withTimeout(2000) {
                    FreControlManager.reportRecord(params, mediaAppId, object : StringResultListener {
                        override fun onResult(element: String?) {
                            co = 200
                            ms = "SUCCESS!"
                            da = element

                            // For a null result, data stays null and the code becomes 40032
                            // instead of 200.
                            if (element == null) {
                                co = 40032
                                ms = "RETURN EMPTY!"
                            }
                        }
                    })
                }
            } catch (e: TimeoutCancellationException) {
                // A timeout yields 40033 with the exception message, and data keeps its initial
                // empty string.
                co = 40033
                ms = e.message.toString()
            }
        }

        return CPResponse(co, ms, da)
    }
}
