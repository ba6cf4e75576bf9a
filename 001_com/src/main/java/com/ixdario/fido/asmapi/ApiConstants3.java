/*
 * Declares a final class with no members, so it carries no behavior.
 */
package com.ixdario.fido.asmapi;

public final class ApiConstants3 {}
