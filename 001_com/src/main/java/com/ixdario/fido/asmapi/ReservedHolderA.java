/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.ixdario.fido.asmapi;

public final class ReservedHolderA {}
