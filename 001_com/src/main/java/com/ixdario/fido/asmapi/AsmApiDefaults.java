/*
 * Declares an empty final class with no fields, constructors or methods here.
 */
package com.ixdario.fido.asmapi;

public final class AsmApiDefaults {
}
