/*
 * An empty final class with no members; nothing can extend it.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderFive {}
