/*
 * Empty final class with no fields or methods, so it carries no state or behavior.
 */
package com.ixdario.fido.asmapi;

public final class ReservedHolder10 {}
