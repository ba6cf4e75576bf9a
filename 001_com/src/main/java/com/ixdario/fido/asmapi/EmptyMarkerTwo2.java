/*
 * Declares an empty final class that no other class can extend.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarkerTwo2 {

}
