/*
 * Declares a final class with no fields, methods or nested types.
 */
package com.ixdario.fido.asmapi;

public final class ConstantsHolder5 {
}
