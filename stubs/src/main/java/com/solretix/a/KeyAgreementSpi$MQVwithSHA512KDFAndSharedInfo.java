// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo (no registry serves the SDK): input or output of the
// wrong length (BouncyCastle's DataLengthException, unchecked).
package com.solretix.a;

public class KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo extends RuntimeException {
    public KeyAgreementSpi$MQVwithSHA512KDFAndSharedInfo(String message) {
        super(message);
    }
}
