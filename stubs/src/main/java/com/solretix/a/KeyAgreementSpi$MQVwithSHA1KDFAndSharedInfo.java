// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo (no registry serves the SDK): the checked failure of a
// cryptographic operation (BouncyCastle's CryptoException).
package com.solretix.a;

public class KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo extends Exception {
    public KeyAgreementSpi$MQVwithSHA1KDFAndSharedInfo(String message) {
        super(message);
    }
}
