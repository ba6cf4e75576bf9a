/*
 * Declares an Element that exposes a NodeList through its list property.
 */
package com.ixdario.fido.asmapi

public interface Incomplete : Element {
    val list: NodeList
}
