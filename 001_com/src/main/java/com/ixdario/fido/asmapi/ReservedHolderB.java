/*
 * Empty final class with no fields, constructors or methods; it defines no state or behaviour.
 */
package com.ixdario.fido.asmapi;

public final class ReservedHolderB {}
