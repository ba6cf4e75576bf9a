/*
 * Declares an empty final class that carries no members.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolderC5 {}
