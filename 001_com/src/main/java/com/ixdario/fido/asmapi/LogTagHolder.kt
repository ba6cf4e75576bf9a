/*
 * Holds one log tag, read from LogTag.getTag() on first access.
 */
package com.ixdario.fido.asmapi

internal object LogTagHolder {

    val TAG: String = LogTag.getTag()
}
