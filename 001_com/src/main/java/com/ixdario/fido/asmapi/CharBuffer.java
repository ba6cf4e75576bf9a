/*
 * Holds several char arrays and a ready flag. The constructor points data, backup, pending and
 * cache at the one shared EmptyChars.EMPTY array, while current stays null until it is assigned.
 * The static sCounter and sMode are shared by every instance.
 */
package com.ixdario.fido.asmapi;

public final class CharBuffer {
    public static int sCounter = 0;
    public static int sMode = 1;
    public char[] current;
    public char[] data;
    public char[] backup;
    public char[] pending;
    public boolean ready;
    public char[] cache;

    public CharBuffer() {
        char[] empty = EmptyChars.EMPTY;
        data = empty;
        backup = empty;
        pending = empty;
        ready = false;
        cache = empty;
    }

    // Opaque counter arithmetic: returns the current buffer when the sum is even, otherwise throws.
    public final char[] getBuffer() {
        int mode = CharBuffer.sMode;
        int next = (mode & ~0x69 | ~mode & 0x69) - ~((mode & 0x69) << 1) - 1;
        // This value is overwritten again below, so only the second assignment remains.
        sCounter = next % 128;
        int parity = next % 2;
        char[] current = this.current;
        int xored = mode & ~0x39 | ~mode & 0x39;
        int doubled = -(-((mode & 0x39) << 1));
        int sum = (xored & doubled) + (doubled | xored);
        sCounter = sum % 128;
        if ((sum % 2 != 0 ? 0 : 1) == 1) {
            return current;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }
}
