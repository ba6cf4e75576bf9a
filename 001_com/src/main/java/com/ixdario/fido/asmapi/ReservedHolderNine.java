/*
 * Empty final class declaring no fields, methods or explicit constructors.
 */
package com.ixdario.fido.asmapi;

public final class ReservedHolderNine {
}
