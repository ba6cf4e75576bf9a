// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.CipherSpi (no
// registry serves the SDK): the Diffie-Hellman / ElGamal domain parameters under the SDK's field names (Cardinal = p,
// configure = g, getInstance = q, getSDKVersion = the private value's bit length l, init = its least bit length m).
// The defaults are BouncyCastle's DHParameters'.
package com.solretix.a;

import org.bouncycastle.crypto.params.DHParameters;

import java.math.BigInteger;

public class CipherSpi {
    public final BigInteger Cardinal;
    public final BigInteger configure;
    public final BigInteger getInstance;
    public final int getSDKVersion;
    public final int init;

    public CipherSpi(BigInteger p, BigInteger g, int l) {
        DHParameters parameters = new DHParameters(p, g, null, l);
        this.Cardinal = parameters.getP();
        this.configure = parameters.getG();
        this.getInstance = parameters.getQ();
        this.getSDKVersion = parameters.getL();
        this.init = parameters.getM();
    }
}
