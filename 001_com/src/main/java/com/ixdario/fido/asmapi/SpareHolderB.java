/*
 * Empty final class with no members; it cannot be subclassed.
 */
package com.ixdario.fido.asmapi;

public final class SpareHolderB {
}
