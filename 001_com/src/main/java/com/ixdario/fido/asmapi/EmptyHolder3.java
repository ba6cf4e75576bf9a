/*
 * Declares an empty final class with no declared members.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolder3 {
}
