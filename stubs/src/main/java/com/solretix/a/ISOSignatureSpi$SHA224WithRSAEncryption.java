// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.ISOSignatureSpi$SHA224WithRSAEncryption (no registry serves the SDK): parameters that come with the
// source of randomness to use (BouncyCastle's ParametersWithRandom; getInstance = the parameters, configure = the
// random source).
package com.solretix.a;

import java.security.SecureRandom;

public class ISOSignatureSpi$SHA224WithRSAEncryption implements KeyAgreementSpi$ECKAEGwithSHA512KDF {
    public final KeyAgreementSpi$ECKAEGwithSHA512KDF getInstance;
    public final SecureRandom configure;

    public ISOSignatureSpi$SHA224WithRSAEncryption(KeyAgreementSpi$ECKAEGwithSHA512KDF parameters,
            SecureRandom random) {
        this.getInstance = parameters;
        this.configure = random;
    }
}
