package almeza

import com.ixdario.fido.asmapi.NoArgFunction

internal class ProviderInvokeLambda(
    private val provider: ValueProvider<Any>
) : NoArgFunction {
    override fun invoke(): Any {
        // Below API 33 the primary read is used; otherwise the fallback.
        return if (DeviceTypeHelper.instance.isBelowApi33) {
            provider.getPrimary()
        } else {
            provider.getFallback()
        }
    }
}
