/*
 * Retries stored monitor link events for one event type when the repository allows it. It loads
 * all stored links, reports each expired one as an error event, and deletes the expired links both
 * from storage and from the in-memory list. If 50 or more links remain, a count event is tracked.
 * At most the first 50 remaining links are then retried, each only if it is under the aging retry
 * count or its last attempt was at least three hours ago.
 */
package almeza

class RetryMonitorLinkEventsTask(
    private val repository: MonitorTracker,
    private val eventType: String
) {

    suspend fun execute() {
        // Nothing is queried or reported when retry is not allowed for this event type.
        if (!repository.allowRetry(eventType)) {
            return
        }

        val tracker = repository.tracker
        val linkSize = tracker.queryMonitorLinkSize()
        if (linkSize == 0) {
            HosLogger.instance.logInfo("track: retryMonitorLinkEvent size 0 ")
            return
        }

        val linkInfoList = tracker.queryAllMonitorLink()?.toMutableList()
        // A link whose age is negative or beyond the aging time counts as expired
        val expireList = linkInfoList?.filter { item ->
            val diff = System.currentTimeMillis() - item.timeStamp
            !(diff <= MonitorLinkTracker.INSTANCE.getLinkAgingTime() && diff >= 0)
        }

        HosLogger.instance.logInfo(
            "track: retryMonitorLinkEvents size ${linkInfoList?.size}, expiredList: ${expireList?.size}," +
                "linkAgingTimeH=${MonitorLinkTracker.INSTANCE.getLinkAgingTime()}"
        )
        // Removing expired links from the local list keeps them out of the retry loop below.
        if (expireList != null) {
            expireList.forEach { item ->
                val param = linkedMapOf(
                    "time" to item.timeStamp.toString(),
                    "error_type" to "3",
                    "event_msg" to item.linkUrl
                )
                WithoutUdidTracker.reportEvent(
                    1,
                    "882102103",
                    param
                )
            }
            tracker.deleteMonitorLinkList(expireList)
            linkInfoList?.removeAll(expireList)
        }

        if (linkInfoList.isNullOrEmpty()) {
            return
        }

        HosLogger.instance.logInfo("track: retryMonitorLinkEvents linkInfoList.size: ${linkInfoList.size}")
        // This threshold matches the 50-item cap applied in the loop.
        if (linkInfoList.size >= 50) {
            val servicePram = LinkedHashMap<String, String>()
            servicePram["monitor_link_count"] = linkInfoList.size.toString()
            HaTrackManagerImpl.trackEvent(
                1,
                "882104010006",
                "",
                servicePram
            )
        }

        linkInfoList.forEachIndexed { index, item ->
            if (index > 49) {
                return
            }
            val currentTimeMillis = System.currentTimeMillis()
            // A lastTime of 0 means no earlier retry, so the age is measured from the creation
            // timestamp.
            val lastRetryTime = if (item.lastTime == 0L) item.timeStamp else item.lastTime
            val timeInterval = currentTimeMillis - lastRetryTime
            val retryTimes = item.retryTimes
            val linkAgingNum = MonitorLinkTracker.INSTANCE.getLinkAgingNum()
            HosLogger.instance.logInfo(
                "track: retryMonitorLinkEvents index：$index，retryTimes：$retryTimes," +
                    "timeInterval:${timeInterval}linkAgingNum:$linkAgingNum"
            )
            // 10800000 ms is three hours; e.g. with aging num 3, a link with 5 retries last tried
            // two hours ago is skipped, but after three hours it is retried.
            if (retryTimes < MonitorLinkTracker.INSTANCE.getLinkAgingNum() || timeInterval >= 10800000L) {
                repository.retryMonitorLink(eventType, item)
            } else {
                HosLogger.instance.logDebug("track: retryMonitorLinkEvents exceeded retry attempts")
            }
        }
    }
}
