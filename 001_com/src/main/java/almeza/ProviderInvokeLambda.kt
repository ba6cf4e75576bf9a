/*
 * Returns the provider's getPrimary value when DeviceTypeHelper.isBelowApi33() is true, otherwise
 * its getFallback value.
 */
package almeza

import com.ixdario.fido.asmapi.NoArgFunction

internal class ProviderInvokeLambda(
    private val provider: ValueProvider<Any>
) : NoArgFunction<Any> {
    override fun invoke(): Any {
        return if (DeviceTypeHelper.isBelowApi33()) {
            provider.getPrimary()
        } else {
            provider.getFallback()
        }
    }
}
