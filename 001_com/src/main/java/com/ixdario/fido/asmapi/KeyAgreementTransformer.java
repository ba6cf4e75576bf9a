/*
 * Single-method hook mapping one key agreement object to another of that type.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.KeyAgreementSpi$ECKAEGwithSHA512KDF;

public interface KeyAgreementTransformer {
    KeyAgreementSpi$ECKAEGwithSHA512KDF transform(KeyAgreementSpi$ECKAEGwithSHA512KDF agreement);
}
