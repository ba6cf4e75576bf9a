/*
 * Declares an empty final class holding no state or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolderB6 {}
