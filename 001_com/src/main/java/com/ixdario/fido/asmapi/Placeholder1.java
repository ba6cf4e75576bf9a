/*
 * An empty final class; it declares no fields, methods or constructors.
 */
package com.ixdario.fido.asmapi;

public final class Placeholder1 {
}
