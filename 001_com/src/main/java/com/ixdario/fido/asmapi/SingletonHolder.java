/*
 * Returns the one SingletonHolder, creating it and a setCompoundDrawablePadding helper on the
 * first call; the method is synchronized, so creation happens once. Each call also rewrites the
 * static counters nextSequence and sequence modulo 128, and these never affect the returned
 * object.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.setCompoundDrawablePadding;
import com.solretix.a.setTextCursorDrawable;

public final class SingletonHolder {
    public static int nextSequence = 1;
    public static SingletonHolder instance;
    public static setCompoundDrawablePadding helper;
    public static int sequence;
    public setTextCursorDrawable delegate;

    public static synchronized SingletonHolder getInstance() {
        nextSequence = (sequence + 111) % 128;
        if (instance == null) {
            instance = new SingletonHolder();
            helper = new setCompoundDrawablePadding();
            int next = nextSequence;
            // On the first call sequence is 0, so nextSequence is 111 and sequence becomes (1 +
            // 111) % 128 = 112.
            sequence = ((next & 1) + (next | 1)) % 128;
        }
        SingletonHolder singletonHolder = instance;
        int i = sequence;
        int shifted = ((i & 35) | (i ^ 35)) << 1;
        int negated = -(i ^ 35);
        nextSequence = (((shifted | negated) << 1) - (shifted ^ negated)) % 128;
        return singletonHolder;
    }
}
