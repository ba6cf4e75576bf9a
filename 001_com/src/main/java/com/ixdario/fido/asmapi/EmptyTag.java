/*
 * Final class with no fields or methods; instances carry no state.
 */
package com.ixdario.fido.asmapi;

public final class EmptyTag {

}
