// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as com.solretix.a.KeyFactorySpi$ECDH
// (no registry serves the SDK): a cipher text that does not decrypt or unpad (BouncyCastle's
// InvalidCipherTextException, a kind of KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo).
package com.solretix.a;

public class KeyFactorySpi$ECDH extends KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo {
    public KeyFactorySpi$ECDH(String message) {
        super(message);
    }
}
