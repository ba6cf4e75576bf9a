package com.ixdario.fido.asmapi

/**
 * A unique marker value (compared by identity), named for debugging.
 */
class SymbolMarker(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}
