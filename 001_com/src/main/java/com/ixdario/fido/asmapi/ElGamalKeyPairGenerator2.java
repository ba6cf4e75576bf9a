/*
 * Generates an ElGamal key pair. initParams stores the generation parameters; init then draws a
 * private value from their domain parameters and random source, derives the public value, and
 * returns both wrapped in a KeyPairHolder, public first.
 */
package com.ixdario.fido.asmapi;

import com.solretix.a.BCElGamalPublicKey;
import com.solretix.a.CipherSpi;
import com.solretix.a.CipherSpi$PKCS1v1_5Padding;

import java.math.BigInteger;

public final class ElGamalKeyPairGenerator2 implements KeyPairGeneratorEngine {
    public ElGamalGenerationParameters parameters;

    @Override
    public final void initParams(GeneratorParameters generatorParameters) {
        // Any other GeneratorParameters type throws ClassCastException. Until this runs, init
        // fails on the null field.
        parameters = (ElGamalGenerationParameters) generatorParameters;
    }

    @Override
    public final KeyPairHolder init() {
        DhKeyHelper helper = DhKeyHelper.INSTANCE;
        ElGamalGenerationParameters params = this.parameters;
        CipherSpi domainParameters = params.domainParameters;
        BigInteger privateValue = DhKeyHelper.generatePrivateValue(domainParameters, params.random);
        BigInteger publicValue = DhKeyHelper.calculatePublicValue(domainParameters, privateValue);
        return new KeyPairHolder(new CipherSpi$PKCS1v1_5Padding(publicValue, domainParameters), new BCElGamalPublicKey(privateValue, domainParameters));
    }
}
