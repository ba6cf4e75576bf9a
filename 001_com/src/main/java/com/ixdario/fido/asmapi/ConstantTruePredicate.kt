/*
 * Abstract BasePredicate subclass whose isCache always reports true.
 */
package com.ixdario.fido.asmapi

internal abstract class ConstantTruePredicate : BasePredicate() {
    override val isCache: Boolean
        get() = true
}
