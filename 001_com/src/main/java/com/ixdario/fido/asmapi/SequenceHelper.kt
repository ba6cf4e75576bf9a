/*
 * Open subclass of the standard library's sequences helper, adding no members.
 */
package com.ixdario.fido.asmapi

import kotlin.sequences.SequencesKt__SequencesKt

internal open class SequenceHelper : SequencesKt__SequencesKt() {


}
