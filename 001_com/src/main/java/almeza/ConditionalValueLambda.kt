/*
 * Lambda that returns the source's primary value below API 33, and its fallback otherwise.
 */
package almeza

class ConditionalValueLambda(private val source: ValueProvider<Any>) : () -> Any? {
    override fun invoke(): Any? {
        return if (DeviceTypeHelper.isBelowApi33()) {
            source.primary
        } else {
            source.fallback
        }
    }
}
