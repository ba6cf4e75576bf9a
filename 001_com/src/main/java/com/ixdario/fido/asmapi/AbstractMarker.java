/*
 * Declares an empty abstract class with no fields, methods or constructors.
 */
package com.ixdario.fido.asmapi;

public abstract class AbstractMarker {}
