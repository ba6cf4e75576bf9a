package almeza

// State kept across a suspension inside LocalDataManager.
class ListContinuation(
    private val owner: LocalDataManager
) {
    private var items: ArrayList<Any?>? = null
    private var result: Any? = null
    /**
     * label selects the resume point; items and result survive the suspension.
     */
    private var label: Int = 0
}
