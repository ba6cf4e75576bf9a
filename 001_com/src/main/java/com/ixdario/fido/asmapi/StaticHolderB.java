/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.ixdario.fido.asmapi;

public final class StaticHolderB {}
