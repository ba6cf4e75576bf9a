/*
 * Makes the same API-level choice between getPrimary and getFallback, but for a provider of any
 * type, returning a nullable value.
 */
package almeza

import kotlin.Unit
import com.ixdario.fido.asmapi.NoArgFunction

internal class TimedProviderInvokeLambda(
    private val provider: ValueProvider<*>
) : NoArgFunction<Any?> {
    override fun invoke(): Any? {
        return if (DeviceTypeHelper.isBelowApi33()) {
            provider.getPrimary()
        } else {
            provider.getFallback()
        }
    }
}
