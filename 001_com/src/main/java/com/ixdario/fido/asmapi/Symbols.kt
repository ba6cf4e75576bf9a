/*
 * Holds three shared SymbolMarker objects, named NULL, UNINITIALIZED and DONE, exposed as static
 * fields.
 */
package com.ixdario.fido.asmapi

import kotlin.jvm.JvmField

object Symbols {
    @JvmField
    val nullSymbol = SymbolMarker("NULL")

    @JvmField
    val uninitializedSymbol = SymbolMarker("UNINITIALIZED")

    @JvmField
    val doneSymbol = SymbolMarker("DONE")
}
