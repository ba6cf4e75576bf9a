/*
 * A final class with an empty body; it has no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class Placeholder6 {}
