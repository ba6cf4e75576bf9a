/*
 * Hashes the whole array with SM3Digest2 and returns the 32-byte result.
 */
package com.ixdario.fido.asmapi;

public class Sha256Util2 {
    
    public static byte[] digest(byte[] data) {
        SM3Digest2 digest = new SM3Digest2();
        digest.updateBytes(data, 0, data.length);
        byte[] sum = new byte[32];
        digest.doFinal(sum, 0);
        return sum;
    }
}
