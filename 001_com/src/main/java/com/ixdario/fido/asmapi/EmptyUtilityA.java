/*
 * Declares a final class with no declared fields, constructors or methods.
 */
package com.ixdario.fido.asmapi;

public final class EmptyUtilityA {
}
