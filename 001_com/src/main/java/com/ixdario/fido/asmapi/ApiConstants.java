/*
 * Declares a final class that has no fields or methods of its own.
 */
package com.ixdario.fido.asmapi;

public final class ApiConstants {
}
