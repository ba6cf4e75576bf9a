/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class AsmPlaceholder {
}
