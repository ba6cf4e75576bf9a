/*
 * Final class with no members, so it provides no behavior and cannot be subclassed.
 */
package com.ixdario.fido.asmapi;

public final class EmptyUtils {
}
