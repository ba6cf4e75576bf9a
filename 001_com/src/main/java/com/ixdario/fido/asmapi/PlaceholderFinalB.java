/*
 * Empty final class with no fields, constructors or methods declared.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderFinalB {
}
