/*
 * Declares a final class with no members, so it carries no state.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolder15 {}
