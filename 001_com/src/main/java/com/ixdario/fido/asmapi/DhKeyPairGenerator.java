/*
 * Generates a key pair by modular exponentiation: initialize stores the parameters, then init
 * draws an accepted random private value and raises the generator to it modulo the modulus.
 */
package com.ixdario.fido.asmapi;

import org.bouncycastle.util.BigIntegers;

import com.solretix.a.DigestSignatureSpi;

import java.math.BigInteger;
import java.security.SecureRandom;

public final class DhKeyPairGenerator
  implements KeyGenerator2
{
  public DhKeyGenParameters parameters;

  @Override
  public final void initialize(RandomKeyGenerator keyGenParameters)
  {
    // Throws ClassCastException unless the argument is a DhKeyGenParameters.
    this.parameters = ((DhKeyGenParameters)keyGenParameters);
  }

  @Override
  public final ClusterPair init()
  {
    // Reads what initialize stored, so init called first fails with NullPointerException.
    DhKeyGenParameters params = this.parameters;
    DigestSignatureSpi.SHA512_256 domainParams = params.domainParameters;
    SecureRandom random = params.random;
    BigInteger upperBound = domainParams.configure;
    BigInteger modulus = domainParams.cca_continue;
    BigInteger generator = domainParams.getInstance;
    // draw private values until one is in range and passes the weight check
    while (true)
    {
      // Yields a non-negative value of up to 256 bits; zero is possible and rejected below.
      BigInteger privateValue = BigIntegers.createRandomBigInteger(256, random);
      if ((privateValue.signum() > 0) && (privateValue.compareTo(upperBound) < 0) && (com.solretix.a.d0.f(privateValue) >= 64))
      {
        // For example generator 2, private value 5 and modulus 23 give 32 mod 23 = 9.
        BigInteger publicValue = generator.modPow(privateValue, modulus);
        return new ClusterPair(new DigestSignatureSpi.SHA3_384(publicValue, domainParams), new DigestSignatureSpi.SHA512_224(privateValue, domainParams));
      }
    }
  }
}
