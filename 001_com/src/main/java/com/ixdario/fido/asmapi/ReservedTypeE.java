/*
 * Declares an empty final class that carries no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class ReservedTypeE {
}
