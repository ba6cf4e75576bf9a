/*
 * Marks annotated elements that expose a type descriptor.
 */
package com.ixdario.fido.asmapi

internal interface Described : Annotated {
    val descriptor: TypeDescriptorBase
}
