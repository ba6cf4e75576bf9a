/*
 * Empty final class with no members, state or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class ReservedHolder5 {
}
