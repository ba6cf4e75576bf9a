/*
 * Performs Curve25519 scalar multiplication with Curve25519Field limb arrays. computePublicKey
 * multiplies a secret scalar by the base point through BasePointMultiplier and encodes one
 * coordinate. verifyPoint clamps a scalar, runs a Montgomery ladder on the point decoded from PK,
 * and encodes the result into PK2.
 */
package com.ixdario.fido.asmapi;

public abstract class Curve25519Utils {

    /**
     * Holds no state; its single instance is passed only as the first argument of
     * BasePointMultiplier.multiply.
     */
    public static final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();

        public static InstanceHolder getInstance() {
            return INSTANCE;
        }
    }

    // The offsets are not applied: the key is read from index 0 and written to index 0.
    public static void computePublicKey(byte[] SK, int SKOff, byte[] PK, int PKOff) {
        int[] PK_X = Curve25519Field.create();
        int[] PK_Z = Curve25519Field.create();
        BasePointMultiplier.multiply(InstanceHolder.getInstance(), SK, 0, PK_X, PK_Z);
        Curve25519Field.addSubtract(PK_Z, PK_X, PK_X, PK_Z);
        Curve25519Field.invert(PK_Z, PK_Z);
        Curve25519Field.multiply(PK_X, PK_Z, PK_X);
        Curve25519Field.normalize(PK_X);
        Curve25519Field.encode(PK_X, PK, 0);
    }

    public static boolean verifyPoint(byte[] SK, byte[] PK, byte[] PK2, int PK2Off) {
        int[] k = new int[8];
        for (int b = 0; b < 8; b++) {
            // Loads the scalar as eight little-endian 32-bit words, so bytes 01 00 00 00 give k[0]
            // = 1. The top byte needs no mask because shifting by 24 discards its sign extension.
            k[b] = (SK[0 + (b << 2)] & 255) | (SK[1 + (b << 2)] & 255) << 8 | (SK[2 + (b << 2)] & 255) << 16 | SK[3 + (b << 2)] << 24;
        }
        // clamp the scalar
        k[0] = k[0] & -8;
        // Together with the line above, this clears the three lowest scalar bits and bit 255, then
        // sets bit 254, since 1073741824 is 2^30, which is bit 30 of word 7.
        k[7] = k[7] & Integer.MAX_VALUE;
        k[7] = k[7] | 1073741824;
        int[] x1 = Curve25519Field.create();
        Curve25519Field.decode(PK, 0, x1);
        int[] x2 = Curve25519Field.create();
        Curve25519Field.copy(x1, x2, 0);
        int[] z1 = Curve25519Field.create();
        z1[0] = 1;
        int[] z2 = Curve25519Field.create();
        z2[0] = 1;
        int[] x3 = Curve25519Field.create();
        int[] t1 = Curve25519Field.create();
        int[] t2 = Curve25519Field.create();
        // Starting with bit = 1 matches bit 254, which clamping always sets. Each swap is the
        // previous bit XOR the current one, so the points are exchanged only where adjacent bits
        // differ.
        int t = 254;
        int bit = 1;
        // ladder over the scalar bits, from the top down to bit 3
        while (true) {
            Curve25519Field.addSubtract(z2, x3, t1, z2);
            Curve25519Field.addSubtract(x2, z1, x3, x2);
            Curve25519Field.multiply(t1, x2, t1);
            Curve25519Field.multiply(z2, x3, z2);
            Curve25519Field.square(x3, x3);
            Curve25519Field.square(x2, x2);
            Curve25519Field.subtract(x3, x2, t2);
            Curve25519Field.multiplyByConstant(t2, z1);
            Curve25519Field.add(z1, x2, z1);
            Curve25519Field.multiply(z1, t2, z1);
            Curve25519Field.multiply(x2, x3, x2);
            Curve25519Field.addSubtract(t1, z2, z2, x3);
            Curve25519Field.square(z2, z2);
            Curve25519Field.square(x3, x3);
            Curve25519Field.multiply(x3, x1, x3);
            t--;
            // Bit t sits in word t >>> 5 at position t & 31; for example, t = 253 reads word 7,
            // bit 29.
            int mask = k[t >>> 5] >>> (t & 31) & 1;
            int swap = bit ^ mask;
            Curve25519Field.conditionalSwap(swap, x2, z2);
            Curve25519Field.conditionalSwap(swap, z1, x3);
            // On entry here t is 2, and bit 2 is cleared by clamping, so the last swap leaves the
            // ladder in unswapped order.
            if (t < 3) {
                // three further steps for the cleared low bits
                for (int step = 0; step < 3; step++) {
                    int[] t4 = Curve25519Field.create();
                    int[] t5 = Curve25519Field.create();
                    Curve25519Field.addSubtract(x2, z1, t4, t5);
                    Curve25519Field.square(t4, t4);
                    Curve25519Field.square(t5, t5);
                    Curve25519Field.multiply(t4, t5, x2);
                    Curve25519Field.subtract(t4, t5, t4);
                    Curve25519Field.multiplyByConstant(t4, z1);
                    Curve25519Field.add(z1, t5, z1);
                    Curve25519Field.multiply(z1, t4, z1);
                }
                Curve25519Field.invert(z1, z1);
                Curve25519Field.multiply(x2, z1, x2);
                Curve25519Field.normalize(x2);
                Curve25519Field.encode(x2, PK2, PK2Off);
                // an all-zero result is rejected
                return !com.solretix.a.j2.b(PK2, PK2Off, 32);
            }
            bit = mask;
        }
    }
}
