/*
 * Holds nothing: a final class declared with no fields, constructors or methods.
 */
package com.ixdario.fido.asmapi;

public final class ReservedHolder8 {}
