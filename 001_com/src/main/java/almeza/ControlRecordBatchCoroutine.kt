/*
 * Reports up to 20 frequency-control records through the event reporter, then logs.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.database.model.FrequencyControlRecordEntity

suspend fun controlRecordBatchCoroutine(eventReporter: EventReporter, records: List<FrequencyControlRecordEntity>) {
    // With 25 records, only indices 0 to 19 are sent.
    if (records.size > 20) {
        eventReporter.reportRecordList(records.subList(0, 20))
    } else {
        eventReporter.reportRecordList(records)
    }
    HosLogger.instance.logDebug("checkReport triggerControlRuleInfo true")
}
