/*
 * Declares an empty final class with no fields or methods at all.
 */
package com.ixdario.fido.asmapi;

public final class NoOpHolder {}
