/*
 * Declares an empty final class with no members or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolder18 {
}
