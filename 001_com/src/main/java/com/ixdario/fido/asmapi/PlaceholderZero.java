package com.ixdario.fido.asmapi;

/**
 * Empty final class that declares no fields or methods
 */
public final class PlaceholderZero {
}
