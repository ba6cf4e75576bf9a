/*
 * Empty class with no fields or methods.
 */
package com.ixdario.fido.asmapi;

public class BaseMarker {
}
