package com.ixdario.fido.asmapi;

import com.nimbusds.jose.EncryptionMethod;
import com.nimbusds.jose.JWEAlgorithm;

import java.util.Set;

/**
 * JweConfig interface, provides JWEAlgorithm and EncryptionMethod.
 *
 */
public interface JweConfig {
    /**
     * get the JWEAlgorithm.
     * @return Set<JWEAlgorithm> JWEAlgorithm
     */
    Set<JWEAlgorithm> configure();

    /**
     * get EncryptionMethod.
     * @return set<EncryptionMethod> EncryptionMethod
     */
    Set<EncryptionMethod> getInstance();
}
