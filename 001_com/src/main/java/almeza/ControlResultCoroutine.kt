/*
 * Forwards the control results and the error message unchanged to
 * eventReporter.reportControlResult.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.network.model.FreControlResult

suspend fun controlResultCoroutine(eventReporter: EventReporter, remoteRequestList: ArrayList<FreControlResult>, errorMsg: String) {
    eventReporter.reportControlResult(remoteRequestList, errorMsg)
}
