package com.hihonor.hosmananger.contentcard.commander

import com.ixdario.fido.asmapi.NoArgFunction
import almeza.LatestHealthReader

/**
 * Each invoke builds a fresh LatestHealthReader (the health error mapper). Only the provider itself
 * is shared, through instance.
 */
class SportsHelperProvider : NoArgFunction<LatestHealthReader> {
    override fun invoke(): LatestHealthReader = LatestHealthReader()

    companion object {
        // @JvmField exposes instance to Java callers as a plain static field.
        @JvmField
        val instance = SportsHelperProvider()
    }
}
