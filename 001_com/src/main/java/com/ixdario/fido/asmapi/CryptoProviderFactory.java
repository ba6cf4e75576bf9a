package com.ixdario.fido.asmapi;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

/**
 * Abstraction for producing crypto objects.
 */
public interface CryptoProviderFactory {
    //A factory for generating {@link KeyFactory} objects.
    KeyFactory getKeyFactory(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    //A factory for generating {@link CertificateFactory} objects.
    CertificateFactory getCertificateFactory(String providerName) throws NoSuchProviderException, CertificateException;

    //A factory for generating {@link AlgorithmParameters} objects.
    AlgorithmParameters getAlgorithmParameters(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;

    //A factory for generating {@link Signature} objects.
    Signature getSignature(String algorithm) throws NoSuchAlgorithmException, NoSuchProviderException;
}
