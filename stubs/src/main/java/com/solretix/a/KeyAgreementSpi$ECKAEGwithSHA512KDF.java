// Stand-in for the Cardinal Mobile 3-D Secure SDK's shaded BouncyCastle, obfuscated as
// com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF (no registry serves the SDK): the marker of the parameters that
// ciphers, signers and key agreements are initialised with (BouncyCastle's CipherParameters).
package com.solretix.a;

public interface KeyAgreementSpi$ECKAEGwithSHA512KDF {
}
