/*
 * Final class that declares no fields, methods or constructors of its own.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolderThree {}
