/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderB2 {
}
