/*
 * Returns a new StringBuilder that starts with the given text appended.
 */
package com.ixdario.fido.asmapi;

public final class StringBuilderHelper {
    public static StringBuilder create(String initial) {
        return new StringBuilder().append(initial);
    }
}
