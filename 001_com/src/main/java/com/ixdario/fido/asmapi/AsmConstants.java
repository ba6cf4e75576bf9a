/*
 * A final class that declares no fields, methods or constants.
 */
package com.ixdario.fido.asmapi;

public final class AsmConstants {
}
