/*
 * An empty final class with no fields or methods of its own.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarkerTwo7 {
}
