/*
 * Declares an empty final class that holds no state or methods.
 */
package com.ixdario.fido.asmapi;

public final class UnusedHolderPd0 {
}
