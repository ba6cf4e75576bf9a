/*
 * Wraps a no-argument lambda so that callers can run it later through run().
 */
package almeza

class ActionRunnerJob(private val action: () -> Unit) {
    fun run() {
        action()
    }
}
