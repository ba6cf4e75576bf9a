// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.KeyFactorySpi$ECDSA (no registry serves the SDK): an output buffer that is too short (BouncyCastle's
// OutputLengthException, a kind of KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo).
package com.solretix.a;

public class KeyFactorySpi$ECDSA extends KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo {
    public KeyFactorySpi$ECDSA(String message) {
        super(message);
    }
}
