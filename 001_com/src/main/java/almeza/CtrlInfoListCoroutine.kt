/*
 * Passes the rule control info list unchanged to eventReporter.reportCtrlInfoList.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.network.model.FreCtrlInfo

suspend fun ctrlInfoListCoroutine(eventReporter: EventReporter, ruleControlInfoList: ArrayList<FreCtrlInfo>) {
    eventReporter.reportCtrlInfoList(ruleControlInfoList)
}
