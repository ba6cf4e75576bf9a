package almeza

abstract class BaseEventReporter {
    /**
     * Builds the analytics map for event "882102102" and hands it to the tracker. Optional fields
     * are left out rather than sent empty; the LinkedHashMap keeps keys in insertion order.
     * The defaults ("", 0, "") make it skip spaceCode, costTime and requestId.
     */
    fun reportEvent(
        requestPkgName: String,
        cmdCode: String,
        type: String,
        spaceCode: String = "",
        costTime: Long = 0L,
        requestId: String? = ""
    ) {
        val linkedHashMap = LinkedHashMap<String, String>()
        linkedHashMap["cmd_code"] = cmdCode
        // A blank spaceCode, including the "" default, omits "space_codes" entirely.
        if (spaceCode.isNotBlank()) {
            linkedHashMap["space_codes"] = spaceCode
        }
        linkedHashMap["media_app_id"] = requestPkgName
        // A null or blank requestId also omits the key.
        if (requestId != null && requestId.isNotBlank()) {
            linkedHashMap["request_id"] = requestId
        }
        linkedHashMap["type"] = type
        // Only type "1" carries a duration. costTime is a start time in milliseconds, e.g. a start
        // of 1000 and a current time of 1250 give "250".
        if (type == "1") {
            val valueOf = (System.currentTimeMillis() - costTime).toString()
            // A costTime of 0, which is the default, means there is no start time, so "cost_time"
            // is not sent.
            if (costTime != 0L) {
                linkedHashMap["cost_time"] = valueOf
            }
        }
        HaTrackManagerImpl.trackEvent(1, "882102102", "", linkedHashMap)
    }
}
