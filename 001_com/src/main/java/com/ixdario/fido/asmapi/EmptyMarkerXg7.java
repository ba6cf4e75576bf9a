/*
 * Empty class that, unlike its final siblings, can be subclassed.
 */
package com.ixdario.fido.asmapi;

public class EmptyMarkerXg7 {
}
