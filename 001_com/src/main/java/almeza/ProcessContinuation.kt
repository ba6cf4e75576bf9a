package almeza

// State kept across a suspension inside EventReporter.
class ProcessContinuation(
    private val owner: EventReporter
) {
    private var entry: EventReporter? = null
    private var items: ArrayList<Any?>? = null
    private var result: Any? = null
    /**
     * label selects the resume point; the other fields survive the suspension.
     */
    private var label: Int = 0
}
