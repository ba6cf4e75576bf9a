/*
 * Declares an empty final class with no declared fields or methods.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolderFive {}
