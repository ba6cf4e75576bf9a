/*
 * Declares an empty final class that holds no state or behavior.
 */
package com.ixdario.fido.asmapi;

public final class NoOpHolder4 {
}
