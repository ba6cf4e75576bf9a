/*
 * Final class with no fields, methods or constructors declared.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderB3 {}
