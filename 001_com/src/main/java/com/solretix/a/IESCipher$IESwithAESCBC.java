// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle DL (definite-length) sequence, obfuscated as
// com.solretix.a.IESCipher$IESwithAESCBC (no registry serves the SDK): a sequence of the elements of a vector (j2). In
// 001_com for the reason its base setThreeDSRequestorAppURL gives.
package com.solretix.a;

public class IESCipher$IESwithAESCBC extends setThreeDSRequestorAppURL {
    public IESCipher$IESwithAESCBC(j2 vector) {
        super(GOST.toElements(vector));
    }
}
