/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.ixdario.fido.asmapi;

public abstract class AbstractMarker2 {
}
