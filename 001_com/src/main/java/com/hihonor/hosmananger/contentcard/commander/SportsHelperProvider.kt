package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.NoArgFunction
import almeza.HealthErrorMapper

/**
 * Each invoke builds a fresh HealthErrorMapper. Only the provider itself is shared, through
 * instance.
 */
class SportsHelperProvider : NoArgFunction {
    override fun invoke(): HealthErrorMapper = HealthErrorMapper()

    companion object {
        // @JvmField exposes instance to Java callers as a plain static field.
        @JvmField
        val instance = SportsHelperProvider()
    }
}
