/*
 * Tests whether a value modulo 100000 is 0 or 1000. For example, 201000 passes, and -1000 fails
 * because Java's remainder keeps the sign.
 */
package com.ixdario.fido.asmapi;

public final class RoundNumberChecker {
    public static boolean isRoundNumber(int i) {
        int remainder = i % 100000;
        return remainder == 0 || 1000 == remainder;
    }
}
