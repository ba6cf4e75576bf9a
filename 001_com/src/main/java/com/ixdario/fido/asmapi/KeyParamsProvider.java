/*
 * Declares accessors for domain, Diffie-Hellman and DSA parameter specs by key size, plus an
 * untyped parameter map and set.
 */
package com.ixdario.fido.asmapi;

import java.security.spec.DSAParameterSpec;
import java.util.Map;
import java.util.Set;

import javax.crypto.spec.DHParameterSpec;

public interface KeyParamsProvider {

    DomainParameterSpec getDomainParameters();

    DHParameterSpec getDhParams(int key_size);

    DSAParameterSpec getDsaParams(int key_size);

    Map getParameterMap();

    Set getParameterSet();

}
