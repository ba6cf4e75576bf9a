/*
 * Declares an empty final class that has no fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderHolder6 {
}
