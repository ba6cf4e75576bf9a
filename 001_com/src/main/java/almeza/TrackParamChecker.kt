package almeza

/**
 * Checks an analytics event before HaTrackerImpl hands it to the analytics SDK: the event id must
 * not be blank, and every parameter must have a non-blank key.
 */
object TrackParamChecker {
    fun isValidEventId(eventId: String): Boolean = eventId.isNotBlank()

    fun isValidParams(map: Map<String, String>): Boolean = map.keys.none { it.isBlank() }
}
