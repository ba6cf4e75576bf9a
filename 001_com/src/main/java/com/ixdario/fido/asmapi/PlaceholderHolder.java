/*
 * Final class that declares no fields, constructors or methods.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderHolder {
}
