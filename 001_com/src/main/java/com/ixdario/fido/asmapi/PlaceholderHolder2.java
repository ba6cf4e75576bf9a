/*
 * Empty final class with no members or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class PlaceholderHolder2 {}
