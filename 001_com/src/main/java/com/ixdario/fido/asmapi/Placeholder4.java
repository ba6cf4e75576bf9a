/*
 * Declares an empty final class with no members or behavior.
 */
package com.ixdario.fido.asmapi;

public final class Placeholder4 {}
