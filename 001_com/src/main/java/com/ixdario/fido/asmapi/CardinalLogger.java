/*
 * Provides a lazily created single logger on top of n3. When n3.b is set, h, e and logMessage call
 * d1.j(), store d1.h(setShadowLayer.a) in n3.c and set n3.d to "CardinalLoggerV1" before they hand
 * off to the superclass. Every method also advances the static counter and state values with mixed
 * bitwise and modular arithmetic. The parity of each new value decides which branch runs, so what
 * a call does depends on the calls made before it.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.d1;
import com.solretix.a.n3;
import com.solretix.a.setShadowLayer;

public class CardinalLogger extends n3 {
    // Rolling values updated on every call; their parity decides which branches run.
    public static int counter = 0;
    public static int state = 1;
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built object.
     */
    public static volatile CardinalLogger instance;

    @Override
    public final void a() {
        int i = counter;
        // The XOR plus the shifted AND adds i and 123; with counter 0 this gives 123, so state
        // becomes 123 and is odd.
        int i2 = (i ^ 123) + ((i & 123) << 1);
        state = i2 % 128;
        boolean even = i2 % 2 == 0;
        super.a();
        if (even) {
            int i3 = 48 / 0;
        }
        int i4 = counter + 88 - 1;
        state = i4 % 128;
        if (i4 % 2 == 0) {
            int i5 = 48 / 0;
        }
    }

    @Override
    public final TransactionResult c() {
        int i = counter;
        // Twice the OR minus the XOR equals i + 17; for example, counter 4 gives 21, which is odd
        // and takes the return path.
        int i2 = ((i | 17) << 1) - (i ^ 17);
        state = i2 % 128;
        if (i2 % 2 != 0) {
            TransactionResult c = super.c();
            int i3 = state;
            int i4 = i3 & 17;
            int i5 = ((i3 | 17) & ~i4) - ~(i4 << 1) - 1;
            counter = i5 % 128;
            int i6 = i5 % 2;
            return c;
        }
        super.c();
        throw null;
    }

    @Override
    public final void d(String str) {
        int i = state;
        int i2 = (i ^ 87) + ((i & 87) << 1);
        counter = i2 % 128;
        boolean odd = i2 % 2 != 0;
        super.d(str);
        if (odd) {
            int i3 = 92 / 0;
        }
        int i4 = state;
        int i5 = i4 & 11;
        int i6 = ((i4 | 11) & ~i5) - ~(i5 << 1) - 1;
        counter = i6 % 128;
        if (i6 % 2 != 0) {
            int i7 = 82 / 0;
        }
    }

    @Override
    public final void h(String str, String str2, String str3) {
        int i = counter;
        int i2 = i + 50 - 1;
        state = i2 % 128;
        int i3 = i2 % 2;
        if (n3.b) {
            int i4 = i & 75;
            // The expression works out to i + 75; for example, counter 2 gives 77 and state 77.
            int i5 = ((i ^ 75 | i4) << 1) - ~-((i | 75) & ~i4) - 1;
            state = i5 % 128;
            int i6 = i5 % 2;
            d1.j();
            n3.c = d1.h(setShadowLayer.a);
            n3.d = "CardinalLoggerV1";
            super.h(str, str2, str3);
            int i7 = state;
            int i8 = ((i7 | 59) << 1) - ~-(~i7 & 59 | i7 & ~59) - 1;
            counter = i8 % 128;
            int i9 = i8 % 2;
        }
        int i10 = state;
        int i11 = i10 & 75;
        int i12 = ((i10 ^ 75 | i11) << 1) - ((i10 | 75) & ~i11);
        counter = i12 % 128;
        if (i12 % 2 == 0) {
            return;
        }
        throw null;
    }

    @Override
    public final void e(String str, String str2, String str3) {
        int i = counter;
        int i2 = i + 62;
        // Adding i2 | -1, which is -1, to i2 makes this i + 61.
        int i3 = (i2 & ~0) + (i2 | -1);
        state = i3 % 128;
        int i4 = i3 % 2;
        if (n3.b) {
            i += 16;
            int i5 = i - 1;
            state = i5 % 128;
            int i6 = i5 % 2;
            d1.j();
            n3.c = d1.h(setShadowLayer.a);
            n3.d = "CardinalLoggerV1";
            super.e(str, str2, str3);
            int i7 = state + 107;
            counter = i7 % 128;
            int i8 = i7 % 2;
        }
        int i9 = state;
        int i10 = i9 & 9;
        // i11 equals i9 | 9, so i12 becomes (i9 & 9) + (i9 | 9), which is i9 + 9; for example,
        // state 3 gives 12.
        int i11 = -(-(i9 ^ 9 | i10));
        int i12 = (i10 ^ i11) + ((i11 & i10) << 1);
        counter = i12 % 128;
        if (i12 % 2 == 0) {
            return;
        }
        throw null;
    }

    public final void logMessage(String str, String str2) {
        int i = state;
        // i2 is i ^ 53 and i3 is twice i & 53, so their sum i4 is i + 53; for example, state 1
        // gives 54.
        int i2 = i & ~53 | ~i & 53;
        int i3 = -(-((i & 53) << 1));
        int i4 = (i2 & i3) + (i2 | i3);
        counter = i4 % 128;
        int i5 = i4 % 2;
        if (n3.b) {
            i += 57;
            int i6 = i - 1;
            int i7 = (i6 & ~0) + (i6 | -1);
            counter = i7 % 128;
            if (i7 % 2 != 0) {
                d1.j();
                n3.c = d1.h(setShadowLayer.a);
                n3.d = "CardinalLoggerV1";
                super.h(str, str2, null);
                int i8 = 60 / 0;
            } else {
                d1.j();
                n3.c = d1.h(setShadowLayer.a);
                n3.d = "CardinalLoggerV1";
                super.h(str, str2, null);
            }
        }
        int i9 = counter;
        // These steps work out to counter + 47; % 128 keeps state within -127 to 127.
        int i10 = i9 & ~47 | ~i9 & 47;
        int i11 = -(-((i9 & 47) << 1));
        int i12 = ((i10 | i11) << 1) - (i11 ^ i10);
        state = i12 % 128;
        if (i12 % 2 == 0) {
            int i13 = 38 / 0;
        }
    }

    /**
     * Only the first call creates the instance; the lock and the second null check stop two
     * threads from each building one.
     */
    public static CardinalLogger getInstance() {
        if (instance == null) {
            synchronized (CardinalLogger.class) {
                if (instance == null) {
                    instance = new CardinalLogger();
                }
            }
        }
        return instance;
    }

    /**
     * A second construction throws, so getInstance is the only way to get the object after the
     * first.
     */
    public CardinalLogger() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance.");
        }
        n3.b(true);
    }
}
