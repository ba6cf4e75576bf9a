package com.ixdario.fido.asmapi

/**
 * The answer of a link check: valid or not, and the code that says why not (0 when valid).
 */
class ActionResult(private val valid: Boolean, private val code: Int = 0) {

    fun isValid(): Boolean = valid

    fun resultCode(): Int = code
}
