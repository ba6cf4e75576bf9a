package almeza

import com.ixdario.fido.asmapi.KotlinUnit
import com.ixdario.fido.asmapi.NoArgFunction

internal class TimedProviderInvokeLambda(
    private val provider: ValueProvider<KotlinUnit>
) : NoArgFunction {
    override fun invoke(): Any? {
        // Same API 33 split as ProviderInvokeLambda; the provider's result is returned unchanged.
        return if (DeviceTypeHelper.instance.isBelowApi33) {
            provider.getPrimary()
        } else {
            provider.getFallback()
        }
    }
}
