/*
 * An empty final class: it holds no state and declares no behaviour.
 */
package com.ixdario.fido.asmapi;

public final class EmptyMarkerA {
}
