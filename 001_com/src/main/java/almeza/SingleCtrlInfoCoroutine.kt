/*
 * Wraps one control info in a one-element list and reports it the way ctrlInfoListCoroutine does.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.network.model.FreCtrlInfo

suspend fun singleCtrlInfoCoroutine(eventReporter: EventReporter, freCtrlInfo: FreCtrlInfo) {
    val ruleControlInfoList = arrayListOf(freCtrlInfo)
    eventReporter.reportCtrlInfoList(ruleControlInfoList)
}
