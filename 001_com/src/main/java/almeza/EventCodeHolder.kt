/*
 * Maps event-name strings to integer codes, building the map on first access through the Lazy.
 */
package almeza

/**
 * 事件码持有者
 */
object EventCodeHolder {

    /**
     * CALL_DEEPLINK_RESULT and PULL_EVENT share 100, so a code cannot be mapped back to one name.
     * Unknown names return null from the map.
     */
    val eventCodes: Lazy<HashMap<String, Int>> = lazy {
        HashMap<String, Int>().apply {
            put("OPEN_CARD_SELECT_PAGE", 101)
            put("DO_EVENT_ON_ADDED_CARD_BTN", 102)
            put("ADD_CARD_TO_HOST_APP", 103)
            put("CALL_DEEPLINK_RESULT", 100)
            put("HA_DATA_LINK_TRACK", 99)
            put("FAILED_EXPOSURE", 98)
            put("DO_DIALOG_EVENT", 97)
            put("DO_APP_DOWNLOAD", 96)
            put("DO_APP_INSTALL", 95)
            put("DO_APP_UPDATER", 94)
            put("DO_APP_RECALL", 93)
            put("DO_PAGE_EXPOSURE_EVENT", 92)
            put("DO_APP_PRE_INSTALL_EVENT", 91)
            put("PULL_EVENT", 100)
            put("DO_COMMON_EVENT", 0)
        }
    }
}
