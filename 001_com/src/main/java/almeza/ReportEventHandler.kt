/*
 * Open base class whose reportEvent has an empty body, so calls do nothing unless a subclass
 * overrides it.
 */
package almeza

import com.hihonor.hosmananger.frecontrol.data.network.model.ReportEventExtra

open class ReportEventHandler {
    open suspend fun reportEvent(eventId: String?, eventName: String?, eventValue: String?, eventExtra: ReportEventExtra) {
    }
}
