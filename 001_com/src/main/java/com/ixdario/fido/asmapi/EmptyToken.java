/*
 * Declares a final class that has no members and holds no data.
 */
package com.ixdario.fido.asmapi;

public final class EmptyToken {

}
