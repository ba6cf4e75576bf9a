/*
 * Provides a lazily created single EmvcoLogger whose methods pass calls on to the n3 superclass
 * while stepping two shared static counters. Each call first derives one counter from the other by
 * adding a fixed constant through bitwise identities, keeps the result modulo 128, and uses its
 * parity to choose a branch. The logging methods only call the superclass when n3.b is true.
 * Before that call they set n3.c from a new SdkAppIdProvider and n3.d to a fixed name, then call
 * super.h or super.e.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.n3;

public class EmvcoLogger extends n3 {
    /**
     * Volatile, so the double-checked lock in getInstance2 publishes a fully constructed object;
     * once it is set, the constructor throws and direct construction fails.
     */
    public static volatile EmvcoLogger instance;

    // State counters that pick the branch taken in each call below.
    public static int pendingState;

    /**
     * Starts at 1 while pendingState starts at 0; each method reads one of the pair and writes the
     * other.
     */
    public static int lastState = 1;

    public EmvcoLogger() {
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance.");
        }
    }
    public static EmvcoLogger getInstance2() {
        if (instance == null) {
            synchronized (EmvcoLogger.class) {
                if (instance == null) {
                    instance = new EmvcoLogger();
                }
            }
        }
        return instance;
    }

    @Override
    public final void a(){
        int state = lastState;
        // (s | 81) * 2 - (s ^ 81) equals s + 81; with the initial lastState of 1 this gives 162 -
        // 80 = 82, so pendingState is 82 and, being even, marker is 61.
        int sum = ((state | 81) << 1) - (state ^ 81);
        pendingState = sum % 128;
        int marker = sum % 2 != 0 ? 92 : 61;
        super.a();
        if (marker != 92) {
            // With lastState still 1, next is 16, which is even, so the method ends at the plain
            // return below.
            int next = lastState + 15;
            pendingState = next % 128;
            if ((next % 2 != 0 ? 0 : 1) != 1) {
                try {
                    int unused = 1 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    @Override
    public final TransactionResult c() {
        int state = pendingState;
        int sum = (state ^ 112) + ((state & 112) << 1);
        // sum is state + 112 and ~sum + 2 * sum equals sum - 1, so lastState becomes (pendingState
        // + 111) % 128; parity is not read.
        int mixed = ~sum + ((sum & ~0) << 1);
        lastState = mixed % 128;
        int parity = mixed % 2;
        TransactionResult result = super.c();
        int next = pendingState;
        // (next & 111) + (next | 111) equals next + 111; for pendingState 82 that is 193,
        // lastState 65, odd, so the result is returned at once.
        int total = (next & 111) + (next | 111);
        lastState = total % 128;
        if ((total % 2 == 0 ? 0 : 1) != 0) {
            return result;
        }
        try {
            int unused = 37 / 0;
            return result;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void logEvent(String tag, String message) {
        int state = pendingState;
        int low = state & 51;
        int high = state ^ 51 | low;
        // low + high works out to state + 51, because (s & 51) + (s | 51) = s + 51.
        int sum = (low ^ high) + ((high & low) << 1);
        lastState = sum % 128;
        int parity = sum % 2;
        if (n3.b) {
            // n3.c and n3.d are static and are overwritten on every logging call; both are
            // assigned before the superclass call.
            n3.c = new SdkAppIdProvider().sdkAppId;
            n3.d = "EMVCoLoggerV1";
            super.h(tag, message, null);
            int current = pendingState;
            int next = (current ^ 37) + ((current & 37) << 1);
            lastState = next % 128;
            int nextParity = next % 2;
        }
        int last = lastState;
        int masked = last & 89;
        // masked plus (last | 89) equals last + 89, which sets pendingState and the parity checked
        // next.
        int total = masked + (last ^ 89 | masked);
        pendingState = total % 128;
        if ((total % 2 != 0 ? 1 : 0) != 1) {
            return;
        }
        try {
            int unused = 77 / 0;
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final void logWarning(String tag, String message) {
        // Reduces to pendingState + 95.
        int sum = pendingState + 97 - 1 + 0 - 1;
        lastState = sum % 128;
        int parity = sum % 2;
        if (n3.b) {
            n3.c = new SdkAppIdProvider().sdkAppId;
            n3.d = "EMVCoLoggerV1";
            super.e(tag, message, null);
            int current = pendingState;
            int masked = current & 9;
            int doubled = (current ^ 9 | masked) << 1;
            int negated = -((current | 9) & ~masked);
            // doubled is 2 * (c | 9) and negated is -(c ^ 9), so next equals c + 9.
            int next = (doubled & negated) + (negated | doubled);
            lastState = next % 128;
            int nextParity = next % 2;
        }
        int last = lastState;
        // Equals last + 61; the parity is computed but not read.
        int total = (last & 61) + (last | 61);
        pendingState = total % 128;
        int totalParity = total % 2;
    }

    public final void logError(HmacParams hmacParams) {
        int state = pendingState;
        int low = state & 119;
        int high = state ^ 119 | low;
        int sum = (low ^ high) + ((high & low) << 1);
        lastState = sum % 128;
        int parity = sum % 2;

        // Retrieve macLength and algorithm from hmacParams
        String macLength = String.valueOf(hmacParams.macLength);
        String algorithm = hmacParams.algorithm;

        if (n3.b) {
            n3.c = new SdkAppIdProvider().sdkAppId;
            n3.d = "EMVCoLoggerV1";
            super.e(macLength, algorithm, null);
            int current = pendingState;
            int doubled = (current | 57) << 1;
            int negated = -(~current & 57 | current & ~57);
            int next = (doubled & negated) + (negated | doubled);
            lastState = next % 128;
            int nextParity = next % 2;
        }

        int after = pendingState;
        // Equals pendingState + 103; non-negative counters keep these small sums far from int
        // overflow, so the stored value stays within 0 to 127.
        int total = ((after | 103) << 1) - (after ^ 103);
        lastState = total % 128;
        int totalParity = total % 2;
    }

}
