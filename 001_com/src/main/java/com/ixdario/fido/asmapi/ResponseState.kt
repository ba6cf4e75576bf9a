/*
 * Sealed response state with a privately set valid flag; ResponseWithBody adds a lateinit body.
 */
package com.ixdario.fido.asmapi

sealed class ResponseState {
    var valid = false
        private set

    class ResponseWithBody : ResponseState() {
        lateinit var body: ResponseContent
    }
}
