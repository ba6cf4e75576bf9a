/*
 * Declares a final class with no members beyond the default constructor.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolder6 {}
