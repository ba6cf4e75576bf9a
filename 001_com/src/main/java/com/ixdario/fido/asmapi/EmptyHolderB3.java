/*
 * Declares an empty final class holding no state or behavior.
 */
package com.ixdario.fido.asmapi;

public final class EmptyHolderB3 {
}
